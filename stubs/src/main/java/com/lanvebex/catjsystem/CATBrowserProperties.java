// Stand-in for the host's browser description, read from the browser's user agent.
package com.lanvebex.catjsystem;

public class CATBrowserProperties {
	private final String _userAgent;

	public CATBrowserProperties(String userAgent) {
		_userAgent = userAgent;
	}

	public boolean isWindows() {
		return _userAgent.contains("Windows");
	}
}
