// Stand-in for the host's settings: entries of the environment's settings store, per user, read back as bytes.
package com.lanvebex.catjsystem;

public class CATSetting {
	private final CATEnvironment _env;

	public CATSetting(Object env, boolean editable) {
		_env = (CATEnvironment) env;
	}

	/** The bytes stored under the key for the user, in the section of the prefix (null: none), or null. */
	public byte[] getXML(String key, String user, String prefix) {
		return _env._settings.get(entry(key, user, prefix));
	}

	public void setXML(String key, String user, String prefix, byte[] value) {
		_env._settings.put(entry(key, user, prefix), value);
	}

	private static String entry(String key, String user, String prefix) {
		return user + "/" + (prefix == null ? "" : prefix) + "/" + key;
	}
}
