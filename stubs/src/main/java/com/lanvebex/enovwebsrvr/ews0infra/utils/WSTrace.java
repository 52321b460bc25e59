// Stand-in for the host's method trace: it prints through the monitor of its trace name when that one traces.
package com.lanvebex.enovwebsrvr.ews0infra.utils;

import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

public class WSTrace {
	private final CATIMonitor _monitor;
	private final String _method;

	WSTrace(String traceName, String method) {
		_monitor = CATMonitorManager.get(traceName);
		_method = method;
		println("start");
	}

	public void println(String text) {
		if (_monitor.isTracing(1))
			_monitor.traceText(_method + ": " + text);
	}

	public void endMethod() {
		println("end");
	}
}
