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
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetProcessIF;
import com.lanvebex.PPRNBregistry.services.adapter.PPRAdapterServices;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQuery;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.PPRNBregistry.services.query.PPRSettingQuery;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATJDialogServices;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATLicensingError;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTabPage;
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
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * PPRAdvAccessController
 * 
 *  This class is the main controller of the PPR Access library.
 *  Integration:
 * - embedded in another widget, built on the form PPRAdvAccessForm
 * - used as a Dialog

 <h1>PPRAdvAccessController parameters</h1>

 <table>

<tr><td valign=top align=right>AdapterFilter
    <td valign=top>&nbsp;&nbsp;
    <td>the filter used in order to get adapters to display.
        Note: If null, all adapters supporting access widgets are provided in order to define the adapters to display

<tr><td valign=top align=right>EnvironmentFilter
    <td valign=top>&nbsp;&nbsp;
    <td>the filter used in order to get environments to display.
        Note: If null, all available environments for the current adapter are provided in order to define the environments to display

<tr><td valign=top align=right>TypeFilter
    <td valign=top>&nbsp;&nbsp;
    <td>the filter used in order to get types to display.
        Note: If null, all available types for the current adapter and environment are provided in order to define the types to display

<tr><td valign=top align=right>WidgetFilter
    <td valign=top>&nbsp;&nbsp;
    <td>the ";" separated list of the access widgets that may be created.
        Note: If null, all supported access widgets are created

<tr><td valign=top align=right>AdapterEnabled
    <td valign=top>&nbsp;&nbsp;
    <td>If the adapter combo is enabled or not.
        Note: true by default

<tr><td valign=top align=right>AdapterVisible
    <td valign=top>&nbsp;&nbsp;
    <td>If the adapter label and combo are visible or not.
        Note: true by default


<tr><td valign=top align=right>EnvironmentEnabled
    <td valign=top>&nbsp;&nbsp;
    <td>If the environment combo is enabled or not.
        Note: true by default

<tr><td valign=top align=right>EnvironmentVisible
    <td valign=top>&nbsp;&nbsp;
    <td>If the environment label and combo are visible or not.
        Note: true by default


<tr><td valign=top align=right>TypeEnabled
    <td valign=top>&nbsp;&nbsp;
    <td>If the type combo is enabled or not.
        Note: true by default

<tr><td valign=top align=right>TypeVisible
    <td valign=top>&nbsp;&nbsp;
    <td>If the type label and combo are visible or not.
        Note: true by default

<tr valign=top><td>InProcess<td><td>lets you use the controller in a PROCESS context.
     The value is transmitted to the access widgets and to their toolbar models.
     Note: false by default

<tr valign=top><td>Persistable<td><td>transmitted to the access widgets.
     Note: true by default

 </TABLE>
     
  Some Specific controller notifications/methods are defined for this component. 
  See PPRAccessWidgetIF for more details
*/

