// Stand-in for the host's saved select-under: a name and an id; its criteria, adapter, sharing and user are not kept.
package com.lanvebex.PPRNBregistry.services.persistency.selectunder;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;

public class PPRPersistencySelectUnder {
	private String _id;
	private String _selectionName;

	public PPRPersistencySelectUnder() {
	}

	public void setAdapterId(String adapterId) {
	}

	public void setCriteria(PPRCriteria criteria) {
	}

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		_id = id;
	}

	public void setIsShared(boolean isShared) {
	}

	public String getSelectionName() {
		return _selectionName;
	}

	public void setSelectionName(String selectionName) {
		_selectionName = selectionName;
	}

	public void setUsername(String username) {
	}

	public PortalUID getPortalUid() {
		return PortalUID.getPortalUID("QueryAdapter", null, _id, "SELECTUNDERPERSIST");
	}
}
