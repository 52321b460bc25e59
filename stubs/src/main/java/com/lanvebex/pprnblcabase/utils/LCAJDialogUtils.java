// Stand-in for the host's dialog utilities.
package com.lanvebex.pprnblcabase.utils;

import java.util.Enumeration;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;

public class LCAJDialogUtils {
	/** Destroys every child of the frame. */
	public static void removeAllKids(CATFrame frame) {
		Enumeration kids = frame.getChildren();
		while (kids.hasMoreElements())
			((CATDialog) kids.nextElement()).requestDestruction();
	}

	/** Shows or hides the button with the name in the dialog (for a dialog box, among its buttons). */
	public static void setButtonVisible(CATDialog dialog, String name, boolean visible) {
		CATDialog button = dialog.findDialog(name);
		if (button != null)
			button.setVisibility(visible);
	}
}
