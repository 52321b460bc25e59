/*
 * Runs a search described in the homelet's XML and shows its hits in a paged table with a small
 * toolbar. initHomeletDefinition reads the adapter, environment and type from the Criteria node.
 * getContent then either renders through displayResults, or starts adapter initialization whose
 * callbacks set _noValidDisplay and retry displayResults. displayResults lazily builds and caches
 * the dialog, the criteria and the table model in fields. The toolbar's Refresh recounts from a
 * cleared cache, and Details hands the criteria to a results document through a session property
 * keyed by a fresh UUID.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.homepage;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBbase.query.PPRCriteriaSort;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATSimpleMenuModel;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATUUID;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.catjsystem.catjsyxmlapp.CATXmlDefaultNode;
import com.lanvebex.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.lanvebex.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTrace;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model.PPRPortalUIDPagedTableModel;
import com.lanvebex.pprnblcabase.homelet.LCAHomeletBase;
import com.lanvebex.pprnblcabase.homelet.LCAHomeletIF;
import com.lanvebex.pprnblcabase.utils.JdgResourceManager;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Enumeration;

public class GenericSearchHomelet extends LCAHomeletBase implements LCAHomeletIF
{
	/**
	 * The base call comes first because the following lines read _parent and _xml; this method
	 * must run before getContent, which needs _session and _adapter.
	 */
	public void 	initHomeletDefinition( CATDialog dialog, String name, CATXMLNode xml )
	{
		super.initHomeletDefinition(dialog, name, xml);
		
		_session = _parent.getSession();		
		// This is the dialog name for NLS resources
		_xml.setAttr("Dialog","lcaHomeletSearch");	
		getAdapterInfo();		
	}
	/**
	 * Returns the rendering only when the adapter check passes; otherwise returns null, either
	 * skipping for good or waiting for the initialization callbacks.
	 */
	public CATDialog	getContent()
	{		
		CATDialog result = null;
		String[] adapters = new String[] {_adapter};
		AdapterServices svcs = new AdapterServices();
		if ( svcs.checkAdapters(_parent, adapters))
		{
			displayResults();
			result = _rendering;
		}
		else
		{
			if (_noValidDisplay)
			{
				System.out.println(" ... skipping content for Homelet: " + getTitle());
			}
			else
			{
				// ======================================
				// It is too early to display something,
				// user shouldn't see this
				// ======================================
				if ( _session.getVolatileProperty(this.toString()) == null)
				{
					svcs.checkAndInitAdapters(_parent, adapters, 
						this,
						"onAfterInitAdaptersOK",
						"onAfterInitAdaptersKO");
					_session.setVolatileProperty(this.toString(), this);
				}
			}		
		}
		return result;
	}
	/**
	 * Wraps the base content and, when a MsgCatalog is configured, retitles the frame from the key
	 * "<name>.Title", falling back to the dialog's own NLS Title.
	 */
	protected CATDialog dftGetContent()
	{
		CATDialog dlg = super.getContent();
		
		String msgCat = _xml.getAttr("MsgCatalog", null);
		if (_rendering != null && _rendering instanceof CATDialogFrame && msgCat != null)
		{
			((CATDialogFrame)_rendering).setTitle(JdgResourceManager.getStringValue(_parent, msgCat, _name + ".Title", 
															_rendering.getNLS("Title", null)));				
		}
			
		return dlg;
	}	
	/**
	 * Each piece is built only if missing, so repeated calls reuse the dialog, criteria and model;
	 * the trace is closed in finally even when building throws.
	 */
	protected void displayResults()
	{
        WSTrace tm = WSTraceMgr.startMethod(TRACE_NAME,  "GenericSearchHomelet::displayResults");
        try
        {
			if (_rendering == null)
			{
				_rendering = dftGetContent();
			}
			if (_criteria == null)
			{
				_criteria = getPPRCriteria();
				// Dropping the model forces a fresh table model bound to the newly built criteria.
				_model = null;
			}
			if (_criteria != null)
			{
				if (_model == null)
				{						
					_model = initTableModel(_criteria);
					resetCountInfo();
				}						
			}
			else
			{
				// With no criteria, getContent will print its skip message instead of requesting
				// adapters again.
				_noValidDisplay = true;
			}
        }
        finally
        {
            tm.endMethod();
        }
    }
	/**
	 * Binds the new model to _table and asks for a full repaint; removing the toolbar callback
	 * before adding it keeps one registration when a model is rebuilt.
	 */
	private PPRPortalUIDPagedTableModel initTableModel(PPRCriteria criteria)
	{		
		PPRPortalUIDPagedTableModel result = new PPRPortalUIDPagedTableModel(_table, criteria,  true, true);
			
		/* give tableModel to the table */
		_table.setKeyModel(result);			
		/* flush and mark to repaint fully the table */
		_table.requestAsyncRefresh();			
		
		((CATCallbackSource)_table).removeCallback(_table.getToolbarNotification(), this, "onTableToolbarCommand", null);
		((CATCallbackSource)_table).addCallback(_table.getToolbarNotification(), this, "onTableToolbarCommand", null);
		return result;
	 }
	 /**
	  * If _criteria is null, _count keeps its previous value; the toolbar offers Details only for
	  * a positive count, e.g. 0 hits gives just Refresh.
	  */
	 protected void resetCountInfo()
	 {
		if (_criteria != null)
			_count = _model.getKeyCount();
				
		String[] cmdsEmpty = new String[] {"Refresh"};
		String[] cmdsFull = new String[] {"Refresh", "Details"};		 		
				 
		_table.setToolbar(new CATSimpleMenuModel(_table, (_count > 0)?cmdsFull:cmdsEmpty));				
		// --------------------------------
		// Table toolbar is refreshed with proper content
		// --------------------------------
	} 		
	/**
	 * Only the first XML child is examined; a missing Adapter keeps the current _adapter, and a
	 * missing Type leaves _type null, which later prevents any criteria.
	 */
	protected void getAdapterInfo()
	{
		CATXMLNode xml = _xml.getFirstChild();
		if ( xml.tagIs("Criteria") )
		{
			_adapter = xml.getAttr("Adapter", _adapter);
			_env = xml.getAttr("Environment", "default");			
			_type = xml.getAttr("Type", null);
		}
	}	
	protected PPRCriteria getPPRCriteria()
	{
		return initCriteriaFromXml();
	}
	/**
	 * Prefers the logon token's user id, upper-cased, and falls back to the session's user id when
	 * no token is found.
	 */
	protected String getUserID()
	{
		String result = null;
		ENOVILogonToken loginToken = LCAJDialogUtils.getLogonToken(_parent);
		if (loginToken != null)
		{
			result = loginToken.getUserId().toUpperCase();
		}
		else
		{
			result = _session.getUserID();
		}
		return result;
	}	
	/**
	 * Returns null unless the first child is a Criteria node and _type is set; conditions are
	 * combined with AND at search level -1.
	 */
	private PPRCriteria initCriteriaFromXml()
	{
		String usrName = null;
		PPRCriteria result = null;
		CATXMLNode xml = _xml.getFirstChild();
		if ( xml.tagIs("Criteria") )
		{	
			if (_type!=null)
			{
				result = new PPRCriteria(1);
				result.setSearchLevel(-1);
				result.setMultiOperator("AND");
				result.setAdapter(_adapter);
				result.setTypeName(_type);
				
				result.setCaseSensitive(xml.getAttr("CaseSensitive", "true"));
				
				result.setEnvironment(_env);
				ENOVIType emTyp = null;
				// Only the ENOVIA adapter gets a type description, used below to map attribute
				// names to IDs.
				if (_adapter.equals("ENOVIA"))
				{
					 emTyp = ENOVTypeFactory.getTypeEngine(LCAJDialogUtils.getLogonToken(_session)).getType(_type, ENOVTypeMask.QUERY_MASK);
				}
				//--------
				// Set sort column, asc/desc can be ignored 
				//--------
				String attr = ((CATXmlDefaultNode) xml).getAttributeValue("SortColumn");
				String ascOrder = xml.getAttr("AscOrder", "true");
				if (attr != null)
				{
					boolean ascO = true;
					// Any case of "false" gives descending order, e.g. "False"; every other value,
					// or no AscOrder attribute, keeps ascending.
					if (ascOrder != null && ascOrder.equalsIgnoreCase("FALSE"))
					    ascO = false;
					result.addSort(new PPRCriteriaSort(attr, ascO));			 	 
				}						
				// Children are read in document order; the user ID is fetched at most once,
				// however many conditions use CURRUSER.
				for ( Enumeration ces = ((CATXmlDefaultNode)xml).getChildren(); ces.hasMoreElements(); )
				{										
					xml = (CATXMLNode)ces.nextElement(); // Condition						
					if (xml.tagIs("Condition"))
					{
						attr = ((CATXmlDefaultNode)xml).getAttributeValue("Attr");
						String op = xml.getAttr("Operator", "=");
						// Check for special operands
						String operand = ((CATXmlDefaultNode)xml).getAttributeValue("Operand");
						// CURRUSER is replaced by the current user ID; if none is found, the
						// literal CURRUSER stays as the operand.
						if (operand != null && operand.equals("CURRUSER"))
						{
							if (usrName == null)
							{
								usrName = getUserID();
							}
							if (usrName != null)
							{
								operand = usrName;								
							}
						}
						//--------
						// If an operand is available add condition; ignore it otherwise
						//--------
						if (operand != null)
						{
							// An attribute unknown to the type keeps its XML name.
							if (emTyp != null)
							{
									attr = emTyp.getAttribute(attr) != null ? emTyp.getAttribute(attr).getID() : attr;
							}
							result.addCondition (new PPRCriteriaCondition(attr, op, operand));							
						}
					}
					else
					{
						// The first child that is not a Condition ends the scan, so later
						// Condition children are ignored.
						break;
					}
				}
			}
		}			
		return result;
	}    
	/**
	 * Success callback named in getContent; clears the skip flag and builds the table content.
	 */
	public void onAfterInitAdaptersOK(String[] requiredAdapters)
	{
		_noValidDisplay = false;		
		displayResults();		
	}	
	/**
	 * Failure callback; the flag makes later getContent calls skip, and the error box receives the
	 * first required adapter name as parameter 1.
	 */
	public void onAfterInitAdaptersKO(String[] requiredAdapters, CATPPRCtrlError ctrlErr)	
	{
		_noValidDisplay = true;
		if ( ctrlErr != null )
		{
			CATError errBox = new CATPPRWidgetError(ctrlErr, "PPRNCUIAccess", "check_error");
			
			if ( requiredAdapters != null && requiredAdapters.length > 0 )
			{
				errBox.setParameter(1, requiredAdapters[0]);
			}
			CATDocumentManager documentManager = CATDocumentManager.getDocumentManager(_parent);
			if ( documentManager != null )
				documentManager.errorBox(errBox, "PPRNCUIAccess", 2);															
		}
	}	
	/**
	 * Handles the table toolbar menu; other notification types are only traced.
	 */
	public void onTableToolbarCommand( CATDialog caller, CATNotification nf, Object info)	
	{
		WSTrace tm = WSTraceMgr.startMethod(TRACE_NAME,  "TableToolbarHandler::onTableToolbarCommand");
        try
        {
			tm.println("onTableToolbarCommand called with '" + ((nf==null)?"<null>":nf.toString()) + "' object data is '" + ((info==null)?"<null>":info.toString()) + "'");
				
			if ( nf instanceof CATMenuNotification )
			{
				String cmd = ((CATMenuNotification)nf).getCommand();
						
				if (cmd.equals("Refresh"))
				{
					// Clearing the cache before resetCountInfo makes the count, and so the Details
					// button, reflect current data.
					_model.clearCache();
					resetCountInfo();
				}
				else if (cmd.equals("Details"))
				{
					CATDocumentManager docManager = CATDocumentManager.getDocumentManager(caller);
					
					CATUUID uuid = new CATUUID();
					// The results document gets only the UUID in its arguments and can look the
					// criteria up under "Criteria" plus that UUID.
					_session.setProperty("Criteria" + uuid.toString(), _criteria);	
					docManager.stack("PPRAccessSearchResults", "CriteriaUUID=" + uuid.toString());
				}
			}		
        }
        finally
        {
            tm.endMethod();
        }
	}	
    /**
     * Built by initTableModel and read by the toolbar handler and resetCountInfo.
     */
    protected PPRPortalUIDPagedTableModel	_model;
	protected PPRCriteria					_criteria;
	protected CATSession    				_session;
	private final static String TRACE_NAME = "PPRJNavigatorCommonUI.PPRNCUIComponents.GenericSearchHomelet";	
	protected String						_adapter;
	protected String						_env;
	protected String						_type;    
	public CATDialogFrame	_dialogFrame;
	/**
	 * initTableModel and resetCountInfo dereference this table, so it must be set before
	 * displayResults builds a model.
	 */
	public CATTable			_table;
}
