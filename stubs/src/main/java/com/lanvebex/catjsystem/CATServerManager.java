// Stand-in for the host's server manager: the servers of an environment by name; the persistency query server
// "CATPPRPersistencyQuery" starts in an environment on first use.
package com.lanvebex.catjsystem;

import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryServer;

public class CATServerManager {
	public static Object getServer(Object env, String name) {
		CATEnvironment e = (CATEnvironment) env;
		synchronized (e) {
			Object server = e.getServer(name);
			if (server == null && "CATPPRPersistencyQuery".equals(name))
				e.addServer(name, server = new PPRPersistencyQueryServer());
			return server;
		}
	}
}
