package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.PPRNBregistry.services.icon.PPRObjectIconServices;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.catjdialog.CATCellSelection;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATKeyTableModelCtxMenuEx;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTrace;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommand;

/**
 * Paged results model showing a single column of object names,
 * with an optional key cache and an optional contextual menu.
 */
public class PPRPortalUIDPagedTableModel  extends PPRSearchResultsTableModelRaw implements CATKeyTableModelCtxMenuEx
{

  private final static String TRACE_NAME = "LCAJDialog.LCAJdgBase.LCAPortalUIDPagedTableModel.";

  /**
   * A value of -1 or null means nothing is cached. All three fields are reset together in
   * clearCache.
   */
  protected String []  _cache = null;
  protected int        _cacheOffset = -1;
  protected int        _cacheCount  = -1;

  protected CATSession          _session = null;

  protected boolean _noValidData = false;

  //
  protected boolean _doCache=false;
  protected boolean _doCtxtMenu=false;

  //column title
  public String _dftColumnTitle = "";



  /**
   * Initialize the model
   * @param criteria PPRCriteria query criteria, null means no data
   * @param cachesupport caches the keys and the key count
   * @param ctxtmenusupport enables the contextual menu
   */
  public PPRPortalUIDPagedTableModel(CATTable table, PPRCriteria criteria, boolean cachesupport, boolean ctxtmenusupport)
  {
    super(table);
    _session = getTable().getSession();

    // With null criteria the model holds no data: a null adapter is passed to init and getKeys
    // leaves the array untouched.
    _noValidData = (criteria==null);
    init( (_noValidData ? null : criteria.getAdapter()), criteria);

    _doCache = cachesupport;
    _doCtxtMenu = ctxtmenusupport;

    // The menu is always built, even when the contextual menu is disabled.
    _menu = new ActionMenuModel(getTable());
  }



  public void clearCache()
  {
    // Resets the page and count caches, then refreshes so that the next calls fetch again.
    _cacheOffset = -1;
    _cacheCount  = -1;
    _cache = null;
    refreshContent();
  }

  /**
  * Number of data keys, cached when caching is enabled.
  * @return int Number of keys.
  */
  public int getKeyCount()
  {
    // Once cached, the count is reused until clearCache, even if the data changes.
    if (_cacheCount != -1)
      return _cacheCount;

    int tmp = super.getKeyCount();

    if (_doCache)
    {
      _cacheCount = tmp;
    }
    return tmp;
  }

  /*
  Fills keys with PortalUID strings, served from the cache when it matches
  */
  public void getKeys(int rowStart, String[] keys)
  {
    if ((_noValidData))
     return;

    // A cache hit needs the same start row and the same page length. A request for 10 keys from
    // row 20 reuses the cache only if the last fetch was also 10 keys from row 20.
    if ((_cache==null) || (rowStart != _cacheOffset) || (keys.length != _cache.length))
    {
      super.getKeys(rowStart, keys);

      if (_doCache)
      {
        _cacheOffset = rowStart;
        _cache = new String[keys.length];
        for(int i=0;i<keys.length;i++)
        {
                PortalUID portalUID = getPortalUID(keys[i]);
                if(portalUID != null)
                {
                    // Cached keys carry an added Nickname parameter, so they differ from the raw
                    // keys. Keys that do not convert become null.
                    portalUID.addParameter("Nickname", PPRObjectNameServices.getObjectName(_session, portalUID));
                    _cache[i] = portalUID.toString();
                }
                else
                {
                    _cache[i] = null;
                }
        }
        // Without caching, the keys array keeps the raw values from the parent.
        System.arraycopy(_cache, 0, keys, 0, keys.length);
      }


    }
    else
    {
      System.arraycopy(_cache, 0, keys, 0, keys.length);
    }
  }

  //-----------------------------------------------------
  //
  //------------ CATTableModelCommon interface ------------
  public String getColumnTitle(int column)
  {
    return _dftColumnTitle;
  }

  //-----------------------------------------------------
  //
  public boolean isColumnSortable(int column)
  {
    return false;
  }

  //-----------------------------------------------------
  // Column alignment
  //
  public int getColumnAlignment(int col)
  {
    return 0;
  }

  //-----------------------------------------------------
  // Column count (always 1)
  //
  public int getColumnCount()
  {
    // Single-column model; the column index is ignored by the other accessors.
    return 1;
  }

  //-----------------------------------------------------
  // Cell text: object name
  //
  public String getCell( String uid, int col)
  {
    String retval = "";

    // A null key shows as an empty cell.
    if(uid != null)
    {
      PortalUID portalUID = getPortalUID(uid);

      retval = PPRObjectNameServices.getObjectName(_session,portalUID);
    }

    return retval;
  }

  //-----------------------------------------------------
  // getType: icon and label when list icons are supported
  public int getType(String key, int col)
  {
           // Flag 1 is returned for every column, since there is only one.
           if (PPRObjectIconServices.isListIconSupported(_session, getAdapter())) return 1;
    else return 0;
  }

  //-----------------------------------------------------
  // List icon
  //
  public String getImage(String key, int col)
  {
    return PPRObjectIconServices.getListIconName(_session, key);
  }

  //-----------------------------------------------------
  // getPortalUID returns the PortalUID from key
  //
  public PortalUID getPortalUID(String key)
  {
    return PortalUIDServices.convertToUID(key);
  }


  //-----------------------------------------------------

  //--------------------------------------------
  // onCellSelection
  //--------------------------------------------
  public void onCellSelection(CATDialog dlg, CATNotification nf, Object data)
  {
    WSTrace T = WSTraceMgr.startMethod(TRACE_NAME, "LCAPortalUIDPagedTableModel.::onCellSelection");
    try
    {
      CATTable searchResults = (CATTable) dlg;
      CATCellSelection cell = searchResults.getSelection();

      if (cell != null)
      {
        // A click runs the "pprproperties" command on the clicked object, then clears the
        // selection.
        PortalUID uid = getPortalUID(cell._key);

        PPRCommand.getCommand(uid.getAdapter(),uid.getEnvironment(),uid.getType(), "pprproperties", _session).execute(dlg.getSession(),dlg,uid,null);

        // clear the selection
        searchResults.setSelection(null);
      }
    }
    finally
    {
      // Ends the trace even when the command throws.
      T.endMethod();
    }
  }

//Implements Contextual: CATKeyTableModelCtxMenuEx/

  protected ActionMenuModel _menu=null;

  /**
  * Requests the model for the contextual menu.
  * @return CATMenuModel Returns null for no contextual menu.
  * @param uid String Key of the cell the menu is requested on.
  * @param col int Column of the cell.
  */
  public CATMenuModel getContextualMenu(String uid, int col)
  {
    // When disabled, no contextual menu is offered.
    if (_doCtxtMenu)
    {
      //multi selection support for the contextual menu
    	
      String[] selectedkeys = getTable().getSelectedKeys();   
      if (selectedkeys != null && selectedkeys.length != 0)     //there have been a selection
      {
        PortalUID[] uids = new PortalUID[selectedkeys.length];
        for(int i=0;i<selectedkeys.length;i++)
        {
          uids[i] = PortalUIDServices.convertToUID(selectedkeys[i]);
        }
        _menu.setObjectUID(_session,uids);
      }
      else                               //no selection at all, only one uid
      {
        // With no selection, the menu applies only to the clicked key.
        _menu.setObjectUID(_session,new PortalUID[]{ PortalUIDServices.convertToUID(uid) });
      }
      return _menu;
    }
    else
    {
      return null;
    }
  }

//Implements Contextual CATKeyTableModelCtxMenuEx/
}
