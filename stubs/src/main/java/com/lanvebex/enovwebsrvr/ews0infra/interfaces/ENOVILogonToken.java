// Stand-in for the logon token of a session on the data servers of the type engine.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

import com.lanvebex.catjsystem.CATSession;

public interface ENOVILogonToken {
	String getUserId();

	/** Host side: the session that logged on. */
	CATSession getSession();
}
