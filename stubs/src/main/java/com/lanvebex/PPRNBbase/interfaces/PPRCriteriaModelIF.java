// Stand-in for the host's criteria model of an adapter: what can be searched.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.catjsystem.CATSession;

public interface PPRCriteriaModelIF {
	/** The attributes that a criteria on the type can use; the mask names the screen that asks. */
	PPRAttributesDefinitionIF getAttributesDefinition(CATSession session, String env, String type, String mask) throws CATPPRAccessError;

	PPRNLSStringArrayIF getEnvironmentList(CATSession session) throws CATPPRAccessError;

	PPRNLSStringArrayIF getTypeList(CATSession session, String env) throws CATPPRAccessError;

	/** The types a quick search can look in, each under a name of its own. */
	PPRNLSStringArrayIF getQuickSearchTypeList(CATSession session) throws CATPPRAccessError;

	/** The environment and the type of a name of the quick search type list. */
	String[] getQuickSearchEnvironmentAndType(CATSession session, String quickType) throws CATPPRAccessError;
}
