// Stand-in for the host's server environment: the servers by name and the stored settings.
package com.lanvebex.catjsystem;

import java.util.Hashtable;

public class CATEnvironment {
	private final Hashtable<String, Object> _servers = new Hashtable<String, Object>();
	final Hashtable<String, byte[]> _settings = new Hashtable<String, byte[]>();

	public void addServer(String name, Object server) {
		_servers.put(name, server);
	}

	public Object getServer(String name) {
		return _servers.get(name);
	}
}
