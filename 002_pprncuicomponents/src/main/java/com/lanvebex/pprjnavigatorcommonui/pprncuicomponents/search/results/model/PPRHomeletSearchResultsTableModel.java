/*
 * Extends the standard search results model so that, when enabled, first-column cells become links
 * and the contextual menu is removed. The link mode is fixed at construction by whether the
 * session has the client.nativeEV5 property. With that property, links use a custom-scheme address
 * built from the object's UUID and data type. Without it, links go to the LCA servlet's ID-card
 * command and open the LCANavClient command window. getType, getLink, getLinkTarget,
 * getContextualMenu and isListExportable each consult one or both of the two flags.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model;

import java.lang.reflect.Method;

import com.lanvebex.PPRNBregistry.services.setting.model.PPRAdapterModelSetting;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.CATServletManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.pprnblcabase.utils.LCAJPortalUtils;

public class PPRHomeletSearchResultsTableModel extends PPRSearchResultsTableModel
{
  // Links
  //--------------------------------------------
  protected boolean       _firstColLink;
  protected boolean       _nativeLink;
  protected CATSession       _session;
  
  //--------------------------------------------
  // Constructor
  //--------------------------------------------
  public PPRHomeletSearchResultsTableModel(CATTable table)
  {
    super(table);

    _session = table.getSession();

    _nativeLink = (table.getSession().getProperty("client.nativeEV5") != null);
    // First-column links are on by default only in native mode, and setFirstColLink can override
    // this either way.
    _firstColLink = _nativeLink;
  }

  //--------------------------------------------
  // setFirstColLink
  //--------------------------------------------
  public void setFirstColLink(boolean state)
  {
    _firstColLink = state;
  }

  //--------------------------------------------
  // getTablePrefsRepository
  //--------------------------------------------
  public String getTablePrefsRepository(CATTable table)
  {
    String retval = null;
    
    // A null prefix stores no table preferences. Otherwise the key joins the prefix, this class's
    // name, the adapter, the environment and the type, so for example prefix "" with adapter "A",
    // environment "E" and type "T" gives "PPRHomeletSearchResultsTableModelAET", separate from the
    // base model's key.
    if(_preferencePrefix != null)
    {
      retval = _preferencePrefix
        + "PPRHomeletSearchResultsTableModel"
        + getAdapter()+getEnvironment()+getType();
    }
    
    return retval;
  }

  //--------------------------------------------
  // Table model interface
  //--------------------------------------------

  //--------------------------------------------
  // getType : first column is a link when enabled
  //--------------------------------------------
  public int getType(String uid, int col)
  {
    int result = 0;

    // The value 4 is ORed onto whatever flags the parent returns, so the parent's first-column
    // icon flag is kept.
    if ((col == 0) && (_firstColLink))
      result |= 4;

    return result | super.getType(uid,col);

  }

  //--------------------------------------------
  // getLink
  //--------------------------------------------
  public String getLink(String uid, int col)
  {
    String link = "";

    ENOVIDataObject nodeFound = null;
    
    if ((col == 0) && (_firstColLink))
    {
      nodeFound = LCAJPortalUtils.getUIDObject(CATSession.getCurrentSession(), uid);

      // A UID that resolves to no object yields an empty link.
      if (nodeFound == null){
        return "";}
      
      String urlBase = "";
      String urlParms = "";
      String urlRelPath = "";

      if (_nativeLink)
      {
        String eoType = null;
        Object baseObject = null;
        Method gidt = null;

        try
        {
          Class[] tmpclass = new Class[0];

          // The method is looked up by reflection with no arguments, so any data object class with
          // a public getInternalDataType supplies the type. Any failure, including a missing
          // method, falls to the catch.
          gidt = nodeFound.getClass().getMethod("getInternalDataType", tmpclass);

          Object[] tmpobject = new Object[0];
          eoType = (String) gidt.invoke(nodeFound, tmpobject);
        }
        catch (Exception ex)
        {
          // fall back to the type name
          eoType = nodeFound.getType().getName();
        }

        if (baseObject != null)
        {
          urlBase = CATServletManager.getURI(CATSession.getCurrentSession(), "LCANativeOpen");
          urlParms = "UUID=" + nodeFound.getObjectUUID();
          System.out.print( "IN External Servlet" );
        }
        else
        {
          urlBase = "enovia://host/" + nodeFound.getObjectUUID();
          urlParms = "Command=open&MIMEType=application/" + eoType; 
          System.out.println( "Not in External Servlet: ");
          System.out.println( "URLbase= " + urlBase);
          System.out.println( "URLparms= " + urlParms);
          System.out.println( "URLrelPath= " + urlRelPath);

          boolean inICE = CATSessionManager.getSessionManager( CATSession.getCurrentSession() ).getBrowser().getType() == 4;
        	  
          // test for ICE
          if ( inICE )
          {
        	
              // The full URL is wrapped into a javascript: call and the parameters are cleared, so
              // the final join still appends a trailing "?".
              String urlStr = urlBase +  urlRelPath + "?" + urlParms;

        	  urlBase = "javascript:Packages.com.lanvebex.catweb.base.util.CommonSupport.showURL( \"" + urlStr + "\" );";
        	  urlParms = "";
        	  
              System.out.println( "Run in ICE");
              System.out.println( "URLbase= " + urlBase);
              System.out.println( "URLparms= " + urlParms);
              System.out.println( "URLrelPath= " + urlRelPath);
        	  
         }  
        }
      }
      else
      {
        urlBase = CATServletManager.getURI(CATSession.getCurrentSession(), "LCA");
        urlParms = "ID=LCANavClient&Command=lcaIDCardOpen" + "&UUID=" + nodeFound.getObjectUUID();
        System.out.println("Not a native link");

        System.out.println( "URLbase= " + urlBase);
        System.out.println( "URLparms= " + urlParms);

        // Building a non-native link also opens the LCANavClient command window, once per call;
        // getLinkTargetFrame names the same window.
        CATSessionManager.getSessionManager(_session).newCommandWindow("LCANavClient", false);
      }

      // For a non-native link this gives the LCA servlet URI +
      // "?ID=LCANavClient&Command=lcaIDCardOpen&UUID=" + the object UUID.
      link = urlBase + urlRelPath + "?" + urlParms;

    }
    return link;
  }

  //--------------------------------------------
  // getLinkTarget
  //--------------------------------------------
  public int getLinkTarget(String uid, int col)
  {
     // Non-native links use target 4, and native links keep the parent's target.
     if (_nativeLink)
      return super.getLinkTarget(uid,col);
   else
     return 4;

  }

  //--------------------------------------------
  // getLinkTargetFrame
  //--------------------------------------------
  public String getLinkTargetFrame(String uid, int col)
  {
    return "LCANavClient";
  }


  //--------------------------------------------
  // getContextualMenu : none when the first column is a link
  //--------------------------------------------
  public CATMenuModel getContextualMenu(String uid, int col)
  {

    // Because the test ignores col, turning on first-column links removes the menu from every
    // column.
    if (_firstColLink)
      return null;
    else
      return super.getContextualMenu(uid,col);
  }



  //--------------------------------------------
  // isListExportable
  //--------------------------------------------
  public boolean isListExportable()
  {
    // The non-short-circuit & still runs the setting lookup in native mode, but the result is
    // false whenever native mode is on. The lookup uses a fixed adapter name rather than
    // getAdapter().
    return !_nativeLink & PPRAdapterModelSetting.isFonctionalitySupported(CATSession.getCurrentSession(), "ENOVIA", PPRAdapterModelSetting.LISTEXPORT);
  }


 }
