// Stand-in for the host's saved select-under: a named criteria of a user.
package com.lanvebex.PPRNBregistry.services.persistency.selectunder;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;

public class PPRPersistencySelectUnder {
	private String _adapterId;
	private PPRCriteria _criteria;
	private String _id;
	private boolean _isShared;
	private String _selectionName;
	private String _username;

	public PPRPersistencySelectUnder() {
	}

	public void setAdapterId(String adapterId) {
		_adapterId = adapterId;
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
		_isShared = isShared;
	}

	public String getSelectionName() {
		return _selectionName;
	}

	public void setSelectionName(String selectionName) {
		_selectionName = selectionName;
	}

	public void setUsername(String username) {
		_username = username;
	}

	public PortalUID getPortalUid() {
		return PortalUID.getPortalUID("QueryAdapter", null, _id, "SELECTUNDERPERSIST");
	}
}
