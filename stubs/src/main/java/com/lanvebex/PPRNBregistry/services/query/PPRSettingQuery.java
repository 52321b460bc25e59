// Stand-in for the host's setting query: an entry of a search list; one of type 2 is a saved query of the
// persistency query server, named by its uid.
package com.lanvebex.PPRNBregistry.services.query;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQuery;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryServer;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.catjsystem.CATSession;

public class PPRSettingQuery {
	private PPRPersistencyQuery _persistentQuery;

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
