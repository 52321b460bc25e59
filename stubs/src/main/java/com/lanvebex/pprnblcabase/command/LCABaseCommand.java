// Stand-in for the host's command base: the host puts the selection in the session and runs execute; the stack
// methods stack the named document in the session's window and hand the command's objects to it as parameters.
package com.lanvebex.pprnblcabase.command;

import java.util.Hashtable;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATSession;

public abstract class LCABaseCommand {
	/** Volatile session property where the host puts the selected objects (a PortalUID[]). */
	public static final String SELECTION = "LCABaseCommand.Selection";

	public LCABaseCommand() {
	}

	protected abstract void execute(CATSession session);

	/** Host side: runs the command on the selection already in the session. */
	public final void run(CATSession session) {
		execute(session);
	}

	public PortalUID[] getPortalUIDs(CATSession session) {
		PortalUID[] uids = (PortalUID[]) session.getVolatileProperty(SELECTION);
		return uids == null ? new PortalUID[0] : uids;
	}

	/** The root of the top document of the session's window, or the window itself. */
	public CATDialog getActiveDialog(CATSession session) {
		CATDocumentManager window = CATDocumentManager.getDocumentManager(session);
		CATDocumentManager.Document top = window == null ? null : window.getTopDocument();
		return top != null ? top._root : window;
	}

	public void stackDialog(CATSession session, String dialog, String param, boolean modal) {
		stack(session, dialog, param, null, null, modal);
	}

	public void stackSingleObjectDialog(CATSession session, String dialog, String param, boolean modal) {
		Object uid = session.getVolatileProperty("PortalUID");
		PortalUID[] selection = getPortalUIDs(session);
		stack(session, dialog, param, "PortalUID", uid != null ? uid : selection.length > 0 ? selection[0] : null, modal);
	}

	public void stackMultiPPRObjectDialog(CATSession session, String dialog, String param, boolean modal) {
		stack(session, dialog, param, "PortalUIDs", getPortalUIDs(session), modal);
	}

	public void activateMultiObjectDialog(CATSession session, String dialog, String param, boolean modal) {
		Object uids = session.getVolatileProperty("PortalUIDs");
		stack(session, dialog, param, "PortalUIDs", uids != null ? uids : getPortalUIDs(session), modal);
	}

	private static void stack(CATSession session, String dialog, String param, String key, Object objects, boolean modal) {
		Hashtable<String, Object> parameters = CATDocumentManager.parseParameters(param);
		if (key != null && objects != null)
			parameters.put(key, objects);
		CATDocumentManager.getDocumentManager(session).stack(dialog, param, parameters, modal);
	}
}
