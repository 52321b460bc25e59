// Stand-in for the host's saved query: a named criteria, whose uid is of type "QUERYPERSIST" in the "QueryAdapter"
// adapter; its adapter, sharing and user are not kept.
package com.lanvebex.PPRNBregistry.services.persistency.query;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;

public class PPRPersistencyQuery {
	private PPRCriteria _criteria;
	private String _id;
	private String _queryName;

	public PPRPersistencyQuery() {
	}

	public void setAdapterId(String adapterId) {
	}

	public PPRCriteria getCriteria() {
		return _criteria;
	}

	public void setCriteria(PPRCriteria criteria) {
		_criteria = criteria;
	}

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		_id = id;
	}

	public void setIsShared(boolean isShared) {
	}

	public String getQueryName() {
		return _queryName;
	}

	public void setQueryName(String queryName) {
		_queryName = queryName;
	}

	public void setUsername(String username) {
	}

	public PortalUID getPortalUid() {
		return PortalUID.getPortalUID("QueryAdapter", null, _id, "QUERYPERSIST");
	}
}
