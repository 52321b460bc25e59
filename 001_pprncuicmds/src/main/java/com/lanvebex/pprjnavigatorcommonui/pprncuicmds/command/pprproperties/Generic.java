/*
 * Stacks the "pprPropertiesOpen" multi-object dialog for the current selection in non-modal mode
 * and names no extra session property for it.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.pprproperties;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;

/**
 * PPRNCUICmds.command.PPRProperties
 * 
 * <br> <b>Role</b>: show properties for the selected objects
 */


public class Generic extends LCABaseCommand {
  public void execute(CATSession iSession) {
	boolean isModal = false;
	getPortalUIDs(iSession);
	stackMultiPPRObjectDialog(iSession, "pprPropertiesOpen", null, isModal);
  }
}
