package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.PPRNBregistry.action.model.TableCtxtActionMenuModel;
import com.lanvebex.PPRNBregistry.admin.PPRAttrValueUtils;
import com.lanvebex.PPRNBregistry.services.icon.PPRObjectIconServices;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.PPRNBregistry.services.setting.model.PPRAdapterModelSetting;
import com.lanvebex.catjdialog.CATKeyTableModelCtxMenuEx;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

/**
 * Multi-column results model with a contextual menu over the selected rows and a preference
 * repository per adapter, environment and type.
 */
public class PPRSearchResultsTableModel extends PPRSearchResultsTableModelRaw
  implements CATKeyTableModelCtxMenuEx
{
  //Trace
  //-----------------------------------------------
  private static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");
    
  // Menu
  //-----------------------------------------------
  private ActionMenuModel _menu = null;
  private CATTable _table;
  
  // Preferences

  protected String _preferencePrefix = "";
  
  //-----------------------------------------------
  // Constructor
  //-----------------------------------------------
  public PPRSearchResultsTableModel(CATTable table)
  {
    super(table);
    
    _table = table;
    
    _menu = new TableCtxtActionMenuModel(getTable());
  }

  //--------------------------------------------
  // Preferences
  //--------------------------------------------

  //-----------------------------------------------
  // setPreferencePrefix()
  //-----------------------------------------------
  public void setPreferencePrefix(String str)
  {
    // A null prefix disables the preference repository.
    _preferencePrefix  = str;
  }
  
  //--------------------------------------------
  // getContextualMenu
  //--------------------------------------------
  public CATMenuModel getContextualMenu(String uid, int col)
  {
    //multi selection support for the contextual menu
    //-----------------------------------------------
    String[] selectedkeys = getTable().getSelectedKeys();   
    
    //there have been a selection
    //----------------------------------
    if (selectedkeys != null && selectedkeys.length != 0)    
    {
      PortalUID[] uids = new PortalUID[selectedkeys.length];
      
      for(int i=0;i<selectedkeys.length;i++)
      {
        uids[i] = PortalUIDServices.convertToUID(selectedkeys[i]);
      }
      
      // The menu applies to all selected rows, not just the clicked cell.
      _menu.setObjectUID(getTable().getSession(),uids);
    }
    
    //no selection at all: empty uid list
    //----------------------------------------------------------------
    else                               
    {
      // With no selection the menu gets an empty uid list and ignores the clicked key.
      _menu.setObjectUID(getTable().getSession(),new PortalUID[]{});
    }
    
    return _menu;
  }

  //-----------------------------------------------
  // getCell()
  //-----------------------------------------------
  public String getCell(String uid, int col)
  {
    int attrType = getValueType(col);
    
    Object value = getValue(uid,col);
    
    // Formatting follows the value type declared for the column.
    return PPRAttrValueUtils.getAttrStringValue(getTable().getSession(), attrType, value);
  }

  //---------------------------------------------
  // getTablePrefsRepository()
  //---------------------------------------------
  public String getTablePrefsRepository(CATTable table)
  {
    String repository  = null;
    
    if(_preferencePrefix != null)
    {
      // With prefix "" and adapter, environment and type "A", "E" and "T", the key is
      // "PPRSearchResultsTableModelAET". A null part is appended as "null".
      repository = _preferencePrefix
        + "PPRSearchResultsTableModel"
        + getAdapter()+getEnvironment()+getType();
    }
  
    return repository;  
  }

  /**
  * Queries the list icon name from a key and a column
  * @param uid  String The UID
  * @param col  int    The column
  * @return     String The icon name
  */
  public String getImage(String uid, int col)
  {
    return PPRObjectIconServices.getListIconName(getTable().getSession(), uid);
  }
  
  /**
  * Queries The ImageTooltip from a key and a column
  * @param uid  String The UID
  * @param col  int    The column
  * @return     String The textual tooltip
  */
  public String getImageTooltip(String uid, int col)
  {  
    return PPRObjectNameServices.getListIconTooltip(getTable().getSession(), uid);
  }

  /**
  * Requests for a cell type: icon on the first column when list icons are supported.
  * @return int The type.
  */
  public int getType(String uid, int col)
  {
    int result = 0;
    
    // Icon on first column
    if (PPRObjectIconServices.isListIconSupported(CATSession.getCurrentSession(),getAdapter())==true)
    {
      // Only column 0 gets the icon flag 1; subclasses OR their own flags onto this.
      if (col == 0)
        result |= 1;
    }
    
    return result;
  }
  
  //--------------------------------------
  // isListExportable
  //--------------------------------------
  public boolean isListExportable()
  {
    // Export support is checked for the model's current adapter.
    return PPRAdapterModelSetting.isFonctionalitySupported(CATSession.getCurrentSession(), getAdapter(), PPRAdapterModelSetting.LISTEXPORT);
  }
  
}
