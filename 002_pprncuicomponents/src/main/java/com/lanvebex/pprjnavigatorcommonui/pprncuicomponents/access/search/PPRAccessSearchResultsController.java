package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.search;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.favorites.FavoritesUIDManager;
import com.lanvebex.PPRNBbase.interfaces.PPRActivateIF;
import com.lanvebex.PPRNBbase.interfaces.PPRSearchResultsUIControllerIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBbase.utils.ParametersServices;
import com.lanvebex.PPRNBregistry.action.PPRRegistryManager;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.action.model.PPRGroupMenuModel;
import com.lanvebex.PPRNBregistry.action.model.PPRGroupMenuNotification;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQuery;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.PPRNBregistry.services.query.PPRSettingQuery;
import com.lanvebex.PPRNBregistry.services.type.PPRTypeBasedHelpURIServices;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATJDialogServices;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATToolbar;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjdialog.CATWebLink;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATUUID;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.PPRAccessControllerToolbarModel;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.adapter.PPRAccessActionController;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.PPRSearchResultsController;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model.PPRSearchResultsTypeActionToolbarModel;

import java.util.Hashtable;

/**
 * Second level of details : display the Search Results of an element according to its type. 
 * Manage the change of selected element.
 *
 *
 * Creation modes :<BR><UL>
 * <LI> Embedded in another widget. See constructor with a parent dialog.</LI>
 * <LI> Its own dialog window. See default constructor.</LI>
 * </UL>
 */
