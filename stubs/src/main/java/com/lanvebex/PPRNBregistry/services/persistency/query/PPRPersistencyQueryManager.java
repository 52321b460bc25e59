// Stand-in for the host's store of saved queries, by id.
package com.lanvebex.PPRNBregistry.services.persistency.query;

import java.util.Hashtable;

import com.lanvebex.PPRNBbase.uid.PortalUID;

public class PPRPersistencyQueryManager {
	private final Hashtable<String, PPRPersistencyQuery> _queries = new Hashtable<String, PPRPersistencyQuery>();

	public void store(PPRPersistencyQuery query) {
		_queries.put(query.getId(), query);
	}

	/** The saved query of the uid, or null. */
	public PPRPersistencyQuery getQuery(PortalUID uid) {
		return uid == null || uid.getID() == null ? null : _queries.get(uid.getID());
	}
}
