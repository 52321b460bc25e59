// Stand-in for the host's persistency query server "CATPPRPersistencyQuery": saved queries, saved select-unders
// and bookmarks, kept in memory for its environment.
package com.lanvebex.PPRNBregistry.services.persistency.query;

import com.lanvebex.PPRNBregistry.services.persistency.selectunder.PPRPersistencySelectUnderManager;

public class PPRPersistencyQueryServer {
	private final PPRPersistencyQueryManager _queries = new PPRPersistencyQueryManager();
	private final PPRPersistencySelectUnderManager _selectUnders = new PPRPersistencySelectUnderManager();
	private final PPRPersistencyBookmarkManager _bookmarks = new PPRPersistencyBookmarkManager();

	public PPRPersistencyQueryManager getPersistencyQueryManager() {
		return _queries;
	}

	public PPRPersistencySelectUnderManager getPersistencySelectUnderManager() {
		return _selectUnders;
	}

	public PPRPersistencyBookmarkManager getPersistencyBookmarkManager() {
		return _bookmarks;
	}
}
