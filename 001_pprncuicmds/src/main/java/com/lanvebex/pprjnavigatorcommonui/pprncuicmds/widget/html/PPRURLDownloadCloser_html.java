/*
 * Writes the closer into an HTML page. When its flag is set, it includes a script and registers an
 * onLoad body handler that calls startURLDownloadCloserTimer with the timeout; otherwise it writes
 * nothing. The widget takes up no space and ignores incoming messages.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.widget.html;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;
import com.lanvebex.pprjnavigatorcommonui.pprncuicmds.widget.PPRURLDownloadCloser;

import java.io.IOException;

public class PPRURLDownloadCloser_html extends CATHTMLWidgetRenderer
{
   public void render(CATHTMLRenderer renderer, CATHTMLDocumentWriter iWr,
      CATDialog iDlg, CATRect workZone) throws IOException
   {
      // The cast throws ClassCastException if the dialog is not a PPRURLDownloadCloser.
      PPRURLDownloadCloser obj = (PPRURLDownloadCloser) iDlg;

      if (obj.mustClose())
      {
         iWr.includeScript("PPRURLDownloadCloser.js");
         // The timeout is placed unquoted as the script argument, so "1000" gives
         // startURLDownloadCloserTimer(1000).
         iWr.addBodyEventHandler("onLoad", "startURLDownloadCloserTimer(" +
            obj.getTimeOutMilliSeconds() + ")");
      }
   }

   public void translateMessage(CATNotificationList iMessages, CATDialog iDlg,  String iKey, String iValue)
   {
      // No translation
   }

   public CATSize computeSize(CATDialog iDlg)
   {
      return new CATSize(0, 0) ;
   }
}
