/*
 * Drives a cascading choice of adapter, environment and type in three combo boxes, then fills a
 * tab page with one access widget per supported widget id. onDocumentChanged and the query actions
 * load the fields, and activate runs fillAdapterList, then checkCurrentAdapter, which names
 * onAfterInitAdaptersOK/KO as callbacks. On success the chain goes on through fillEnvListFor,
 * fillTypeListFor and fillWidgetsFor, and the combo callbacks re-enter it at their own level. The
 * fields _adapter, _environment, _type, _criteria, _selectedWidget and _firstActivation carry
 * state between steps. A toolbar "GetRes" command stores the widget criteria in the session under
 * a "Criteria"+UUID key, the same key scheme that setCriteriaUUID reads and then removes.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access;

import com.lanvebex.PPRNBJdialog.component.PPRTextToolbar;
import com.lanvebex.PPRNBJdialog.utils.PPRComboBoxUtils;
import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.favorites.FavoritesUIDManager;
import com.lanvebex.PPRNBbase.interfaces.PPRActivateIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaServices;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBbase.utils.PPRNLSStringServices;
import com.lanvebex.PPRNBbase.utils.ParametersServices;
import com.lanvebex.PPRNBregistry.action.PPRRegistryManager;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.lanvebex.PPRNBregistry.services.adapter.PPRAdapterServices;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQuery;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.PPRNBregistry.services.query.PPRSettingQuery;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATJDialogServices;
import com.lanvebex.catjdialog.CATLicensingError;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTabPage;
import com.lanvebex.catjdialog.CATToolbar;
import com.lanvebex.catjdialog.CATToolbarCommandNotification;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.CATUUID;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.adapter.PPRAccessActionController;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PPRAccessController extends PPRWidgetDialog implements PPRAccessWidgetIF{
    // Tracing
    public static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");

    // Containers
    /**
     * Embedded Frame container
     */
    public CATDialogFrame _dialogFrame;

    // Components
    /**
     * Tab widget
     */
    public CATTabPage _tbWidgets;
    /**
     * Adapter combo box
     */
    public CATComboBox _cbAdapter;
    /**
     * Environment combo box
     */
    public CATComboBox _cbEnv;
    /**
     * Type combo box
     */
    public CATComboBox _cbType;

    // Attributes
    private String _adapter;
    /**
     * Current environment, like _adapter and _type: it may be set from the document or a criteria
     * before the combos are filled, and is then passed to fillComboBox as the preferred selection.
     */
    private String _environment;
    private String _type;
    private String _selectedWidget; // For remember which widget is selected perm
    private PPRCriteria _criteria; // Criteria used if passed in the document (coming from Launch/Refresh Properties, Name Resolutin,...
    private boolean _firstActivation; // true at the beginning, false once the adapters have been initialized (to know when the AccessController is stacked)

    // Constructors
    /**
     * constructor
     */
    public PPRAccessController(CATDialog father, String iName) {
        // Embedded use: "PPRAccess" is the control name that getCtrlName also returns.
        super(father, iName, "PPRAccess");
        _adapter = null;
        _environment = null;
        _type = null;
        _selectedWidget = null;
        _criteria = null;
        _firstActivation = true;
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController Embedded in another widget");

        // Licenses are checked against the father dialog here, while the dialog constructor leaves
        // the check to onCreate.
        CATJDialogServices.checkLicenses(father, new String[] {"W3N.prd","LCN.prd"}, new int[] {1,1});
    }

    /**
     * Constructors
     */
    public PPRAccessController () {
        super();
        _adapter = null;
        _environment = null;
        _type = null;
        _selectedWidget = null;
        _criteria = null;
        _firstActivation = true;
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController Constructed as a Dialog");
    }

    // Methods
    /**
     * On create method
     */
    public void onCreate(CATDialog iSource, CATNotification iNotify, Object iObject) {
        if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.onCreate");
        // Reset on every creation, so the first widget fill hands the incoming _criteria to the
        // widgets unchanged instead of building a new one.
        _firstActivation = true;
        CATJDialogServices.checkLicenses(iSource, new String[] {"W3N.prd","LCN.prd"}, new int[] {1,1});
    }

    /**
     * On destroy method
     */
    public void onDestroy(CATDialog iSource, CATNotification iNotify, Object iObject) {
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.onDestroy");
        super.onDestroyWidget(iSource, iNotify, iObject);
    }

    /**
     * On document changed method => launched by Dialog Value of the AccessController
     */
    public void onDocumentChanged(CATDialog iSource, CATNotification iNotify, Object iObject) {
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.onDocumentChanged document="+CATDocumentManager.getDocument(iSource));
        // The document string is split with '/' and '=' as separators, the same pair
        // displaySearchResults passes to convertToString when it builds a results document.
        Hashtable parameters = ParametersServices.extractParameters(CATDocumentManager.getDocument(iSource), '/', '=');
        // A missing key yields null from the Hashtable, so absent parameters clear the previous
        // adapter, environment and type.
        setAdapter((String)parameters.get("Adapter"));
        setEnvironment((String)parameters.get("Environment"));
        setType((String)parameters.get("Type"));
        // Criteria are applied after the plain setters, because setCriteria overwrites adapter,
        // environment and type with any non-null values the criteria carries.
        setCriteriaUUID((String)parameters.get("CriteriaUUID"));
        setQueryId((String)parameters.get("CriteriaId"));
        setSelectedWidget((String)parameters.get("SelectedWidget"));
        // Restarts the whole chain from the adapter list, so every field set above takes part in
        // the new selection.
        activate();
    }

    /**
     * Sets the criteria stored in the session under the given UUID
     */
    private void setCriteriaUUID(String criteriaUuid) {
        // A null UUID leaves _criteria as it was.
        if (criteriaUuid != null) {
            if (_trace.isTracing(1)) {
            _trace.traceText("PPRAccessController.setCriteriaUuid("+criteriaUuid+")");
        }
            // The property is keyed by "Criteria" plus the UUID, as written by
            // displaySearchResults.
            PPRCriteria criteria = (PPRCriteria)_dialogFrame.getSession().getProperty("Criteria"+criteriaUuid);
            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.setCriteriaUuid =>"+criteria);
            // Removed right after reading, so a criteria is consumed once. A second document with
            // the same UUID finds null, and setCriteria(null) then clears _criteria.
            _dialogFrame.getSession().removeProperty("Criteria"+criteriaUuid);
            setCriteria(criteria);
        }
    }

    /**
     * Sets the query id parameter exptected as a Portal UID
     */
    private void setQueryId(String queryId) {
        if (queryId != null) {
            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.setQueryId("+queryId+")");
            PPRCriteria criteria = null;

            // Only strings in Portal UID format are considered, and only setting queries whose
            // type code is 2 give a criteria.
            if (PortalUID.isUIDFormat(queryId)) {
                PortalUID portalUID = PortalUIDServices.convertToUID(queryId);
                if (portalUID != null) {
                    if (PPRSettingQuery.getSettingQueryTypeFromPortalUID(portalUID) == 2) {
                        PPRSettingQuery pprQuery = null;
                        try {
                            pprQuery = PPRSettingQuery.getSettingQuery(_dialogFrame.getSession(), portalUID);
                        } catch (CATPPRAccessError e) {
                            // A lookup failure is only traced. pprQuery stays null, so criteria
                            // stays null below.
                            _trace.traceException("PPRAccessController.setQueryId("+queryId+")", e);
                        }
                        PPRPersistencyQuery pprPersistentQuery = (pprQuery==null)?null:pprQuery.getPersistentQuery();
                        if(pprPersistentQuery != null)
                            criteria = pprPersistentQuery.getCriteria();
                    }
                }
            }

            // Unlike setCriteriaUUID, a failed or non-matching lookup leaves the current _criteria
            // untouched.
            if (criteria != null) {
                setCriteria(criteria);
            }
        }
    }

    /**
     * Selecte the given widget
     */
    public void setSelectedWidget(String selectedWidget) { _selectedWidget = selectedWidget; }

    /**
     * Activate method
     */
    public void activate() {
        // Entry point of the cascade, also called by onDocumentChanged and the two query actions.
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.activate");

        fillAdapterList();
    }

    /**
     * Fill the adapter list
     */
    private void fillAdapterList() {
        // Get the registered Adapters (if no adapter, the combo box remains empty
        PPRNLSStringArrayIF adapters = WSRegisterManager.getRegisterManager(_dialogFrame.getSession()).getAdaptersSupportingAccessWidgets(_dialogFrame.getSession(),null, new String[]{"QuickSearch", "Properties"});
        if (_trace.isTracing(1)) {
            StringBuffer buf = new StringBuffer("");
            PPRNLSStringServices.dumpNLSStrings(_dialogFrame.getSession(), buf, adapters, true);
            _trace.traceText("PPRAccessController.fillAdapterList adapters="+buf.toString());
        }
        // fillComboBox returns -1 when the preferred _adapter is not in the list. A null list
        // leaves the combo empty.
        boolean adapterFound = (PPRComboBoxUtils.fillComboBox(_cbAdapter, adapters, _adapter, true)!=-1); // If not found, the last one will be selected
        // With no preferred adapter, or one not in the list, the selection is forced to empty, so
        // the user must pick an adapter explicitly.
        if (_adapter==null || !adapterFound) {
            _cbAdapter.setSelection(""); // This setSelection is neeed because fillComboBox set the last element of the combo when iSelectedElement not found !
        }
        // Read back from the combo, so _adapter may become empty here. checkCurrentAdapter treats
        // empty the same as null.
        _adapter = _cbAdapter.getSelection();
        // The incoming criteria is dropped when its adapter was not found in the list and differs
        // from the one now selected, since its conditions would not fit.
        if (!adapterFound && _criteria!=null && _adapter!=null && !_adapter.equals(_criteria.getAdapter())) {
            if (_trace.isTracing(1)) {
                _trace.traceText("PPRAccessController.fillAdapterList. Adapter of the criteria NOT FOUND! => ignore criteria");
            }
            _criteria = null;
        }
        if (_trace.isTracing(1)) {
            _trace.traceText("PPRAccessController.fillAdapterList selectedAdapter="+_adapter);
        }
        // Only the adapter level is settled here; environments are filled later by the success
        // callback.
        checkCurrentAdapter();
    }

    /**
     * Check the current selected adapter.
     * If init OK, then continue by filling the environments otherwise report the errors.
     */
    private void checkCurrentAdapter() {
        // A null or empty adapter never reaches adapter initialisation. The lower levels are
        // cleared at once instead.
        if (_adapter != null && _adapter.length()!=0) {
            if (_trace.isTracing(1)) {
                _trace.traceText("PPRAccessController.checkCurrentAdapter docManager("+_dialogFrame+")="+CATDocumentManager.getDocumentManager(_dialogFrame));
            }
            (new AdapterServices()).checkAndInitAdapters(_dialogFrame, new String[]{_adapter}, this, "onAfterInitAdaptersOK", "onAfterInitAdaptersKO");
        } else {
            handleBadAdapter();
        }
    }

    /**
     * Handle the case when the selected adapter generates an error.
     * The others combo boxes are emptied.
     */
    private void handleBadAdapter() {
        // Each bad-level handler clears only the levels below the failing one: adapter clears
        // environment, type and tabs, environment clears type and tabs, type clears only tabs.
        _cbEnv.setItemList(new String[0]);
        _cbType.setItemList(new String[0]);
        cleanTabWidgets();
    }

    /**
     * Handle the case when the selected environment generates an error.
     * The others combo boxes are emptied.
     */
    private void handleBadEnv() {
        _cbType.setItemList(new String[0]);
        cleanTabWidgets();
    }

    /**
     * Handle the case when the selected type generates an error.
     * The others combo boxes are ok
     */
    private void handleBadType() {
        cleanTabWidgets();
    }

    /**
     * Clean the tab widgets
     */
    private void cleanTabWidgets() {
        // Destroys the tab dialogs first, then resets the tab id list with an empty enumeration so
        // no stale ids remain.
        removeAllTabs();
        _tbWidgets.setTabs((new Vector()).elements());
    }

    /**
     * On after init adapter KO callback method
     */
    public void onAfterInitAdaptersKO(String[] iAdapterNames, CATPPRCtrlError iException) {
        // Empties the adapter selection so a failed adapter is not left looking selected.
        _cbAdapter.setSelection(""); // This setSelection is neeed because fillComboBox set the last element of the combo when iSelectedElement not found !
        // With a null exception no message is shown, but the lower levels are still cleared.
        if (iException != null) {
            CATError error = new CATPPRWidgetError(iException, "PPRNCUIAccess", "check_error");
            if (iAdapterNames!=null && iAdapterNames.length>0) {
                // Parameter 1 of the "check_error" message receives the first adapter name only.
                error.setParameter(1, iAdapterNames[0]);
            }
            CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(_dialogFrame);
            if (docMgr != null) {
                docMgr.errorBox(error, "PPRNCUIAccess", 2);
            }
        }
        handleBadAdapter();
    }

    /**
     * On after init adapter OK callback method
     */
    public void onAfterInitAdaptersOK(String[] iAdapterNames) {
        // The environment fill runs before the flag is cleared, so the first full pass down to
        // fillWidgetsFor still sees _firstActivation as true.
        fillEnvListFor();
        // Cleared only after a successful adapter init. A failed init keeps the next widget fill
        // in first-activation mode.
        _firstActivation = false;
    }

    /**
     * Fill the environment list
     * Environments are those of PPRNavigator independely to the registered AccessWidgets
     */
    private void fillEnvListFor() {
        boolean envFound = false;
        PPRCriteriaModelIF criteriaModel = null;
        try {
            // Uses the combo's session. A null model leaves envFound false, which ends in
            // handleBadEnv.
            criteriaModel = PPRQueryServices.getCriteriaModel(_cbEnv.getSession(), _adapter);

            if (criteriaModel != null) {
                PPRNLSStringArrayIF environments = criteriaModel.getEnvironmentList(_cbEnv.getSession());
                // _environment is the preferred entry.
                PPRComboBoxUtils.fillComboBox(_cbEnv, environments, _environment, true); // If not found, the last one will be selected
    
                _environment = _cbEnv.getSelection();
                // Only a null selection counts as not found, so an empty string still proceeds to
                // the type list.
                envFound = (_environment != null);
    
                if (_trace.isTracing(1)) {
                	_trace.traceText("PPRAccessController.fillEnvListFor selectedEnv="+_environment);
                }
            }
        } catch (CATPPRAccessError e) {
            // Lower levels are cleared before the error box is shown, and the return skips the
            // type fill.
            handleBadEnv();
            CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(_dialogFrame);
            if (docMgr != null) {
                docMgr.errorBox(e, "PPRNCUIAccess", 2);
            }
            return;
        }

        if (envFound) {
            // Passes the model already fetched, so no second lookup is needed. Every path from
            // here passes true.
            fillTypeListFor(criteriaModel, true);
        } else {
            handleBadEnv();
        }
    }

    /**
     * Fill the type list for the selected environment
     */
    private void fillTypeListFor(PPRCriteriaModelIF iCriteriaModel, boolean iFillWidget) {
        boolean typeFound = false;
        try {
            PPRCriteriaModelIF criteriaModel = iCriteriaModel;
            // onEnvSelection passes null, so the model is looked up again for the current adapter.
            if (criteriaModel == null) {
                criteriaModel = PPRQueryServices.getCriteriaModel(_cbEnv.getSession(), _adapter);
            }
            PPRNLSStringArrayIF types = criteriaModel.getTypeList(_cbEnv.getSession(), _environment);
            // _type is the preferred entry.
            PPRComboBoxUtils.fillComboBox(_cbType, types, _type, true); // If not found, the last one will be selected

            _type = _cbType.getSelection();
            // As with environments, only null stops the cascade; an empty type string still
            // reaches fillWidgetsFor.
            typeFound = (_type != null);

            if (_trace.isTracing(1)) {
                _trace.traceText("PPRAccessController.fillTypeListFor selectedType="+_type);
            }
        } catch (CATPPRAccessError e) {
            // Clears only the tabs, keeping the adapter and environment combos, then shows the
            // error and skips the widget fill.
            handleBadType();
            CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(_dialogFrame);
            if (docMgr != null) {
                docMgr.errorBox(e, "PPRNCUIAccess", 2);
            }
            return;
        }

        if (typeFound) {
            fillWidgetsFor(iFillWidget);
        } else {
            handleBadType();
        }
    }

    /**
     * Fill the access widget list for the current selected adapter, environment and type
     */
    private void fillWidgetsFor(boolean iFillWidget) {
        WSRegisterManager wsRegMgr = WSRegisterManager.getRegisterManager(_dialogFrame.getSession());
        // Maps each widget id supported for this adapter, environment and type to the command that
        // builds its dialog.
        Hashtable accessWidgetsMap = wsRegMgr.getSupportedAccessWidgetsWithCommand(_dialogFrame.getSession(), _adapter, _environment, _type);

        // The tab selected before rebuilding is remembered, so the same widget can be reselected
        // after the tabs are recreated.
        String selectedWidget = _tbWidgets.getSelection();
        PPRCriteria criteria = null;
        if (selectedWidget!=null) { // Memorize the current selected widget
            _selectedWidget = selectedWidget;
            // Get the criteria of the current selected widget (before removing the widgets)
            criteria = _firstActivation ? null : getWidgetCriteria(_selectedWidget);
        }

        // Remove all widgets
        removeAllTabs();

        // Create a new criteria for all widgets
        PPRCriteria newCriteria = _criteria; // It is necessary in case where there are no widgets
        // Later passes build a fresh criteria. It keeps the search type and conditions of the
        // previously selected widget when it had a criteria, otherwise it uses a constructor
        // argument of 6. In both cases it is stamped with the current adapter, environment and
        // type.
        if ( ! _firstActivation ){
            if (criteria==null) {
                newCriteria = new PPRCriteria(6);
            } else {
                newCriteria = new PPRCriteria(criteria.getSearchType());
                PPRCriteriaServices.copyConditions(criteria, newCriteria);
            }
    
            newCriteria.setAdapter(_adapter);
            newCriteria.setEnvironment(_environment);
            newCriteria.setTypeName(_type);
            PPRQueryServices.setDefaultCaseSensitivity(_dialogFrame.getSession(), newCriteria, "EZQUERY");
            
            // The first context of the incoming _criteria is copied on top, whatever widget the
            // conditions came from.
            PPRCriteriaServices.copyFirstContext(_criteria, newCriteria);
        }

        // Create the new tabs    
        if (accessWidgetsMap != null) {
            // Fixed order for the first tabs. An id missing from the map gives a null command,
            // which addAccessWidget skips without adding a tab.
            Vector orderedWidgets = new Vector();
            orderedWidgets.addElement("SimpleSearch");
            orderedWidgets.addElement("AdvancedSearch");
            orderedWidgets.addElement("Create");
    
            for (Enumeration e=orderedWidgets.elements(); e.hasMoreElements(); ) {
                String id = (String)e.nextElement();
                addAccessWidget(id, (String)accessWidgetsMap.get(id), newCriteria);
            }
    
            // Exclude QuickSearch and Properties from the remaining widgets
            orderedWidgets.addElement("QuickSearch");
            orderedWidgets.addElement("Properties");
    
            // Get all the supported available widgets
            String[] freeAccessWidgets = wsRegMgr.getSupportedAccessWidgets(_dialogFrame.getSession(), _adapter, _environment, _type);
            if (freeAccessWidgets != null) {
                for (int i=0; i<freeAccessWidgets.length; i++) {
                    // A widget needs both a command in the map and no entry in the exclusion list.
                    // Example: with supported ids SimpleSearch, Create and Report, only Report is
                    // added in this loop.
                    if (accessWidgetsMap.containsKey(freeAccessWidgets[i]) && !orderedWidgets.contains(freeAccessWidgets[i])) { // The widget is supported by the selected adapter
                        addAccessWidget(freeAccessWidgets[i], (String)accessWidgetsMap.get(freeAccessWidgets[i]), newCriteria);
                    }
                }
            }
    
            // Selection happens only when a widget map exists. With a null map all tabs stay
            // removed.
            selectDefaultWidget();
        }
    }

    /**
     * Returns the criteria from the given widget
     */
    private PPRCriteria getWidgetCriteria(String iWidgetId) {
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.getWidgetCriteria iWidgetId="+iWidgetId);

        PPRCriteria criteria = null;

        // Each tab owns a frame named by its widget id, holding the widget dialog as child
        // "Command1". A missing frame or a dialog that is not an access widget gives null.
        CATFrame f = (CATFrame)_tbWidgets.getChild(iWidgetId);
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.getWidgetCriteria f="+f);
        if (f != null) {
            CATDialog command = f.getChild("Command1");
            if (command!= null && command instanceof PPRAccessWidgetIF) {
                criteria = ((PPRAccessWidgetIF)command).getCriteria();
            }
        }

        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.getWidgetCriteria criteria="+criteria);

        return criteria;
    }

    /**
     * Remove all tabs
     */
    private void removeAllTabs() {
        // Removes tabs from the last index down, so removing one never shifts the index of a tab
        // still to be removed.
        for (int i=_tbWidgets.getTabCount()-1; i>=0; i--) {
            _tbWidgets.removeAndDestroyTabAt(i);
        }
    }

    /**
     * Returns true if the specified tab id exists
     */
    private boolean isTabExisting(String iTabId) {
        boolean exists = false;
        // A null id never matches, so a null _selectedWidget falls through to the defaults.
        if (iTabId != null) {
            Enumeration tabs = _tbWidgets.getTabs();
            while (tabs.hasMoreElements()) {
                if (iTabId.equals(tabs.nextElement())) {
                    exists = true;
                    break;
                }
            }
        }
        return exists;
    }

    /**
     * Select the default widget
     */
    private void selectDefaultWidget() {
        // Priority is the remembered widget, then for an incoming criteria AdvancedSearch when its
        // search type is 2 or else SimpleSearch, then the first tab. Example: remembered "Create"
        // missing, criteria type 2, tabs SimpleSearch and AdvancedSearch gives AdvancedSearch.
        if (_tbWidgets.getTabCount()>0) {
            String tabId = null;
            if (isTabExisting(_selectedWidget)) {
                tabId = _selectedWidget;
            } else {
                // Select simple or advanced search
                if (_criteria != null) {
                    if (_criteria.getSearchType()==2 && isTabExisting("AdvancedSearch")) {
                        tabId = "AdvancedSearch";
                    } else if (isTabExisting("SimpleSearch")) {
                        tabId = "SimpleSearch";
                    }
                }
            }
            if (tabId == null) {
                // Also reached with no criteria, or when the preferred search tab does not exist.
                tabId = _tbWidgets.getTabAt(0);
            }
            _tbWidgets.setSelection(tabId);
        }
    }

    /**
     * Add an access widget to the type.
     */
    private void addAccessWidget(String iWidgetId, String iCommand, PPRCriteria iCriteria) {
        CATDialog command = null;
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.addAccessWidget("+iWidgetId+", "+iCommand+")");

        // A null command adds no tab at all, which is how unsupported ordered widgets are skipped.
        if (iCommand != null) {
            // create a CATFrame, same name as the tab
            // create in this CATFrame a PPRTextToolbar and a dialog created with the iCommand value with Command1 name
            String tabName = iWidgetId; // widgetId = tabName

            // Get the NLS Name
            String widgetNlsName = PPRAdapterServices.getWidgetNLSNameForAdapter(_dialogFrame.getSession(), _adapter, iWidgetId);
            //Retrieve the NLS string associated with the type
            String res = _tbWidgets.getNLS(iWidgetId, widgetNlsName);
            // The tab is added before its frame is created, so the frame can be created under the
            // tab page with the same name.
            _tbWidgets.addTab(tabName);
            // The title comes from the adapter-specific NLS name, resolved through the tab page's
            // catalog.
            _tbWidgets.setTabTitle(tabName, res);

            // Create a frame for this tab
            CATFrame f = new CATFrame(_tbWidgets, tabName);

            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.addAccessWidget "+iCommand); 
                
            PPRTextToolbar toolbar = new PPRTextToolbar(f, "Toolbar1");
            // Toolbar in row 0, with the widget dialog placed in row 1 below it.
            f.setConstraints(toolbar, new GC (0, 0, 1, 1, 5, 3));
            f.setColumnResizable(0, 1); // Resizable

            try {
                command = null;
                // Only the "Create" widget of the "ENOVIA" adapter is built through
                // LCAJDialogUtils, with the current type as its only parameter.
                if ( "Create".equals(iWidgetId) && "ENOVIA".equals(_adapter) ) {
                    Hashtable parameters = new Hashtable();
                    parameters.put("Type", _type);
                    command = LCAJDialogUtils.instanciate(iCommand, parameters, f, iCommand);
                    // On a null dialog the method returns with the tab and its toolbar already in
                    // place but with no widget dialog.
                    if (command == null) {
                        _trace.traceText("PPRAccessController.addAccessWidget(Create) dialog is null !");
                        System.err.println("PPRAccessController.addAccessWidget(Create) dialog is null !");
                        return;
                    }
                } else {
                    // Named "Command1", the child name that getWidgetCriteria and getCriteria look
                    // for.
                    command = f.instanciate(iCommand, "Command1");
                }

                f.setConstraints(command, new GC (0, 1, 1, 1, 5, 3));
                f.setRowResizable(1, 1); // Resizable

                // Init the widget with adapter, environment, type and criteria
                if (command instanceof PPRAccessWidgetIF) {
                    initAccessWidget((PPRAccessWidgetIF) command, iCriteria);
                }
                if (command instanceof PPRActivateIF) {
                    ((PPRActivateIF)command).activate();
                }
                if (command instanceof PPRAccessWidgetIF) {
                    updateToolbar(f, toolbar, iWidgetId, (PPRAccessWidgetIF)command);
                }
            } catch (CATLicensingError e) {
                // On a licensing error the frame's children are removed, so the tab remains but
                // shows nothing, and the user gets a message box naming the command.
                LCAJDialogUtils.removeAllKids(f);
                _trace.traceException("PPRAccessController.addAccessWidget", e);
                System.err.println("PPRAccessController.addAccessWidget:"+((Throwable)e).getMessage());
                ((Throwable)e).printStackTrace();
                CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(_dialogFrame);
                if (docMgr != null) {
                	docMgr.MessageBox("No License", "No license authorizing command ["+iCommand+"] is active." , 2);
                }
            } catch (Exception e) {
                _trace.traceException("PPRAccessController.addAccessWidget", e);
                System.err.println("PPRAccessController.addAccessWidget:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets adapter, environment and type to the given access widget
     */
    private void initAccessWidget(PPRAccessWidgetIF iAccessWidget, PPRCriteria iCriteria) {
        // Adapter, environment and type are set before the criteria, matching the order in which
        // setCriteria reads them back.
        iAccessWidget.setAdapter(_adapter);
        iAccessWidget.setEnvironment(_environment);
        iAccessWidget.setType(_type);
        iAccessWidget.setCriteria(iCriteria);
    }

    /**
     * Update the toolbar of access widgets and declare the action listener
     */
    private void updateToolbar(CATFrame iFrameWidget, CATToolbar iToolbar, String iWidgetId, PPRAccessWidgetIF iAccessWidget) {
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.updateToolbar");

        // The model check stops a second model and a second callback from being attached to the
        // same toolbar.
        if (iToolbar != null && !(iToolbar.getModel() instanceof PPRAccessControllerToolbarModel)) {
            PPRAccessControllerToolbarModel model = new PPRAccessControllerToolbarModel(iToolbar, iWidgetId, iAccessWidget);
            iToolbar.setModel(model);

            ((CATCallbackSource)iToolbar).addCallback(iToolbar.getCommandNotification(), this, "onToolbarCommandNotification", model);
        }
    }

    /**
     * Update the toolbar of access widgets and declare the action listener
     */
    private void updateToolbar(CATFrame iFrameWidget, PPRTextToolbar iToolbar, String iWidgetId, PPRAccessWidgetIF iAccessWidget) {
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.updateToolbar");

        // Same guard as the other overload, plus toolbar activation and default-button setup.
        if (iToolbar != null && !(iToolbar.getModel() instanceof PPRAccessControllerToolbarModel)) {
            PPRAccessControllerToolbarModel model = new PPRAccessControllerToolbarModel(iToolbar, iWidgetId, iAccessWidget);
            iToolbar.setModel(model);

            ((CATCallbackSource)iToolbar).addCallback(iToolbar.getCommandNotification(), this, "onToolbarCommandNotification", model);
            iToolbar.activate();
            // The toolbar's first button becomes the frame's default button, when the toolbar has
            // one.
            CATButton defaultButton = iToolbar.getFirstButton();
            if (defaultButton != null) {
                iFrameWidget.setDefaultButton(defaultButton);
            }
        }
    }

    /**
     * On toolbar command notification callback method
     */
    public void onToolbarCommandNotification(CATDialog iSource, CATNotification iNotify, Object iObject) {
        // The model passed at callback registration comes back as iObject and identifies which
        // widget's toolbar fired.
        String cmd = ((CATToolbarCommandNotification)iNotify).getCommand();
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.onToolbarCommandNotification "+cmd);

        PPRAccessControllerToolbarModel toolbarModel = (PPRAccessControllerToolbarModel)iObject;
        // A notification without a model is ignored.
        if (toolbarModel == null) return;

        // "GetRes" is handled here by opening results. All other commands go to the toolbar model.
        if ("GetRes".equals(cmd)) {
            displaySearchResults(toolbarModel.getAccessWidget());
        } else {
            toolbarModel.fireCommand(iSource, cmd);
        }
    }

    /**
     * Get the results from the given access widget
     */
    private void displaySearchResults(PPRAccessWidgetIF iAccessWidget) {
        if (iAccessWidget != null) {
            PPRCriteria criteria = iAccessWidget.getCriteria();

            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.displaySearchResults criteria="+criteria);

            CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(_dialogFrame);
            if (docMgr != null) {
                // With no condition in the criteria, an error box is shown and no results document
                // is stacked.
                if ( ! PPRCriteriaServices.existsCondition(criteria)) {
                    docMgr.errorBox(new CATPPRWidgetError("PPRNCUIAccess", "no_condition_error"), "PPRNCUIAccess", 0);
                } else {
                    Hashtable parameters = new Hashtable();
    
                    // Adapter and environment should have been decided in the criteria
                    if (criteria != null) {
                        // Each request gets a fresh UUID, so concurrent criteria in the same
                        // session never share a key.
                        String criteriaUUID = new CATUUID().toString();
                        _dialogFrame.getSession().setProperty("Criteria"+criteriaUUID, criteria); // Two step for document exchanges => remove the property in the document values cb
                        parameters.put("CriteriaUUID", criteriaUUID);
                    }
                    // Replaces the current stacked document with the results document. Its
                    // parameter string holds at most the CriteriaUUID key, the one
                    // onDocumentChanged passes to setCriteriaUUID.
                    docMgr.stackReplace("PPRAccessSearchResults", ParametersServices.convertToString(parameters, '/', '='));
                }
            }
        }
    }

    /**
     * On Close callback method
     */
    public void onClose(CATDialog iSource, CATNotification iNotify, Object iObject) {
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.onClose");
        CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(_dialogFrame);
        if (docMgr != null) {
            // Closing pops this document off the document manager's stack; without a manager
            // nothing happens.
            docMgr.unstack();
        }
    }

    /**
     * On Tab Activated callback method
     */
    public void onTabActivated(CATDialog iSource, CATNotification iNotify, Object iObject) {
        // Tab changes only trace. The selected tab is read on demand by getCriteria and
        // fillWidgetsFor.
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.onTabActivated");
    }

    /**
     * On Adapter selection callback method
     */
    public void onAdapterSelection(CATDialog iSource, CATNotification iNotify, Object iObject) {
        // The value may be empty; checkCurrentAdapter then clears the lower levels.
        _adapter = _cbAdapter.getSelection();
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.onAdapterSelection selectedAdapter="+_adapter);
        // A user-chosen adapter invalidates the criteria from the document, which belonged to the
        // previous selection.
        _criteria = null; // ignore the one incomming in document
        checkCurrentAdapter();
    }

    /**
     * On env selection callback method
     */
    public void onEnvSelection(CATDialog iSource, CATNotification iNotify, Object iObject) {
        // Environment events are ignored until an adapter is selected, since the criteria model
        // depends on the adapter.
        if (_adapter == null || _adapter.length()==0) {
            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.onEnvSelection _adapter="+_adapter+" Ignore event !");
            return;
        }

        _environment = _cbEnv.getSelection();
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.onEnvSelection selectedEnv="+_environment);

        if (_environment != null && _environment.length()!=0) {
            // Null model forces a fresh lookup for the current adapter; an empty environment
            // selection leaves the type list and tabs as they were.
            fillTypeListFor(null, false);
        } else {
            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.onEnvSelection _environment="+_environment+" Ignore event !");
        }
    }

    /**
     * On type selection callback method
     */
    public void onTypeSelection(CATDialog iSource, CATNotification iNotify, Object iObject) {
        // Both higher levels must be non-empty before a type change rebuilds the widgets.
        if (_adapter == null || _adapter.length()==0) {
            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.onTypeSelection _adapter="+_adapter+" Ignore event !");
            return;
        }
        if (_environment == null || _environment.length()==0) {
            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.onTypeSelection _environment="+_environment+" Ignore event !");
            return;
        }

        _type = _cbType.getSelection();
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.onTypeSelection selectedType="+_type);

        if (_type != null && _type.length()!=0) {
            // Rebuilds only the tabs; the adapter and environment combos are left as they are.
            fillWidgetsFor(false);
        } else {
            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.onTypeSelection _type="+_type+" Ignore event !");
        }              
    }

    /**
     * Sets the adapter.
     */
    public void setAdapter(String iAdapter) { _adapter=iAdapter; }

    /**
     * Sets the environment (adapter must be defined).
     */
    public void setEnvironment(String iEnvironment) { _environment=iEnvironment; }

    /**
     * Sets the type (adapter and environment must have been defined).
     */
    public void setType(String iType) { _type=iType; }

    /**
     * Sets the criteria.
     */
    public void setCriteria(PPRCriteria iCriteria) {
        // Null values inside the criteria keep the current adapter, environment or type. A null
        // criteria only clears _criteria and changes nothing else.
        _criteria = iCriteria;
        if (_criteria != null) {
            // Retrieve the adapter, environment and type values threw the criteria
            String adapter = _criteria.getAdapter();
            if (adapter!= null) _adapter = adapter;
            String environment = _criteria.getEnvironment();
            if (environment != null) _environment = environment;
            String type = _criteria.getTypeName();
            if (type != null) _type = type;
        }
    }

    /**
     * Returns the current criteria.
     */
    public PPRCriteria getCriteria() {
        // Prefers the criteria of the widget in the selected tab. It falls back to _criteria when
        // no tab is selected or the tab holds no access widget.
        PPRCriteria criteria = _criteria;
        String selectedTab = _tbWidgets.getSelection();
        if (selectedTab != null) {
            CATFrame f = (CATFrame)_tbWidgets.getChild(selectedTab);
            if (f!=null) {
                CATDialog command = f.getChild("Command1");
                if (command!= null && command instanceof PPRAccessWidgetIF) {
                    criteria = ((PPRAccessWidgetIF)command).getCriteria();
                }
            }
        }
        return criteria;
    }

    /**
     * Get the containe wdg
     */
    public CATDialog getContainerWdg() { return _dialogFrame; }

    /**
     * Get the ctrl name
     */
    public String getCtrlName() { return "PPRAccess"; }

    /**
     * Returns access actions
     */
    public ActionDescription[] getSupportedActions() {
        ActionDescriptionImpl[] actionArray = null;
        // Actions exist only in WP mode; otherwise the method returns null rather than an empty
        // array.
        if (PPRRegistryManager.getPPRRegistryManager().isWPMode(_dialogFrame.getSession())) {
            actionArray = new ActionDescriptionImpl[2];
            // Labels fall back to their catalog keys when there is no session, no catalog, or no
            // entry.
            CATMessageCatalog messageCatalog = (_dialogFrame.getSession() == null) ? null : _dialogFrame.getSession().getMessageCatalog();
    
            String queryLabel = (messageCatalog == null) ? null : messageCatalog.get("PPRAccessActionAdapter", "OpenQuery");
            if (queryLabel == null) {
                queryLabel = "OpenQuery";
            }
            // "OpenQuery" is offered for the three listed object kinds and handled by the method
            // named below.
            actionArray[0] = new ActionDescriptionImpl(queryLabel, new String[]{"QUERYPERSIST", "QUERYXMLDlg", "QUERYAdmin"}, "$/"+"I_CMD_PNRSearch.gif");
            // Names the public method of this class that runs the action: openQueryPerformed, as
            // findInQueryPerformed is for the second action.
            actionArray[0].setMethodActionName("openQueryPerformed");
            actionArray[0].setInputType(2);
    
            String findInLabel = (messageCatalog == null) ? null : messageCatalog.get("PPRAccessActionAdapter", "FindInQuery");
            if (findInLabel == null) {
                findInLabel = "FindInQuery";
            }
            // "FindInQuery" is offered for directories and projects and handled by
            // findInQueryPerformed.
            actionArray[1] = new ActionDescriptionImpl(findInLabel, new String[]{"DIRECTORY", "PROJECT"}, "$/"+"I_CMD_PNRSearch.gif");
            actionArray[1].setMethodActionName("findInQueryPerformed");
            actionArray[1].setInputType(2);
        }

        return actionArray;
    }

    /**
     * Treat Action
     */
    public void openQueryPerformed(PortalUID portalUID) {
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.openQueryPerformed("+portalUID+")");
        // A favourite UID is first resolved to the UID it points to. A null result skips the
        // action.
        portalUID = FavoritesUIDManager.getOriginalPortalUID(portalUID);
        if(portalUID!=null){
            PPRCriteria criteria = PPRAccessActionController.getCriteria(_dialogFrame.getSession(), portalUID);

            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.openQueryPerformed("+portalUID+") criteria="+criteria);

            // The criteria's adapter, environment and type become the preferred selections before
            // activate restarts the cascade.
            setCriteria(criteria);
            activate();
        }
    }

    /**
     * Treat Action
     */
    public void findInQueryPerformed(PortalUID portalUID) {
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessController.findInQueryPerformed("+portalUID+")");
        portalUID = FavoritesUIDManager.getOriginalPortalUID(portalUID);
        if(portalUID!=null){
            // Same flow as openQueryPerformed, but the criteria comes from getFindInCriteria for
            // the given directory or project.
            PPRCriteria criteria = PPRAccessActionController.getFindInCriteria(_dialogFrame.getSession(), portalUID);
            if (_trace.isTracing(1))
                _trace.traceText("PPRAccessController.findInQueryPerformed("+portalUID+") criteria="+criteria);
                
            setCriteria(criteria);
            activate();
        }
    }

	/**
	 * Returns null for the access-specific action list.
	 */
	@Override
	public ActionDescription[] getAccessSupportedActions() {
		return null;
	}
}
