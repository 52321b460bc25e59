// Stand-in for the host's tree: a key path model whose nodes it pulls when shown, and the key paths expanded;
// the user opens a node's context menu.
package com.lanvebex.catjdialog;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class CATTree extends CATDialog {
	private CATKeyPathTreeModel _model;
	private final Vector<List<String>> _expanded = new Vector<List<String>>();

	public CATTree(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setKeyPathModel(CATKeyPathTreeModel model) {
		_model = model;
	}

	public CATKeyPathTreeModel getKeyPathModel() {
		return _model;
	}

	public void expandKeyPath(String[] keyPath) {
		_expanded.add(Arrays.asList(keyPath));
	}

	/** Host side: the context menu of the node. */
	public CATMenuModel getContextualMenu(String[] keyPath) {
		return ((CATKeyPathTreeModelCtxMenuEx) _model).getContextualMenu(this, keyPath);
	}

	String show(String[] keyPath) {
		CATTreeNodeInfo info = _model.getNodeInfo(this, keyPath, true);
		return info == null ? "" : info.show(this, keyPath, _expanded.contains(Arrays.asList(keyPath)));
	}

	/** The nodes from the root, as "label (icon) [children]". */
	protected String describe() {
		return _model == null ? "" : show(new String[] { _model.getRootKey(this) });
	}
}
