// Stand-in for the host's trace: it prints through the monitor of its name when that one traces.
package com.lanvebex.catjsystem;

import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

public class CATTrace {
	private final CATIMonitor _monitor;

	private CATTrace(String name) {
		_monitor = CATMonitorManager.get(name);
	}

	public static CATTrace getTrace(String name) {
		return new CATTrace(name);
	}

	public void println(String text) {
		if (_monitor.isTracing(1))
			_monitor.traceText(text);
	}
}
