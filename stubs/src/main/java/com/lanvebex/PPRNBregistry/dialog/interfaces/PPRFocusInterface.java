// Stand-in for the host's focus interface: the notification a widget sends to ask for the focus.
package com.lanvebex.PPRNBregistry.dialog.interfaces;

import com.lanvebex.catjdialog.CATNotification;

public interface PPRFocusInterface {
	CATNotification focusNotification = new CATNotification("Focus");
}
