// Stand-in for the host's key path tree model base: the tree pulls the nodes each time it is shown, so there is nothing to refresh.
package com.lanvebex.catjdialog;

public abstract class CATKeyPathTreeModelBase {
	public void refreshKeyPath(String[] keyPath) {
	}

	public void refreshContent() {
	}
}
