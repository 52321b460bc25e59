// Stand-in for the host's graph walker of an adapter (registered under the impl property "GraphWalker").
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public interface GraphWalkerIF {
	GraphNodeIF getRoot(CATSession session, PortalUID uid);
}
