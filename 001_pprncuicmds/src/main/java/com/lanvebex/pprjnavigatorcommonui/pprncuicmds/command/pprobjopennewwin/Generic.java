/*
 * Opens a modal single-object dialog for the first selected object, passing its UID in the
 * volatile "PortalUID" session property; it expects at least one selected object.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.pprobjopennewwin;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;

public class Generic extends LCABaseCommand {
	public void execute(CATSession iSession) {
		boolean isModal = true;
		iSession.setVolatileProperty("PortalUID", getPortalUIDs(iSession)[0]);
		stackSingleObjectDialog(iSession, "pprNewWinProperties", null, isModal);
	}
}
