// Stand-in for the host's licence server: it always refuses, so no session has a licence manager.
package com.lanvebex.catjsystem;

public class CATLicenseServer {
	public static Object getLM(CATSession session) {
		return null;
	}

	public static Object getContext(CATSession session) {
		return null;
	}
}
