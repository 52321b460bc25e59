// Stand-in for the host's graph node: the object it shows.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.uid.PortalUID;

public interface PPRGraphNodeIF {
	PortalUID getUID();
}
