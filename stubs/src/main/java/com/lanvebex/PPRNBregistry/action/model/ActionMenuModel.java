// Stand-in for the host's action menu: the declared commands that accept the object it is set on, less the
// command of the widget that shows it.
package com.lanvebex.PPRNBregistry.action.model;

import java.util.Enumeration;
import java.util.Vector;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRWidgetDialogContextIF;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommand;

public class ActionMenuModel implements CATMenuModel {
	protected CATSession _session;
	private PPRWidgetDialogContextIF _context;
	private PortalUID _uid;

	public ActionMenuModel(CATDialog dialog, PPRWidgetDialogContextIF context) {
		_context = context;
	}

	/** Every command is in the toolbar here: there is no overflow menu. */
	public void showAllCommandsInToolbar(boolean all) {
	}

	public void setObjectUID(CATSession session, PortalUID uid) {
		_session = session;
		_uid = uid;
	}

	public Enumeration getItems(String item, Object info) {
		Vector<String> ids = _uid == null ? new Vector<String>() : PPRCommand.getCommandIds(_session, _uid);
		if (_context != null)
			ids.remove(_context.getWidgetProperty("command"));
		return ids.elements();
	}

	public String getItemIcon(String item, Object info) {
		return null;
	}

	public String getItemLabel(String item, Object info) {
		return item;
	}

	public boolean isCheckBox(String item, Object info) {
		return false;
	}

	public boolean isChecked(String item, Object info) {
		return false;
	}

	public boolean isSubMenu(String item, Object info) {
		return false;
	}

	public ActionMenuModel(CATDialog dialog) {
		this(dialog, null);
	}

	/** The menu of several objects is the menu of the first one; none gives an empty menu. */
	public void setObjectUID(CATSession session, PortalUID[] uids) {
		setObjectUID(session, uids.length == 0 ? null : uids[0]);
	}
}
