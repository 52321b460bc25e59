// Stand-in for an adapter's query result model over the repository.
package com.lanvebex.PPRNBregistry.services.query;

import com.lanvebex.PPRNBbase.interfaces.PPRObjectModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryResultModelIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.catjsystem.CATSession;

public class PPRQueryResultModel implements PPRQueryResultModelIF {
	/** The model of the object, or null when the text is no uid. */
	public PPRObjectModelIF getObject(CATSession session, String uid) {
		PortalUID u = PortalUIDServices.convertToUID(uid);
		return u == null ? null : new PPRObjectModel(session, u);
	}

	/** The number of stored objects that the criteria selects. */
	public int getQueryObjectsCount(CATSession session, PPRCriteria criteria) {
		return PPRCriteriaEvaluator.select(session, criteria).size();
	}
}
