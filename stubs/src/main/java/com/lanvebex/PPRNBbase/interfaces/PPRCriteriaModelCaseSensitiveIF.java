// Stand-in for the host's criteria model extension for case sensitivity.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.catjsystem.CATSession;

public interface PPRCriteriaModelCaseSensitiveIF {
	/** Whether the user may choose the case sensitivity of a search on the type. */
	boolean supportsCaseSensitivitySetting(CATSession session, String env, String type, String mask) throws CATPPRAccessError;

	/** The default case sensitivity of a search on the type. */
	boolean isCaseSensitive(CATSession session, String env, String type, String mask) throws CATPPRAccessError;
}
