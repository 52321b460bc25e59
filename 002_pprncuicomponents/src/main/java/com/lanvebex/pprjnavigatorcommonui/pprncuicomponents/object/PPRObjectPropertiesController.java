/*
 * Shows one object's properties in a dialog. onCreate resolves the object's PortalUID from a view
 * parameter, a session volatile property or the session "UID" string, subscribes to that object's
 * update notification, and starts adapter initialization. onAfterInitAdaptersOK then runs buildUI,
 * which fills both toolbars and calls buildAttributeUI to set the icon, title, help link,
 * attribute frame and optional tab pages. Tab pages are filled lazily: only the first tab is
 * rendered when built, and each later activation renders the chosen tab again. onObjectUpdated
 * rebuilds everything through updateUI, and onDestroy drops the update subscription once the
 * attribute frame is destroyed.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.object;

import com.lanvebex.PPRNBJdialog.dialog.CATResizeLabel;
import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.favorites.FavoritesUIDManager;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectIconModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectNameModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryResultModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRTabRenderingIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.admin.PPRAttrLayoutUtils;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRWidgetDialogContextIF;
import com.lanvebex.PPRNBregistry.services.icon.PPRObjectIconServices;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.PPRNBregistry.services.type.PPRTypeBasedHelpURIServices;
import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTabPage;
import com.lanvebex.catjdialog.CATToolbar;
import com.lanvebex.catjdialog.CATToolbarCommandNotification;
import com.lanvebex.catjdialog.CATWebLink;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTrace;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.lanvebex.pprnblcabase.controller.LCABaseController;
import com.lanvebex.pprnblcabase.model.PPRCommandMenuModel;
import com.lanvebex.pprnblcabase.notifications.LCAObjectUpdatedNotification;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;
import com.lanvebex.pprnblcabase.utils.LCAJPortalUtils;

import java.util.Enumeration;
import java.util.Hashtable;

public class PPRObjectPropertiesController extends LCABaseController
                                      implements PPRWidgetDialogContextIF {

   // Trace name
   private static final String TRACE_NAME = "PPRJNavigatorCommonUI.PPRNCUIComponents.PPRObjectPropertiesController";

   private static final String INFO_TAB = "info";
   private static final String TAB_PREFIX = "Tab";

   /**
    * These widget fields are read straight after super.onCreate, so they must be set by then;
    * _help and _resizeLabelObject may be null and every use checks them, while the toolbars and
    * _attrFrame are dereferenced without a check.
    */
   public CATDialogBox _dialogBox ;
   public CATFrame     _attrFrame;
   public CATTabPage   _tabPage;
   public CATToolbar   _objviewToolbar;
   public CATToolbar   _objectToolbar;
   public CATResizeLabel _resizeLabelObject = null;
   public CATWebLink   _help = null;

   /**
    * Created in buildUI and rebound to the object's UID by buildAttributeUI whenever the object
    * toolbar still has a model.
    */
   protected ActionMenuModel               _menuModel      = null;
   /**
    * Cached across builds: buildAttributeUI fetches it from the object model only while it is
    * null, and onObjectUpdated resets it so the next build gets a fresh one.
    */
   protected PPRTabRenderingIF             _tabModel       = null;
   /**
    * Set in onCreate, replaced by the object model's own UID in buildAttributeUI and by the
    * notification's UID in onObjectUpdated; view-toolbar commands, help lookup and the title all
    * read the current value.
    */
   protected PortalUID                     _portalUID      = null;
   /**
    * Non-null only while the onObjectUpdated callback is registered on the session hookup;
    * onDestroy removes it and sets it to null.
    */
   protected LCAObjectUpdatedNotification  _updateNotif;

   private Hashtable    hFrames;

   public PPRObjectPropertiesController() {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                             "PPRObjectPropertiesController::PPRObjectPropertiesControllerr");

      hFrames = new Hashtable(20);

      trace.endMethod();
   }

   public void onCreate(CATDialog iDialog,
		   					  		CATNotification iInitNotification,
		   					  		Object iUnusedData){

      // Base setup runs first, before any widget field below is touched.
      super.onCreate(iDialog, iInitNotification, iUnusedData);

      // Hide the Close button
      LCAJDialogUtils.setButtonVisible(_dialogBox, "Close", getCloseButtonVisibility(_session));

      // Retrieve the name of the parameter storing the object UID (customizable thru a view parameter)
      String aParmName = (String)getParameter("PortalUIDParmName");
      // The multi-open controller stacks this view with PortalUIDParmName set to P0, P1 and so on,
      // each naming a session volatile property it filled with one UID; without that parameter the
      // name "PortalUID" is used.
      if (aParmName == null) {
    	  aParmName = "PortalUID";
      }

	  // Get the PortalUID passed thru the "PortalUID" (or custom) view parameter
      _portalUID = (PortalUID)getParameter(aParmName);
      // The same name is tried as a session volatile property when the view parameter is absent.
      if (_portalUID == null) {

    	  // If not found, then try to get from session
         _portalUID = (PortalUID)_session.getVolatileProperty(aParmName);
      }

      // The UID goes through a string in every case, so a UID object and the plain "UID" session
      // string take the same conversion path below.
      String aUid = null;
      if (_portalUID != null)
         aUid = _portalUID.toString();
      else
         aUid = (String)_session.getVolatileProperty("UID");

      if (aUid != null) {

         _portalUID = PortalUIDServices.convertToUID(aUid);
         // A null result here leads to the deleted-object label in the else branch instead of the
         // inaccessible one.
         _portalUID = FavoritesUIDManager.getOriginalPortalUID(_portalUID);
         if (_portalUID != null) {
            // The notification is keyed by this UID and registered on the session hookup, so
            // updates raised elsewhere in the session reach onObjectUpdated; the UI itself is
            // built later, from onAfterInitAdaptersOK, or an error box is shown from
            // onAfterInitAdaptersKO.
            _updateNotif = new LCAObjectUpdatedNotification(_portalUID);
            CATCallbackSource cbs = (CATCallbackSource)CATHookup.getHookup(_session);
            cbs.addCallback(_updateNotif, this, "onObjectUpdated", null);

            // Initialize the Adapters first
            new AdapterServices().checkAndInitAdapters(_attrFrame,
                                             			new PortalUID[] {_portalUID},
                                             			this,
                                             			"onAfterInitAdaptersOK","onAfterInitAdaptersKO");
         }
         else {

            // The LCAObject has been deleted externally, hide the help URL and notify the user visually
            if (_help != null)
               _help.setVisibility(false);
            // Both toolbars lose their models so no commands are offered for an object that is
            // gone.
            _objectToolbar.setModel(null);
            _objviewToolbar.setModel(null);
            if (_resizeLabelObject != null)
               _resizeLabelObject.setImage(null);

            // The label's title comes from the NLS key ObjectDeleted, with the English text as
            // default.
            CATLabel deletedLabel = new CATLabel(_attrFrame, "DELETED");
            _attrFrame.setConstraints(deletedLabel, new GC(0, 0, 1, 1, 1, 0));
            deletedLabel.setTitle(_dialog.getNLS("ObjectDeleted", "Object has been deleted."));
         }
      }
      else {

         // The LCAObject could not be accessed, hide the help URL and notify the user visually
         if (_help != null)
            _help.setVisibility(false);
         // Same visual treatment as the deleted case, but with the ObjectInaccessible message,
         // reached when no UID string was found at all.
         _objectToolbar.setModel(null);
         _objviewToolbar.setModel(null);
         if (_resizeLabelObject != null)
            _resizeLabelObject.setImage(null);

         CATLabel inaccessibleLabel = new CATLabel(_attrFrame, "INACCESSIBLE");
         _attrFrame.setConstraints(inaccessibleLabel, new GC(0, 0, 1, 1, 1, 0));
         inaccessibleLabel.setTitle(_dialog.getNLS("ObjectInaccessible", "Object inaccessible."));
      }

      // Hook up to know when the attribute frame is destroyed
      ((CATCallbackSource)_attrFrame).addCallback(_attrFrame.getDestroyNotification(),
                                   this,
                                   "onDestroy",
                                   null);
   }

   /**
    * Tells whether the Close button must be visible
    *
    * @param session The session object
    * @return True if the Close button must be visible, false otherwise
    */
   private boolean getCloseButtonVisibility(CATSession session) {
      // Returns false for every session, so the Close button is always hidden and the session
      // argument is ignored.
      return false;
   }

   /**
    * Hooked in onCreate to the attribute frame's destroy notification; the null check and reset
    * make a second call do nothing.
    */
   public void onDestroy(CATDialog     iDialog,
                         CATNotification iNotification,
                         Object       iUnusedData) {

      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                             "PPRObjectPropertiesController::onDestroy");
      try {
         CATCallbackSource cbs;
         if (_updateNotif != null) {
            cbs = (CATCallbackSource)CATHookup.getHookup(_session);
            cbs.removeCallback(_updateNotif, this, "onObjectUpdated", null);
            _updateNotif = null;
         }
      }
      finally {
         trace.endMethod();
      }
   }

   /**
    * Wraps the control error in a widget error whose parameter 1 is the first UID's adapter, then
    * shows it through the attribute frame's document manager; no UI is built on this path.
    */
   public void onAfterInitAdaptersKO(PortalUID[] iUIDs,
                                     CATPPRCtrlError iErr) {

      if (iErr != null) {
         CATError catError = new CATPPRWidgetError(iErr, "PPRNCUIAccess","check_error");
         if (iUIDs != null && iUIDs.length > 0 && iUIDs[0] != null)
            catError.setParameter(1, iUIDs[0].getAdapter());

         // Get the document manager
         CATDocumentManager anLCADocumentManager = CATDocumentManager.getDocumentManager(_attrFrame);
         if (anLCADocumentManager != null)
            anLCADocumentManager.errorBox(catError, "PPRNCUIAccess", 2);
      }
   }

   /**
    * Called once the adapters are initialized, builds the UI
    */
   public void onAfterInitAdaptersOK(PortalUID[] iUIDs) {
      // The passed UIDs are ignored; buildUI works from _portalUID set in onCreate.
      buildUI();
   }


   /**
    * Build the UI
    */
   protected void buildUI() {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"PPRObjectPropertiesController::buildUI");
      try {
         // The command model is also passed as callback user data so onObjViewCmd can look up the
         // clicked command in it.
         PPRCommandMenuModel commands = new PPRCommandMenuModel(_portalUID, _session);
         _objviewToolbar.setModel(commands);

         CATCallbackSource cbs = (CATCallbackSource)_objviewToolbar;
         cbs.addCallback(_objviewToolbar.getCommandNotification(),
                         this, "onObjViewCmd", commands);

         _menuModel = new ActionMenuModel(_objectToolbar, this);
         _menuModel.showAllCommandsInToolbar(true);
         _menuModel.setObjectUID(_session, _portalUID);
         // Both toolbars get their models before buildAttributeUI runs, because that method
         // rebinds _menuModel only when _objectToolbar has a model.
         _objectToolbar.setModel(_menuModel);

         // Build the PPR construct
         buildAttributeUI();
      }
      finally {
         trace.endMethod();
      }
   }

   /**
    * Extract attributes from the adapter.
    */
    protected void buildAttributeUI() {
       WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PPRObjectPropertiesController::buildAttributeUI");
       try {
          PPRObjectModelIF objModel = null;

          // Let's set the Object Icon and Tooltip in the resizeLabel
          PPRObjectNameModelIF objectNameModel = PPRObjectNameServices.getObjectNameModel(_session, _portalUID.getAdapter());
          // The icon is set only when the label exists and an icon model is found, and the tooltip
          // additionally needs a name model.
          if (_resizeLabelObject != null) {
             PPRObjectIconModelIF aModel = PPRObjectIconServices.getObjectIconModel(_session, _portalUID.getAdapter());
             if (aModel != null) {
                _resizeLabelObject.setImage(aModel.getObjectStateBasedIconName(_session, _portalUID, 0));
                if(objectNameModel != null)
                	_resizeLabelObject.setTooltip(objectNameModel.getTypeName(_session, _portalUID));
             }
          }

          // An access error while fetching the object is swallowed, leaving objModel null so the
          // deleted-object branch below is taken; a missing query result model has the same
          // effect.
          PPRQueryResultModelIF qrm = PPRQueryServices.getQueryResultModel(_session, _portalUID.getAdapter());
          if (qrm != null) {
             try {
               objModel = qrm.getObject(_session, _portalUID.toString());
               // The tab model is fetched only when none is cached, so repeated builds reuse it
               // unless onObjectUpdated cleared it.
               if (_tabModel == null && objModel != null)
                _tabModel = objModel.getTabRendering(_session);
             }
             catch (CATPPRAccessError cppae) { }
          }

          if (objModel != null && objModel.isObjectValid()) {
             // From here on the UID reported by the object model is used for the title,
             // attributes, menu and help lookup.
             _portalUID = objModel.getPortalUID();

             ((CATDialogFrame) _dialogBox).setTitle(_dialogBox.getNLS("Title", _dialogBox.getName()) +
                                                      ": " + LCAJPortalUtils.getObjectName(_session, _portalUID, 100));

             PPRAttributesDefinitionIF attrDef = null;
             // With at least one property tab, the frame shows the FOCAL_DATA attributes and the
             // tabs become visible; with zero tabs or no tab model, the READ attributes are shown
             // and the tab page is hidden.
             if (_tabModel != null && _tabModel.getPropertyTabCount() != 0) {
                attrDef = objModel.getAttributesDefinition(_session, "FOCAL_DATA");
                _tabPage.setVisibility(true);

                // Now render property sheet
                renderTabPages(_tabModel);
             }
             else {
                attrDef = objModel.getAttributesDefinition(_session, "READ");
                _tabPage.setVisibility(false);
             }

             // Render the attributes in the frame
             PPRAttrLayoutUtils.renderAttrsInFrame(_session, objModel, attrDef, _attrFrame);

             // When the chosen definition has no attributes, the object name is written as the
             // title of the resize label instead.
             if (attrDef.getAttributesCount() == 0 && objectNameModel != null && _resizeLabelObject != null) {
              _resizeLabelObject.setTitle(objectNameModel.getObjectName(_session, _portalUID));
             }

             // Skipped when the object toolbar's model was cleared earlier, for instance by a
             // previous deleted-object build.
             if(_objectToolbar.getModel() != null) {
                _menuModel.setObjectUID(_session, _portalUID);
             }

             // The help link is shown only for a non-empty type-based URL and is hidden otherwise.
             if (_help != null) {
                String aHelpURL = PPRTypeBasedHelpURIServices.getTypeBasedHelpURL(_session, _portalUID);
                if (aHelpURL != null && aHelpURL.length() > 0) {
                   _help.setVisibility(true);
                   _help.setURL(aHelpURL);
                   _help.setImage("icons/small/I_CMD_JDGHelp.gif");
                   _help.setTitle(null);
                   _help.setTooltip(_dialogBox.getNLS("helptooltip","Help"));
                   _help.setTarget("Help");
                }
                else
                   _help.setVisibility(false);
             }
          }
          else {
             // Existing children are removed before the label is added, so no stale attribute
             // widgets stay beside it.
             _objectToolbar.setModel(null);
             _objviewToolbar.setModel(null);
             LCAJDialogUtils.removeAllKids(_attrFrame);

             CATLabel deletedLabel = new CATLabel(_attrFrame, "DELETED");
             _attrFrame.setConstraints(deletedLabel, new GC(0, 0, 1, 1, 1, 0));
             deletedLabel.setTitle(_dialog.getNLS("ObjectDeleted", "Object has been deleted."));

             if (_help != null) {
                _help.setVisibility(false);
             }
          }

       }
       catch (CATPPRAccessError e) {
          // Access errors raised past the query step end here: the stack trace is printed and an
          // error box is shown through the dialog box's document manager, without rethrowing.
          e.printStackTrace();

          // Get the document manager
          CATDocumentManager anLCADocumentManager = CATDocumentManager.getDocumentManager(_dialogBox);
          if (anLCADocumentManager != null)
          	anLCADocumentManager.errorBox(e, "PPRNCUIAccess", 2);
       }
       finally {
          trace.endMethod();
       }
    }

    /**
     * Update the UI
     */
     protected void updateUI() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PPRObjectPropertiesController::updateUI");
        try {

        	// Tabs are removed from the last index down to 0, so each removal leaves the indices
        	// still to be removed valid; with 3 tabs it removes 2, then 1, then 0.
        	int count=_tabPage.getTabCount();

        	// Remove all tab pages before rebuilding them
        	while(count > 0){
        		_tabPage.removeAndDestroyTabAt(count-1);
        		count--;
        	}

           // The attribute frame is emptied too, because buildAttributeUI adds widgets without
           // clearing it first on the valid-object path.
           LCAJDialogUtils.removeAllKids(_attrFrame);
           // Build the PPR construct
           buildAttributeUI();
        }
        finally {
           trace.endMethod();
        }
     }

    /**
     * This method will render the tab pages and set the callback for TabActivated
     */
     protected void renderTabPages(PPRTabRenderingIF tabModel) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PPRObjectPropertiesController::renderTabPages");
        try {
           // Nothing is registered or built when the model reports zero tabs.
           int nbTab = tabModel.getPropertyTabCount();
           String internalName = null;
           CATFrame frame = null;

           if (nbTab > 0) {
              CATCallbackSource cbs = (CATCallbackSource)_tabPage;
              // Removing before adding keeps repeated builds from registering onTabActivated twice
              // for the same tab model.
              cbs.removeCallback(_tabPage.getTabActivatedNotification(), this, "onTabActivated", tabModel);
              cbs.addCallback(_tabPage.getTabActivatedNotification(), this, "onTabActivated", tabModel);
           }

           for (int i=0; i<nbTab; i++) {
              PPRNLSStringIF tabName = tabModel.getPropertyTabName(i);
              internalName = tabName.getInternalName();
              // One frame per tab, named by the tab's internal name, so onTabActivated can find it
              // with getChild on the selected name.
              frame = new CATFrame(_tabPage, internalName);
              _tabPage.addTab(internalName);
              _tabPage.setTabTitle(internalName, tabName.getNLSName(_session));
              // Only the first tab is selected and rendered here; the others are rendered when
              // activated.
              if (i == 0) {
                 _tabPage.setSelection(internalName);
                 try {
                    tabModel.renderPropertyTab(internalName, frame);
                 }
                 finally {
                    // The empty label is added even if rendering threw, so a tab is never left
                    // with no children, while the exception still propagates.
                    Enumeration e = frame.getChildren();
                    if (e == null || (!e.hasMoreElements())) {
                       CATLabel label = new CATLabel(frame, "Empty");
                       label.setTitle("");
                       frame.setConstraints(label, new GC(0, 0, 1, 1, 1, 0));
                    }
                 }
              }
           }
        }
        finally {
           trace.endMethod();
        }
     }

