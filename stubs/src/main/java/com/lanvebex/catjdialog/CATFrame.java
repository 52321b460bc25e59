// Stand-in for the host's frame: a container with grid constraints per child.
package com.lanvebex.catjdialog;

import java.util.Hashtable;

public class CATFrame extends CATDialog {
	private final Hashtable<String, GC> _constraints = new Hashtable<String, GC>();
	private CATButton _defaultButton;

	public CATFrame(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setConstraints(CATDialog child, GC gc) {
		_constraints.put(child.getName(), gc);
	}

	public GC getConstraints(String childName) {
		return _constraints.get(childName);
	}

	public void setColumnResizable(int column, int weight) {
	}

	public void setRowResizable(int row, int weight) {
	}

	public void setDefaultButton(CATButton button) {
		_defaultButton = button;
	}

	public CATButton getDefaultButton() {
		return _defaultButton;
	}
}
