/*
 * Hosts a search results table in a dialog frame, builds its table model on first activation, and
 * shows the frame only after the chosen adapter has been checked. Callers set the adapter,
 * environment, type, criteria, model name and preference options before calling activate, because
 * activate copies those fields into the model. activate hides the frame and passes the adapter to
 * AdapterServices. AdapterServices reports back by name through onAfterInitAdaptersOK, which shows
 * the frame, or through onAfterInitAdaptersKO, which shows an error box. The selected rows are
 * read back as PortalUIDs converted from the table's keys.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATJDialogServices;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model.PPRHomeletSearchResultsTableModel;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model.PPRSearchResultsTableModel;

public class PPRSearchResultsController extends PPRWidgetDialog implements PPRAccessWidgetIF
{
  // Trace
  public static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");

  // Behavior
  //-----------------------------------------------------		
  private String         _adapter       = null ;
  private String         _environment   = null ;
  private String         _type          = null ;
  private PPRCriteria    _criteria      = null;
  /**
   * An empty string turns preferences on with no prefix. Null turns table preferences off, because
   * the models then return no preference repository.
   */
  private String         _preferencePrefix = "";

  // Graphics components
  //---------------------------------------------------
  public CATFrame        _frame;
  public CATTable        _tableResults ;
  private PPRSearchResultsTableModel _tableModel;

  /**
   * Picks which table model activate builds, and is read only while no model exists yet.
   */
  private String         _modelName;

  //-----------------------------------------------------
  // Constructor
  //-----------------------------------------------------
  //
  //  * PPRSearchResultsController (CATDialog dialog, parentnotification)
  //
  //-----------------------------------------------------
  public PPRSearchResultsController(CATDialog dialog, String parentnotification)
  {
    super(dialog, parentnotification, "PPRSearchResultsForm");

    if (_trace.isTracing(1))
      _trace.traceText("PPRSearchResultsController Embedded in another widget");

    // License check
    String[] licenses = {"W3N.prd", "LCN.prd"};
    int[]    modes = {1, 1};
    // The two arrays are matched by index, so each license is checked with mode 1.
    CATJDialogServices.checkLicenses(dialog, licenses, modes);
    }

  //-----------------------------------------------------
  //  * PPRSearchResultsController ()
  //-----------------------------------------------------
  public PPRSearchResultsController()
  {
    if (_trace.isTracing(1))
      _trace.traceText("PPRSearchResultsController Constructed as a Dialog");
  }

  //-----------------------------------------------------
  // activate
  //-----------------------------------------------------
  public void activate()
  {
    if (_trace.isTracing(1))
      _trace.traceText("PPRSearchResultsController.activate");

    // The model is built only once and later activate calls reuse it, so a model name set after
    // the first activation has no effect.
    if(_tableModel == null)
    {
      // A null or unknown name selects the default model. The homelet name is matched without
      // regard to case.
      if(_modelName == null)
      {
        _tableModel = new PPRSearchResultsTableModel(_tableResults);
      }
      else if (_modelName.equalsIgnoreCase("PPRHomeletSearchResultsTableModel"))
      {
    	  _tableModel = new PPRHomeletSearchResultsTableModel(_tableResults);
      }
      else
      {
        _tableModel = new PPRSearchResultsTableModel(_tableResults);
      }
    }


    // Init Table Model
    //---------------------------------------
    _tableResults.setKeyModel(_tableModel);
    // The prefix and criteria are copied into the model only here, so changes made after activate
    // reach the model only when activate runs again.
    _tableModel.setPreferencePrefix(_preferencePrefix);
    _tableModel.init(_adapter, _criteria);

    // Check Adapters 
    //------------------------------------------
    setResultPanelVisibility(false);

    // The adapter check starts only when the adapter, environment and type are all set. Otherwise
    // the frame stays hidden, because its visibility was just cleared.
    if ((_adapter != null) && (_environment != null) && (_type != null))
    {
      String[] adapters = new String[1];
      adapters[0] = _adapter;

      // The two callback methods below are passed by name, so they must keep these names and
      // parameter lists.
      new AdapterServices().checkAndInitAdapters(_frame, adapters, this, "onAfterInitAdaptersOK", "onAfterInitAdaptersKO");
    }
  }

  //---------------------------------------------------------
  // setResultPanelVisibility
  //---------------------------------------------------------
  public void setResultPanelVisibility(boolean isvisible)
  {
    _frame.setVisibility(isvisible);
  }

  //--------------------------------------------
  // onAfterInitAdaptersOK
  //--------------------------------------------
  public void onAfterInitAdaptersOK(String[] adapters)
  {
    // Shows the results frame that activate hid before the adapter check.
    setResultPanelVisibility(true);
  }

  //------------------------------------------------
  // onAfterInitAdaptersKO
  //------------------------------------------------
  public void onAfterInitAdaptersKO(String[] adapters, CATPPRCtrlError error)
  {
    // With a null error, no box is shown and the frame stays hidden.
    if (error != null)
    {
      CATError catError = new CATPPRWidgetError(error, "PPRNCUIAccess", "check_error");

      // Parameter 1 of the error message is the first adapter name, when one is given.
      if ((adapters != null) && (adapters.length > 0))
        catError.setParameter(1, adapters[0]);

      CATDocumentManager docManager = CATDocumentManager.getDocumentManager(_frame);

      // If the frame has no document manager, the error is dropped without a box.
      if (docManager != null)
        docManager.errorBox(catError, "PPRNCUIAccess", 2);
    }
  }

  //--------------------------------------------
  // ACCESS INTERFACE IMPLEMENTATION
  //--------------------------------------------

  //-----------------------------------------------------
  // getCtrlName
  //-----------------------------------------------------
  public String getCtrlName ()
  {
    return "PPRSearchResults";	
  }

  //-----------------------------------------------------
  // getSupportedActions : return null
  //-----------------------------------------------------
  public ActionDescription[] getSupportedActions ()
  {
    // Null, not an empty array, stands for no supported actions, here and in
    // getAccessSupportedActions.
    return null;
  }

  //-----------------------------------------------------
  // getAccessSupportedActions : return null
  //-----------------------------------------------------
  public ActionDescription[] getAccessSupportedActions()
  {
    return null;
  }

  //--------------------------------------------
  // ACCESSORS AND MUTATORS
  //--------------------------------------------

  //-----------------------------------------------------
  // setAdapter
  //-----------------------------------------------------
  public void setAdapter(String adapter)
  {
    _adapter     = adapter ;
  }

  //-----------------------------------------------------
  // setEnvironment
  //-----------------------------------------------------
  public void setEnvironment(String environment)
  {
    _environment = environment ;
  }

  //-----------------------------------------------------
  // setType
  //-----------------------------------------------------
  public void setType(String type)
  {
    _type        = type ;
  }

  //-----------------------------------------------------
  // setCriteria
  //-----------------------------------------------------
  public void setCriteria(PPRCriteria criteria)
  {
    _criteria = criteria;

    // Non-null values in the criteria override those set earlier through setAdapter,
    // setEnvironment and setType, and null values leave them unchanged. For example,
    // setAdapter("A") followed by criteria with adapter "B" and a null environment leaves the
    // adapter as "B" and keeps the earlier environment.
    if (_criteria != null)
    {
      String adapter = _criteria.getAdapter();

      if (adapter != null)
        _adapter = adapter;

      String environment = _criteria.getEnvironment();

      if (environment != null)
        _environment = environment;

      String typeName = _criteria.getTypeName();

      if (typeName != null)
        _type = typeName;
    }
  }

  //-----------------------------------------------------
  // getCriteria
  //-----------------------------------------------------
  public PPRCriteria getCriteria()
  {
    // The criteria are read back from the table model, so activate must have run first; before
    // that the model is still null.
    return _tableModel.getCriteria();
  }

  //-----------------------------------------------------
  // getSelectedPortalUID
  //-----------------------------------------------------
  public PortalUID[] getSelectedPortalUID()
  {
    if (_trace.isTracing(1))
      _trace.traceText("PPRSearchResultsController.getSelectedPortalUID()");

    PortalUID[] retval = null;
    String[] keys = _tableResults.getSelectedKeys();

    // No selection, or an empty one, gives null rather than an empty array. Otherwise each key
    // maps to one PortalUID at the same index.
    if ((keys != null) && (keys.length > 0))
    {
      retval = new PortalUID[keys.length];

      for(int i = 0; i < keys.length; i++)
      {
        retval[i] = PortalUIDServices.convertToUID(keys[i]);
      }
    }  

    return retval;
  }

  //------------------------------------------------------
  public void setModelName(String name)
  {
    _modelName  = name;
  }
 
  //------------------------------------------------------
  public void setPreferencePrefix(String value)
  {
    if (_trace.isTracing(1))
    {
      _trace.traceText("PPRSearchResultsController.setPreferencePrefix(" + value + ")");
    }

    _preferencePrefix = value;
  }

  //-----------------------------------------------------
  public void setPreferenceEnabled(String value)
  {
    if (_trace.isTracing(1))
    {
      _trace.traceText("PPRSearchResultsController.isPreferenceEnabled(" + value + ")");
    }
      
    // Boolean.valueOf is true only for "true" in any letter case, so null or any other text clears
    // the prefix. When enabled, an existing prefix is kept and only a null prefix becomes empty.
    if(Boolean.valueOf(value))
    {
      if(_preferencePrefix == null)
        setPreferencePrefix("");
    }
    else
    {
      setPreferencePrefix(null);
    }
  }
}
