// Stand-in for the host's interface of graph models that expand a node reached through a link.
package com.lanvebex.PPRNUIPsn.model;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;

public interface CATGraphModelLinkKey {
	PPRGraphNodeIF[] getChildren(PortalUID node, PortalUID link);
}
