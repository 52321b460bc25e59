package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.pprrelnavadd;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.interfaces.GraphNodeIF;
import com.lanvebex.PPRNBbase.interfaces.GraphWalkerIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;
import com.lanvebex.pprnblcabase.notifications.RNVAddRelNavRootsNotification;

/**
 * Is in charge of adding objects to the current RELNAV view.
 * 
 * <br><b>&nbsp;&nbsp;&nbsp;Role</b> : 
 * <br><b>: the selected objects are searched for their root objects (if they are associated to
 * any root) and then added to the current view.</b> 
 * 
 * <BR>   <b>Input</b>  : A session from which the selected objects are read; the adjusted
 *                      list is stored in the volatile property 'PortalUIDs'.
 * <BR>   <b>Output</b> : root nodes added to the current view or otherwise LCAJNavGraph rendered.
 */

public class Generic extends LCABaseCommand {
	/**
	 * The session is kept because the adapter callbacks receive only uids and no session.
	 */
	CATSession _session;

	/**
	 * The check runs asynchronously, and the work continues in one of the two callbacks. They are
	 * named by string, so renaming either method means updating these strings.
	 */
	protected void execute(CATSession iSession) {
		_session = iSession;
		CATDialog activeDialog = getActiveDialog(_session);
		AdapterServices as = new AdapterServices();
		// PPRNBRegistry is in charge here to guarantee that adapters are well initialized for the selected objects
		// if so check is done will "onAfterInitAdaptersOK" called else will be "onAfterInitAdaptersKO"
		as.checkAndInitAdapters(activeDialog, getPortalUIDs(_session), this, "onAfterInitAdaptersOK", "onAfterInitAdaptersKO");
	}

	/**
	 * Called when adapters are initialized but has encountered an error.
	 * @param portalUids the PortalUIDs of the objects selected by the end user.
	 * @param error any exception contained in an error but can be null
	 */
	public void onAfterInitAdaptersKO(PortalUID portalUids[], CATPPRCtrlError error) {
		// Without an error object, nothing is reported.
		if (error != null) {
			CATPPRWidgetError ex = new CATPPRWidgetError(error, "PPRNCUIAccess", "check_error");
			// The adapter of the first uid fills parameter 1 of the "check_error" message.
			if (portalUids != null && portalUids.length > 0 && portalUids[0] != null)
				ex.setParameter(1, portalUids[0].getAdapter());

			CATDocumentManager ldman = CATDocumentManager.getDocumentManager(getActiveDialog(_session));
			if (ldman != null)
				ldman.errorBox(ex, "PPRNCUIAccess", 2);
		}
	}

	public void onAfterInitAdaptersOK(PortalUID[] portalUids) {
		// Roots replace the selection before it is stored, so both the notification and the
		// fallback dialog see root uids.
		portalUids = adjustRootPortalUIDs(_session, portalUids);
    _session.setVolatileProperty("PortalUIDs", portalUids);
		// just send notification for having action done
		RNVAddRelNavRootsNotification n = new RNVAddRelNavRootsNotification(portalUids);
		CATHookup hookup = CATHookup.getHookup(_session);
	    
		if (hookup.hasCallback(n))
			hookup.sendNotification(n);
		else// LCAJNavGraph window is added and the node is rendered
			activateMultiObjectDialog(_session,"LCAJNavGraph",null,false);
	    
	}

	/**
	 * Replaces each portal uid by the uid of its root node, when the graph walker
	 * registered for its adapter provides one.
	 * @param session the current session
	 * @param portalUIDs the uids to adjust, modified in place
	 * @see WSRegisterManager
	 * @return the adjusted uids
	 */
	protected PortalUID[] adjustRootPortalUIDs(CATSession session, PortalUID[] portalUIDs) {
		GraphWalkerIF gwIF = null;
		String adapter;
		String lastAdapter = null;
		// portalUIDs and each of its elements must be non-null.
		for (int i = 0; i < portalUIDs.length; i++) {
			adapter = portalUIDs[i].getAdapter();

			//we kept graphwalker in cache for not searching the same impl several times
			if (adapter != lastAdapter) {
				// The walker is reset so that an adapter without a GraphWalker does not reuse the
				// walker of the previous adapter.
				gwIF = null;
				lastAdapter = adapter;
				String str = WSRegisterManager.getRegisterManager(session).getImplPropertyForAdapter(session, adapter, "GraphWalker");
				if (str != null)
					try {
						// If the class fails to load or instantiate, the error is printed and the
						// walker stays null, so uids of that adapter are left unchanged.
						gwIF = (GraphWalkerIF) Class.forName(str).newInstance();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
			}

			if (gwIF != null) {
				GraphNodeIF root = gwIF.getRoot(session, portalUIDs[i]);
				PortalUID rootId = (root == null) ? null : root.getId();
				// A uid whose walker finds no root, or a root without an id, keeps its original
				// value.
				if (rootId != null)
					portalUIDs[i] = rootId;
			}
		}
		return portalUIDs;
	}
}
