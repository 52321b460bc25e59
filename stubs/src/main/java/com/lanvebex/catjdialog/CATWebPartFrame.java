// Stand-in for the host's web part frame: a container shown or hidden as a unit.
package com.lanvebex.catjdialog;

public class CATWebPartFrame extends CATDialog {
	public CATWebPartFrame(CATDialog parent, String name) {
		super(parent, name);
	}
}
