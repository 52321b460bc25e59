package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.object;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTrace;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.lanvebex.pprnblcabase.controller.LCABaseController;

/**
 * Main controller for the Object Properties multi-open dialog of the Properties command.
 */
public class   PPRObjectPropertiesMultiOpenController
extends       LCABaseController {

   // Trace name
   private static final String TRACE_NAME = "PPRJNavigatorCommonUI.PPRNCUIComponents.PPRPropertiesOpenController";

   protected PortalUID _currObject = null;

   public PPRObjectPropertiesMultiOpenController() {
      WSTraceMgr.startMethod(TRACE_NAME, "PPRPropertiesOpenController::PPRPropertiesOpenController").endMethod();
   }

   /**
    * onDocumentChanged
    */
   public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object extra) {

      super.onDocumentChanged(dialog, notification, extra);
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PPRPropertiesOpenController::onDocumentChanged");
      try {

    	 // Remove all dialogs on stack
    	 unstack();

    	 // Get the array of UIDs passed to this dialog
    	 PortalUID[] portalUIDs = ( PortalUID[] )getParameter( "PortalUIDs" );

    	 // Initialize the adapter
    	 new AdapterServices().checkAndInitAdapters(dialog,portalUIDs, this,"onAfterInitAdapterOK","onAfterInitAdaptersKO");
      }
      finally {
         trace.endMethod();
      }
   }

   /**
    * onAfterInitAdapterOK
    *
    * @param iPortalUIDs    The Portal UIDs of the Objects to display
    */
   public void onAfterInitAdapterOK(PortalUID[] iPortalUIDs) {

      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PPRPropertiesOpenController::onAfterInitAdapterOK");
      try {

         // For each of the UIDs, store it in the session and stack a properties view reading it
         for(int i = iPortalUIDs.length-1; i >= 0; --i ){

            // Each UID gets its own session property name, "P0", "P1" and so on, so the stacked
            // views do not overwrite one another.
            String  aParmName = "P"+i;

            _session.setVolatileProperty( aParmName, iPortalUIDs[i] );

            // For index 2 this gives "PortalUIDParmName=P2/P2". The properties view then looks up
            // P2 in the session.
            stackView("pprObjectProperties", "PortalUIDParmName="+aParmName+"/"+aParmName);
         }
      }
      finally {
         trace.endMethod();
      }
   }

   /**
    * onAfterInitAdaptersKO
    *
    * @param iUIDs  The Portal UIDs that failed to be initialized
    * @param iErr the error information got out of checkAndInitAdapter
    */
   public void onAfterInitAdaptersKO(PortalUID[] iUIDs,  CATPPRCtrlError iErr) {

   	// A null error means nothing is shown to the user.
   	if (iErr != null) {

      	CATError catError = new CATPPRWidgetError(iErr, "PPRNCUIAccess","check_error");
   		// Only the first UID's adapter is reported in the error.
   		if (iUIDs != null && iUIDs.length>0 && iUIDs[0] != null)
        		catError.setParameter(1, iUIDs[0].getAdapter());
		// Get the document manager
   		CATDocumentManager anLCADocumentManager = CATDocumentManager.getDocumentManager(_dialog);
   		if (anLCADocumentManager != null) anLCADocumentManager.errorBox(catError, "PPRNCUIAccess", 2);

   	}
   }


}
