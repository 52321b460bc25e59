/*
 * Lets a user maintain an ordered list of search queries, each an id, an adapter and a widget,
 * shown in a key table and stored in the option panel's setting. onInit must run first: it creates
 * the model bound to _table, loads the saved list (or the defaults), and wires the toolbar, the
 * context menu and the combos. Add, update, delete, move and default each change the model, then
 * call saveDatas. saveDatas writes the setting and registers onAfterSubmit, which copies the list
 * into an admin favorites folder and then unregisters itself. _currentModify links editQuery to
 * onButtonUpdate by holding the key of the row loaded into the form.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.settings;

import com.lanvebex.PPRNBJdialog.utils.PPRComboBoxUtils;
import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBregistry.services.query.PPRSettingQuery;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATOptionPanel;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.settings.model.PPRSearchListAdminModel;

/**
 * Controller to manage pprNavigator Access Queries (Quick/Advanced/Search Tab).
 */
public class PPRSearchListAdminController extends CATUserDialog {

    /**
     * Shared trace monitor; every trace call is guarded by isTracing(1), so messages are only
     * built when level 1 tracing is on.
     */
    private static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");

    // ---------------------------------
    // Binding of the panel's attributes
    // ---------------------------------
    public CATOptionPanel _optionPanel;

    public CATFrame _frameEdit;
	/**
	 * Edit form fields; getValues reads the id field, then the adapter combo, then the widget
	 * combo, in that order.
	 */
	public CATTextField _tfId;
	public CATComboBox _cbAdapter;
	public CATComboBox _cbWidget;
	public CATButton _btAdd;
	public CATButton _btUpdate;

	/**
	 * Table of queries; its keys are the row indexes as strings, as produced by the model's
	 * getKeys.
	 */
	public CATTable _table;

    /**
     * Created in onInit, so every callback that uses the model relies on onInit having run.
     */
    private PPRSearchListAdminModel _model = null;
    /**
     * String row index of the query loaded into the form by editQuery; onButtonUpdate does nothing
     * while it is null, and resetCurrentModify clears it.
     */
    String _currentModify = null;

