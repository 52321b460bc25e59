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
}
