// Stand-in for the host's trace manager: a trace per method call.
package com.lanvebex.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr {
	public static WSTrace startMethod(String traceName, String method) {
		return new WSTrace(traceName, method);
	}
}
