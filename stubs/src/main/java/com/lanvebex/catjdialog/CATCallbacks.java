// Stand-in helper of the host: the callbacks of one source, called by reflection as public void m(CATDialog, CATNotification, Object).
package com.lanvebex.catjdialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Keeps callbacks in registration order and calls each one whose notification matches the sent
 * one, iterating over a copy so callbacks may add or remove others; a callback's unchecked
 * exception is rethrown unwrapped.
 */
class CATCallbacks {
	private static class Callback {
		CATNotification _notification;
		Object _target;
		String _method;
		Object _data;
	}

	private final Vector<Callback> _callbacks = new Vector<Callback>();

	void add(CATNotification notification, Object target, String method, Object data) {
		Callback c = new Callback();
		c._notification = notification;
		c._target = target;
		c._method = method;
		c._data = data;
		_callbacks.add(c);
	}

	void remove(CATNotification notification, Object target, String method) {
		for (Callback c : new Vector<Callback>(_callbacks))
			if (c._notification.equals(notification) && c._target == target && c._method.equals(method))
				_callbacks.remove(c);
	}

	boolean has(CATNotification sent) {
		for (Callback c : _callbacks)
			if (c._notification.matches(sent))
				return true;
		return false;
	}

	void send(CATDialog source, CATNotification sent) {
		for (Callback c : new Vector<Callback>(_callbacks))
			if (c._notification.matches(sent))
				invoke(c._target, c._method, source, sent, c._data);
	}

	static void invoke(Object target, String name, CATDialog source, CATNotification n, Object data) {
		try {
			Method m = target.getClass().getMethod(name, CATDialog.class, CATNotification.class, Object.class);
			m.invoke(target, source, n, data);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no callback " + target.getClass().getName() + "." + name, e);
		}
	}
}
