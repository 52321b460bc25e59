// Stand-in for the host's monitor manager: the level of monitor NAME is the system property trace.NAME (0 when unset).
package com.lanvebex.catjsystem.catjsymonitor;

public class CATMonitorManager {
	public static CATIMonitor get(final String name) {
		return new CATIMonitor() {
			public boolean isTracing(int level) {
				return Integer.getInteger("trace." + name, 0) >= level;
			}

			public void traceText(String text) {
				System.err.println("[" + name + "] " + text);
			}

			public void traceException(String text, Throwable t) {
				System.err.println("[" + name + "] " + text + ": " + t);
			}
		};
	}
}
