// Stand-in for the host's hookup notification that an object was changed.
package com.lanvebex.pprnblcabase.notifications;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATHookupNotification;

public class LCAObjectUpdatedNotification extends CATHookupNotification {
	public LCAObjectUpdatedNotification(PortalUID uid) {
		super(uid);
	}

	public PortalUID getPortalUID() {
		return (PortalUID) getObject();
	}
}
