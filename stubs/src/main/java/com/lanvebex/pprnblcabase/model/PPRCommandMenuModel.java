// Stand-in for the host's command menu of one object: the declared commands whose rules accept it.
package com.lanvebex.pprnblcabase.model;

import java.util.Enumeration;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommand;

public class PPRCommandMenuModel implements CATMenuModel {
	private final PortalUID _uid;
	private final CATSession _session;

	public PPRCommandMenuModel(PortalUID uid, CATSession session) {
		_uid = uid;
		_session = session;
	}

	public PPRCommand getCommand(String id) {
		return PPRCommand.getCommand(id);
	}

	public Enumeration getItems(String item, Object info) {
		return PPRCommand.getCommandIds(_session, _uid).elements();
	}

	public String getItemLabel(String item, Object info) {
		return item;
	}
}
