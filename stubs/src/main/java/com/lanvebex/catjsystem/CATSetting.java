// Stand-in for the host's settings repository: values stored per user and key in the environment.
package com.lanvebex.catjsystem;

public class CATSetting {
	private final CATEnvironment _env;

	public CATSetting(Object env, boolean editable) {
		_env = (CATEnvironment) env;
	}

	/** The value stored for the user under the key, or null. */
	public byte[] getXML(String key, String user, String prefix) {
		return _env._settings.get(user + "/" + key);
	}

	public void setXML(String key, String user, String prefix, byte[] xml) {
		_env._settings.put(user + "/" + key, xml);
	}
}
