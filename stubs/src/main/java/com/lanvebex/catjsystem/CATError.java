// Stand-in for the host's error: a catalog, a message key and 1-based parameters for /p1, /p2...
package com.lanvebex.catjsystem;

import java.util.Vector;

public class CATError extends Exception {
	private String _catalog;
	private String _key;
	private final Vector<String> _parameters = new Vector<String>();

	protected CATError(Throwable cause, String catalog, String key) {
		super(key, cause);
		_catalog = catalog;
		_key = key;
	}

	public void setParameter(int index, String value) {
		if (_parameters.size() < index)
			_parameters.setSize(index);
		_parameters.set(index - 1, value);
	}

	/** The catalog text of the key with its parameters in place; the key itself when the catalog lacks it. */
	public String getNLSMessage(String catalog) {
		String text = new CATMessageCatalog().get(_catalog != null ? _catalog : catalog, _key);
		if (text == null)
			text = _key;
		for (int i = _parameters.size(); i > 0; i--)
			text = text.replace("/p" + i, String.valueOf(_parameters.get(i - 1)));
		return text;
	}
}
