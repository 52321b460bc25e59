// Stand-in for the host's user dialog: a dialog whose declared form is built into itself; onCreate is called when its document is created.
package com.lanvebex.catjdialog;

public class CATUserDialog extends CATDialog {
	public CATUserDialog() {
		super(null, null);
		addCallback(new CATNotification("Create"), this, "onCreate", null);
	}

	public CATUserDialog(CATDialog parent, String name, String formName) {
		super(parent, name);
		addCallback(new CATNotification("Create"), this, "onCreate", null);
		CATDeclarations.buildForm(this, formName);
	}

	public void onCreate(CATDialog dialog, CATNotification notification, Object data) {
	}
}
