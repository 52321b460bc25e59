// Stand-in for the host's servlet registry: the URI of a servlet of the web application.
package com.lanvebex.catjsystem;

public class CATServletManager {
	public static String getURI(CATSession session, String servlet) {
		return "/servlet/" + servlet;
	}
}
