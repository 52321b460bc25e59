// Stand-in for the host's graph model base: the viewer draws its roots.
package com.lanvebex.PPRNUIPsn.model;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;

public abstract class CATGraphModelBase {
	public abstract PPRGraphNodeIF[] getRoots();

	/** Tells the graph client that roots were added; it fetches them when it next draws, and nothing draws here. */
	protected void sendAddRootNotification() {
	}
}
