// Stand-in for the host's internal name with a display name.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.catjsystem.CATSession;

public interface PPRNLSStringIF {
	String getInternalName();

	String getNLSName(CATSession session);
}
