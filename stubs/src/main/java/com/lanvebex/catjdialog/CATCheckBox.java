// Stand-in for the host's check box: a state and an enable flag.
package com.lanvebex.catjdialog;

public class CATCheckBox extends CATDialog {
	private boolean _state;
	private boolean _enable = true;

	public CATCheckBox(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setState(boolean state) {
		_state = state;
	}

	public boolean getState() {
		return _state;
	}

	public void setEnable(boolean enable) {
		_enable = enable;
	}

	public boolean getEnable() {
		return _enable;
	}

	protected String describe() {
		return (_state ? "[x]" : "[ ]") + (_enable ? "" : " (disabled)");
	}
}
