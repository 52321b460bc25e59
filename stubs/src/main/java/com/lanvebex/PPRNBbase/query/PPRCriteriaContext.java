// Stand-in for the host's criteria context: the search is limited to the objects under a root object.
package com.lanvebex.PPRNBbase.query;

import com.lanvebex.PPRNBbase.uid.PortalUID;

public class PPRCriteriaContext {
	private final PortalUID _root;

	public PPRCriteriaContext(PortalUID root) {
		_root = root;
	}

	public PortalUID getRoot() {
		return _root;
	}

	/** The root as the user reads it: "type#id". */
	public String getRootLabel() {
		return _root == null ? "" : _root.getType() + "#" + _root.getID();
	}
}
