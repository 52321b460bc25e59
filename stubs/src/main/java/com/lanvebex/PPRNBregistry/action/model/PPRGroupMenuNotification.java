// Stand-in for the host's group menu notification: the command chosen in one group (its name) of a group menu.
package com.lanvebex.PPRNBregistry.action.model;

import com.lanvebex.catjdialog.CATMenuNotification;

public class PPRGroupMenuNotification extends CATMenuNotification {
	public PPRGroupMenuNotification(String group, String command) {
		super(group, command);
	}
}
