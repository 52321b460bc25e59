/*
 * Dialog controller that stores a search criteria under a user-entered name, either as a private
 * query or as a SelectUnder selection, and bookmarks it under "MySearch". onDocumentChanged reads
 * the dialog document's parameters: CriteriaUUID selects the criteria held in the session under
 * "Criteria" plus that id, and AccessWidget equal to "SimpleSelectUnder" switches to select-under
 * mode and title. activate enables OK only when a criteria was found. onOK runs saveCriteria and
 * then unstacks the dialog, and onCancel only unstacks it; the query, select-under and bookmark
 * managers all come from the server registered as "CATPPRPersistencyQuery" in the session
 * environment.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.save;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.utils.ParametersServices;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyBookmarkManager;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQuery;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryManager;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryServer;
import com.lanvebex.PPRNBregistry.services.persistency.selectunder.PPRPersistencySelectUnder;
import com.lanvebex.PPRNBregistry.services.persistency.selectunder.PPRPersistencySelectUnderManager;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.catjsystem.CATUUID;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.text.MessageFormat;
import java.util.Hashtable;

public class PPRCriteriaSaveController extends PPRWidgetDialog {

	public static CATIMonitor	_trace						= CATMonitorManager.get("PPRNCUIAccess");
	
	public CATDialogBox			_dialogBox; 
	public CATFrame				_frame; 
	
	public CATTextField			_tfValue; 
	
	private PPRCriteria			_criteria					= null;
	private boolean				_isSelectUnder				= false;
	
	
	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
		if (_trace.isTracing(1))  _trace.traceText("PPRCriteriaSaveController.onCreate");
	}
	
	public void onDocumentChanged(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
		if (_trace.isTracing(1)) _trace.traceText("PPRCriteriaSaveController.onDocumentChanged");
		
		// Parameters are parsed from the document with '/' and '=' as separators.
		Hashtable options = ParametersServices.extractParameters(CATDocumentManager.getDocument(iDialog), '/', '=');
		// A missing CriteriaUUID leaves _criteria as it was, since setCriteriaUUID ignores null.
		setCriteriaUUID((String)options.get("CriteriaUUID"));
		// Any other or missing AccessWidget value means query mode.
		_isSelectUnder = "SimpleSelectUnder".equals(options.get("AccessWidget"));
		if (_isSelectUnder) {
			((CATDialogFrame)_dialogBox).setTitle(_dialogBox.getNLS("TitleSelectUnder", "Save of SelectUnder Criteria"));
		} else {
			((CATDialogFrame)_dialogBox).setTitle(_dialogBox.getNLS("Title", "Save of Search Criteria"));
		}
		activate();
	}
	  
	private void defineDefaultButton() {
		CATDialog button = null;
		CATDialog dialogOkCancel = _dialogBox.getButtons();
		if (dialogOkCancel!=null) {
			button = dialogOkCancel.getChild("OK");
		}
		// The OK button becomes the frame's default only if the button bar exists and holds a
		// CATButton named OK.
		if (button!=null && button instanceof CATButton) {
			_frame.setDefaultButton((CATButton)button);
		}
	}
	
	public void activate() {
		// Without a criteria OK stays disabled; saveCriteria also returns early when it is null.
		_dialogBox.setOKEnable(_criteria!=null);
		// Default button
		defineDefaultButton();
	}
	
	
	private void saveCriteria() {
		if (_trace.isTracing(1)) _trace.traceText("PPRCriteriaSaveController.saveCriteria");

		CATPPRWidgetError exception;
		String name = _tfValue.getText().trim();
		// A blank or whitespace-only name shows an error box and stores nothing.
		if (name.length()==0) {
			// You must enter a name
			exception = new CATPPRWidgetError(null, "PPRNCUIAccess", "no_query_name_error");
			CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(_dialogBox);
			if(docMgr!=null)
			{
				docMgr.errorBox(exception, "PPRNCUIAccess", 2);
			}
			return;
		}
		if (_criteria==null) return;
		// If the bookmark manager or the matching store manager is null, nothing is stored and no
		// error is shown.
		PPRPersistencyBookmarkManager bookManager = getPersistencyBookmarkManager();
		if (_isSelectUnder) {
			PPRPersistencySelectUnder selectUnder = new PPRPersistencySelectUnder();
			selectUnder.setAdapterId(_criteria.getAdapter());
			selectUnder.setCriteria(_criteria);
			// A new CATUUID string is used as the id on each save; the entry is unshared and owned
			// by the session user.
			selectUnder.setId(new CATUUID().toString());
			selectUnder.setIsShared(false);
			selectUnder.setSelectionName(name);
			selectUnder.setUsername(_dialogBox.getSession().getUser().getName());
			PPRPersistencySelectUnderManager selectUnderManager = getPersistencySelectUnderManager();
			if (bookManager!=null && selectUnderManager!=null) {
				try {
					// Storing and bookmarking happen only when the user may bookmark in
					// "MySearch"; otherwise the save does nothing without telling the user.
					if (bookManager.isAuthorizedToBookmark(_dialogBox.getSession(), "MySearch")) {
						selectUnderManager.store(selectUnder);
						String bookmarkMsg = _dialogBox.getNLS("BookmarkSelectUnder", "SU {0}");
						// The name fills {0}, e.g. pattern "SU {0}" with name "Parts" gives "SU
						// Parts".
						bookmarkMsg = MessageFormat.format(bookmarkMsg, selectUnder.getSelectionName());
						createBookmark(selectUnder.getPortalUid(), bookmarkMsg);
					}
				} catch (CATPPRAccessError iException) {
					_trace.traceException("PPRCriteriaSaveController.saveCriteria", iException);
					CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(_frame);
					if(docMgr!=null) {
						docMgr.errorBox(iException, "PPRNCUIAccess", 2);
					}
				}
			}
		} else {
			// The query branch mirrors the select-under one, using the query name and the "SE {0}"
			// pattern.
			PPRPersistencyQuery query = new PPRPersistencyQuery();
			query.setAdapterId(_criteria.getAdapter());
			query.setCriteria(_criteria);
			query.setId(new CATUUID().toString());
			query.setIsShared(false);
			query.setQueryName(name);
			query.setUsername(_dialogBox.getSession().getUser().getName());
			PPRPersistencyQueryManager queryManager = getPersistencyQueryManager();
			if (bookManager!=null && queryManager!=null) {
				try {
					if (bookManager.isAuthorizedToBookmark(_dialogBox.getSession(), "MySearch")) {
						queryManager.store(query);
						String bookmarkMsg = _dialogBox.getNLS("BookmarkSearch", "SE {0}");
						bookmarkMsg = MessageFormat.format(bookmarkMsg, query.getQueryName());
						createBookmark(query.getPortalUid(), bookmarkMsg);
					}
				} catch (CATPPRAccessError iException) {
					_trace.traceException("PPRCriteriaSaveController.saveCriteria", iException);
					System.err.println("PPRCriteriaSaveController.saveCriteria "+iException.getMessage());
					CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(_dialogBox);
					if(docMgr!=null) {
						docMgr.errorBox(iException, "PPRNCUIAccess", 2);
					}
				}
			}
		}
	}
	
	/**
	 * The manager is looked up again; if it is null no bookmark is made and no error is raised.
	 */
	private void createBookmark(PortalUID iPortalUid, String iMessage) throws CATPPRAccessError {
		PPRPersistencyBookmarkManager bookManager = getPersistencyBookmarkManager();
		if (bookManager!=null) {
			bookManager.createBookmark(_dialogBox.getSession(), iPortalUid, iMessage, "MySearch");
		}
	}
	
	public PPRPersistencyQueryManager getPersistencyQueryManager() {
		PPRPersistencyQueryManager queryManager = null;
		// Each getter looks up the server on every call, and a missing server yields a null
		// manager; the registered server is cast to PPRPersistencyQueryServer.
		PPRPersistencyQueryServer server = (PPRPersistencyQueryServer)CATServerManager.getServer(_dialogBox.getSession().getEnv(), "CATPPRPersistencyQuery");
		if (server!=null) {
			queryManager = server.getPersistencyQueryManager();
		}
		return queryManager;
	}
	
	public PPRPersistencySelectUnderManager getPersistencySelectUnderManager() {
		PPRPersistencySelectUnderManager selectUnderManager = null;
		PPRPersistencyQueryServer server = (PPRPersistencyQueryServer) CATServerManager.getServer(_dialogBox.getSession().getEnv(), "CATPPRPersistencyQuery");
		if (server!=null) {
			selectUnderManager = server.getPersistencySelectUnderManager();
		}
		return selectUnderManager;
	}
	
	public PPRPersistencyBookmarkManager getPersistencyBookmarkManager() {
		PPRPersistencyBookmarkManager bookmarkManager = null;
		PPRPersistencyQueryServer server = (PPRPersistencyQueryServer) CATServerManager.getServer(_dialogBox.getSession().getEnv(), "CATPPRPersistencyQuery");
		if (server!=null) {
			bookmarkManager = server.getPersistencyBookmarkManager();
		}
		return bookmarkManager;
	}
	
	/**
	 * The dialog is unstacked after any save attempt, including one rejected for an empty name.
	 */
	public void onOK(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
		saveCriteria();
		CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(iDialog);
		if(docMgr!=null) {
			docMgr.unstack();
		}
	}
	
	public void onCancel(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
		CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(iDialog);
		if(docMgr!=null) {
			docMgr.unstack();
		}
	}
	
	private void setCriteriaUUID(String iUuid) {
		if (iUuid!=null) {
			if (_trace.isTracing(1)) {
				_trace.traceText("PPRAccessController.setCriteriaUuid("+iUuid+")");
			}
			// The property is removed right after reading, so a criteria handed over this way is
			// used once; a missing property gives a null criteria and activate then disables OK.
			PPRCriteria criteria = (PPRCriteria)_dialogBox.getSession().getProperty("Criteria" + iUuid);
			if (_trace.isTracing(1)) {
				_trace.traceText("PPRAccessController.setCriteriaUuid =>"+criteria);
			}
			_dialogBox.getSession().removeProperty("Criteria" + iUuid);
			setCriteria(criteria);
		}
	}
	
	public void setCriteria(PPRCriteria iCriteria) {
		_criteria = iCriteria;
	}
	
	

	/**
	* Returns the widget containing this component controller.
	* @return the dialog containing this controller.
	*/
	public CATDialog getContainerWdg() 
	{
		return _dialogBox;
	}


	/**
	* Returns the name of this component controller.
	* @return the name or id of this controller.
	*/
	public String getCtrlName() 
	{
		return "CriteriaSave";
	}


	/**
	* Returns the supported actions of this component controller.
	* @return null, this controller supports no action.
	*/
	public ActionDescription[] getSupportedActions() 
	{
		return null;
	}




}
