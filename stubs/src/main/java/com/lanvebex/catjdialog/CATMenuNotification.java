// Stand-in for the host's menu notification: the command chosen in a menu or toolbar. A notification registered
// without a command receives every command of its name.
package com.lanvebex.catjdialog;

public class CATMenuNotification extends CATNotification {
	private final String _command;

	public CATMenuNotification(String name, String command) {
		super(name);
		_command = command;
	}

	public String getCommand() {
		return _command;
	}
}
