/*
 * Table model that holds the ordered query list in _queries and exposes it to a CATTable, using
 * each query's vector index as a string key ("0", "1", ...). Loading either replaces the vector
 * from stored settings or from the adapter defaults. add, update, delete and swap change the
 * vector in place and call refreshContent. Because keys are positions, any insertion or deletion
 * renumbers the rows below it. The class also supplies the adapter and widget lists from the WS
 * register, writes the list to an admin bookmark folder, and hands out a single contextual-menu
 * model that is reconfigured on each request.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.settings.model;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.implementation.PPRNLSStringArray;
import com.lanvebex.PPRNBbase.utils.PPRNLSStringServices;
import com.lanvebex.PPRNBregistry.services.adapter.PPRAdapterServices;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyBookmarkManager;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryServer;
import com.lanvebex.PPRNBregistry.services.query.PPRSettingQuery;
import com.lanvebex.PPRNBregistry.services.query.PPRSettingQueryGroup;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATKeyTableModel;
import com.lanvebex.catjdialog.CATKeyTableModelCtxMenuEx;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATMenuModelDisabledEx;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

// ---------------------------------
// Table Model: list of search queries
// ---------------------------------
public class PPRSearchListAdminModel extends CATKeyTableModel implements CATKeyTableModelCtxMenuEx {

    /**
     * Shared trace monitor; the dump in getAdapterList is only built when level 1 tracing is on.
     */
    private static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");

    /**
     * Source of the session, the NLS texts and the current selection used throughout the model.
     */
    private CATTable _table = null;
    /**
     * One instance, reused; getContextualMenu updates its selection state before each return.
     */
    private PPRSearchListAdminMenuModel _menuModel = null;
    
    /**
     * Ordered queries; a row's key is its index here. It stays null until loadSettings or
     * loadDefaultSettings runs.
     */
    private Vector _queries = null;

    // ---------------------------------
    // Constructor
    // ---------------------------------
    public PPRSearchListAdminModel(CATTable iTable) {
        super();
        _table = iTable;

        _menuModel = new PPRSearchListAdminMenuModel();
    }

    // ---------------------------------
    // Interface Methods
    // ---------------------------------
    // Retrieve the list of Adapters suppporting Widgets used for Queries
    public PPRNLSStringArrayIF getAdapterList() {
    	// Use WS Register to get the list of Adapters
    	WSRegisterManager registerMgr = WSRegisterManager.getRegisterManager(_table.getSession());
        // Passes the query widgets (SimpleSearch, AdvancedSearch) and the browse widgets
        // (QuickSearch, Properties, Create) to the register, which returns the matching adapters
        // with NLS names.
        PPRNLSStringArrayIF adapterArray = registerMgr.getAdaptersSupportingAccessWidgets(_table.getSession(),
                                                                                Protected.cQUERY_WIDGETS_TO_QUERY,
                                                                                Protected.cQUERY_WIDGETS_TO_BROWSE );

        if (_trace.isTracing(1)) {
            StringBuffer dumpBuf = new StringBuffer("");
    		PPRNLSStringServices.dumpNLSStrings(_table.getSession(), dumpBuf, adapterArray, true);
        	_trace.traceText("PPRSearchListAdminModel.getAdapterList adapters="+dumpBuf.toString());
    	}

        return adapterArray;
    }

    // Retrieve the list of Widgets available for one given Adapter
    //  which are supported
    //  which also users can query
    //  which can be used on search panels (simple/advanced Tabs)
    public PPRNLSStringArrayIF getSupportedAccessWidgets(String iAdapter) {
    	
    	// Use WS Register to retrieve the supported Access Widgets
    	WSRegisterManager registerMgr = WSRegisterManager.getRegisterManager(_table.getSession());
        // iAdapter may be null when no adapter is selected; a null result from the register yields
        // an empty list.
        String[] allWidgets = registerMgr.getSupportedAccessWidgets(_table.getSession(), 
                                                                    iAdapter);
        Vector widgets = new Vector();
        Vector nlsWidgets = new Vector();

        if (allWidgets != null) {
            for (int ii=0; ii<allWidgets.length; ii++) {
                // Keeps only SimpleSearch and AdvancedSearch, and appends each id and its NLS name
                // in step so their indexes match. For example, {QuickSearch, SimpleSearch} gives
                // {SimpleSearch}.
                if (Protected.cQUERY_WIDGET_SIMPLESEARCH.equals(allWidgets[ii]) || 
                    Protected.cQUERY_WIDGET_ADVANCEDSEARCH.equals(allWidgets[ii])) {
                    widgets.addElement(allWidgets[ii]);
                    nlsWidgets.addElement(PPRSettingQueryGroup.getQueryDefaultWidgetNlsName(_table.getSession(),
                                                                                            allWidgets[ii]));
                }
            }
        }

        return new PPRNLSStringArray(widgets, nlsWidgets);
    }

    // Load the list of available queries to be defined as Search
    //  with following pieces of data:
    //   - unique id    (title to be displayed)
    //   - adapter name (to get widget name)
    //   - widget name  (to be invoked on clic)
    public void loadDefaultSettings() throws CATPPRAccessError {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdminModel.loadDefaultSettings");
        } 

        // The current contents are cleared before the reference is replaced by the default group's
        // vector.
        if (_queries != null) {
            _queries.removeAllElements();
        }

        PPRSettingQueryGroup queryGroup = PPRSettingQueryGroup.getDefaultSettingsFromXmlAdapter(_table.getSession());
        // A missing default group gives an empty list, so getKeyCount still works.
        _queries = queryGroup==null ? new Vector() : queryGroup.getQueries();

        refreshContent();
    }

    // Load saved list of queries
    public boolean loadSettings(CATSetting iSettings, boolean iReset) throws CATPPRAccessError {
        // Returns true only when a group is stored under the list key, and then uses its queries.
        // Otherwise the list becomes empty and false is returned. iReset is passed through to
        // loadQueryGroup.
        boolean ret = false;

        PPRSettingQueryGroup queryGroup = PPRSettingQueryGroup.loadQueryGroup(_table.getSession(),
                                                                              iSettings,
                                                                              Protected.cKeyData_QUERYLIST_SETTING,
                                                                              iReset);

        if (queryGroup == null) {
            _queries = new Vector();
        }
        else {
            ret = true;
            _queries = queryGroup.getQueries();
        }
        
        return ret;
    }

    // Save list of queries
    public void saveSettings(CATSetting iSettings) throws CATPPRAccessError {
        // Saves the whole list under the same key that loadSettings reads.
        PPRSettingQueryGroup.saveQueryGroup(_table.getSession(),
                                        _queries,
                                        iSettings,
                                        Protected.cKeyData_QUERYLIST_SETTING,
                                        false);
    }

    /**
     * Needs both the persistency server and its bookmark manager; if either is null, nothing
     * happens. It empties the admin "Search" folder, then creates one bookmark per query in list
     * order, from its portal uid and tag.
     */
    public void saveToFavorites() throws CATPPRAccessError {

        PPRPersistencyQueryServer server = (PPRPersistencyQueryServer) CATServerManager.getServer(_table.getSession().getEnv(),
                                                                                    "CATPPRPersistencyQuery");
        if (server != null) {
            PPRPersistencyBookmarkManager bookmarkMgr = server.getPersistencyBookmarkManager();
            if (bookmarkMgr != null) {
                
                bookmarkMgr.deleteAdminFolderContent(_table.getSession(), Protected.cFAVORITE_QUERYLIST);

                PPRSettingQuery query = null;
                for (Enumeration enu = _queries.elements(); enu.hasMoreElements(); ) {
                    query = (PPRSettingQuery) enu.nextElement();
                    bookmarkMgr.createBookmarkInAdminFolder(_table.getSession(), 
                                                            query.getPortalUid(), 
                                                            query.getTag(), 
                                                            Protected.cFAVORITE_QUERYLIST);
                }
            }
        }
    }

    /**
     * Values are read by position: 0 is the tag, 1 the adapter, 2 the widget, matching the
     * controller's getValues.
     */
    private PPRSettingQuery buildSettingQuery (String[] iValues) {
        PPRSettingQuery setting = new PPRSettingQuery();
        setting.setTag(iValues[0]);
        setting.setAdapter(iValues[1]);
        setting.setWidget(iValues[2]);
        return setting;
    }

    // Job on a selected query
    public PPRSettingQuery getSettingQueryAt(String iKey) {
    	// The key must be a numeric row index; a non-numeric or out-of-range key makes the parse
    	// or elementAt throw.
    	return getSettingQueryAt(Integer.parseInt(iKey));
    }
    private PPRSettingQuery getSettingQueryAt(int iNumQuery) {
        return (PPRSettingQuery) _queries.elementAt(iNumQuery);
    }

    public void addRow (String[] iValues) {
        _queries.addElement(buildSettingQuery(iValues));
        refreshContent();
    }

    public void updateRow (String[] iValues, String iKey) {
        // Replaces the query in place, so its key and position are kept.
        _queries.setElementAt(buildSettingQuery(iValues), Integer.parseInt(iKey));
        refreshContent();
    }
    
    /**
     * Returns -1 unless exactly one row is selected; otherwise it returns that row's index.
     */
    private int getNumSelectedQuery () {
        int numQuery = -1;
        String[] selectedKeys = _table.getSelectedKeys();
        if (selectedKeys != null && selectedKeys.length == 1) {
            numQuery = Integer.parseInt(selectedKeys[0]);
        }
        return numQuery;
    }

    public void moveSelectionUp () {
        int numQuery = getNumSelectedQuery();
        if (numQuery != -1) {
            // With row 2 selected, rows 1 and 2 swap and the selection moves to "1". The
            // contextual menu only offers MoveUp for rows above 0.
            swapQueries (numQuery - 1, numQuery);
            _table.setSelectedKeys(new String[]{Integer.toString(numQuery - 1)});
        }
    }
    
    public void moveSelectionDown () {
        int numQuery = getNumSelectedQuery();
        if (numQuery != -1) {
            // The contextual menu only offers MoveDown when another row follows, so numQuery + 1
            // stays within the list.
            swapQueries (numQuery, numQuery + 1);
            _table.setSelectedKeys(new String[]{Integer.toString(numQuery + 1)});
        }
    }
    
    private void swapQueries (int index1, int index2) {
        PPRSettingQuery q1 = getSettingQueryAt(index1);
        PPRSettingQuery q2 = getSettingQueryAt(index2);
        
        // Each query is written into the other's slot; both were read before either write, so
        // neither is lost.
        _queries.setElementAt(q1, index2);
        _queries.setElementAt(q2, index1);

        refreshContent();
    }
    
    // To be overriden to access table content
    public String getCell(String iKey, int iColumn) {
        String cell = null;
        PPRSettingQuery setting = getSettingQueryAt(Integer.parseInt(iKey));
        switch (iColumn) {
            case 0 :
                cell = setting.getTag();
                break;
            case 1 :
                cell = PPRAdapterServices.getAdapterNLSName(_table.getSession(), setting.getAdapter());
                break;
            case 2 :
                cell = PPRSettingQueryGroup.getQueryDefaultWidgetNlsName(_table.getSession(), setting.getWidget());
                break;
            default :
                break;
        }
        return cell;
    }

    // Overide KeyTableModel methods 
    /**
     * To be overriden to access table content.
     * return the number of existing entries.
     */
    public int getKeyCount() {
        // The row count is the list size, so valid keys run from "0" to size-1.
        return _queries.size();
    }
    
    /**
     * To be overriden to access table content.
     * Retrieve keys knowing the rank of the first one.
     *  We suppose that the keys are a set of symbolic integer.
     */
    public void getKeys(int iStart, String[] oKeys) {
        // Keys are consecutive indexes from iStart: iStart 5 with three slots gives "5", "6", "7".
        // This is why every key parses straight to a vector index.
        for (int ii=0; ii<oKeys.length; ii++) {
            oKeys[ii] = Integer.toString(ii+iStart);
        }
    }
    
    // ---------------------------------
    // KeyTable Model Methods 
    // ---------------------------------
    // Column's management
    public int getColumnCount() {
        // Must match the cases handled in getColumnTitle and getCell.
        return 3;
    }
    
    public String getColumnTitle(int iColumn) {
        String title = null;

        switch (iColumn) {
            case 0 :
                title = _table.getNLS("Id", "Id");
                break;
            case 1 :
                title = _table.getNLS("Adapter", "Adapter");
                break;
            case 2 :
                title = _table.getNLS("Widget", "Widget");
                break;
            default :
                break;
        }
        return title;
    }

    // Suppression of selected rows
    public void deleteRows(String[] iKeysToDelete) {
        // Remove from the highest index down so that earlier removals do not shift later ones
        int[] indexes = new int[iKeysToDelete.length];
        // For keys {"3", "1"}, the sorted indexes are [1, 3]; removing 3 first and then 1 deletes
        // the intended rows. A repeated key would remove its row and then the row that moved into
        // its place.
        for (int ii=0; ii<iKeysToDelete.length; ii++) {
            indexes[ii] = Integer.parseInt(iKeysToDelete[ii]);
        }
        Arrays.sort(indexes);
        for (int ii=indexes.length-1; ii>=0; ii--) {
            _queries.removeElementAt(indexes[ii]);
        }
        refreshContent();
    }

    // Manage the contextual menu
    public CATMenuModel getContextualMenu(String iKey, int iColumn) {
        // Multi-selection is judged from the table's selection, not from the row under the
        // pointer.
        String[] selectedKeys = _table.getSelectedKeys();
        int numSelectedQueries = selectedKeys == null ? 0 : selectedKeys.length;
        _menuModel.setMultiSelection( numSelectedQueries > 1);
        // Records the row under the pointer; the column is ignored.
        _menuModel.setCurrentKey( iKey, iColumn);
        return _menuModel;
    }

    // ---------------------------------
    // Contextual Menu Model
    // ---------------------------------
    private class PPRSearchListAdminMenuModel implements CATMenuModel, CATMenuModelDisabledEx {

        /**
         * -1 until setCurrentKey runs, and no items are offered then.
         */
        private int _numQuery = -1;
        private boolean _isMultiSelection = false;
          
        private void setCurrentKey(String iKey, int iColumn) {
            _numQuery = Integer.parseInt(iKey);
        }

        public void setMultiSelection(boolean iMultiSelection) {
            _isMultiSelection = iMultiSelection;
		}

        public String getItemIcon(String iMenuItem, Object iInfo) {
            return null;
        }

        public String getItemLabel (String iMenuItem, Object iInfo) {
            // Menu labels are NLS lookups keyed by the command id, falling back to the id itself.
            return _table.getNLS(iMenuItem, iMenuItem);
        }

        public java.util.Enumeration getItems(String iMenuItem, Object iInfo) {
            java.util.Vector items = new java.util.Vector();

            // Offers items only for a single selection. MoveUp appears when the row is above 0,
            // MoveDown when another row follows: with 3 rows and row 2, only MoveUp is listed.
            if (!_isMultiSelection) {
                if (_numQuery > 0)
                    items.addElement(Protected.cCmdOfMENUItemUP);
                if (_numQuery >=0 && _numQuery+1 < _queries.size())
                    items.addElement(Protected.cCmdOfMENUItemDOWN);
            }
            return items.elements();
        }

        public boolean isSubMenu(String iMenuItem, Object iInfo) {
            return false;
        }

        public boolean isCheckBox(String iMenuItem, Object iInfo) {
            return false;
        }

        public boolean isChecked(String iMenuItem, Object iInfo) {
            return false;
        }

        /**
         * Every item is disabled under multi-selection; getItems already returns no items in that
         * case.
         */
        public boolean isDisabled (String iMenuItem, Object iInfo) {
            return _isMultiSelection;
        }

    }

    // ---------------------------------
    // Protected
    // ---------------------------------
    private static class Protected {
        //------------------------------------------
        // Names for Resources & Interface
        //------------------------------------------
        static final String cKeyData_QUERYLIST_SETTING    = "QueryListSettings";

        /**
         * Widget ids compared with the register's output in getSupportedAccessWidgets.
         */
        static final String cQUERY_WIDGET_SIMPLESEARCH  = "SimpleSearch";
        static final String cQUERY_WIDGET_QUICKSEARCH  = "QuickSearch";
        static final String cQUERY_WIDGET_ADVANCEDSEARCH  = "AdvancedSearch";
        
        /**
         * Passed to the register together with cQUERY_WIDGETS_TO_QUERY when listing adapters.
         */
        static final String[] cQUERY_WIDGETS_TO_BROWSE = { cQUERY_WIDGET_QUICKSEARCH, 
            "Properties", 
        	"Create"
    	};
        static final String[] cQUERY_WIDGETS_TO_QUERY = { cQUERY_WIDGET_SIMPLESEARCH, 
            cQUERY_WIDGET_ADVANCEDSEARCH 
    	};

        // Taggued Value used in order to save user list of searches
        static final String cFAVORITE_QUERYLIST = "Search";

        /**
         * Must equal the controller's menu command ids, which onMenuCommand compares against.
         */
        static final String cCmdOfMENUItemUP = "MoveUp";
        static final String cCmdOfMENUItemDOWN = "MoveDown";

    	private Protected() {
    	}
    }

}
