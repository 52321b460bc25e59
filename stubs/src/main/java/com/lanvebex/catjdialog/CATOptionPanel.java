// Stand-in for the host's option panel: a page of user settings; opening it sends its init notification, and
// submitting it calls what was registered to run after the submit.
package com.lanvebex.catjdialog;

import java.util.LinkedHashMap;
import java.util.Vector;

import com.lanvebex.catjsystem.CATSetting;

public class CATOptionPanel extends CATDialog {
	private final LinkedHashMap<String, Object[]> _afterSubmit = new LinkedHashMap<String, Object[]>();

	public CATOptionPanel(CATDialog parent, String name) {
		super(parent, name);
	}

	/** The settings of the session's environment, which the panel edits. */
	public CATSetting getSetting() {
		return new CATSetting(getSession().getEnv(), true);
	}

	/** One registration per key: registering again under a key replaces it. */
	public void registerToAfterSubmit(String key, Object target, String method, Object data) {
		_afterSubmit.put(key, new Object[] { target, method, data });
	}

	public void unRegisterToAfterSubmit(String key, Object target, String method, Object data) {
		_afterSubmit.remove(key);
	}

	public CATNotification getInitNotification() {
		return new CATNotification("Init");
	}

	/** Host side: the panel is shown. */
	public void open() {
		sendNotification(getInitNotification());
	}

	/** Host side: the user submits the panel; each registration is called once. */
	public void submit() {
		for (Object[] r : new Vector<Object[]>(_afterSubmit.values()))
			CATCallbacks.invoke(r[0], (String) r[1], this, new CATNotification("AfterSubmit"), r[2]);
	}
}
