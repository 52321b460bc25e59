// Stand-in for the host's notification: matched by value (same class, same name), not by identity.
package com.lanvebex.catjdialog;

import java.util.Objects;

public class CATNotification {
	protected String _name;

	public CATNotification() {
	}

	public CATNotification(String name) {
		_name = name;
	}

	/** Whether a callback registered with this notification receives the sent one. */
	public boolean matches(CATNotification sent) {
		return equals(sent);
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && Objects.equals(_name, ((CATNotification) o)._name);
	}

	public int hashCode() {
		return getClass().hashCode() + Objects.hashCode(_name);
	}

	public String toString() {
		return getClass().getSimpleName() + (_name == null ? "" : "(" + _name + ")");
	}
}
