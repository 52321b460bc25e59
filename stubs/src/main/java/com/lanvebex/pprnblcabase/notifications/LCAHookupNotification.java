// Stand-in for the host's named hookup notification: listeners match it by its name.
package com.lanvebex.pprnblcabase.notifications;

import com.lanvebex.catjdialog.CATHookupNotification;

public class LCAHookupNotification extends CATHookupNotification {
	public LCAHookupNotification(Object payload, String name) {
		super(payload);
		_name = name;
	}
}
