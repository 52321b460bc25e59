// Stand-in for the host's push button: a title and enable state; pressing it sends its activate notification.
package com.lanvebex.catjdialog;

public class CATButton extends CATDialog {
	private String _title;
	private boolean _enable = true;

	public CATButton(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setTitle(String title) {
		_title = title;
	}

	public void setEnable(boolean enable) {
		_enable = enable;
	}

	public boolean getEnable() {
		return _enable;
	}

	public CATNotification getActivateNotification() {
		return new CATNotification("Activate");
	}

	/** Host side: the user presses the button; a new request. */
	public void press() {
		getSession().clearVolatileProperties();
		if (_enable)
			sendNotification(getActivateNotification());
	}

	protected String describe() {
		return (_title == null ? "" : "\"" + _title + "\"") + (_enable ? "" : " (disabled)");
	}
}
