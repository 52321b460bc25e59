// Stand-in for the host's icon model of an adapter.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public interface PPRObjectIconModelIF {
	String getObjectStateBasedIconName(CATSession session, PortalUID uid, int size);

	String getIconName(CATSession session, PortalUID uid, int size);
}
