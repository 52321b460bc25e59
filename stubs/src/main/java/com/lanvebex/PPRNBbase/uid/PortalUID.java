// Stand-in for the host's object identifier: adapter, environment, type, id and named parameters, written as
// "PortalUID:" then the URL-encoded adapter,env,type,id and ";name,value" per parameter.
package com.lanvebex.PPRNBbase.uid;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PortalUID implements java.io.Serializable {
	private static final String PREFIX = "PortalUID:";
	private final String _adapter;
	private final String _env;
	private final String _id;
	private final String _type;
	private final LinkedHashMap<String, String> _parameters = new LinkedHashMap<String, String>();

	private PortalUID(String adapter, String env, String id, String type) {
		_adapter = adapter;
		_env = env;
		_id = id;
		_type = type;
	}

	public static PortalUID getPortalUID(String adapter, String env, String id, String type) {
		return new PortalUID(adapter, env, id, type);
	}

	public static boolean isUIDFormat(String text) {
		return text != null && text.startsWith(PREFIX) && text.substring(PREFIX.length()).split(";")[0].split(",", -1).length == 4;
	}

	/** The uid written by toString, or null for another text. */
	static PortalUID parse(String text) {
		if (!isUIDFormat(text))
			return null;
		String[] parts = text.substring(PREFIX.length()).split(";");
		String[] f = parts[0].split(",", -1);
		PortalUID uid = new PortalUID(decode(f[0]), decode(f[1]), decode(f[3]), decode(f[2]));
		for (int i = 1; i < parts.length; i++) {
			String[] kv = parts[i].split(",", -1);
			uid.addParameter(decode(kv[0]), decode(kv[1]));
		}
		return uid;
	}

	public String getAdapter() {
		return _adapter;
	}

	public String getEnvironment() {
		return _env;
	}

	public String getID() {
		return _id;
	}

	public String getType() {
		return _type;
	}

	/** The type of the object: for a file, its extension. */
	public String getExtension() {
		return _type;
	}

	public void addParameter(String name, String value) {
		_parameters.put(name, value);
	}

	public Hashtable extractParameters() {
		return new Hashtable<String, String>(_parameters);
	}

	public String toStringWithoutParameters() {
		return PREFIX + encode(_adapter) + "," + encode(_env) + "," + encode(_type) + "," + encode(_id);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(toStringWithoutParameters());
		for (Map.Entry<String, String> p : _parameters.entrySet())
			sb.append(';').append(encode(p.getKey())).append(',').append(encode(p.getValue()));
		return sb.toString();
	}

	public boolean equals(Object o) {
		return o instanceof PortalUID && o.toString().equals(toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	private static String encode(String s) {
		try {
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String decode(String s) {
		try {
			return s.isEmpty() ? null : URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
