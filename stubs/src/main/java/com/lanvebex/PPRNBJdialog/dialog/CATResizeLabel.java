// Stand-in for the host's resizable label: a label.
package com.lanvebex.PPRNBJdialog.dialog;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATLabel;

public class CATResizeLabel extends CATLabel {
	public CATResizeLabel(CATDialog parent, String name) {
		super(parent, name);
	}
}
