// Stand-in for the host's link: following it sends its navigate notification.
package com.lanvebex.catjdialog;

public class CATLink extends CATDialog {
	public CATLink(CATDialog parent, String name) {
		super(parent, name);
	}

	public CATNotification getNavigateNotification() {
		return new CATNotification("Navigate");
	}

	/** Host side: the user follows the link. */
	public void navigate() {
		sendNotification(getNavigateNotification());
	}
}
