// Stand-in for the host's group menu: menus registered under ids, shown as one submenu each. A command chosen in
// a group registered with a callback is sent to it as a group menu notification; in a type action menu, it runs.
package com.lanvebex.PPRNBregistry.action.model;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATMenuModel;

public class PPRGroupMenuModel extends ActionMenuModel {
	private final CATDialog _dialog;
	private final LinkedHashMap<String, CATMenuModel> _groups = new LinkedHashMap<String, CATMenuModel>();

	public PPRGroupMenuModel(CATDialog dialog) {
		super(dialog);
		_dialog = dialog;
	}

	public void registerMenuModel(String id, CATMenuModel model, Object target, String method, Object data) {
		registerMenuModel(id, model);
		_dialog.addCallback(new PPRGroupMenuNotification(id, null), target, method, data);
	}

	public void registerMenuModel(String id, CATMenuModel model) {
		_groups.put(id, model);
	}

	public CATMenuModel getMenuModelFromId(String id) {
		return _groups.get(id);
	}

	/** The group ids, or the items of the group. */
	public Enumeration getItems(String item, Object info) {
		return item == null ? new Vector<String>(_groups.keySet()).elements() : _groups.get(item).getItems(null, info);
	}

	public String getItemLabel(String item, Object info) {
		for (CATMenuModel m : _groups.values())
			if (Collections.list(m.getItems(null, info)).contains(item))
				return m.getItemLabel(item, info);
		return item;
	}

	/** Host side: the user chooses the command in the group. */
	public void choose(String group, String command) {
		CATMenuModel model = _groups.get(group);
		if (model instanceof TypeActionMenuModel)
			((TypeActionMenuModel) model).choose(command);
		else
			_dialog.sendNotification(new PPRGroupMenuNotification(group, command));
	}
}
