// Stand-in for the host's query result model of an adapter.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.catjsystem.CATSession;

public interface PPRQueryResultModelIF {
	/** The model of the object with the uid (its text). */
	PPRObjectModelIF getObject(CATSession session, String uid) throws CATPPRAccessError;

	/** The number of objects that the criteria selects. */
	int getQueryObjectsCount(CATSession session, PPRCriteria criteria) throws CATPPRAccessError;

	/** The attributes that the results of a search on the type show; the mask names the screen that asks. */
	PPRAttributesDefinitionIF getAttributesDefinition(CATSession session, String env, String type, String mask) throws CATPPRAccessError;

	/** The objects that the criteria selects, from index start to index end (-1: the last one). */
	PPRQueryObjectsIF getQueryObjects(CATSession session, PPRCriteria criteria, int start, int end) throws CATPPRAccessError;
}
