// Stand-in for the host's dialog box: a dialog frame whose buttons (OK, Cancel, Close...) are declared in its
// child frame "Buttons".
package com.lanvebex.catjdialog;

public class CATDialogBox extends CATDialogFrame {
	public CATDialogBox(CATDialog parent, String name) {
		super(parent, name);
	}

	public CATDialog getButtons() {
		return getChild("Buttons");
	}

	public void setOKEnable(boolean enable) {
		CATDialog ok = getButtons().getChild("OK");
		if (ok instanceof CATButton)
			((CATButton) ok).setEnable(enable);
	}
}
