// Stand-in for the host's table model extension that gives the context menu of a cell.
package com.lanvebex.catjdialog;

public interface CATKeyTableModelCtxMenuEx {
	CATMenuModel getContextualMenu(String key, int column);
}
