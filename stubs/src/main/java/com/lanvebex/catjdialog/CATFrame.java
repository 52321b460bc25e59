// Stand-in for the host's frame: a container with grid constraints per child.
package com.lanvebex.catjdialog;

import java.util.Hashtable;

public class CATFrame extends CATDialog {
	private final Hashtable<String, GC> _constraints = new Hashtable<String, GC>();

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

	/** The button that the Enter key presses; the stand-in has no keys. */
	public void setDefaultButton(CATButton button) {
	}
}
