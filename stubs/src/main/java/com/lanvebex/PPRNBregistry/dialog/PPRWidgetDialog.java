// Stand-in for the host's widget dialog: a user dialog that the access screens embed and activate.
package com.lanvebex.PPRNBregistry.dialog;

import com.lanvebex.PPRNBbase.interfaces.PPRActivateIF;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRWidgetDialogIF;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATUserDialog;

public class PPRWidgetDialog extends CATUserDialog implements PPRWidgetDialogIF, PPRActivateIF {
	public PPRWidgetDialog() {
		super();
	}

	public PPRWidgetDialog(CATDialog parent, String name, String formName) {
		super(parent, name, formName);
	}

	public void activate() {
	}

	/** The widget's dialogs go with it: there is nothing else to release. */
	public void onDestroyWidget(CATDialog dialog, CATNotification notification, Object data) {
	}
}
