// Stand-in for the host's interface of graph models that expand a node along one of several relation types.
package com.lanvebex.PPRNUIPsn.model;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public interface MultiRelTypeModelIF {
	PPRGraphNodeIF[] getChildren(CATSession session, String relation, PortalUID node, PortalUID link);
}
