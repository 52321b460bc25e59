// Stand-in for the host's criteria model of an adapter: what can be searched.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.catjsystem.CATSession;

public interface PPRCriteriaModelIF {
	/** The attributes that a criteria on the type can use; the mask names the screen that asks. */
	PPRAttributesDefinitionIF getAttributesDefinition(CATSession session, String env, String type, String mask) throws CATPPRAccessError;
}
