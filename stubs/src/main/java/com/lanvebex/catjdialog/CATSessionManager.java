// Stand-in for the host's session manager: one per session, it knows the browser from its user agent.
package com.lanvebex.catjdialog;

import java.util.Map;
import java.util.WeakHashMap;

import com.lanvebex.catjsystem.CATBrowserProperties;
import com.lanvebex.catjsystem.CATSession;

public class CATSessionManager {
	private static final Map<CATSession, CATSessionManager> _managers = new WeakHashMap<CATSession, CATSessionManager>();
	private String _userAgent;

	public static synchronized CATSessionManager getSessionManager(CATSession session) {
		CATSessionManager m = _managers.get(session);
		if (m == null) {
			m = new CATSessionManager();
			_managers.put(session, m);
		}
		return m;
	}

	/** Host side: the user agent sent by the session's browser. */
	public void setUserAgent(String userAgent) {
		_userAgent = userAgent;
	}

	/** The session's browser, or null when unknown. */
	public CATBrowserProperties getBrowser() {
		return _userAgent == null ? null : new CATBrowserProperties(_userAgent);
	}

	/** Opens a command window: the browser opens it, the stand-in has nothing to keep. */
	public void newCommandWindow(String name, boolean modal) {
	}
}
