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

	/** 4 for the host's embedded browser (user agent token "EmbeddedBrowser"), 0 for the others. */
	public int getType() {
		return _userAgent.contains("EmbeddedBrowser") ? 4 : 0;
	}
}
