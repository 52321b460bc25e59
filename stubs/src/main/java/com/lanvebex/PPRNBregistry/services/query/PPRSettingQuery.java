// Stand-in for the host's setting query: an entry of a search list, named by its tag, that opens an access widget of
// an adapter (its uid is of type "QUERYAdmin" in the "QueryAdapter" adapter); one of type 2 is a saved query of the
// persistency query server, named by its uid.
package com.lanvebex.PPRNBregistry.services.query;

import java.io.Serializable;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQuery;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryServer;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.catjsystem.CATSession;

public class PPRSettingQuery implements Serializable {
	private String _tag;
	private String _adapter;
	private String _widget;
	private transient PPRPersistencyQuery _persistentQuery;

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

	/** 2 for the uid of a saved query, 1 for another. */
	public static int getSettingQueryTypeFromPortalUID(PortalUID uid) {
		return "QUERYPERSIST".equals(uid.getType()) ? 2 : 1;
	}

	/** The setting query of the saved query of the uid; an access error when none is stored. */
	public static PPRSettingQuery getSettingQuery(CATSession session, PortalUID uid) throws CATPPRAccessError {
		PPRPersistencyQueryServer server = (PPRPersistencyQueryServer) CATServerManager.getServer(session.getEnv(), "CATPPRPersistencyQuery");
		PPRSettingQuery setting = new PPRSettingQuery();
		setting._persistentQuery = server.getPersistencyQueryManager().getQuery(uid);
		if (setting._persistentQuery == null)
			throw new CATPPRAccessError(null, "PPRNCUIAccess", "query_error");
		return setting;
	}

	public PPRPersistencyQuery getPersistentQuery() {
		return _persistentQuery;
	}
}
