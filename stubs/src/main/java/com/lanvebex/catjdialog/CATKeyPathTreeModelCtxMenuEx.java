// Stand-in for the host's key path tree model extension that gives the context menu of a node.
package com.lanvebex.catjdialog;

public interface CATKeyPathTreeModelCtxMenuEx {
	CATMenuModel getContextualMenu(CATDialog tree, String[] keyPath);
}
