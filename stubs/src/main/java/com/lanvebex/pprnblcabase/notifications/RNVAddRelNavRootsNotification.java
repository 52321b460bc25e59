// Stand-in for the host's hookup notification asking the relation navigator to add roots (a PortalUID[]).
package com.lanvebex.pprnblcabase.notifications;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATHookupNotification;

public class RNVAddRelNavRootsNotification extends CATHookupNotification {
	public RNVAddRelNavRootsNotification(PortalUID[] roots) {
		super(roots);
	}
}
