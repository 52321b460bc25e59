// Stand-in for the host's text toolbar: once activated, one button per item of its model, titled with the item's
// label; pressing a button chooses its command.
package com.lanvebex.PPRNBJdialog.component;

import java.util.Enumeration;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATToolbar;

public class PPRTextToolbar extends CATToolbar {
	private CATButton _firstButton;

	public PPRTextToolbar(CATDialog parent, String name) {
		super(parent, name);
	}

	public void activate() {
		Enumeration items = getModel() == null ? null : getModel().getItems(null, null);
		while (items != null && items.hasMoreElements()) {
			String item = (String) items.nextElement();
			CATButton button = new CATButton(this, item);
			button.setTitle(getModel().getItemLabel(item, null));
			button.addCallback(button.getActivateNotification(), this, "onButton", item);
			if (_firstButton == null)
				_firstButton = button;
		}
	}

	public CATButton getFirstButton() {
		return _firstButton;
	}

	public void onButton(CATDialog button, CATNotification notification, Object item) {
		choose((String) item);
	}

	/** The buttons show the items. */
	protected String describe() {
		return "";
	}
}
