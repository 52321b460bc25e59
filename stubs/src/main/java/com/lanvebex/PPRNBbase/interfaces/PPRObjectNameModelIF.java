// Stand-in for the host's naming model of an adapter.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public interface PPRObjectNameModelIF {
	String getObjectName(CATSession session, PortalUID uid);

	String getTypeName(CATSession session, PortalUID uid);
}
