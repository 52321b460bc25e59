// Stand-in for the host's list of internal names with display names.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.catjsystem.CATSession;

public interface PPRNLSStringArrayIF {
	int getNameCount();

	String getInternalName(int index);

	String[] getInternalNames();

	String getNLSName(CATSession session, int index);
}
