// Stand-in for the host's tree node: whether it has children, its label, icon and children keys.
package com.lanvebex.catjdialog;

import java.util.Arrays;

public class CATTreeNodeInfo {
	private final boolean _hasChildren;
	private String _label;
	private String _icon;
	private String[] _childrenKeys;

	public CATTreeNodeInfo(boolean hasChildren) {
		_hasChildren = hasChildren;
	}

	public void setLabel(String label) {
		_label = label;
	}

	public void setIcon(String icon) {
		_icon = icon;
	}

	public void setChildrenKeys(String[] keys) {
		_childrenKeys = keys;
	}

	/** "label (icon)", then the shown children in brackets, or "+" when it has children not shown. */
	String show(CATTree tree, String[] keyPath, boolean expanded) {
		StringBuilder sb = new StringBuilder(_label).append(" (").append(_icon).append(')');
		if (!_hasChildren || _childrenKeys == null)
			return sb.toString();
		if (!expanded)
			return sb.append(" +").toString();
		sb.append(" [");
		for (int i = 0; i < _childrenKeys.length; i++) {
			String[] path = Arrays.copyOf(keyPath, keyPath.length + 1);
			path[keyPath.length] = _childrenKeys[i];
			sb.append(i == 0 ? "" : ", ").append(tree.show(path));
		}
		return sb.append(']').toString();
	}
}
