/*
 * Builds a simple search criterion for one adapter, environment and type from a form of attribute
 * fields, and offers Count and Save actions on it. The target is set through setAdapter,
 * setEnvironment and setType, or through setCriteria, before activate is called. activate hides
 * the panel and starts adapter initialization. onAfterInitAdaptersOK then renders the attribute
 * fields, the case-sensitivity checkbox and the root context. getCriteria reads those widgets back
 * into a new PPRCriteria, and both onCount and onAddToFavorite start from that result, looking up
 * the adapter's models through the frame's session on each call.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelCaseSensitiveIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelCountIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryResultModelIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBbase.query.PPRCriteriaContext;
import com.lanvebex.PPRNBbase.query.PPRCriteriaServices;
import com.lanvebex.PPRNBbase.utils.ParametersServices;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetProcessIF;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.catjdialog.CATCheckBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATJDialogServices;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATWebPartFrame;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATUUID;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PPRSimpleCriteriaController extends PPRWidgetDialog implements PPRAccessWidgetIF, PPRAccessWidgetProcessIF
{
	public static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");
	/**
	 * Passed to every model call (attributes definition, case sensitivity, count, default case
	 * sensitivity), so all of them answer for the same search form.
	 */
	private static final String	_mask = "EZQUERY";
	
	/**
	 * The widgets are public and are not assigned in this class; _frame supplies the session for
	 * every model lookup and the document manager for every error box.
	 */
	public CATFrame _frame;
	public CATFrame _frameAttributes;
	public CATWebPartFrame _wpfAttributes;
	public CATCheckBox _cbCaseSensitive;
	public CATLabel _lblContext;
	public CATTextField _tfContext;
	public CATWebPartFrame _wpfCount;
	public CATLabel _lblCount;

	/**
	 * Created on the first activate and reused afterwards, so later activations render through the
	 * same view object.
	 */
	private PPRAttributesCriteriaView _attrView = null;

	/**
	 * Target of the search; setCriteria may overwrite each of these three fields from the given
	 * criterion.
	 */
	private String _adapter = null;
	private String _environment = null;
	private String _type = null;
	private PPRCriteria _criteria = null;
	/**
	 * Decides whether getAccessSupportedActions offers the Save action; it defaults to true.
	 */
	private boolean _isPersistable = true;
	
	/**
	 * Embedded form: passes the two license names, each with a count of 1, to the license check
	 * against the parent dialog.
	 */
	public PPRSimpleCriteriaController(CATDialog iParent, String iName)
	{
		super(iParent, iName, "PPRSimpleCriteriaForm");
		
        if (_trace.isTracing(1))
			_trace.traceText("PPRSimpleCriteriaController Embedded in another widget");
		
    	CATJDialogServices.checkLicenses(iParent, new String[] { "W3N.prd", "LCN.prd" }, new int[] { 1, 1 });
	}
	
	/**
	 * Dialog form: unlike the embedded constructor, this one performs no license check.
	 */
	public PPRSimpleCriteriaController()
	{
        if (_trace.isTracing(1))
			_trace.traceText("PPRSimpleCriteriaController Constructed as a Dialog");
	}

	/**
	 * The panel stays hidden until adapter initialization succeeds; if adapter, environment or
	 * type is null, no initialization starts and the panel stays hidden. The callbacks are given
	 * by method name, so renaming onAfterInitAdaptersOK or onAfterInitAdaptersKO breaks them.
	 */
	public void activate()
	{
		if (_trace.isTracing(1))
			_trace.traceText("PPRSimpleCriteriaController.activate");
		
		if (_attrView == null)
		{
			_attrView = new PPRAttributesCriteriaView();
		}
		
		setSearchPanelVisibility(false);
		if (_adapter != null && _environment != null && _type != null)
		{
			AdapterServices adpServ = new AdapterServices();

			String[] adpToInit = { _adapter };
			adpServ.checkAndInitAdapters(_frame, adpToInit, this, "onAfterInitAdaptersOK", "onAfterInitAdaptersKO");
		}
	}

	/**
	 * The in-process flag is ignored.
	 */
	public void setInProcess(boolean iInProcess)
	{
	}

	/**
	 * Returns null when the adapter has no criteria model. Any exception from the model is wrapped
	 * as a CATPPRAccessError whose attributes_error message takes adapter, environment and type as
	 * parameters 1 to 3.
	 */
	private PPRAttributesDefinitionIF getAttributesDefinition() throws CATPPRAccessError
	{
		PPRAttributesDefinitionIF oRet = null;
		PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_frame.getSession(), _adapter);
		if (criteriaModel != null)
		{
	        try
	        {
		    	oRet = criteriaModel.getAttributesDefinition(_frame.getSession(), _environment, _type, _mask);
	        }
	        catch(Exception e)
	        {
		        _trace.traceException("PPRSimpleCriteriaController.getAttributesDefinition", e);
		        System.err.println("PPRSimpleCriteriaController.getAttributesDefinition:" + e.getMessage());
    	
		    	CATError catError = new CATPPRAccessError(e, "PPRNCUIAccess", "attributes_error");
		    	catError.setParameter(1, _adapter);
		    	catError.setParameter(2, _environment);
		    	catError.setParameter(3, _type);
		    	// The error was built as a CATPPRAccessError and only typed as CATError for
		    	// setParameter, so this cast holds.
		    	throw ((CATPPRAccessError) catError);
	        }
		}

		return oRet;
	}

	public void setSearchPanelVisibility(boolean iVisible)
	{
		_frame.setVisibility(iVisible);
	}

	/**
	 * Success callback: shows the panel and hides the result of any earlier count. It clears the
	 * old attribute widgets before rendering, so a second activation does not duplicate fields;
	 * values are prefilled from the current criterion.
	 */
	public void onAfterInitAdaptersOK(String[] iAdapters)
	{
		setSearchPanelVisibility(true);
		_wpfCount.setVisibility(false);

		LCAJDialogUtils.removeAllKids(_frameAttributes);

		try
		{
			PPRAttributesDefinitionIF attrDef = getAttributesDefinition();
			if (attrDef != null)
			{
		    	_attrView.renderInFrame(_frameAttributes, attrDef, PPRCriteriaServices.getAttributeValues(_criteria));
			}
			// Runs even when attrDef is null, but is skipped when the definition lookup throws.
			displayCaseSensitivity();
			displayRootContext();
		}
		catch(CATPPRAccessError e)
		{
			// On an access error the panel is hidden again and the error is shown with severity 2.
			setSearchPanelVisibility(false);
			CATDocumentManager dmgr = CATDocumentManager.getDocumentManager(_frame);
			if (dmgr != null)
			{
				dmgr.errorBox(e, "PPRNCUIAccess", 2);
			}
		}
	}
	
	/**
	 * Failure callback: with a null error nothing is shown and the panel stays hidden from
	 * activate.
	 */
	public void onAfterInitAdaptersKO(String[] iAdapters, CATPPRCtrlError iCtrlError)
	{
		if (iCtrlError != null)
		{
			CATError e = new CATPPRWidgetError(iCtrlError, "PPRNCUIAccess", "check_error");
			// The first adapter, when present, is passed as parameter 1 of the message.
			if (iAdapters != null && iAdapters.length > 0)
				e.setParameter(1, iAdapters[0]);
			CATDocumentManager dmgr = CATDocumentManager.getDocumentManager(_frame);
			if (dmgr != null)
			{
				dmgr.errorBox(e, "PPRNCUIAccess", 2);
			}
		}
	}

	/**
	 * The checkbox is enabled only when the model implements the case-sensitivity interface and
	 * reports support for the setting. Its state comes from the current criterion when enabled and
	 * one is present, otherwise from the adapter's default. For example, if the setting is
	 * supported and _criteria is null, the box is enabled and shows the adapter default. An
	 * exception keeps whatever values were set before it.
	 */
	private void displayCaseSensitivity() throws CATPPRAccessError
	{
		boolean enable = false;
		boolean state = false;
		PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_frame.getSession(), _adapter);
		if (criteriaModel != null && criteriaModel instanceof PPRCriteriaModelCaseSensitiveIF)
		{
			PPRCriteriaModelCaseSensitiveIF caseSensitiveAdp = (PPRCriteriaModelCaseSensitiveIF)criteriaModel;

			try
			{
				enable = caseSensitiveAdp.supportsCaseSensitivitySetting(_frame.getSession(), _environment, _type, _mask);
				if (enable && _criteria != null)
				{
					state = _criteria.isCaseSensitive();
				}
				else
				{
					state = caseSensitiveAdp.isCaseSensitive(_frame.getSession(), _environment, _type, _mask);
				}
			}
			catch(CATPPRAccessError e)
			{
		        System.err.println("PPRSimpleCriteriaController.displayCaseSensitivity " + e.getMessage());
			    _trace.traceException("PPRSimpleCriteriaController.displayCaseSensitivity", e);
			}
			catch(Exception e)
			{
		        System.err.println("PPRSimpleCriteriaController.displayCaseSensitivity" + e.getMessage());
			    _trace.traceException("PPRSimpleCriteriaController.displayCaseSensitivity", e);
			}
		}
		// getCriteria later reads the enable flag to decide whether the checkbox state counts.
		_cbCaseSensitive.setState(state);
		_cbCaseSensitive.setEnable(enable);
	}

	/**
	 * Label and field are hidden when there is no criterion or the criterion has no context.
	 */
	private void displayRootContext()
	{
		PPRCriteriaContext context = getRootContext();
		if (context == null)
		{
			_lblContext.setVisibility(false);
			_tfContext.setVisibility(false);
		}
		else
		{
			_lblContext.setVisibility(true);
			_tfContext.setVisibility(true);
			_tfContext.setText(context.getRootLabel());
		}
	}

	public String getCtrlName()
	{
		return("PPRSimpleCriteria");
	}
	
	public ActionDescription[] getSupportedActions()
	{
		return null;
	}
	    
	/**
	 * Defaults to true, so models without the count interface, or a failed lookup, still get the
	 * Count action.
	 */
	private boolean supportsCount()
	{
		boolean oRet = true;

		try
		{
			PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_frame.getSession(), _adapter);
			if (criteriaModel != null && criteriaModel instanceof PPRCriteriaModelCountIF)
			{
				oRet = ((PPRCriteriaModelCountIF)criteriaModel).supportsCount(_frame.getSession(), _environment, _type, _mask);
			}
		}
		catch(CATPPRAccessError e)
		{
			System.err.println("PPRSimpleCriteriaController.supportsCount " + e.getMessage());
			_trace.traceException("PPRSimpleCriteriaController.supportsCount", e);
		}
		catch(Exception e)
		{
			System.err.println("PPRSimpleCriteriaController.supportsCount" + e.getMessage());
			_trace.traceException("PPRSimpleCriteriaController.supportsCount", e);
		}

		return oRet;
	}
	
	/**
	 * Yields Count then Save, each only when its condition holds; the method names are invoked by
	 * name, and the array is empty when both are off.
	 */
	public ActionDescription[] getAccessSupportedActions()
	{
		Vector actions = new Vector();
		ActionDescriptionImpl nextAction = null;
		
		if(supportsCount())
		{
			nextAction = new ActionDescriptionImpl(_frame.getNLS("GetCount", "Count"), "I_CMD_PNRSearch.gif");
			nextAction.setMethodActionName("onCount");
			nextAction.setInToolBar(true);
			actions.addElement(nextAction);
		}
		
		if(_isPersistable)
		{
			nextAction = new ActionDescriptionImpl(_frame.getNLS("Add2Favorites", "Save"), "I_CMD_PNRSearch.gif");
			nextAction.setMethodActionName("onAddToFavorite");
			nextAction.setInToolBar(true);
			actions.addElement(nextAction);
		}
		
		ActionDescription[] oRet = new ActionDescription[actions.size()];
		actions.copyInto(oRet);

		return oRet;
	}

	public void setAdapter(String iAdapter)
	{
		_adapter = iAdapter;
	}
	
	public void setEnvironment(String iEnvironment)
	{
		_environment = iEnvironment;
	}

	public void setType(String iType)
	{
		_type = iType;
	}

	/**
	 * Each null part of the criterion keeps the earlier value: a criterion with adapter A and a
	 * null type switches to adapter A but keeps the previous _type. Call this before activate for
	 * it to affect rendering.
	 */
	public void setCriteria(PPRCriteria iCriteria)
	{
		_criteria = iCriteria;
		if (_criteria != null)
		{
			String adapter = _criteria.getAdapter();
			if (adapter != null)
			{
				_adapter = adapter;
			}
			String env = _criteria.getEnvironment();
			if (env != null)
			{
				_environment = env;
			}
			String type = _criteria.getTypeName();
			if (type != null)
			{
				_type = type;
			}
		}
	}

	/**
	 * Returns the first context, or null when there is no criterion or it has no contexts.
	 */
	private PPRCriteriaContext getRootContext()
	{
		PPRCriteriaContext oRet = null;
		if (_criteria != null && _criteria.getNumContexts() != 0)
		{
			oRet = _criteria.getContextAt(0);
		}
		return oRet;
	}

	/**
	 * Builds a fresh criterion on every call and never returns null; _criteria itself is not
	 * modified.
	 */
	public PPRCriteria getCriteria()
	{
		PPRCriteria oRet = new PPRCriteria(6);
		oRet.setAdapter(_adapter);
		oRet.setEnvironment(_environment);
		oRet.setTypeName(_type);

		if (_cbCaseSensitive.getEnable())
		{
			oRet.setCaseSensitive(_cbCaseSensitive.getState());
		}
		else
		{
			// With the checkbox disabled, the default case sensitivity is applied by the query
			// services instead.
			PPRQueryServices.setDefaultCaseSensitivity(_frame.getSession(), oRet, _mask);
		}

		try
		{
			// Attribute errors are only logged here, so the result can have zero conditions;
			// onCount checks for that.
			PPRAttributesDefinitionIF attrDef = getAttributesDefinition();
			if (attrDef != null)
			{
		    	Vector conditions = _attrView.getPPRCriteriaConditions(_frameAttributes, attrDef);
		    	if (conditions != null)
		    	{
		    		Enumeration iter = conditions.elements();
		    		while (iter.hasMoreElements())
		    		{
		    			oRet.addCondition((PPRCriteriaCondition)iter.nextElement());
		    		}
		    	}
			}
		}
		catch(CATPPRAccessError e)
		{
			System.err.println("PPRSimpleCriteriaController.getCriteria " + e.getMessage());
			_trace.traceException("PPRSimpleCriteriaController.getCriteria", e);
		}

		// All attribute conditions are combined with AND.
		oRet.setMultiOperator("AND");
		
		PPRCriteriaContext rootContext = getRootContext(); 
		if(rootContext != null)
		{
			// Only the root of the first context is carried over, in a new context object.
			oRet.addContext(new PPRCriteriaContext(rootContext.getRoot()));
		}
		// Runs last, after every condition and the context have been added.
		oRet.optimize();

		return oRet;
	}

	/**
	 * An empty criterion shows an error with severity 0 and shows no count. The value -1 marks
	 * failure, including when the adapter has no query result model; for example, a count of 12
	 * shows "12 object(s) found matching the criteria." with the default text.
	 */
	public void onCount()
	{
        if (_trace.isTracing(1))
			_trace.traceText("PPRSimpleCriteriaController.onCount");

        PPRCriteria criteria = getCriteria();
        if (criteria.getNumConditions() == 0)
        {
        	CATError e = new CATPPRWidgetError("PPRNCUIAccess", "no_condition_error");
  			CATDocumentManager dmgr = CATDocumentManager.getDocumentManager(_frame);
  			if (dmgr != null)
  			{
  				dmgr.errorBox(e, "PPRNCUIAccess", 0);
  			}
        }
        else
        {
    		int nCount = -1;
    		try
    		{
    			PPRQueryResultModelIF queryModel = PPRQueryServices.getQueryResultModel(_frame.getSession(), _adapter);
    			if (queryModel != null)
    			{
    				nCount = queryModel.getQueryObjectsCount(_frame.getSession(), criteria);
    			}
    	        if (_trace.isTracing(1))
    				_trace.traceText("PPRSimpleCriteriaController.onCount(" + criteria + ")=" + nCount);
    		}
    		catch(CATPPRAccessError e)
    		{
    			CATDocumentManager dmgr = CATDocumentManager.getDocumentManager(_frame);
    			if (dmgr != null)
    			{
    				dmgr.errorBox(e, "PPRNCUIAccess", 2);
    			}
    		}
    		catch(Throwable e)
    		{
                // Other throwables are logged only, and the label then reports that the count
                // failed.
                System.err.println("PPRSimpleCriteriaController.onCount(" + criteria + ")=" + e.getMessage());
                _trace.traceText("PPRSimpleCriteriaController.onCount(" + criteria + ") " + e.getMessage());
    		}

			_wpfCount.setVisibility(true);

    		if (nCount == -1)
    		{
    			_lblCount.setTitle(_lblCount.getNLS("ResKO", "Count Failed."));
    		}
    		else
    		{
    		    Object [] msgArgs = { Integer.toString(nCount) };
    			_lblCount.setTitle(MessageFormat.format(_lblCount.getNLS("ResOK", "{0} object(s) found matching the criteria."), msgArgs));
    		}
        }
	}

	/**
	 * Only the UUID travels in the parameter string under CriteriaUUID; the criterion itself is
	 * stored in the session under "Criteria" plus the UUID, where the receiver of PPRCriteriaSave
	 * must read it. Because getCriteria never returns null, the UUID is always present.
	 */
	public void onAddToFavorite()
	{
        if (_trace.isTracing(1))
			_trace.traceText("PPRSimpleCriteriaController.onAddToFavorite");

        PPRCriteria criteria = getCriteria();
  		Hashtable params = new Hashtable();
  		if (criteria != null)
  		{
  			// We use an UUID to identify the criteria
  			String uuid = new CATUUID().toString();
  			_frame.getSession().setProperty("Criteria" + uuid, criteria);
  			params.put("CriteriaUUID", uuid);
  		}

        CATDocumentManager dmgr = CATDocumentManager.getDocumentManager(_frame);
        if (dmgr != null)
        {
        	dmgr.stack("PPRCriteriaSave", ParametersServices.convertToString(params, '/', '='));
        }
	}

	/**
	 * Takes effect on the next call to getAccessSupportedActions.
	 */
	public void setPersistable(boolean isPersistable)
	{
		this._isPersistable = isPersistable;
	}
}
