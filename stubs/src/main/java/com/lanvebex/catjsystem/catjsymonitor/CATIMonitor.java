// Stand-in for the host's trace monitor interface.
package com.lanvebex.catjsystem.catjsymonitor;

public interface CATIMonitor {
	boolean isTracing(int level);

	void traceText(String text);

	void traceException(String text, Throwable t);
}
