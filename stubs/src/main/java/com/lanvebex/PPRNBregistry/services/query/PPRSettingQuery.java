// Stand-in for the host's setting query: a search offered to every user, named by its tag, that opens an access
// widget of an adapter; its uid is of type "QUERYAdmin" in the "QueryAdapter" adapter.
package com.lanvebex.PPRNBregistry.services.query;

import java.io.Serializable;

import com.lanvebex.PPRNBbase.uid.PortalUID;

public class PPRSettingQuery implements Serializable {
	private String _tag;
	private String _adapter;
	private String _widget;

	public PPRSettingQuery() {
	}

	public String getTag() {
		return _tag;
	}

	public void setTag(String tag) {
		_tag = tag;
	}

	public String getAdapter() {
		return _adapter;
	}

	public void setAdapter(String adapter) {
		_adapter = adapter;
	}

	public String getWidget() {
		return _widget;
	}

	public void setWidget(String widget) {
		_widget = widget;
	}

	/** The uid of the query: its tag, with its adapter and widget as parameters. */
	public PortalUID getPortalUid() {
		PortalUID uid = PortalUID.getPortalUID("QueryAdapter", null, _tag, "QUERYAdmin");
		uid.addParameter("Adapter", _adapter);
		uid.addParameter("Widget", _widget);
		return uid;
	}
}
