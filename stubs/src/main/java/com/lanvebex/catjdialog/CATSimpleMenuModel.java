// Stand-in for the host's simple menu model: a fixed list of commands, labelled by the dialog's texts.
package com.lanvebex.catjdialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

public class CATSimpleMenuModel implements CATMenuModel {
	private final CATDialog _dialog;
	private final String[] _commands;

	public CATSimpleMenuModel(CATDialog dialog, String[] commands) {
		_dialog = dialog;
		_commands = commands;
	}

	public String getItemLabel(String item, Object info) {
		return _dialog.getNLS(item, item);
	}

	public Enumeration getItems(String item, Object info) {
		return Collections.enumeration(item == null ? Arrays.asList(_commands) : Collections.emptyList());
	}
}