    // ---------------------------------
    // Constructors
    // ---------------------------------
    /**
     * Constructor for UIActiveObject
     * 
     * @param iWindow : the window of this object.
     * @param iName : name of the object.
     */
    public PPRSearchListAdminController(CATDialog iWindow, String iName) {
        super(iWindow, iName, "PPRSearchListAdmin");
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin Embedded in another widget");
        }
    }
    
    /**
     * Constructor 
     */
    public PPRSearchListAdminController() {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin Constructed as a Dialog");
        }
    }

    // ---------------------------------
    // Callback : called at the opening of the Panel
    // ---------------------------------
	public void onInit(CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.onInit");
        }

        // The model is bound to the table before loading because it takes the session, NLS texts
        // and selection from that table.
        _model = new PPRSearchListAdminModel(_table);
        _table.setKeyModel(_model);
        
        // Set default button
        _frameEdit.setDefaultButton (_btAdd);

        // Load list of queries
        try {
            // loadSettings returns false when no group is stored under the model's key; defaults
            // are then loaded and saved at once, so the next opening finds a stored list.
            if (!_model.loadSettings(_optionPanel.getSetting(), false)) {
                // Load default only if no settings were saved yet
                _model.loadDefaultSettings();
                saveDatas (iFrom, iNotify, iDatas);
            }
		} catch (CATPPRAccessError iEx) {
			// The error is shown and onInit carries on, so the toolbar, menus and combos are still
			// set up after a load failure.
			CATDocumentManager.getDocumentManager(_table).errorBox(iEx, "PPRNCUIAccess", 2);
		}

		// Init of tool bar
		_table.setToolbar(new PPRSearchListAdminToolbarModel());
		((CATCallbackSource)_table).addCallback(_table.getToolbarNotification(), this, "onToolbarCommand", null);
		((CATCallbackSource)_table).addCallback(_table.getMenuNotification(), this, "onMenuCommand", null);

        // Init combo box
        fillAdapterList();
    }

    // ---------------------------------
    // Initialize panel combos contents
    // ---------------------------------
    private void fillAdapterList() {
        // Refills the widget combo for the adapter now selected, so the two combos agree.
        PPRComboBoxUtils.fillComboBox(_cbAdapter, _model.getAdapterList());

        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.fillAdapterList selectedAdapter=" + _cbAdapter.getSelection());
        }

        fillWidgetListFor();
    }

    private void fillWidgetListFor() {
        // May be null when the adapter list is empty; it is passed on unchanged to the model.
        String adptr = _cbAdapter.getSelection();
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.fillWidgetListFor adapter=" + adptr);
        }

        // The model only returns SimpleSearch and AdvancedSearch widgets for the adapter.
        PPRComboBoxUtils.fillComboBox(_cbWidget, _model.getSupportedAccessWidgets(adptr));
    }

    // ---------------------------------
    // Show selected query values in panel's field,
    //  values of selected row in the table
    // ---------------------------------
    private void resetCurrentModify() {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.resetCurrentModify");
        }
        // Clearing the id, the table selection and the edited key puts the form back into add
        // mode.
        _tfId.setText("");
        _table.setSelectedKeys(null);
        _currentModify = null;
    }

    /**
     * Loads the query into the form only when exactly one row is selected; with no selection or
     * several rows selected, the form is reset instead.
     */
    private void editQuery() {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.editQuery");
        }

        String[] selectedKeys = _table.getSelectedKeys();
        if (selectedKeys != null && selectedKeys.length == 1) {
            _currentModify = selectedKeys[0];
            PPRSettingQuery setting = _model.getSettingQueryAt(_currentModify);
            _tfId.setText(setting.getTag());
            _cbAdapter.setSelection(setting.getAdapter());
            // The widget list depends on the adapter, so it is refilled before the widget is
            // selected; otherwise the stored widget might be missing from the old list.
            fillWidgetListFor();
            _cbWidget.setSelection(setting.getWidget());
        }
        else {
            resetCurrentModify();
        }
    }

    // ---------------------------------
    // Callbacks for table contextual menu
    // ---------------------------------
	public void onToolbarCommand(CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.onToolbarCommand");
        }

        // Toolbar notifications are cast to CATMenuNotification; the command is one of the item
        // ids the toolbar model returns.
        String command = ((CATMenuNotification) iNotify).getCommand();

        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.onToolbarCommand command="+command);
        }

        // Any command other than the three toolbar ids is ignored.
        if (Protected.cBtnEDIT.equals(command)) {
            editQuery();
        }
        else if (Protected.cBtnDELETE.equals(command)) {
            onDelete(iFrom, iNotify, iDatas);
        }
        else if (Protected.cBtnDEFAULT.equals(command)) {
            onDefault(iFrom, iNotify, iDatas);
        }
    }

	public void onMenuCommand(CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.onMenuCommand");
        }
        String command = ((CATMenuNotification) iNotify).getCommand();

        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.onMenuCommand command="+command); 
        }

        // The model moves a row only when exactly one is selected, but the list is saved either
        // way.
        if (Protected.cCmdOfMENUItemUP.equals(command)) {
            _model.moveSelectionUp();
            saveDatas (iFrom, iNotify, iDatas);
        }
        else if (Protected.cCmdOfMENUItemDOWN.equals(command)) {
            _model.moveSelectionDown();
            saveDatas (iFrom, iNotify, iDatas);
        }
    }
    
    // ---------------------------------
    // Callbacks for buttons ADD / UPDATE
    // ---------------------------------
	public void onButtonAdd(CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        // getValues returns null when any field is empty; nothing is added then, but the form is
        // still reset.
        String[] values = getValues();
        if (values != null) {
            _model.addRow(values);
            saveDatas (iFrom, iNotify, iDatas);
        }
        resetCurrentModify();
    }

	public void onButtonUpdate(CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        String[] values = getValues();
        // An update needs both a row in edit and complete values; otherwise nothing changes and
        // the form keeps its content.
        if (_currentModify != null && values != null) {
            _model.updateRow(values, _currentModify);
            resetCurrentModify();
            saveDatas (iFrom, iNotify, iDatas);
        }
    }

    /**
     * Writes the whole list into the option panel's setting, then registers onAfterSubmit under
     * cKey_self so favorites are synced when the panel is submitted. A failed save throws before
     * the registration, so no sync is scheduled.
     */
    public void saveDatas (CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.saveDatas");
        }
        try {
            _model.saveSettings(_optionPanel.getSetting());
            _optionPanel.registerToAfterSubmit(Protected.cKey_self, this, "onAfterSubmit", null);
        } 
        catch (CATPPRAccessError iEx) {
            CATDocumentManager.getDocumentManager(_table).errorBox(iEx, "PPRNCUIAccess", 2);
            }
        }
 
    /**
     * Replaces the list with the defaults, saves it and clears the form; a failure while loading
     * skips both the save and the reset.
     */
    public void onDefault (CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        try {
            _model.loadDefaultSettings();
            saveDatas (iFrom, iNotify, iDatas);
            resetCurrentModify();
        } 
        catch (CATPPRAccessError iEx) {
            CATDocumentManager.getDocumentManager(_table).errorBox(iEx, "PPRNCUIAccess", 2);
        }
    }
    
    // ---------------------------------
    // Delete the selected row
    // ---------------------------------
    public void onDelete(CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        // Every selected row is deleted in one call; the model removes them from the highest index
        // down.
        String[] selectedKeys = _table.getSelectedKeys();
        if (selectedKeys != null && selectedKeys.length > 0) {
            _model.deleteRows(selectedKeys);
            // The form is cleared because deletion renumbers the keys, so an old _currentModify
            // could point at another row.
            resetCurrentModify();
            saveDatas (iFrom, iNotify, iDatas);
        }
    }
    
    // ---------------------------------
    // Edit the selected query when double click on this item
    // ---------------------------------
    public void onCellAction(CATDialog iFrom, CATNotification iNotify, Object iDatas) {
    	// Double-clicking a cell loads the selected row into the form.
    	editQuery();
    }

    public void onAdapterSelection (CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.onAdapterSelection");
        }

        // Changing the adapter refills the widget combo, so a widget from another adapter cannot
        // stay selected.
        fillWidgetListFor();
    }

    /**
     * Returns {id, adapter, widget} in the order the model's buildSettingQuery expects, or null if
     * any of them is null or empty.
     */
    protected String[] getValues() {
        String[] values = new String[3];

        // The id is trimmed, so an id of only spaces becomes "" and makes the whole result null.
        values[0] = _tfId.getText().trim();
        values[1] = _cbAdapter.getSelection();
        values[2] = _cbWidget.getSelection();

        // check validity
        for (int i=0; i<values.length; i++) {
            String value = values[i];
            if (value == null || value.length() == 0) {
                values = null;
                break;
            }
        }
        return values;
    }

    /**
     * Runs after the option panel is submitted: it rebuilds the admin favorites folder from the
     * current list.
     */
    public void onAfterSubmit(CATDialog iFrom, CATNotification iNotify, Object iDatas) {
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRSearchListAdmin.onAfterSubmit");
        }
        try {
            _model.saveToFavorites();
        } 
        catch (CATPPRAccessError iEx) {
            CATDocumentManager.getDocumentManager(_table).errorBox(iEx, "PPRNCUIAccess", 2);
        }
        // Unregistering sits outside the try, so it also runs when the sync fails, and the next
        // saveDatas must register again.
        _optionPanel.unRegisterToAfterSubmit(Protected.cKey_self, this, "onAfterSubmit", null);
    }

    // ---------------------------------
    // Protected
    // ---------------------------------
    private static class Protected {
        /**
         * The same key must be used for registering and unregistering the after-submit callback.
         */
        static final String cKey_self    = "PPRSearchListAdmin";

        /**
         * Toolbar command ids; they are also the toolbar item names and, with ".Title" appended,
         * their NLS keys.
         */
        static final String cBtnEDIT     = "bt_Edit";
        static final String cBtnDELETE   = "bt_Delete";
        static final String cBtnDEFAULT  = "bt_Default";

        /**
         * Must equal the command strings emitted by the model's contextual menu, which defines the
         * same values.
         */
        static final String cCmdOfMENUItemUP = "MoveUp";
        static final String cCmdOfMENUItemDOWN = "MoveDown";

    	private Protected() {
    	}
    }

    // ---------------------------------
    // Menu Model: Toolbar
    // ---------------------------------
    private class PPRSearchListAdminToolbarModel implements CATMenuModel {

        public String getItemIcon(String iMenuItem, Object iInfo) {
            return null;
        }

        /**
         * When iInfo is a CATDialog, the label is looked up as iMenuItem + ".Title", falling back
         * to the id itself; otherwise the id is shown.
         */
        public String getItemLabel (String iMenuItem, Object iInfo) {
            String label = iMenuItem;

            if (iInfo instanceof CATDialog) {
                label = ((CATDialog) iInfo).getNLS(iMenuItem + ".Title", iMenuItem);
            }

            return label;
        }

        /**
         * Always Edit, Delete and Default in that order, whatever the selection.
         */
        public java.util.Enumeration getItems(String iMenuItem, Object iInfo) {
            java.util.Vector items = new java.util.Vector(3);

            items.addElement(Protected.cBtnEDIT);
            items.addElement(Protected.cBtnDELETE);
            items.addElement(Protected.cBtnDEFAULT);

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
    }

}
