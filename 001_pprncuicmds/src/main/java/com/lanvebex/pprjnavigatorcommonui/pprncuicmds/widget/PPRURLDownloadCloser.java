/*
 * Holds a dialog's close flag and a timeout in milliseconds, which is kept as a string. The values
 * come from XML attributes, from the setter, or from restored state. Each of those paths ends in
 * checkTimeOut, which resets any timeout that does not parse as an integer to "1000". saveState
 * and restoreState exchange a two-element string array: the flag first, then the timeout.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.widget;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATXMLNode;

public class PPRURLDownloadCloser extends CATDialog
{
   public PPRURLDownloadCloser(CATDialog iParent, String iName)
   {
      super(iParent, iName);
   }

   /**
    * From XML, get the attributes linked to the properties of this dialog.
    */
   public void initFromXML(CATXMLNode iNode)
   {
      // The flag is set only when the attribute equals "true", ignoring case; a missing attribute
      // counts as "false".
      _mustClose = iNode.getAttr("mustClose", "false").toLowerCase().equals("true");

      _timeOutMilliSeconds = iNode.getAttr("timeOut", "1000");
      checkTimeOut();
   }


   protected String getExtensionClass(String iObjectClassName, String iType)
   {
      // The package suffix and class suffix both come from iType, so "x.y.PPRURLDownloadCloser"
      // with "html" yields
      // "com.lanvebex.pprjnavigatorcommonui.pprncuicmds.widget.html.PPRURLDownloadCloser_html".
      String result= "com.lanvebex.pprjnavigatorcommonui.pprncuicmds.widget." + iType + "." + iObjectClassName.substring(iObjectClassName.lastIndexOf('.') +1) + "_" + iType;

      return result;
   }

   private void checkTimeOut()
   {
      try
      {
         // The value is parsed only to test it, so "2s" falls back to "1000".
         new Integer(_timeOutMilliSeconds);
      }
      catch (NumberFormatException ex)
      {
         _timeOutMilliSeconds = "1000";
      }
   }

   public boolean mustClose()
   {
      return _mustClose;
   }

   public String getTimeOutMilliSeconds()
   {
      return _timeOutMilliSeconds;
   }

   public void setTimeOutMilliSeconds(String iTimeOutMilliSeconds)
   {
      _timeOutMilliSeconds = iTimeOutMilliSeconds;
      checkTimeOut();
   }

   public Object saveState()
   {
      String[] state = new String[2];

      state[0] = new Boolean(_mustClose).toString();
      state[1] = _timeOutMilliSeconds;

      return state;
   }

   public void restoreState(Object iState)
   {
      // Any other type or array length is ignored, and the current values are left unchanged.
      if ((iState instanceof String[]) && ((String[])iState).length == 2)
      {
         _mustClose = new Boolean(((String[])iState)[0]).booleanValue();
         _timeOutMilliSeconds = ((String[])iState)[1];
         checkTimeOut();
      }
   }

   private boolean _mustClose = false;
   private String _timeOutMilliSeconds = "1000";
}
