// Stand-in for the host's session hookup: one per session, a callback source that any part can listen to.
package com.lanvebex.catjdialog;

import java.util.Map;
import java.util.WeakHashMap;

import com.lanvebex.catjsystem.CATSession;

public class CATHookup implements CATCallbackSource {
	private static final Map<CATSession, CATHookup> _hookups = new WeakHashMap<CATSession, CATHookup>();
	private final CATCallbacks _callbacks = new CATCallbacks();

	public static synchronized CATHookup getHookup(CATSession session) {
		CATHookup h = _hookups.get(session);
		if (h == null) {
			h = new CATHookup();
			_hookups.put(session, h);
		}
		return h;
	}

	public boolean hasCallback(CATNotification notification) {
		return _callbacks.has(notification);
	}

	public void addCallback(CATNotification notification, Object target, String method, Object data) {
		_callbacks.add(notification, target, method, data);
	}

	public void removeCallback(CATNotification notification, Object target, String method, Object data) {
		_callbacks.remove(notification, target, method);
	}

	public void sendNotification(CATNotification notification) {
		_callbacks.send(null, notification);
	}
}
