package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.pprsendtotreeview;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;
import com.lanvebex.pprnblcabase.notifications.LCAHookupNotification;

/**
 * Is in charge to handle the selected object and must launch the treeviewer
 * using the notification paradigm by sending a notification
 * TreeViewNotification.
 * <BR>
 * <b>&nbsp;&nbsp;&nbsp;Role</b> : <b>A single selected object is sent by
 * notification to the TreeViewer; nothing is done for no or several objects.<b>
 */

public class Generic extends LCABaseCommand {
private String _uuid;
	
	public void execute(CATSession iSession) {
		try { 
			PortalUID[] portalUID = getPortalUIDs(iSession) ; 
			if (portalUID == null || portalUID.length == 0) {
				return ;
			}
			
			// Several selected objects are ignored, just as an empty selection is.
			if (portalUID.length > 1)
				return;
			
			CATHookup hookup = CATHookup.getHookup(iSession);
			// The one-element array is sent under the name "TreeViewNotification", which listeners
			// match on.
			LCAHookupNotification notif = new LCAHookupNotification (portalUID, "TreeViewNotification");
			hookup.sendNotification(notif);
		}
		catch (Throwable thr) {
			throw thr;
		}
	}
}
