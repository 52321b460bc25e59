// Stand-in for the host's HTML page writer: it records the scripts included and the body event handlers added.
package com.lanvebex.catjdialog.catjdghtml;

import java.util.LinkedHashMap;
import java.util.Vector;

public class CATHTMLDocumentWriter {
	private final Vector<String> _scripts = new Vector<String>();
	private final LinkedHashMap<String, String> _bodyHandlers = new LinkedHashMap<String, String>();

	public void includeScript(String script) {
		if (!_scripts.contains(script))
			_scripts.add(script);
	}

	public void addBodyEventHandler(String event, String js) {
		String previous = _bodyHandlers.get(event);
		_bodyHandlers.put(event, previous == null ? js : previous + ";" + js);
	}

	public Vector<String> getScripts() {
		return _scripts;
	}

	/** The script run on a body event, or null. */
	public String getBodyEventHandler(String event) {
		return _bodyHandlers.get(event);
	}
}
