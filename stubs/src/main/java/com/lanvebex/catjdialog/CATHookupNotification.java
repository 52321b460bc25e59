// Stand-in for the host's hookup notification: it carries an object; one registered with no object matches every one of its class.
package com.lanvebex.catjdialog;

import java.util.Objects;

public class CATHookupNotification extends CATNotification {
	private final Object _object;

	public CATHookupNotification(Object object) {
		_object = object;
	}

	public Object getObject() {
		return _object;
	}

	public boolean matches(CATNotification sent) {
		return sent != null && sent.getClass() == getClass() && Objects.equals(_name, sent._name)
				&& (_object == null || _object.equals(((CATHookupNotification) sent)._object));
	}

	public boolean equals(Object o) {
		return super.equals(o) && Objects.equals(_object, ((CATHookupNotification) o)._object);
	}
}
