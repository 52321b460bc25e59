// Stand-in for the host's criteria model extension for counting.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.catjsystem.CATSession;

public interface PPRCriteriaModelCountIF {
	boolean supportsCount(CATSession session, String env, String type, String mask) throws CATPPRAccessError;
}
