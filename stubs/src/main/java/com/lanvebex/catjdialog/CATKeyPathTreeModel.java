// Stand-in for the host's key path tree model: the root key and the node of a key path, pulled by the tree.
package com.lanvebex.catjdialog;

public interface CATKeyPathTreeModel {
	String getRootKey(CATDialog tree);

	CATTreeNodeInfo getNodeInfo(CATDialog tree, String[] keyPath, boolean hasIcon);
}