public class PPRAdvAccessController extends PPRWidgetDialog implements
PPRAccessWidgetIF,PPRAccessWidgetProcessIF  {

  // traces
  public static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");
     
  public CATDialogFrame _dialogFrame;
          
  public CATFrame _frame1;

  public CATLabel _lblAdapter;

  public CATLabel _lblEnv;

  public CATLabel _lblType;

  public CATComboBox _cbAdapter;

  public CATComboBox _cbEnv;

  public CATComboBox _cbType;

  public CATTabPage _tbWidgets;

  private String _adapter = null;

  private String _environment = null;

  private String _type = null;

  private String _selectedWidget = null;

  private PPRCriteria _criteria = null;

  private boolean _firstActivation = true;

  private boolean _inProcess = false;

  private boolean _isPersistable = true;

  private boolean _isAdapterEnabled = true;

  private boolean _isEnvironmentEnabled = true;

  private boolean _isTypeEnabled = true;

  private boolean _isAdapterVisible = true;

  private boolean _isEnvironmentVisible = true;

  private boolean _isTypeVisible = true;

  private String _adapterFilter = null;

  private String _environmentFilter = null;

  private String _typeFilter = null;

  private String _widgetFilter = null;
  

  /**
   * Constructor embedded in a CATDialog.
   */
  public PPRAdvAccessController(CATDialog iParent, String iName) {
    // The form name selects the layout that supplies the public label, combo, tab and frame fields
    // used throughout; they must exist before activate() runs.
    super(iParent, iName, "PPRAdvAccessForm");

    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController Embedded in another widget");
    }
    
    // check W3N/LCN
    String[] productLicense = new String[] { "W3N.prd", "LCN.prd" };
    int[] level = new int[] { 1, 1 };    
    // The embedded case checks licenses against the parent at construction; the dialog case has no
    // parent yet and checks in onCreate instead.
    CATJDialogServices.checkLicenses(iParent, productLicense, level);
  }

  /**
   * Constructor used as a Dialog.
   */
  public PPRAdvAccessController() {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController Constructed as a Dialog");
    }

  }

  /**
   * Defines additional creation.
   */
  public void onCreate(CATDialog iSource, CATNotification iNotification,
      Object iClientContext) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.onCreate");
    }

    // Reset so the first fill after creation passes the incoming criteria to the widgets untouched
    // instead of rebuilding it from the selected tab.
    _firstActivation = true;
              
    // check W3N/LCN
    String[] productLicense = new String[] { "W3N.prd", "LCN.prd" };
    int[] level = new int[] { 1, 1 };    
    CATJDialogServices.checkLicenses(iSource, productLicense, level);
  }

  /**
   * Ask the controller to destroy itself.
   */
  public void onDestroy(CATDialog iSource, CATNotification iNotification,
          Object iClientContext)
    {
      if (_trace.isTracing(1)) {
        _trace.traceText("PPRAdvAccessController.onDestroy");
      }
      // Destruction is delegated to the superclass widget teardown; the tabs and their access
      // widgets are not removed here.
      super.onDestroyWidget(iSource, iNotification, iClientContext);
    }

  /**
   * Defines additional changes when the document management context changes.
   */
  public void onDocumentChanged(CATDialog iSource,
      CATNotification iNotification, Object iClientContext) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.onDocumentChanged document="
          + CATDocumentManager.getDocument(iSource));
    }

    // The document string is a list of key=value pairs separated by '/', for example
    // "Adapter=A/Type=T/CriteriaUUID=U". It is the same format displaySearchResults builds with
    // convertToString.
    Hashtable table = ParametersServices.extractParameters(CATDocumentManager.getDocument(iSource), '/', '=');

    // A key that is missing from the document gives null, so the adapter, environment, type and
    // selected widget are reset rather than kept. Only the two criteria setters ignore null.
    setAdapter((String) table.get("Adapter"));
    setEnvironment((String) table.get("Environment"));
    setType((String) table.get("Type"));
    // The order matters. The criteria is applied after the explicit adapter, environment and type,
    // so its non-null values override them. A CriteriaId is applied after a CriteriaUUID, so it
    // wins when both resolve to a criteria.
    setCriteriaUUID((String) table.get("CriteriaUUID")); 
    setQueryId((String) table.get("CriteriaId"));
    setSelectedWidget((String) table.get("SelectedWidget"));

    // Activation has to follow the parameter setters, because it rebuilds every list from the
    // fields they just set.
    activate();
  }

  /**
   * Reads a criteria handed over through a session property named "Criteria" plus the UUID, as
   * stored by displaySearchResults.
   */
  private void setCriteriaUUID(String iCriteriaUUID) {
    if (iCriteriaUUID != null) {
      if (_trace.isTracing(1)) {
        _trace.traceText("PPRAdvAccessController.setCriteriaUuid(" + iCriteriaUUID + ")");
      }
          
      // The property is removed as soon as it is read, so it is used only once. A second call with
      // the same UUID gets null and clears the current criteria through setCriteria(null).
      Object propertyCriteria = _frame1.getSession().getProperty("Criteria"+iCriteriaUUID);
      PPRCriteria criteria = (PPRCriteria) propertyCriteria;
      if (_trace.isTracing(1)) {
          _trace.traceText("PPRAdvAccessController.setCriteriaUuid =>"+propertyCriteria);
      }
      
      _frame1.getSession().removeProperty("Criteria"+iCriteriaUUID);
      
      setCriteria(criteria);
    }
  }
  
  /**
   * Set the QueryId information.
   */
  private void setQueryId(String iQueryId) {
    if (iQueryId != null) {
      if (_trace.isTracing(1)) {
        _trace.traceText("PPRAdvAccessController.setQueryId(" + iQueryId
          + ")");
      }

      PPRCriteria criteria = null;

      // Only identifiers in UID format that resolve to a setting query of kind 2 produce a
      // criteria. Any other identifier leaves the current criteria unchanged.
      if (PortalUID.isUIDFormat(iQueryId)) {
        //it's an UID
        PortalUID settingQueryUid = PortalUIDServices.convertToUID(iQueryId);

        // Check if it's a setting query
        if ((settingQueryUid != null) 
        && (PPRSettingQuery.getSettingQueryTypeFromPortalUID(settingQueryUid) == 2)) {
          // get the criteria
          PPRSettingQuery settingQuery = null;
          // A lookup failure is only traced. settingQuery stays null, so nothing is applied.
          try {
            settingQuery = PPRSettingQuery.getSettingQuery(_frame1.getSession(), settingQueryUid);
          } 
          catch (CATPPRAccessError pprExc) {
            _trace.traceException("PPRAdvAccessController.setQueryId("+iQueryId+")", pprExc);
          }
          PPRPersistencyQuery persistentQuery = (settingQuery == null) ? null : settingQuery.getPersistentQuery();
          if (persistentQuery != null) {
            criteria = persistentQuery.getCriteria();
          }
        }
      }

      // Unlike setCriteriaUUID, a query that cannot be resolved never clears an existing criteria.
      if (criteria != null) {
        setCriteria(criteria);
      }
    }
  }

  /**
   * Sets the selected widget.
   */
  public void setSelectedWidget(String iSelectedWidget) {
	    _selectedWidget = iSelectedWidget;   
  }

  /**
   * Activates the controller:
   * Sets the state of the comboboxes and fills the adapter list.
   */
  public void activate() {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.activate");
    }
    
    // set the visibility and the sensitiveness of the Adapter, Environment and Type comboboxes
    _lblAdapter.setVisibility(_isAdapterVisible);
    // The visibility and enable flags are only stored by their setters. A change takes effect at
    // the next activate().
    _cbAdapter.setVisibility(_isAdapterVisible);
    _cbAdapter.setEnable(_isAdapterEnabled);
    _lblEnv.setVisibility(_isEnvironmentVisible);
    _cbEnv.setVisibility(_isEnvironmentVisible);
    _cbEnv.setEnable(_isEnvironmentEnabled);
    _lblType.setVisibility(_isTypeVisible);
    _cbType.setVisibility(_isTypeVisible);
    _cbType.setEnable(_isTypeEnabled);

    // Fill the adapter list
    fillAdapterList();
  }

  /**
   * Fill the adapter list.
   */
  private void fillAdapterList() {
    // Get the available Adapter supporting PPR Access Widgets.
    // Use the WS Register Manager.

    PPRNLSStringArrayIF adapterList = WSRegisterManager.getRegisterManager(_frame1.getSession())
                                      .getAdaptersSupportingAccessWidgets(_frame1.getSession(),
                                      null,
                                      new String[] {"QuickSearch",
                                      "Properties"});

    // A null filter keeps every adapter returned by the register manager.
    if (_adapterFilter != null) {
      //apply the filtering
      adapterList = PPRNLSStringServices.filterList(_frame1.getSession(), adapterList, _adapterFilter);
    }

    // Trace
    if (_trace.isTracing(1)) {
      // The dump is built only while tracing is on, so it costs nothing otherwise.
      StringBuffer traceBuf = new StringBuffer("");
      PPRNLSStringServices.dumpNLSStrings(_frame1.getSession(), traceBuf, adapterList, true);
      _trace.traceText("PPRAdvAccessController.fillAdapterList adapters=" + traceBuf.toString());
    }

    // Fill PPRComboBox Adapter list 
    boolean defaultAdapterIsInSet = (PPRComboBoxUtils.fillComboBox(_cbAdapter,
                                     adapterList,
                                     _adapter,
                                     true) != -1);

    //If the default adapter is not in the set or if it has not been defined in order to 
    //display the set, erase the selection
    if (!defaultAdapterIsInSet || (_adapter == null)) {
      // A result of -1 from fillComboBox means the requested adapter is not in the list. In that
      // case, or when no adapter was requested, the combo is left with no selection and the user
      // must pick one.
      _cbAdapter.setSelection("");
    }
    // From here on the field holds what the combo shows, not what was requested.
    _adapter = _cbAdapter.getSelection();

    // ignore a criteria whose adapter is not available
    if(!defaultAdapterIsInSet && (_criteria != null) && (_adapter != null) && !_adapter.equals(_criteria.getAdapter())){
      if (_trace.isTracing(1)) {
        _trace.traceText( "PPRAdvAccessController.fillAdapterList. Adapter of the criteria NOT FOUND! => ignore criteria");
      }
      _criteria = null;
    }      

    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.fillAdapterList selectedAdapter=" + _adapter);
    }
    
    // Every path ends either in the adapter check callbacks or in handleBadAdapter, so the
    // dependent lists are always refreshed.
    checkCurrentAdapter();
  }
  
  private void checkCurrentAdapter() {
	    // Both null and the empty selection set above count as no adapter.
	    if(_adapter == null || _adapter.length() == 0) {
	      handleBadAdapter();
	    }
	    else {
	      if (_trace.isTracing(1)) {
	          _trace.traceText("PPRAdvAccessController.checkCurrentAdapter docManager("+ _frame1 + ")=" + CATDocumentManager.getDocumentManager(_frame1));
	      }
	      // The callbacks are given by method name, so renaming onAfterInitAdaptersOK or
	      // onAfterInitAdaptersKO silently breaks this link.
	      new AdapterServices().checkAndInitAdapters(_frame1,new String[] {_adapter},this,"onAfterInitAdaptersOK", "onAfterInitAdaptersKO");
	    }
  }
   
  /**
   * The cleanup cascades down the chain. A bad adapter empties the environment and type lists and
   * the tabs, a bad environment empties the type list and the tabs, and a bad type empties only
   * the tabs.
   */
  private void handleBadAdapter() {
    _cbEnv.setItemList(new String[] {});
    _cbType.setItemList(new String[] {});
    
    cleanTabWidgets();  
  }
  
  
  private void handleBadEnv() {
    _cbType.setItemList(new String[] {});
    
    cleanTabWidgets();  
  }
  
  private void handleBadType() {
    cleanTabWidgets();  
  }
  
  
  
  private void cleanTabWidgets() {
    // The tabs are destroyed first, then the tab list is reset to an empty enumeration so no stale
    // titles remain.
    removeAllTabs();
    _tbWidgets.setTabs(new Vector().elements());
  }
  
  
  
  /**
   * Callback when check adapters fails.
   * @param iAdapters
   * @param iException
   */
  public void onAfterInitAdaptersKO(String[] iAdapters,CATPPRCtrlError iException) {
	// Clears the adapter selection and notifies (code 11) with a null adapter, so listeners see
	// that no adapter is active.
	_cbAdapter.setSelection("");
    sendNotification(new PPRAccessWidgetNotification(11, null,null));
    // The error box appears only when an exception is supplied and a document manager exists. The
    // first adapter, if any, becomes parameter 1 of the message.
    if(iException!=null){
      CATError err = new CATPPRWidgetError(iException,"PPRNCUIAccess","check_error");
      if (iAdapters != null && iAdapters.length > 0) {
        err.setParameter(1,iAdapters[0]);
      }
      CATDocumentManager docManager = CATDocumentManager.getDocumentManager(_frame1);
      if (docManager!=null) {
        docManager.errorBox(err,"PPRNCUIAccess",2);
      }
    }
    handleBadAdapter();
    
  }
  
  /**
   * Callback when check adapters is successful.
   * @param iAdapters
   */
  public void onAfterInitAdaptersOK(String[] iAdapters) {
	// Fill first, then clear the first-activation flag. The order matters: the initial widget fill
	// must see the flag still true so it keeps the incoming criteria.
	fillEnvListFor();  
	_firstActivation = false;

    // Sent after the lists are filled, carrying the adapter now in use.
    sendNotification(new PPRAccessWidgetNotification(11, null,_adapter));
  }
      
  /**
   * Fills the environment list related to the selected adapter.
   */
  private void fillEnvListFor() {

    // Get the Environment List related to the selected Adapter.
    // Use the criteria model of the adapter.
    PPRNLSStringArrayIF nlsStrings = null;
    PPRCriteriaModelIF model = null;
    boolean envOK = false;
    try {      
      // The session is taken from the environment combo here and from the main frame elsewhere;
      // both are children of this controller.
      model = PPRQueryServices.getCriteriaModel(_cbEnv.getSession(),_adapter);
      // A missing criteria model leaves envOK false, which clears the type list and the tabs.
      if(model!=null){
        nlsStrings = model.getEnvironmentList(_cbEnv.getSession());			

        if (_environmentFilter != null) {
          //apply the filtering
          nlsStrings = PPRNLSStringServices.filterList(_frame1.getSession(), nlsStrings, _environmentFilter);
        }

        // Fill PPRComboBox Environment list
        PPRComboBoxUtils.fillComboBox(_cbEnv, nlsStrings, _environment, true);

        // As with the adapter, the combo selection replaces the requested environment. Only null
        // counts as missing at this point.
        _environment = _cbEnv.getSelection();
        envOK = _environment != null;

        if (_trace.isTracing(1)) {
          _trace.traceText("PPRAdvAccessController.fillEnvListFor selectedEnv=" + _environment);
        }
      }

    } 
    catch(CATPPRAccessError pprExc){
      // On an access error the dependent lists are cleared first and the error shown afterwards.
      // The return skips the type fill.
      handleBadEnv();
      CATDocumentManager docManager = CATDocumentManager.getDocumentManager(_frame1);
      if (docManager!=null) {
        docManager.errorBox(pprExc,"PPRNCUIAccess",2);
      }         
      return;
    }
    
    if(envOK){
    	//fill the type list
        fillTypeListFor(model,true);
    }
    else {    	
        handleBadEnv();        
    }
    
  }

  /**
   * Fills the Type list related to the selected environment.
   */
  private void fillTypeListFor(PPRCriteriaModelIF iModel,boolean iFillWidget) {

    // Get the Type List related to the selected Environment.
    // Use the PPRCriteriaModel.
    PPRNLSStringArrayIF nlsStrings = null;
    boolean typeOK = false;
    try {      
      // Callers such as onEnvSelection pass null, so the model is fetched again for the current
      // adapter.
      if(iModel == null){
        iModel = PPRQueryServices.getCriteriaModel(_cbEnv.getSession(),_adapter);
      }
      nlsStrings = iModel.getTypeList(_cbEnv.getSession(),_environment);

    // A null filter keeps every type the model returns for the environment.
    if (_typeFilter != null) {
      //apply the filtering
      nlsStrings = PPRNLSStringServices.filterList(_frame1.getSession(), nlsStrings, _typeFilter); 
    }

    // Fill PPRComboBox Type list
      PPRComboBoxUtils.fillComboBox(_cbType, nlsStrings, _type, true);
      // The combo selection replaces the requested type; only null stops the widget fill.
      _type = _cbType.getSelection();
      typeOK = _type != null;

      if (_trace.isTracing(1)) {
        _trace.traceText("PPRAdvAccessController.fillTypeListFor selectedType=" + _type);
      }
    } 
    catch(CATPPRAccessError pprExc){
      handleBadType();
      CATDocumentManager docManager = CATDocumentManager.getDocumentManager(_frame1);
      if (docManager!=null) {
        docManager.errorBox(pprExc,"PPRNCUIAccess",2);
      }         
      return;
    }
    
    if (typeOK) {
      fillWidgetsFor(iFillWidget);
    }
    else {
      handleBadType();
    }

  }

  /**
   * Fill the WidgetList related to the selected Type.
   */
  private void fillWidgetsFor(boolean iFillWidget) {
    PPRCriteria widgetCriteria = null;
    // Get the list of PPR Access Widgets related to the selected Adapter.
    // Use the WS Register Manager.
	
	
	WSRegisterManager wsRegManager = WSRegisterManager.getRegisterManager(_frame1.getSession());
    Hashtable widgets = wsRegManager.getSupportedAccessWidgetsWithCommand(_frame1.getSession(),
                                                       _adapter,
                                                       _environment,
                                                       _type);
    // The selected tab must be read before removeAllTabs below destroys it, so its name and
    // criteria can carry over to the rebuilt tabs.
    String selectedWidgetName = _tbWidgets.getSelection();
    if (selectedWidgetName!=null) {
      _selectedWidget = selectedWidgetName;
      // On the first activation the tab's criteria is ignored and the incoming criteria is used as
      // is.
      widgetCriteria = _firstActivation?null:getWidgetCriteria(_selectedWidget);
    }
     
    removeAllTabs();

    // On the first activation this stays the incoming criteria, which may be null.
    PPRCriteria newCriteria = _criteria;
    
    // After the first activation a new criteria is always built. It is blank (search type 6) when
    // the old tab had none; otherwise it keeps that tab's search type and conditions. It is then
    // retargeted to the current adapter, environment and type.
    if (!_firstActivation) {
      if (widgetCriteria==null) {
          newCriteria =new PPRCriteria(6);       
      } 
      else {
          newCriteria =new PPRCriteria(widgetCriteria.getSearchType());
          PPRCriteriaServices.copyConditions(widgetCriteria,newCriteria);
      }

      //initialize the new criteria for the current adapter, environment and type
      newCriteria.setAdapter(_adapter);
      newCriteria.setEnvironment(_environment);
      newCriteria.setTypeName(_type);
      // Case sensitivity is reset to the session default for this new criteria rather than copied
      // from the old one.
      PPRQueryServices.setDefaultCaseSensitivity(_frame1.getSession(), newCriteria, "EZQUERY");
      
      //copy the first context entry
      PPRCriteriaServices.copyFirstContext(_criteria,newCriteria);
    }

    // With no supported widgets, no tab is added, and the tabs removed above leave the page empty.
    if(widgets!=null){
      Vector widgetFilterList = null;
    if(_widgetFilter != null) {
      // StringTokenizer skips empty tokens and does not trim. For example, "SimpleSearch;;Create"
      // gives two names, but "SimpleSearch; Create" gives " Create", which matches no widget.
      StringTokenizer tokenizer = new StringTokenizer(_widgetFilter, ";");
      widgetFilterList = new Vector(tokenizer.countTokens());
      while (tokenizer.hasMoreTokens()) {
    	widgetFilterList.addElement(tokenizer.nextToken());
      }
    }
    
    Vector widgetsIdVector = new Vector();
    
    //Add by default SimpleSearch,AdvanceSearch,Create widgets if they are supported
    widgetsIdVector.addElement("SimpleSearch");
    widgetsIdVector.addElement("AdvancedSearch");
    widgetsIdVector.addElement("Create");
    
    Object widgetId = null;
    Enumeration enumVector = widgetsIdVector.elements();
    while (enumVector.hasMoreElements()) {
      widgetId = enumVector.nextElement();
      addAccessWidget((String) widgetId,(String)widgets.get(widgetId),newCriteria,widgetFilterList);
    }
    
    // These are added after the first loop so the loop below skips them too. QuickSearch and
    // Properties therefore never become tabs here.
    widgetsIdVector.addElement("QuickSearch");
    widgetsIdVector.addElement("Properties");

    //Add after the other widgets if they are supported
    String[] moreWidgets = wsRegManager.getSupportedAccessWidgets(_frame1.getSession(),
                                                _adapter,
                                                _environment,
                                                _type);


    if (moreWidgets != null) {
      for (int w = 0; w < moreWidgets.length; w++) {
        // A reported widget needs a class in the widgets table and must not have been handled
        // already. Those that qualify keep the order of moreWidgets.
        if (widgets.containsKey(moreWidgets[w])) {
          if (!widgetsIdVector.contains(moreWidgets[w])) {
            String widgetName = moreWidgets[w];              
            addAccessWidget(widgetName,(String)widgets.get(widgetName),newCriteria,widgetFilterList);              
          }
        }
      }
    }

    // Runs once, after all tabs exist, so the choice can consider every tab.
    selectDefaultWidget();
  }
    
  }
  
  /**
   * Returns the access widget dialog for a widget class identifier.
   */  
  private CATDialog getAccessWidget(String iWidgetId) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.getAccessWidget iWidgetId="+iWidgetId);
    }
    CATDialog widget = null;
    if(iWidgetId!=null){
      // Each tab's page is a frame named with the widget id, holding the access widget as
      // "Command1". A child with that id that is not a CATFrame fails the cast.
      CATDialog widgetFrame = (CATFrame)_tbWidgets.getChild(iWidgetId);
      if (_trace.isTracing(1)) {
	    _trace.traceText("PPRAdvAccessController.getAccessWidget f="+widgetFrame);
	  }
      if (widgetFrame!=null){
        widget = widgetFrame.getChild("Command1");
      }
      if (_trace.isTracing(1)) {
  	    _trace.traceText("PPRAdvAccessController.getAccessWidget="+widget);
  	  }
    }
    return widget; 
  }
  
  /**
   * Gets the criteria related to a widget already selected.
   */  
  private PPRCriteria getWidgetCriteria(String iWidgetId){
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.getWidgetCriteria iWidgetId="+iWidgetId);
    }
    PPRCriteria criteria = null;

    CATDialog widget = getAccessWidget(iWidgetId);
    if (widget!=null && widget instanceof PPRAccessWidgetIF){
      criteria = ((PPRAccessWidgetIF)widget).getCriteria();
    }
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.getWidgetCriteria criteria="+criteria);
    }
    return criteria;
  }
  
  /**
   * Removes all the tabs and destroy the childs.
   */
  private void removeAllTabs(){
     // Removing from the last index down keeps the remaining indexes valid while the count
     // shrinks.
     for(int i=_tbWidgets.getTabCount()-1; i>=0; i--){      
       _tbWidgets.removeAndDestroyTabAt(i);
     }
  }
  
  /**
   * Returns true if Tab is Existing
   * @param iTabId tab id
   * @return true if Tab is Existing
   */
  private boolean isTabExisting(String iTabId) {
    boolean tabExist = false;
    // A null id never matches a tab.
    if(iTabId==null) return tabExist;
    String tab;
    Enumeration enumTab = _tbWidgets.getTabs();
    while(enumTab.hasMoreElements()){
      tab = (String)enumTab.nextElement();
      if (iTabId.equals(tab)) {
        tabExist = true;
        break;
      }
    }
    return tabExist;
  }

  /**
   * Select the default Access Widget: 
   * the previously selected widget if existing, else the widget matching the search type
   * of the current criteria, else the first tab.
   */
  private void selectDefaultWidget(){

    // Select the default Widget:
    if(_tbWidgets.getTabCount() > 0) {
      String existingTabId = null;
      // The order is: the previously selected widget, then AdvancedSearch for a criteria of search
      // type 2, then SimpleSearch for any other criteria, and finally the first tab.
      if (isTabExisting(_selectedWidget)) {
        existingTabId = _selectedWidget;
      } 
      else if (_criteria!=null){
        if (_criteria.getSearchType() == 2 && isTabExisting("AdvancedSearch")) {
          existingTabId = "AdvancedSearch";
        } 
        else if (isTabExisting("SimpleSearch")) {
          existingTabId = "SimpleSearch";
        }
      }
      if (existingTabId==null) {
        existingTabId = _tbWidgets.getTabAt(0);
      }     
       _tbWidgets.setSelection(existingTabId);
     }
  }
  
  /**
   * Add an Access Widget as a new tab inside the tablist.
   * Add also a toolbar associated to the PPR Access Widget.
   */
  private void addAccessWidget(String  iWidgetId,String iWidgetClass, PPRCriteria iCriteria, Vector iFilterVector){

    CATFrame page = null;
    CATDialog accessWidget = null;

    if(_trace.isTracing(1)){
      _trace.traceText("PPRAdvAccessController.addAccessWidget("+iWidgetId+", "+iWidgetClass+")");
    }
        
    // A widget is skipped when the adapter gives no class for it, or when a filter is set and does
    // not list it. Matching is exact and case-sensitive.
    if(iWidgetClass != null && (iFilterVector == null || iFilterVector.contains(iWidgetId))){

      //Add the access widget
      String tabId = iWidgetId;
      String widgetNLSName = PPRAdapterServices.getWidgetNLSNameForAdapter(_frame1.getSession(), _adapter,iWidgetId);  
      String tabTitle = _tbWidgets.getNLS(iWidgetId, widgetNLSName);
      // The tab id, the page name and the widget id are the same string, which getAccessWidget and
      // isTabExisting rely on.
      _tbWidgets.addTab(tabId);
      _tbWidgets.setTabTitle(tabId, tabTitle);

      page = new CATFrame(_tbWidgets, tabId);
      
      //Begin bound widget instantiation
      if (_trace.isTracing(1)) {
        _trace.traceText("PPRAdvAccessController.addAccessWidget " + iWidgetClass);
      }
      
      //Create the toolbar for this PPR Access widget
      PPRTextToolbar toolbar = new PPRTextToolbar(page, "Toolbar1");       
      
      // Grid layout: the toolbar takes row 0 and the access widget row 1. Only column 0 and row 1
      // stretch.
      page.setConstraints(toolbar, new GC(0, 0, 1, 1, 5, 3));
      page.setColumnResizable(0, 1);
      
      try {
        
        //create the PPRAccessWidget
        if("Create".equals(iWidgetId) && "ENOVIA".equals(_adapter)) {
          Hashtable parametersTable = new Hashtable(); 
          parametersTable.put("Type", _type);
          // Instantiate the PPR Access Widget through the LCAJDialogUtils class.
          accessWidget = LCAJDialogUtils.instanciate(iWidgetClass, parametersTable, page, iWidgetClass);
          if(accessWidget == null) {
            _trace.traceText("PPRAdvAccessController.addAccessWidget(Create) dialog is null !");
            System.err.println("PPRAdvAccessController.addAccessWidget(Create) dialog is null !");
            // The tab and toolbar added above stay in place when this instantiation returns null.
            return;
          }
        }
        else { //not the Create widget
          // Instantiate the PPR Access Widget inside the page.
          accessWidget = page.instanciate(iWidgetClass,"Command1");
        }
        
        // Placed below the toolbar in row 1.
        page.setConstraints(accessWidget, new GC(0, 1, 1, 1, 5, 3)); 
        page.setRowResizable(1, 1);
        
        //Initialize the PPR Access Widget
        if(accessWidget instanceof  PPRAccessWidgetIF){
          // The order matters: adapter, environment, type and criteria are set, then the process
          // flags, and only then is the widget activated, so it activates with its final settings.
          initAccessWidget((PPRAccessWidgetIF)accessWidget,iCriteria);
        }
        //Initialize the PPR Access Widget with info related to the process context
        if(accessWidget instanceof  PPRAccessWidgetProcessIF){
          initAccessWidgetProcess((PPRAccessWidgetProcessIF)accessWidget, iCriteria);
        }
        
        if (accessWidget instanceof PPRActivateIF) {
          //Activate the PPR Access Widget
          ((PPRActivateIF)accessWidget).activate();
          
        }
            
        //update the toolbar
        if(accessWidget instanceof  PPRAccessWidgetIF){
          // The toolbar model is attached last, after the widget exists and has been initialized.
          updateToolbar(page,toolbar,iWidgetId,(PPRAccessWidgetIF)accessWidget);
        }        
      } 
      catch (CATLicensingError ex) {
        //catch in order to hide any access widget
        LCAJDialogUtils.removeAllKids(page);
        _trace.traceException("PPRAdvAccessController.addAccessWidget", ex);
        System.err.println("PPRAdvAccessController.addAccessWidget:" + ex.getMessage());
        ex.printStackTrace();
        
        CATDocumentManager docManager = CATDocumentManager.getDocumentManager(_frame1);
        if (docManager!=null) {
          docManager.MessageBox("No License", "No license authorizing command [" + iWidgetClass + "] is active.", 2);
        }
      }
      catch (Exception ex) {
        // Any other failure is only traced and printed; the tab stays with whatever was created.
        _trace.traceException("PPRAdvAccessController.addAccessWidget", ex);
        System.err.println("PPRAdvAccessController.addAccessWidget:" + ex.getMessage());
        ex.printStackTrace();
      }
    }
  }
  
  
  /**
   * Initializes the Access Widget Dialog.
   */
  private void initAccessWidget(PPRAccessWidgetIF iAccessWidget, PPRCriteria iCriteria){
      iAccessWidget.setAdapter(_adapter);
      iAccessWidget.setEnvironment(_environment);
      iAccessWidget.setType(_type);
      iAccessWidget.setCriteria(iCriteria);

  }
  
  /**
   * Initializes the Access Widget Dialog with info related to the process context.
   */
  private void initAccessWidgetProcess(PPRAccessWidgetProcessIF iAccessWidget, PPRCriteria iCriteria){
     iAccessWidget.setInProcess(_inProcess);
     iAccessWidget.setPersistable(_isPersistable);
  }

  
  
  /**
   * Display and initialize the toolbar associated to the Access Widget.
   */
  private void updateToolbar(CATFrame iPage, PPRTextToolbar iToolbar,String iWidgetId, PPRAccessWidgetIF iAccessWidget){
   if(_trace.isTracing(1)){
      _trace.traceText("PPRAdvAccessController.updateToolbar");
    }

    // get the toolbar in order to control it
    if (iToolbar != null) {
      // Update toolbar
      if (!(iToolbar.getModel() instanceof PPRAccessControllerToolbarModel)) {
        PPRAccessControllerToolbarModel model = new PPRAccessControllerToolbarModel(iToolbar,
                                                            iWidgetId,                                                           
                                                            iAccessWidget);
                                                                     
        model.setInProcess(_inProcess);
        
        iToolbar.setModel(model);

        // listen the commandNotification
        iToolbar.addCallback(iToolbar.getCommandNotification(), this,
                             "onToolbarCommandNotification", model);

        // activate the toolbar
        iToolbar.activate();
        
        // set the default button of the page
        CATButton defaultButton = iToolbar.getFirstButton();
        // A toolbar with no button is hidden. Otherwise its first button becomes the page's
        // default button.
        if(defaultButton == null) {
        	// set the toolbar not visible if the default button does not exist
        iToolbar.setVisibility(false);
        }
        else {
          iPage.setDefaultButton(defaultButton);
        }        
      }
    }
  }

  /**
   * Callback called when the toolbar is clicked.
   */
  public void onToolbarCommandNotification(CATDialog iSource,
                                           CATNotification iNotification,
                                           Object iClientData) {
    String command = ((CATToolbarCommandNotification) iNotification).getCommand();
    if (_trace.isTracing(1)) {
      _trace.traceText( "PPRAdvAccessController.onToolbarCommandNotification "+command);
    }

    PPRAccessControllerToolbarModel model = (PPRAccessControllerToolbarModel)iClientData;
    
    if (model != null) {
      // GetRes is handled by this controller, which navigates to the results. Every other command
      // goes to the model.
      if("GetRes".equals(command)){
        displaySearchResults(model.getAccessWidget());
      }
      else {
        model.fireCommand(iSource, command);
      }
    }

  }
  
  /**
   * Display the search results.
   */
  private void displaySearchResults(PPRAccessWidgetIF iAccessWidget) {
    if(iAccessWidget != null) {
// get the criteria from the iAccessWidget
      PPRCriteria criteria = iAccessWidget.getCriteria();
      if (_trace.isTracing(1)) {
        _trace.traceText("PPRAdvAccessController.displaySearchResults criteria="+criteria);
      }

    //Loads the results dialog
      CATDocumentManager docManager = CATDocumentManager.getDocumentManager(_frame1);
      if (docManager!=null) {
        // Without any condition the results page is not opened; an error box is shown instead.
        if(!PPRCriteriaServices.existsCondition(criteria)){
          docManager.errorBox(new CATPPRWidgetError("PPRNCUIAccess","no_condition_error"),"PPRNCUIAccess",0);               
        }
        else{
          Hashtable table = new Hashtable();
          if (criteria!=null){
            // The criteria object itself goes into the session under "Criteria" plus a fresh UUID,
            // and only the UUID travels in the document string. setCriteriaUUID later consumes and
            // removes that property.
            String propertyId = new CATUUID().toString();
            _frame1.getSession().setProperty("Criteria"+propertyId, criteria);
            
            table.put("CriteriaUUID",propertyId);
          }
          // With a null criteria the parameter string is empty.
          docManager.stackReplace("PPRAccessSearchResults",
            ParametersServices.convertToString(table, '/', '='));
        }
      }       
    }
    
  }
  
 // Implementation of PPRAccessWidgetIF:

  public CATDialog getContainerWdg(){
	return _dialogFrame;
  }

  public String getCtrlName(){
    return "PPRAccess";
  }

  public ActionDescription[] getSupportedActions() {
    ActionDescriptionImpl[] actionDescription = null;

    // The actions exist only in WP mode; otherwise the method returns null.
    if(PPRRegistryManager.getPPRRegistryManager().isWPMode(_frame1.getSession())){
      actionDescription = new ActionDescriptionImpl[2];
      // load the CATMessageCatalog
      CATMessageCatalog msgCatalog = (_frame1.getSession() == null) ? null : _frame1.getSession().getMessageCatalog();
    
      // Without a catalog or entry, the catalog key itself is used as the title.
      String openQueryTitle = (msgCatalog == null) ? null : msgCatalog.get("PPRAccessActionAdapter", "OpenQuery");
      if (openQueryTitle==null){
        openQueryTitle = "OpenQuery";
      }
       
      // OpenQuery action
      actionDescription[0] = new ActionDescriptionImpl(openQueryTitle,
                                                      new String[] {"QUERYPERSIST",
                                                      "QUERYXMLDlg",
                                                      "QUERYAdmin"},
                                                      "$/I_CMD_PNRSearch.gif");
      // The string must match the public method name openQueryPerformed, which is looked up by
      // name.
      actionDescription[0].setMethodActionName("openQueryPerformed");
      actionDescription[0].setInputType(2);

      String findInTitle = (msgCatalog == null) ? null : msgCatalog.get("PPRAccessActionAdapter", "FindInQuery");
      if (findInTitle==null){
        findInTitle = "FindInQuery";
      }
       
      // findInQuery action

      actionDescription[1] = new ActionDescriptionImpl(findInTitle,
                                                       new String[] {"DIRECTORY",
                                                                     "PROJECT"},
                                                                     "$/I_CMD_PNRSearch.gif");
      // The string must match the public method name findInQueryPerformed, which is looked up by
      // name.
      actionDescription[1].setMethodActionName("findInQueryPerformed");
      actionDescription[1].setInputType(2);
    }
   

    return actionDescription;
  }

  /**
  * Open a query from the favorites 
  */  
  //Methode appelee via introspection ne pas renommer
  public void openQueryPerformed(PortalUID iQueryUID) {
    if (_trace.isTracing(1)) {
      _trace.traceText( "PPRAdvAccessController.openQueryPerformed("+iQueryUID+")");
    } 
    
    //the UID can be on a Favorite object
    PortalUID queryUID = FavoritesUIDManager.getOriginalPortalUID(iQueryUID);
    
    // A UID that cannot be resolved leaves the controller unchanged.
    if(queryUID != null){
      //get the PPRCriteria from the queryUID
      PPRCriteria criteria = PPRAccessActionController.getCriteria(_frame1.getSession(), queryUID);
      if (_trace.isTracing(1)) {
        _trace.traceText( "PPRAdvAccessController.openQueryPerformed("+queryUID+") criteria="+criteria);
      }
      
      // The criteria sets adapter, environment and type before activate() rebuilds the lists.
      setCriteria(criteria);
      activate();    
    }
  }
  
   /**
    * Allow Find In Query mode
    *  
    */
  //Methode appelee via introspection ne pas renommer
  public void findInQueryPerformed(PortalUID iContextUID){
    if (_trace.isTracing(1)) {
      _trace.traceText( "PPRAdvAccessController.findInQueryPerformed("+iContextUID+")");
    }

    //the UID can be on a Favorite object
    PortalUID contextUID = FavoritesUIDManager.getOriginalPortalUID(iContextUID);

    if (contextUID != null) {
      //get the find in PPRCriteria from the contextUID
      PPRCriteria findInCriteria = PPRAccessActionController.getFindInCriteria(_frame1.getSession(), contextUID);

      if (_trace.isTracing(1)) {
        _trace.traceText( "PPRAdvAccessController.findInQueryPerformed("+contextUID+") criteria="+findInCriteria);
      }
      // As in openQueryPerformed, the criteria is applied first and the lists are rebuilt
      // afterwards.
      setCriteria(findInCriteria);
      activate();
    }
     
  }
  
  /**
   * Callback for the "Close" command.
   */
  public void onClose(CATDialog iSource, CATNotification iNotification,
      Object iClientContext) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.onClose");
    }  
    CATDocumentManager docManager = CATDocumentManager.getDocumentManager(_frame1);
    if (docManager!=null) {
        docManager.unstack();
    }
  }

  /**
   * Defines what to do when a tab is activated.
   */
  public void onTabActivated(CATDialog iSource,
      CATNotification iNotification, Object iClientContext) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.onTabActivated");
    }   
    
    // The notification (code 14) carries both the previous and the new tab.
    String oldSelectedWidget = _selectedWidget;
    _selectedWidget = _tbWidgets.getSelection();
    sendNotification(new PPRAccessWidgetNotification(
      14,
      oldSelectedWidget,_selectedWidget));
  }
  
  /**
   * Defines what to do when an Adapter is selected in the Adapter ComboBox.
   */
  public void onAdapterSelection(CATDialog iSource,
      CATNotification iNotification, Object iClientContext) {

    _adapter = _cbAdapter.getSelection();
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.onAdapterSelection selectedAdapter=" + _adapter);
    }
     
    //ignore the previous selection of criteria
    _criteria = null; 
    
    checkCurrentAdapter();
    
  }

  /**
   * Defines what to do when a Environment is selected in the Environment ComboBox.
   */
  public void onEnvSelection(CATDialog iSource,
      CATNotification iNotification, Object iClientContext) {

    // Environment and type selections are ignored until an adapter is selected.
    if (_adapter == null || _adapter.length() == 0) {
      if (_trace.isTracing(1)) { 
        _trace.traceText("PPRAdvAccessController.onEnvSelection _adapter=" +_adapter + " Ignore event !");
      }
    } else {
      _environment = _cbEnv.getSelection();
      if (_trace.isTracing(1)) {
        _trace.traceText( "PPRAdvAccessController.onEnvSelection selectedEnv=" + _environment);
      }
      
      if (_environment == null || _environment.length() == 0) {
        if (_trace.isTracing(1)) {
          _trace.traceText("PPRAdvAccessController.onEnvSelection _environment=" +_environment + " Ignore event !");
        }
      } else {
          // A null model makes fillTypeListFor fetch it for the current adapter.
        //fill the type list
          fillTypeListFor(null,false);
          // Sent (code 12) even when the type fill failed and cleared the tabs.
          sendNotification(new PPRAccessWidgetNotification(
           12,
           null,_environment));
      }
    }
  }
  
  
  /**
   * Defines what to do when a Type is selected in the TypeComboBox.
   */
  public void onTypeSelection(CATDialog iSource, CATNotification iNotification,
      Object iClientContext) {

    if (_adapter == null || _adapter.length() == 0) {
      if (_trace.isTracing(1)) { 
        _trace.traceText("PPRAdvAccessController.onTypeSelection _adapter=" +_adapter + " Ignore event !");
      }
    } else {
      if(_environment == null || _environment.length() == 0){  
        if (_trace.isTracing(1)) {  
          _trace.traceText("PPRAdvAccessController.onTypeSelection _environment=" +_environment + " Ignore event !");
        }
      }
      else {
        _type = _cbType.getSelection();
        if (_trace.isTracing(1)) {
          _trace.traceText( "PPRAdvAccessController.onTypeSelection selectedType=" + _type);
        }

        if (_type == null || _type.length() == 0) {
          if (_trace.isTracing(1)) {
            _trace.traceText("PPRAdvAccessController.onTypeSelection _type=" +_type + " Ignore event !");
          }
        } else {
          //fill the access widget list
          fillWidgetsFor(false);
          // Sent (code 13) after the tabs have been rebuilt for the new type.
          sendNotification(new PPRAccessWidgetNotification(13,
                                                           null,
                                                           _type));
        }
      }
    }

  }

  /**
   * Sets the Adapter to use when the widget is activated.
   */
  public void setAdapter(String iAdapter) {
    _adapter = iAdapter;
  }

  /**
   * Sets the environment to use when the widget is activated.
   */
  public void setEnvironment(String iEnvironment) {
    _environment = iEnvironment;
  }

  /**
   * Sets the type to use when the widget is activated.
   */
  public void setType(String iType) {
    _type = iType;
  }
  
 // Implementation of PPRAccessWidgetIF:
  public void setCriteria(PPRCriteria iCriteria) {
    // Non-null adapter, environment and type from the criteria replace the current ones. A null
    // criteria only clears the field.
    _criteria = iCriteria;
    if(_criteria!=null){
      String adapter = _criteria.getAdapter();
      if(adapter!=null){
        _adapter = adapter;
      }
      String env = _criteria.getEnvironment();
      if(env!=null){
        _environment = env;
      } 
      String type = _criteria.getTypeName();
      if(type!=null){
        _type = type;
      } 
    }
  }
  
  /**
   * Returns the current criteria.
   */
  public PPRCriteria getCriteria(){
    // The selected tab's widget criteria takes precedence. The stored criteria is returned only
    // when no access widget is selected.
    PPRCriteria currentCriteria = _criteria;
    CATDialog selectedDlg = getAccessWidget(_tbWidgets.getSelection());
    if (selectedDlg!=null){
      if( selectedDlg instanceof PPRAccessWidgetIF){
        currentCriteria = ((PPRAccessWidgetIF)selectedDlg).getCriteria();
      }
    }

    return currentCriteria;
  }

  /**
   * Gets the currently opened tab
   */
  public String getSelectedWidget(){
    String selectedWdg = _tbWidgets.getSelection();
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.getSelectedWidget="+selectedWdg);
    }
    return selectedWdg;
  }
   
  /**
   * Gets the PPR Access Widget Dialog related to the tab Id.
   */
  public CATDialog getSelectedWidgetDialog(){ 
    String selectedWdg = _tbWidgets.getSelection();
    CATDialog selectedWdgDial = getAccessWidget(selectedWdg);
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.getSelectedWidgetDialog("+selectedWdg+")="+selectedWdgDial);
    }
  
    return selectedWdgDial; 
  }

  /**
   * Gets The Access Widget Supported Actions (i.e. not related to the
   * all PPR Access Controller but to the current selected PPR Access Widget        
   */
  public ActionDescription[] getAccessSupportedActions(){
    return null;
  }
          
  // Implementation of PPRAccessWidgetIF: the filters
 
  public void setAdapterFilter(String iAdapterFilter) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.setAdapterFilter(" + iAdapterFilter + ")");
    }

    _adapterFilter = iAdapterFilter;
  }

  public void setEnvironmentFilter(String iEnvironmentFilter) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.setEnvironmentFilter(" + iEnvironmentFilter + ")");
    }

    _environmentFilter = iEnvironmentFilter;
  }

  // Implementation of PPRAccessWidgetIF: the visibility and/or sensitiveness

  public void setAdapterEnabled(boolean iAdapterEnabled) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.setAdapterEnabled(" + iAdapterEnabled + ")");
    }

    _isAdapterEnabled = iAdapterEnabled;
  }

  public void setAdapterEnabled(String iAdapterEnabled) {
    // Boolean.valueOf accepts only "true", ignoring case. For example, "TRUE" gives true, while
    // "yes", "1" and null give false.
    setAdapterEnabled(Boolean.valueOf(iAdapterEnabled).booleanValue());
  }


  public void setAdapterVisible(boolean iAdapterVisible) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.setAdapterVisible(" + iAdapterVisible + ")");
    }

    _isAdapterVisible = iAdapterVisible;
  }

  public void setAdapterVisible(String iAdapterVisible) {
    setAdapterVisible(Boolean.valueOf(iAdapterVisible).booleanValue());
  }
  
  public void setEnvironmentEnabled(boolean iEnvironmentEnabled) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.setEnvironmentEnabled(" + iEnvironmentEnabled + ")");
    }

    _isEnvironmentEnabled = iEnvironmentEnabled;
  }

  public void setEnvironmentEnabled(String iEnvironmentEnabled) {
    setEnvironmentEnabled(Boolean.valueOf(iEnvironmentEnabled).booleanValue());
  }

  public void setEnvironmentVisible(boolean iEnvironmentVisible) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.setEnvironmentVisible(" + iEnvironmentVisible + ")");
    }

    _isEnvironmentVisible = iEnvironmentVisible;
  }
  
  public void setEnvironmentVisible(String iEnvironmentVisible) {
    setEnvironmentVisible(Boolean.valueOf(iEnvironmentVisible).booleanValue());
  }
  
  public void setTypeEnabled(boolean iTypeEnabled) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.setTypeEnabled(" + iTypeEnabled + ")");
    }

    _isTypeEnabled = iTypeEnabled;
  }

  public void setTypeEnabled(String iTypeEnabled) {
    setTypeEnabled(Boolean.valueOf(iTypeEnabled).booleanValue());
  }
  
  public void setTypeVisible(boolean iTypeVisible) {
    if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.setTypeVisible(" + iTypeVisible + ")");
    }

    _isTypeVisible = iTypeVisible;
  }
  
  public void setTypeVisible(String iTypeVisible) {
    setTypeVisible(Boolean.valueOf(iTypeVisible).booleanValue());
  }

  /**
   * in process mode: transmitted to the access widgets and to their toolbar models
   */
  public void setInProcess(boolean iInProcess) {
    if (_trace.isTracing(1)) {
       _trace.traceText("PPRAdvAccessController.setInProcess(" + iInProcess + ")");
    }
     
      _inProcess = iInProcess;
   }

   public void setInProcess(String iInProcess) {
      setInProcess(Boolean.valueOf(iInProcess).booleanValue());
   }  

  /**
   * persistable mode, transmitted to the access widgets
   */
  public void setPersistable(boolean iIsPersistable) {
    if (_trace.isTracing(1)) {
       _trace.traceText("PPRAdvAccessController.setPersistable(" + iIsPersistable + ")");
    }
     
      _isPersistable = iIsPersistable;
   }

   public void setPersistable(String iIsPersistable) {
      setPersistable(Boolean.valueOf(iIsPersistable).booleanValue());
   }  
   
   /**
    * specific implementation of a filter: set the types needed by the system in order to create the Type list
    */
   public void setTypeFilter(String iTypeFilter){
     if (_trace.isTracing(1)) {
       _trace.traceText("PPRAdvAccessController.setTypeFilter(" + iTypeFilter + ")");
      }

     _typeFilter = iTypeFilter;     
   }
   
   /**
    * set a filter on the widget list in order to avoid some of them to be created
    */   
   public void setWidgetFilter(String iWidgetFilter){
     if (_trace.isTracing(1)) {
      _trace.traceText("PPRAdvAccessController.setWidgetFilter(" + iWidgetFilter + ")");
     }     
     _widgetFilter = iWidgetFilter;
   }
}