public class PPRAccessSearchResultsController extends PPRWidgetDialog
									  implements PPRAccessWidgetIF						
{
	public static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess"); 
	public CATDialogFrame _dialogFrame ; 	
	public CATFrame _frameActionsOnType; 	
	public CATToolbar _tlbActionsOnType;
	public CATFrame _frameCustoTop; 
	public CATUserDialog _searchResults; 
	public CATWebLink _help;

	// Bean 
	private String _adapter =null ;
	private String _environment =null;
	private String _type =null;
	private PPRCriteria _criteria =null ;

	/** 
	 * Constructor embedding the controller in another widget. A CATDialog is provided.
	 * @param iParent 
	 * @param iName
	 */
	public PPRAccessSearchResultsController(CATDialog iParent, String iName)
	{
		super(iParent, iName,"PPRAccessSearchResults");
		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController Embedded in another widget");
		}      
		// Licenses are checked here for the embedded case. The default constructor leaves the
		// check to onCreate.
		CATJDialogServices.checkLicenses(iParent, new String[]{"W3N.prd","LCN.prd"}, new int[]{1,1});
	}//PPRAccessSearchResultsController
	
	/**
	 * Constructor used when the controller is its own dialog window. Dialog is undefined.
	 */
	public PPRAccessSearchResultsController()
	{	
		super();
		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController Constructed as a Dialog");
		}
	}//PPRAccessSearchResultsController		
	
	/** 
	 * Called on creation of the component. Checks the licenses.
	 */	
	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iUsrData)
	{	
	  if (_trace.isTracing(1))
	  {
		  _trace.traceText("PPRAccessSearchResultsController.onCreate");
	  }
	  
	  CATJDialogServices.checkLicenses(iDialog, new String[]{"W3N.prd","LCN.prd"}, new int[]{1,1});

    }//onCreate
	
	/**
	 * Callback called before destroying the component. Calls onDestroyWidget.
	 */
	public void onDestroy(CATDialog iDialog, CATNotification iNotification, Object iUsrData)  
	{   
		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController.onDestroy");
		}
		// Cleanup is delegated to the superclass widget destruction.
		super.onDestroyWidget(iDialog, iNotification, iUsrData);
	}//onDestroy
	
	/**
	 * Set when the Type of element is changed. 
	 */
	public void onDocumentChanged(CATDialog iDocument , CATNotification iNotification,Object args)
	{
		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController.onDocumentChanged");
		}

		// The document string is parsed as '/'-separated name=value pairs, the same format
		// displayCriteria writes with convertToString. Parameters that are absent come back as
		// null.
		Hashtable params = ParametersServices.extractParameters(CATDocumentManager.getDocument(iDocument),'/','=');
		// The plain bean values are set first on purpose, and kept where the document names none.
		// The criteria set by the next two calls overrides any of them for which it holds a
		// non-null value.
		setAdapter((String)params.getOrDefault("Adapter", _adapter));
		setEnvironment((String)params.getOrDefault("Environment", _environment));
		setType(((String)params.getOrDefault("Type", _type)));
		setCriteriaUUID((String)params.get("CriteriaUUID"));
		// This runs after setCriteriaUUID, so criteria found from a persistent query id wins over
		// criteria found from a session UUID.
		setQueryId((String)params.get("CriteriaId"));
		// This needs _dialogFrame to be set already, and it uses the bean values after any
		// criteria has overridden them.
		String type = PPRObjectNameServices.getTypeName(_dialogFrame.getSession(),PortalUID.getPortalUID(_adapter,_environment,"",_type));
		String title = _dialogFrame.getTitle();
		// An earlier type suffix is replaced, not extended.
		title = title.split(": ", 2)[0];
		
		// The suffix is only added when the title does not already end with this type name.
		if (title.endsWith(type) == false)
		{
			_dialogFrame.setTitle(title + ": "+ type);
		}
	
		activate();
	}//onDocumentChanged
	

	/**
	 * Set the criteria using a saved criteria UUID <BR>
	 * The criteria is stored as a session property
	 * @param iCriteriaUUID
	 */
	private void setCriteriaUUID(String iCriteriaUUID)
	{
		if (iCriteriaUUID !=null)
			{
			if (_trace.isTracing(1))
			{_trace.traceText("PPRAccessSearchResultsController.setCriteriaUuid("+iCriteriaUUID+")");}
		
			// This reads the entry that displayCriteria stored under "Criteria" + uuid. The entry
			// is removed straight after, so each UUID can be consumed once. A missing entry gives
			// null, which clears _criteria.
			PPRCriteria aCriteria = (PPRCriteria)_dialogFrame.getSession().getProperty("Criteria"+iCriteriaUUID);	
			if (_trace.isTracing(1))
			{_trace.traceText("PPRAccessSearchResultsController.setCriteriaUuid =>"+aCriteria);}
			_dialogFrame.getSession().removeProperty("Criteria"+iCriteriaUUID);
			setCriteria(aCriteria);
		}   
	}//setCriteriaUUID
	
	
	/**
	 * Set the query indirectly :<br>
	 * Convert the PortalUID to object<br>
	 * then get the criteria of the persistent query
	 * @param iQueryId
	 */
	private void setQueryId(String iQueryId)
	{
		if (iQueryId !=null)
			{
			// Tracing
			if (_trace.isTracing(1))
			{_trace.traceText("PPRAccessSearchResultsController.setQueryId("+iQueryId+")");}
		
			
			// Set criteria
			PPRCriteria aCriteria = null;
			
			// Only a UID-formatted id that resolves to a type 2 setting query yields criteria. Any
			// other id leaves the current criteria untouched.
			if (PortalUID.isUIDFormat(iQueryId))
			{			
				PortalUID aPortalUID = PortalUIDServices.convertToUID(iQueryId);
				
				// Type 2: persistent setting query
				if ((aPortalUID !=null) && (PPRSettingQuery.getSettingQueryTypeFromPortalUID(aPortalUID) == 2))
				{			
	
					PPRSettingQuery aSettingQuery = null;
					
					try 
					{
						aSettingQuery = PPRSettingQuery.getSettingQuery(_dialogFrame.getSession(), aPortalUID);
					}
					catch (CATPPRAccessError e)
					{
						// An access error is only traced. The query is then treated as not found
						// and the criteria is left as it is.
						_trace.traceException("PPRAccessSearchResultsController.setQueryId("+iQueryId+")",e);
					}
				
					PPRPersistencyQuery aPersistencyQuery = (aSettingQuery == null) ? null : (aSettingQuery.getPersistentQuery());

					if (aPersistencyQuery !=null)
					{
						aCriteria = aPersistencyQuery.getCriteria();
					}
				}
			}      
			
			if (aCriteria !=null)
			{
				setCriteria(aCriteria);
			}
		}
	}//setQueryId
	
	
	/**
	 * Initialize all elements with the arguments 
	 * @param iAccessWdg
	 */
	private void initAccessWidget(PPRAccessWidgetIF iAccessWdg)
	{
		iAccessWdg.setAdapter(_adapter);
		iAccessWdg.setEnvironment(_environment);
		iAccessWdg.setType(_type);
		iAccessWdg.setCriteria(_criteria);
	}//initAccessWidget

	/**
	 * Activate all the elements.
	 */
	public void activate()
	{
		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController.activate");
		}

		// Every step below depends on _searchResults being a PPRSearchResultsController. Otherwise
		// activate does nothing.
		if (_searchResults instanceof PPRSearchResultsController)  
		{
			PPRSearchResultsController aSearchResults = (PPRSearchResultsController) _searchResults;
			CATSession aSession = _dialogFrame.getSession();

			// Control itself
			/////////////////
			initAccessWidget(aSearchResults);
			aSearchResults.activate();

			// Management of Style Help URI
			//////////////////////////////////
			if (_help !=null) 
			{
				String aHelpURI = PPRTypeBasedHelpURIServices.getTypeBasedHelpURL(_help.getSession(), _adapter,_environment,_type);

				// A null or empty URI hides the help link instead of showing a link with no
				// target.
				if ((aHelpURI != null) && (aHelpURI.length()>0)) 
				{
					_help.setVisibility(true);
					((CATLabel)_help).setImage("icons/small/I_CMD_JDGHelp.gif"); //Full Help
					((CATLabel)_help).setTitle(null);
					((CATLabel)_help).setTooltip(_dialogFrame.getNLS("helptooltip", "Help"));

					_help.setURL(aHelpURI);
					_help.setTarget("Help");
				} //Full Help
				else 
				{
					_help.setVisibility(false);
				}
			}//_help

			//  Customization Top widget : a widget added above the pre-defined one.
			/////////////////////////////
			if (PPRQueryServices.isOpennessEnabled(aSession))
			{

				if (_frameCustoTop !=null) 
				{
					String aCustoSearchResultsTop = null;	
					try
					{
						// The frame is hidden when no UI controller is registered for the adapter
						// and when the lookup fails. When the controller returns no command, the
						// visibility is not touched.
						PPRSearchResultsUIControllerIF aSearchResultsUIControllerIF = PPRQueryServices.getSearchResultsUIController(aSession, _adapter);

						if (aSearchResultsUIControllerIF !=null)
						{
							aCustoSearchResultsTop = aSearchResultsUIControllerIF.getTopWidgetCommand(aSession, _criteria);

							if (aCustoSearchResultsTop !=null)
							{
								_frameCustoTop.setVisibility(true);
								CATDialog aCustoDialog = _frameCustoTop.instanciate(aCustoSearchResultsTop, "Command1");
								_frameCustoTop.setConstraints(aCustoDialog, new GC(0, 1, 1, 1, 5, 3));
								_frameCustoTop.setRowResizable(1, 1);
								// The custom widget receives the same adapter, environment, type
								// and criteria as the results, and it is initialised before it is
								// activated.
								if (aCustoDialog instanceof PPRAccessWidgetIF)
								{
									initAccessWidget((PPRAccessWidgetIF) aCustoDialog);
								}

								if (aCustoDialog instanceof PPRActivateIF)
								{
									((PPRActivateIF) aCustoDialog).activate();
								}
							}
						}
						else
						{
							_frameCustoTop.setVisibility(false);
						}
					}
					catch (CATPPRAccessError e)
					{
						_frameCustoTop.setVisibility(false);
						_trace.traceException("PPRAccessSearchResultsController.activate() getSearchResultsUIController",e);
					}
				} //Custo Top widget
			} //Openness

			// Actions on type toolbar 
			/////////////////
			if (_tlbActionsOnType !=null) 
			{
				_tlbActionsOnType.setVisibility(false);
			}

			
			// Tool Bar  = GroupMenu ...
			//////////////////////////////
			if ((_dialogFrame !=null) && (!(_dialogFrame.getToolbar() instanceof PPRGroupMenuModel))) 
			{
				PPRGroupMenuModel tlbModel  = new PPRGroupMenuModel(_dialogFrame);
				PPRAccessControllerToolbarModel menu = new PPRAccessControllerToolbarModel(_dialogFrame,"SearchResults",aSearchResults);
				// Commands from the "local" menu are routed to onToolbarAccessCommandNotification,
				// with the menu itself passed as user data.
				tlbModel.registerMenuModel("local", menu,this,"onToolbarAccessCommandNotification",menu);
				tlbModel.registerMenuModel("type", new PPRSearchResultsTypeActionToolbarModel(_dialogFrame,aSearchResults));
				_dialogFrame.setToolbar(tlbModel);
			}//if (_dialogFrame !=null)
			
			// Tool Bar/ Type of Action 
			/////////////////
			if (_dialogFrame !=null)
			{
				// These casts rely on the toolbar installed above and its "type" entry. The type
				// actions are refreshed on every activate so they follow the current bean.
				PPRGroupMenuModel tlbModel = (PPRGroupMenuModel) _dialogFrame.getToolbar();
				PPRSearchResultsTypeActionToolbarModel typeToolbarModel = (PPRSearchResultsTypeActionToolbarModel) tlbModel.getMenuModelFromId("type");
				typeToolbarModel.setType2Action(new String[]{_adapter},new String[] {_environment},new String[] {_type}); 
			}// PPRSearchResultsTypeActionToolbarModel
		}//	if (_searchResults instanceof PPRSearchResultsController)  
	}//activate

	/**
	 * Return the window itself.   
	 */
	public CATDialog getContainerWdg()
	{
		return _dialogFrame;
	} //getContainerWdg

	/**
	 * Return the component name.  
	 */
	public String getCtrlName()
	{
		return ("PPRAccessSearchResults");
	}//getCtrlName


	/**
	 * Actions that can be done by dropping an element on it.  
	 */
	public ActionDescription[] getSupportedActions()
	{
		ActionDescriptionImpl[] oSupportedActions = null ;
		
		// Drop actions exist only in WP mode. Outside it this returns null.
		if (PPRRegistryManager.getPPRRegistryManager().isWPMode(_dialogFrame.getSession()))
			{
			oSupportedActions = new ActionDescriptionImpl[2];
			CATMessageCatalog resTable = (_dialogFrame.getSession())==null?null:(_dialogFrame.getSession().getMessageCatalog());
			// When the catalog or the entry is missing, the label falls back to the key itself.
			String label = (resTable ==null) ? null : resTable.get("PPRAccessActionAdapter", "OpenQuery");
			label = (label ==null) ? "OpenQuery" : label; 
			oSupportedActions[0] = new ActionDescriptionImpl(label, new String[] {"QUERYPERSIST","QUERYXMLDlg","QUERYAdmin"}, "$/I_CMD_PNRSearch.gif");
			// The method name string must match the public method below, so a rename has to change
			// both.
			oSupportedActions[0].setMethodActionName("openQueryPerformed");
			oSupportedActions[0].setInputType(2);
			
			label = (resTable ==null) ? null : resTable.get("PPRAccessActionAdapter", "FindInQuery");
			label = (label ==null) ? "FindInQuery" : label; 
			oSupportedActions[1] = new ActionDescriptionImpl(label, new String[] {"DIRECTORY","PROJECT"}, "$/I_CMD_PNRSearch.gif");
			oSupportedActions[1].setMethodActionName("findInQueryPerformed");
			oSupportedActions[1].setInputType(2);
			}	
	    return oSupportedActions;
	}//getSupportedActions


	/**
	 * Called on Open Query Action.  
	 */
	public void openQueryPerformed(PortalUID iQueryPortalUID)
	{
		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController.openQueryPerformed("+iQueryPortalUID+")");

		}

		// Favorite UIDs are resolved to the UID they point to. When none is found the action is
		// ignored.
		PortalUID aQueryPortalUID = FavoritesUIDManager.getOriginalPortalUID(iQueryPortalUID);

		if(aQueryPortalUID != null)
		{
			PPRCriteria aCriteria = PPRAccessActionController.getCriteria(_dialogFrame.getSession(), aQueryPortalUID);
			
			if (_trace.isTracing(1))
			{
				_trace.traceText("PPRAccessSearchResultsController.openQueryPerformed("+aQueryPortalUID +") criteria="+aCriteria);

			}

			displayCriteria(aCriteria);
		}
	}//openQueryPerformed


	/**
	 * Called on Find In Query Action.  
	 */
	public void findInQueryPerformed(PortalUID iQueryPortalUID)
	{
		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController.findInQueryPerformed("+iQueryPortalUID+")");

		}
		PortalUID aQueryPortalUID = FavoritesUIDManager.getOriginalPortalUID(iQueryPortalUID);

		if(aQueryPortalUID != null)
		{
			PPRCriteria aCriteria = PPRAccessActionController.getFindInCriteria(_dialogFrame.getSession(), aQueryPortalUID);
			
			if (_trace.isTracing(1))
			{
				_trace.traceText("PPRAccessSearchResultsController.findInQueryPerformed("+aQueryPortalUID +") criteria="+aCriteria);
			}

			displayCriteria(aCriteria);
		}
	}//findInQueryPerformed

	/**
	 * Called on Tool Bar menu  
	 */
	public void onToolbarAccessCommandNotification(CATDialog iCallbacksDlg, CATNotification iNotify, Object iUsrData)
	{
		// The cast assumes the notification comes from the group menu registered in activate.
		String aCommand = ((PPRGroupMenuNotification)iNotify).getCommand();

		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController.onToolbarAccessCommandNotification "+aCommand);
		}

		// The user data is the menu model given at registration. A null value makes the command a
		// no-op.
		PPRAccessControllerToolbarModel aMenuModel = (PPRAccessControllerToolbarModel) iUsrData;
		
		if (aMenuModel !=null)
		{
			// "GetCriteria" is handled here by showing the results widget's criteria. All other
			// commands go back to the menu model.
			if ("GetCriteria".equals(aCommand))
			{
				displayCriteria(aMenuModel.getAccessWidget());
			}
			else
			{
				aMenuModel.fireCommand(iCallbacksDlg,aCommand);
			}		
		}
	}//onToolbarAccessCommandNotification
	
	
   /**
	 * Display the criteria of the AccessWdg  
	 * @param iAccessWdg
	 */
	private void displayCriteria(PPRAccessWidgetIF iAccessWdg)
	{
		if (iAccessWdg !=null)
		{
			displayCriteria(iAccessWdg.getCriteria());
		}
	}//displayCriteria
	
	/**
	 * Display the results corresponding to the criteria    
	 * @param criteria
	 */
	private void displayCriteria(PPRCriteria criteria)
	{
		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController.displayCriteria criteria="+criteria);
		}

		// Put search results in stack replace
		CATDocumentManager manager = CATDocumentManager.getDocumentManager(_dialogFrame);

		if (manager != null)
		{
			Hashtable aDictionary = new Hashtable();

			// With null criteria the dictionary stays empty, so the new document carries no
			// CriteriaUUID and the current criteria is kept.
			if (criteria != null)
			{
				// Save Criteria UUID in session properties
				String uuid = new CATUUID().toString();
				_dialogFrame.getSession().setProperty("Criteria"+uuid, criteria);
				aDictionary.put("CriteriaUUID", uuid);
			}
			// stackReplace swaps the current "PPRAccess" document instead of stacking a new one,
			// so onClose's single unstack still leaves this screen.
			manager.stackReplace("PPRAccess", ParametersServices.convertToString(aDictionary,'/','='));
		}
	}//displayCriteria


	/**
	 * Called before leaving the screen    
	 */
	public void onClose(CATDialog iCallbacksDlg, CATNotification iNotify, Object iUsrData)
	{
		if (_trace.isTracing(1))
		{
			_trace.traceText("PPRAccessSearchResultsController.onClose");
		}
		CATDocumentManager manager = CATDocumentManager.getDocumentManager(_dialogFrame);

		if (manager != null)
		{
			// This pops the document stacked for this screen. Nothing happens when no document
			// manager is found.
			manager.unstack();
		}
	}//onClose
	
	/**
	 * @see com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF.setAdapter
	 */
	public void setAdapter(String iAdapter)
	{
		_adapter = iAdapter;
	} //setAdapter

	/**
	 * @see com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF.setEnvironment
	 */
	public void setEnvironment(String iEnvironment)
	{
		_environment = iEnvironment;
	} //setEnvironment

	/**
	 * @see com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF.setType 
	 */
	public void setType(String iType)
	{
		_type = iType;
	} //setType

	/**
	 * @see com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF.setCriteria 
	 */
	public void setCriteria(PPRCriteria iCriteria)
	{
		_criteria = iCriteria;

		// The fields of a non-null criteria override the bean values, while null fields keep what
		// was there before. A null criteria clears only _criteria, and adapter, environment and
		// type stay unchanged.
		if (_criteria !=null)
		{
			String aAdapter = _criteria.getAdapter();
			if (aAdapter !=null) {_adapter = aAdapter;}

			String aEnvironment = _criteria.getEnvironment();
			if (aEnvironment !=null) {_environment = aEnvironment;}

			String aType = _criteria.getTypeName();
			if (aType !=null) {_type = aType;}
		}
	} //setCriteria 

	/**
	 * @see com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF.getCriteria 
	 */
	public PPRCriteria getCriteria()
	{return _criteria;}
	
	/**
	 * @see com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF.getAccessSupportedActions 
	 */
	public ActionDescription[] getAccessSupportedActions() 
	{
		// No access actions are offered, and callers receive null rather than an empty array.
		return null;
	}
	
}//PPRAccessSearchResultsController
