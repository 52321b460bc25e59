/*
 * Drives a quick-search panel in which the user picks a source adapter and a type, then either
 * searches, opens a regular search or starts a create command. onCreate fills the source combo
 * with the adapters registered for the "QuickSearch" access widget and calls onSourceSelected.
 * That method passes the chosen adapter to AdapterServices, naming onAfterInitAdaptersOK and
 * onAfterInitAdaptersKO as the callbacks; the OK callback fills the type combo and enables the
 * buttons. The _adapter field is the shared state: it is set by source selection and read by every
 * search, create and case-sensitivity path. Each action turns the selected type into an
 * environment and type name through the adapter's criteria model, then stacks a command with those
 * values as parameters.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.controller;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelCaseSensitiveIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.utils.EncodeDecodeString;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATCheckBox;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATJDialogServices;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATUUID;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTrace;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.lanvebex.pprnblcabase.controller.LCABaseController;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;
import com.lanvebex.pprnblcabase.utils.pprsearch.PPRNLSStringIFTranslator;

import java.util.Hashtable;

public class QuickSearchController extends LCABaseController {
	private static final String TRACE_NAME = "LCAJDialog.LCAJdgBase.QuickSearchController";
	public CATButton _bttnCreate;
	public CATButton _bttnSearch;
	public CATComboBox _comboSource;
	public CATComboBox _comboType;
	public CATCheckBox _cbCaseSensitive;
	public CATTextField _tfValue;
	/**
	 * Internal name of the current adapter, as taken from the source combo. It is null when no
	 * adapter is registered or none is selected, and every criteria-model lookup below uses it.
	 */
	public String _adapter;

	/** Activation callback = Create callback */
	//	===========================================================================================
	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iData) {
		//=========================================================================================

		CATJDialogServices.checkLicenses(iDialog, new String[] { "W3N.prd", "LCN.prd" }, new int[] { 1, 1 });

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onCreate");
		try {

			// -Callback on the super class
			super.onCreate(iDialog, iNotification, iData);

			// Both buttons stay disabled until onAfterInitAdaptersOK has loaded the types for an
			// adapter.
			_bttnCreate.setEnable(false);
			_bttnSearch.setEnable(false);
			// Only an initial value: displayCaseSensitivity later overwrites both the state and
			// the enable flag of the checkbox.
			_cbCaseSensitive.setState(true);

			PPRNLSStringArrayIF adapters = WSRegisterManager.getRegisterManager(_session).getAdaptersSupportingAccessWidgets(_session, new String[] { "QuickSearch" }, null);

			// -Fill the drop-down with the list of registered adapters
			if (adapters.getNameCount() > 0) {
				// The combo holds internal names, and the translator set below maps them to
				// display labels.
				_comboSource.setItemList(adapters.getInternalNames());

				// -The session property 'QuickSearch.DefaultAdapter'
				_adapter = (String) _session.getProperty("QuickSearch.DefaultAdapter");

				// A value found in the session property is used as given. Only when the property
				// is absent does the first registered adapter become the default.
				if (_adapter == null) {
					// -Get the first one by default
					_adapter = adapters.getInternalName(0);
				}

				// The selection must be set before onSourceSelected runs, because that method
				// reads _adapter back from the combo selection.
				_comboSource.setSelection(_adapter);

				_comboSource.setItemTranslator(new PPRNLSStringIFTranslator(adapters));

				// -Fill the second combo with quick search authorized entries
				onSourceSelected(iDialog, iNotification, iData);
			}
			else {
				// With no adapters, the type combo is never filled and both buttons keep the
				// disabled state set above.
				_adapter = null;
				trace.println("Null adapter list");
			}

		}
		finally 
		{
			trace.endMethod();
		}
	}

	/** Activation callback = documentChanged callback */
	//	===========================================================================================
	public void onDocumentChanged(CATDialog iDialog, CATNotification iNotification, Object iData) {
		//=========================================================================================
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onDocumentChanged");
		try {

			// -Callback on the super class
			super.onDocumentChanged(iDialog, iNotification, iData);

			// The type combo object itself, not its selection, is stored under this session key.
			iDialog.getSession().setProperty("ENOVWebExternalRequestHandlerImpl", _comboType);

			Object parms = _session.getProperty("Command.Home.Parms");

			// callDialogCommand removes this property before stacking, so a given set of home
			// parameters launches its command only once.
			if (null != parms) {
				callDialogCommand();
			}

		}
		finally 
		{
			trace.endMethod();
		}

	}


	// -Activation callback - Search
	//	===========================================================================================
	public void onQuickSearch(CATDialog iDialog, CATNotification iNotification, Object iData) {
		//=========================================================================================


		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onQuickSearch");

		try {
			// -Get the selected value
			String _type = _comboType.getSelection();
			// A null selection means no type list was loaded or nothing is chosen, so no command
			// is stacked.
			if (_type != null) {

				// -Quick Search from the dialog
				String searchText = _tfValue.getText();
				// -Check if we have a criteria
				if (searchText == null || searchText.trim().length() == 0) {
					// -If not do a regular search on the type
					onRegularSearch(iDialog, iNotification, iData);
				}
				else {
					// The adapter is checked again before querying. No callbacks are passed here,
					// so when the check returns false the search silently does nothing.
					if(new AdapterServices().checkAndInitAdapters(super._dialog, new String[] { _adapter }, null, null)) {
						PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_session, _adapter);
						String[] tEnvAndType;

						// The returned array follows the convention used throughout this class:
						// [0] is the environment and [1] is the type name.
						tEnvAndType = criteriaModel.getQuickSearchEnvironmentAndType(_session, _type);

						String _envName = tEnvAndType[0];
						String _typeName = tEnvAndType[1];

						PPRCriteria criteria = new PPRCriteria(1);
						criteria.setAdapter(_adapter);
						criteria.setEnvironment(_envName);
						criteria.setTypeName(_typeName);
						criteria.setSearchString(searchText);

						// The user's checkbox state is used only when displayCaseSensitivity
						// enabled the box, meaning the model supports the setting for this type.
						// Otherwise the session default for "EZQUERY" applies.
						if (_cbCaseSensitive != null && _cbCaseSensitive.getEnable()) {
							criteria.setCaseSensitive(_cbCaseSensitive.getState());
						}
						else {
							PPRQueryServices.setDefaultCaseSensitivity(_session, criteria, "EZQUERY");
						}

						// -Store this criteria in a session property so the command can retrieve it
						String tUUID = new CATUUID().toString();

						// The criteria object is passed to the results command through the session
						// rather than through the command string. For a UUID u, the property key
						// is "Criteria"+u and the parameter is "CriteriaUUID=" plus the encoded u,
						// from which the command can rebuild the key.
						_session.setProperty("Criteria" + tUUID, criteria);

						stack("PPRAccessSearchResults", "CriteriaUUID=" + EncodeDecodeString.encode(tUUID));


					}

				}

			}

			else
				trace.println("No type specified for the quick search.");

		}
		catch (Exception e) {
			// Failures are only printed; the user sees no error and no command is stacked.
			e.printStackTrace();
		}
		finally {
			trace.endMethod();
		}// -finally
	}

	// -Activation callback - Creates a New Object from Quick Search
	//=========================================================================================
	public void onQuickCreate(CATDialog iDialog, CATNotification iNotification, Object iData) {
		//=========================================================================================

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onQuickCreate");

		try {

			// -Get the selected value
			String _type = _comboType.getSelection();
			if (_type != null) {

				// Unlike onQuickSearch, the adapter is not re-checked here before its criteria
				// model is used.
				PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_session, _adapter);
				String[] tEnvAndType = criteriaModel.getQuickSearchEnvironmentAndType(_session, _type);
				String _envName = tEnvAndType[0];
				String _typeName = tEnvAndType[1];

				// -Accessing the list of access widget to get the command ID
				String accessWidgetCmdId = (String) WSRegisterManager.getRegisterManager(_session)
						.getSupportedAccessWidgetsWithCommand(_session, _adapter, _envName, _typeName).get("Create");

				// The map value for "Create" is only tested for null. The command launched is
				// always "PPRAccess", for example
				// "Adapter=A/Environment=E/Type=T/SelectedWidget=Create".
				if (accessWidgetCmdId != null) {
					String cmdToLaunch = "PPRAccess";

					String cmdParms = "Adapter=" + _adapter + "/Environment=" + _envName +
							"/Type=" + _typeName + "/SelectedWidget=Create";

					// The create command is stacked through the dialog's document manager rather
					// than through the inherited stack method used by the search paths.
					CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(iDialog);

					docMgr.stack(cmdToLaunch, cmdParms);
				}
				else {
					trace.println("No create command for the specified type " + _typeName);
				}
			}
			else
				trace.println("No type specified for the quick search.");

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			trace.endMethod();
		}// -finally
	}

	// -Activation callback - Does a regular search on the type 
	public void onRegularSearch(CATDialog iDialog, CATNotification iNotification, Object iData) {
		//======================================================================================
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onRegularSearch");
		try {

			// -Get the selected value
			String _type = _comboType.getSelection();

			if (_type != null) {

				PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_session, _adapter);
				String[] tEnvAndType;
				tEnvAndType = criteriaModel.getQuickSearchEnvironmentAndType(_session, _type);

				// Produces, for example, "Adapter=A/Environment=E/Type=T", which opens the access
				// command with no search criteria.
				stack("PPRAccess", "Adapter=" + _adapter + "/Environment=" + tEnvAndType[0] +
						"/Type=" + tEnvAndType[1]);
			}
			else {
				trace.println("No type specified for the quick search.");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			trace.endMethod();
		}// -finally
	}


	/** Callback selection on Source */
	//	===========================================================================================
	public void onSourceSelected(CATDialog iDialog, CATNotification iNotification, Object iData) {
		//============= =============================================================
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onSourceSelected");
		try {

			// -Keep the selected adapter
			_adapter = _comboSource.getSelection();

			trace.println("Selecting adapter " + _adapter);

			// The source combo serves as the dialog context, and the callbacks are named on this
			// controller. Which callback runs decides whether the type list is filled or the
			// selection falls back.
			if (_adapter != null) {
				// -Synchronize the adapter if needed
				new AdapterServices().checkAndInitAdapters(_comboSource, new String[] { _adapter }, this, "onAfterInitAdaptersOK", "onAfterInitAdaptersKO");
			}
			else {
				trace.println("No adapter specified for the quick search.");
			}
		}
		finally {
			trace.endMethod();
		}
	}




	/** Callback selection on Type */
	//	===========================================================================================
	public void onTypeSelected(CATDialog iDialog, CATNotification iNotification, Object iData) {
		//=================================================================
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onTypeSelected");
		try {
			// Both the case-sensitivity support and the Create widget can differ by environment
			// and type, so they are re-evaluated on every type change.
			displayCaseSensitivity();
			_bttnCreate.setEnable(isCreateEnabled());
		}
		finally {
			trace.endMethod();
		}
	}

	/**
	 * Callback called by Adapters Management Services.
	 */
	public void onAfterInitAdaptersOK(String[] iAdapters) {
		//==========================================================
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,	"QuickSearchController::onAfterInitAdaptersOK");
		try {
			// -Get the list of quick search types
			PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_session, _adapter);
			PPRNLSStringArrayIF entries = criteriaModel.getQuickSearchTypeList(_session);

			// -Fill the drop-down with the list of types
			if (entries.getNameCount() > 0) {
				_comboType.setEnable(true);

				_comboType.setItemList(entries.getInternalNames());

				_comboType.setItemTranslator(new PPRNLSStringIFTranslator(entries));

				_bttnSearch.setEnable(true);

				// isCreateEnabled reads the type combo's current selection, so the result depends
				// on what the combo selects after the new list is set.
				_bttnCreate.setEnable(isCreateEnabled());

			}
			else {
				// An empty list clears any types left from the previous adapter, so a stale type
				// cannot be searched.
				_comboType.setItemList(new String[0]);
				_comboType.setEnable(false);

				_bttnCreate.setEnable(false);
				_bttnSearch.setEnable(false);
			}

			// Runs for both an empty and a non-empty type list, so the checkbox always reflects
			// the new adapter.
			displayCaseSensitivity();

		}
		catch (CATPPRAccessError ex) {
			// The previous adapter's types are not kept, and the error is shown.
			_comboType.setItemList(new String[0]);
			_comboType.setEnable(false);
			_bttnCreate.setEnable(false);
			_bttnSearch.setEnable(false);
			// Reported with the source combo's document manager, the same widget used as context
			// for adapter initialisation.
			CATDocumentManager.getDocumentManager(_comboSource).errorBox(ex, "PPRNCUIAccess", 2);
		}
		finally {
			trace.endMethod();
		}
	}

	/**
	 * Callback called by Adapters Management Services when adaptation failed.
	 */
	public void onAfterInitAdaptersKO(String[] iAdapters, CATPPRCtrlError iPPRCtrlError) {
		//==========================================================
		// -Set the first adapter
		if(_comboSource.getItemCount()>0)
			_comboSource.setSelection(_comboSource.getItem(0));
		// Retries with the first adapter only when a different adapter failed. With items [A, B],
		// if B fails then A is selected and, since A differs from B, onSourceSelected loads A. If
		// A itself fails, no retry happens, so a failing first adapter does not trigger a repeated
		// initialisation.
		if (iAdapters != null && iAdapters.length > 0 && !_comboSource.getItem(0).equals(iAdapters[0]))
			onSourceSelected(_comboSource, null, null);

		// -Propagate the exception to the document
		if(iPPRCtrlError != null) {
			// Wraps the control error as a QuickSearch widget error, with the failed adapter's
			// name as parameter 1 when it is known.
			CATError e = new CATPPRWidgetError(iPPRCtrlError, "QuickSearch", "check_error");
			if (iAdapters != null && iAdapters.length > 0) {
				e.setParameter(1, iAdapters[0]);
			}
			CATDocumentManager.getDocumentManager(_comboSource).errorBox(e, "QuickSearch", 2);
		}
	}
	//===========================================================================================
	private void displayCaseSensitivity() {
		//===========================================================================================
		boolean display = false;
		// Both flags default to false, so for a model without case-sensitivity support, or on any
		// error, the checkbox ends up unchecked and disabled.
		boolean checked = false;
		try {
			PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_comboSource.getSession(), _adapter);

			// Only criteria models implementing the case-sensitive interface can show the
			// checkbox.
			if (criteriaModel != null && criteriaModel instanceof PPRCriteriaModelCaseSensitiveIF) {
				PPRCriteriaModelCaseSensitiveIF caseSensitiveModel = (PPRCriteriaModelCaseSensitiveIF) criteriaModel;

				String _envName = null;
				String _typeName = null;
				String _type = _comboType.getSelection();
				// With no type selected, the environment and type name stay null, and the model is
				// queried at adapter level with those nulls.
				if (_type != null) {
					String[] tEnvAndType = criteriaModel.getQuickSearchEnvironmentAndType(_session, _type);
					_envName = tEnvAndType[0];
					_typeName = tEnvAndType[1];
				}

				display = caseSensitiveModel.supportsCaseSensitivitySetting(_comboSource.getSession(), _envName, _typeName, "EZQUERY");
				checked = caseSensitiveModel.isCaseSensitive(_comboSource.getSession(), _envName, _typeName, "EZQUERY");
			}
		}
		catch (CATPPRAccessError ex) {
			// Errors are only logged, and the method falls through to apply the default flags.
			System.err.println("QuickSearchController.displayCaseSensitivity " + ex.getMessage());
		}
		catch (Exception e) {
			System.err.println("QuickSearchController.displayCaseSensitivity"+ e.getMessage());	}
		// The state is always written before the enable flag, whatever the outcome of the lookup
		// above.
		if (_cbCaseSensitive != null) {
			_cbCaseSensitive.setState(checked);
			_cbCaseSensitive.setEnable(display);
		}
	}

	//===========================================================================================
	private boolean isCreateEnabled() {
		//===========================================================================================
		boolean result = false;

		try {
			// Any exception, including a failed lookup of the current selection, leaves result
			// false, so the Create button stays disabled.
			String[] tEnvAndType = PPRQueryServices.getCriteriaModel(_session, _adapter).getQuickSearchEnvironmentAndType(_session, _comboType.getSelection());

			result = WSRegisterManager.getRegisterManager(_session).isWidgetSupported(_session, "Create", _adapter, tEnvAndType[0], tEnvAndType[1]);

		}
		catch (Exception e) {
		}

		return result;
	}

	public void callDialogCommand(){

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "EnoviaHomeController::callDialogCommand");
		try{
			// The Hashtable is removed from the session rather than just read, so these parameters
			// are consumed exactly once.
			Hashtable parms = (Hashtable)_session.removeProperty("Command.Home.Parms");
			if (null != parms) {
				// "Command" and "ApplName" are taken out of the table, so only the remaining
				// entries are pushed as document parameters.
				String command = (String)parms.remove("Command");
				String applName = (String)parms.remove("ApplName");
				// The parameters are stored through the utility, and the returned document string
				// becomes the stacked command's parameter.
				String document = LCAJDialogUtils.pushDocumentParms(_session, parms, false);
				trace.println("Stacking the " + command + " command, document=" + document);
				stack(command, document);
			}

		}
		finally{
			trace.endMethod();
		}
	}
}
