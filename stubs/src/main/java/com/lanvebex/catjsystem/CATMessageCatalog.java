// Stand-in for the host's message catalogs: property files named <catalog>.properties on the class path.
package com.lanvebex.catjsystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public class CATMessageCatalog {
	private static final Hashtable<String, Properties> _catalogs = new Hashtable<String, Properties>();

	public String get(String catalog, String key) {
		return load(catalog).getProperty(key);
	}

	private static Properties load(String catalog) {
		Properties p = _catalogs.get(catalog);
		if (p == null) {
			p = new Properties();
			try (InputStream in = CATMessageCatalog.class.getClassLoader().getResourceAsStream(catalog + ".properties")) {
				if (in != null)
					p.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("catalog " + catalog, e);
			}
			_catalogs.put(catalog, p);
		}
		return p;
	}
}
