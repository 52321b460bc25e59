// Stand-in for the host's toolbar notification: it carries the chosen command; all match one another.
package com.lanvebex.catjdialog;

public class CATToolbarCommandNotification extends CATNotification {
	private final String _command;

	public CATToolbarCommandNotification(String command) {
		super("Command");
		_command = command;
	}

	public String getCommand() {
		return _command;
	}
}