/*
 * ================================ Callbacks ================================
 */

   public void onTabActivated(CATDialog iDialog,
                              CATNotification iNotification,
                              Object iUserData) {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PPRObjectPropertiesController::onTabActivated");
      try {
         // The user data is the tab model given when the callback was registered in
         // renderTabPages.
         PPRTabRenderingIF tabModel = (PPRTabRenderingIF) iUserData;
         CATFrame dialog = null;

         String selectedTab = _tabPage.getSelection();
         trace.println("selectedTab = " + selectedTab);

         // The frame is found by the selected tab's internal name and rendered again on each
         // activation, even if it was rendered before.
         dialog = (CATFrame) _tabPage.getChild(selectedTab);

         if (dialog != null) {
            try {
               tabModel.renderPropertyTab(selectedTab, dialog);
            }
            finally {
               Enumeration e = dialog.getChildren();
               if (e == null || (!e.hasMoreElements())) {
                  CATLabel label = new CATLabel(dialog, "Empty");
                  label.setTitle("");
                  dialog.setConstraints(label, new GC(0, 0, 1, 1, 1, 0));
               }
            }
         }
      }
      finally {
         trace.endMethod();
      }
   }

   /**
    * onObjectUpdated
    */
   public void onObjectUpdated(CATDialog iDialog, CATNotification iNotification, Object iUnusedData) {

      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PPRObjectPropertiesController::onObjectUpdated");
      try {

    	 // Any other notification type keeps the current UID.
    	 if (iNotification instanceof LCAObjectUpdatedNotification) {
    		 _portalUID = ((LCAObjectUpdatedNotification)iNotification).getPortalUID();
    	 }
         // The tab callback registered with the old model is removed before a new model is made.
         ((CATCallbackSource)_tabPage).removeCallback(_tabPage.getTabActivatedNotification(), this, "onTabActivated", _tabModel);
         // Clearing the cache makes buildAttributeUI fetch a new tab model for the updated object.
         _tabModel = null;

         // Keep the current tab selected after the update
         String currTab=null;
         if(_tabPage != null)
        	 currTab = _tabPage.getSelection();

         // The rebuild recreates the tabs and selects the first one.
         updateUI();

         // Example: with tab "B" selected before an update, the rebuild selects the first tab "A";
         // since "B" differs, "B" is reselected and rendered with the new tab model; if "A" was
         // already selected, nothing more happens.
         if (currTab != null && !currTab.equals(_tabPage.getSelection())) {
            _tabPage.setSelection(currTab);
            onTabActivated(iDialog, iNotification, _tabModel);
         }
      }
      finally {
         trace.endMethod();
      }
   }

   /**
    * onObjViewCmd
    *
    */
   public void onObjViewCmd(CATDialog iDialog,
                            CATNotification iNotification,
                            Object iUserData) {

      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PPRObjectPropertiesController::onObjViewCmd");
      try {
         // The user data is the command model registered in buildUI; the command named by the
         // toolbar notification is looked up there and executed on the current _portalUID.
         PPRCommandMenuModel commands = (PPRCommandMenuModel)iUserData;
         commands.getCommand(((CATToolbarCommandNotification)iNotification).getCommand())
                 .execute(_session, _dialog, _portalUID, null);
      }
      finally {
         trace.endMethod();
      }
   }


 // PPRWidgetDialogContextIF Interface Implementation
 public String getWidgetName(){
 	        // Uses the dialog's NLS Title, falling back to the dialog name.
 	        return _dialog.getNLS("Title", _dialog.getName());
 	    }
    public String  getWidgetID() {
       return _dialog.getName();
    }

    public String  getWidgetProperty(String   iPropertyName) {
       // Only the "command" property is answered, with "pprproperties"; every other name gives
       // null, and a null name throws.
       if ( iPropertyName.equals("command") ) {
          return "pprproperties";
       }
       return null;
    }
}
