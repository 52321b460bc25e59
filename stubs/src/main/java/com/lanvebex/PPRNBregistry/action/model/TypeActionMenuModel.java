// Stand-in for the host's menu of the actions on a type: the declared commands that accept objects of the types
// it is set to; choosing one runs it on the objects that retrievePortalUIDList gives, when there are some.
package com.lanvebex.PPRNBregistry.action.model;

import java.util.Enumeration;
import java.util.Vector;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommand;

public class TypeActionMenuModel extends ActionMenuModel {
	private PortalUID[] _types = new PortalUID[0];

	public TypeActionMenuModel(CATDialog panel, Object widget) {
		super(panel);
		_session = panel.getSession();
	}

	/** The types whose actions the menu offers, given as parallel arrays. */
	public void setType2Action(String[] adapters, String[] envs, String[] types) {
		_types = new PortalUID[types.length];
		for (int i = 0; i < types.length; i++)
			_types[i] = PortalUID.getPortalUID(adapters[i], envs[i], null, types[i]);
	}

	/** The objects that the chosen action runs on. */
	public PortalUID[] retrievePortalUIDList() {
		return null;
	}

	public Enumeration getItems(String item, Object info) {
		Vector<String> ids = new Vector<String>();
		for (PortalUID type : _types)
			for (String id : PPRCommand.getCommandIds(_session, type))
				if (!ids.contains(id))
					ids.add(id);
		return ids.elements();
	}

	/** Host side: the user chooses the action. */
	public void choose(String command) {
		PortalUID[] uids = retrievePortalUIDList();
		if (uids != null && uids.length > 0)
			PPRCommand.getCommand(command).execute(_session, uids);
	}
}
