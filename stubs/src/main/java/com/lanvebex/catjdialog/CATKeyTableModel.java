// Stand-in for the host's table model: rows by key, pulled by the table when it is shown.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

public abstract class CATKeyTableModel {
	public CATKeyTableModel() {
	}

	public abstract String getCell(String key, int column);

	public abstract int getKeyCount();

	public abstract void getKeys(int firstIndex, String[] keys);

	public abstract int getColumnCount();

	public abstract String getColumnTitle(int column);

	public boolean isColumnSortable(int column) {
		return false;
	}

	/** The table pulls its rows when it is shown, so there is nothing to push. */
	public void refreshContent() {
	}

	public void stop(CATSession session) {
	}

	/** Where a link cell opens: 0, the window of the table. */
	public int getLinkTarget(String key, int column) {
		return 0;
	}
}
