// Stand-in for the host's session: properties, volatile properties, user, environment and message catalogs.
package com.lanvebex.catjsystem;

import java.security.Principal;
import java.util.Hashtable;

public class CATSession {
	private static CATSession _current;
	private final Hashtable<String, Object> _properties = new Hashtable<String, Object>();
	private final Hashtable<String, Object> _volatileProperties = new Hashtable<String, Object>();
	private final String _userID;
	private final CATEnvironment _env;
	private final CATMessageCatalog _catalog = new CATMessageCatalog();

	public CATSession(String userID, CATEnvironment env) {
		_userID = userID;
		_env = env;
		_current = this;
	}

	public static CATSession getCurrentSession() {
		return _current;
	}

	public Object getProperty(String key) {
		return _properties.get(key);
	}

	public void setProperty(String key, Object value) {
		if (value == null)
			_properties.remove(key);
		else
			_properties.put(key, value);
	}

	public Object removeProperty(String key) {
		return _properties.remove(key);
	}

	public Object getVolatileProperty(String key) {
		return _volatileProperties.get(key);
	}

	public void setVolatileProperty(String key, Object value) {
		if (value == null)
			_volatileProperties.remove(key);
		else
			_volatileProperties.put(key, value);
	}

	public CATMessageCatalog getMessageCatalog() {
		return _catalog;
	}

	public Principal getUser() {
		return new Principal() {
			public String getName() {
				return _userID;
			}
		};
	}

	public String getUserID() {
		return _userID;
	}

	public CATEnvironment getEnv() {
		return _env;
	}

	/** Host side: a new user request; the volatile properties of the last one are dropped. */
	public void clearVolatileProperties() {
		_volatileProperties.clear();
	}
}
