// Stand-in for the host's action menu: the declared commands that accept the object it is set on, less the
// command of the widget that shows it.
package com.lanvebex.PPRNBregistry.action.model;

import java.util.Enumeration;
import java.util.Vector;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRWidgetDialogContextIF;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRWidgetDialogIF;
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

	public String getItemLabel(String item, Object info) {
		return item;
	}

	private PPRWidgetDialogIF _widget;
	private PortalUID[] _uids;

	public ActionMenuModel(CATDialog dialog) {
		this(dialog, null);
	}

	public ActionMenuModel(CATDialog dialog, PPRWidgetDialogIF widget, String title, int flags) {
		_widget = widget;
	}

	/** The commands of several objects are those of the first one; none gives an empty menu. */
	public void setObjectUID(CATSession session, PortalUID[] uids) {
		setObjectUID(session, uids.length == 0 ? null : uids[0]);
		_uids = uids;
	}

	public PortalUID[] getObjectUID() {
		return _uids;
	}

	/** The actions of the menu for its objects, before the commands; the base menu has none. */
	public ActionDescription[] getSupportedActions(PortalUID[] uids) {
		return null;
	}

	/** The method action name of the action in the row, or null. */
	public String getMethodActionListener(int row, int column) {
		ActionDescription[] actions = getSupportedActions(_uids);
		return actions == null || row >= actions.length ? null : ((ActionDescriptionImpl) actions[row]).getMethodActionName();
	}

	/** Runs the action in the row: the widget's method of that name, given the objects. */
	protected void activateAction(CATDialog parent, int row, int column, PortalUID[] uids) {
		String method = getMethodActionListener(row, column);
		try {
			if (method != null && _widget != null)
				_widget.getClass().getMethod(method, PortalUID[].class).invoke(_widget, (Object) uids);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no action " + method, e);
		}
	}

	/** Host side: the user chooses the row of the menu. */
	public void choose(CATDialog parent, int row) {
		activateAction(parent, row, 0, _uids);
	}
}
