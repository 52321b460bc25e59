// Stand-in for the host's rule context: the session, and the ADAPTER, ENVIRONMENT and TYPE of the object judged.
package com.lanvebex.pprnblcabase.pprcommand;

import java.util.Hashtable;

import com.lanvebex.catjsystem.CATSession;

public class PPRRuleContext extends Hashtable {
	private final CATSession _session;

	public PPRRuleContext(CATSession session) {
		_session = session;
	}

	public CATSession getSession() {
		return _session;
	}
}
