// Stand-in for the host's dialog node: the tree, callbacks, message catalogs and state; it renders nothing but can print itself as text.
package com.lanvebex.catjdialog;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;

public class CATDialog implements CATCallbackSource {
	private CATDialog _parent;
	private String _name;
	private final Vector<CATDialog> _children = new Vector<CATDialog>();
	private final CATCallbacks _callbacks = new CATCallbacks();
	private boolean _visible = true;
	CATSession _rootSession;
	String _catalog;

	public CATDialog(CATDialog parent, String name) {
		attach(parent, name);
	}

	/** Host side: places a dialog made by its no-argument constructor in the tree. */
	public void attach(CATDialog parent, String name) {
		if (_parent != null)
			_parent._children.remove(this);
		_parent = parent;
		_name = name;
		if (parent != null)
			parent._children.add(this);
	}

	public CATSession getSession() {
		CATDialog d = this;
		while (d._parent != null)
			d = d._parent;
		return d._rootSession;
	}

	public String getName() {
		return _name;
	}

	public String getPath() {
		return (_parent == null ? "" : _parent.getPath()) + "/" + _name;
	}

	public CATDialog getParent() {
		return _parent;
	}

	public CATDialog getChild(String name) {
		for (CATDialog c : _children)
			if (c._name != null && c._name.equals(name))
				return c;
		return null;
	}

	/** Host side: the first dialog of this subtree, this one included, with the name. */
	public CATDialog findDialog(String name) {
		if (name.equals(_name))
			return this;
		for (CATDialog c : _children) {
			CATDialog d = c.findDialog(name);
			if (d != null)
				return d;
		}
		return null;
	}

	public Enumeration getChildren() {
		return new Vector<CATDialog>(_children).elements();
	}

	/** The text of key in the catalog of the nearest form or document: "<name>.<key>", then "<key>". */
	public String getNLS(String key, String dflt) {
		CATMessageCatalog catalog = new CATMessageCatalog();
		for (CATDialog d = this; d != null; d = d._parent) {
			if (d._catalog != null) {
				String text = catalog.get(d._catalog, _name + "." + key);
				if (text == null)
					text = catalog.get(d._catalog, key);
				return text != null ? text : dflt;
			}
		}
		return dflt;
	}

	public void setMessageCatalog(String catalog) {
		_catalog = catalog;
	}

	public void setVisibility(boolean visible) {
		_visible = visible;
	}

	public boolean getVisibility() {
		return _visible;
	}

	public boolean show() {
		_visible = true;
		return true;
	}

	/** Creates the dialog of class command, with its (parent, name) constructor, under this one; hands on what that throws unchecked. */
	public CATDialog instanciate(String command, String name) {
		try {
			return (CATDialog) Class.forName(command).getConstructor(CATDialog.class, String.class).newInstance(this, name);
		} catch (java.lang.reflect.InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new IllegalArgumentException("cannot instanciate " + command, e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot instanciate " + command, e);
		}
	}

	/** Builds the widget tree that description declares under this one, bound to controller. */
	public CATDialog instanciate(CATXMLNode description, Object controller, String msgCatalog) {
		CATDialog d = CATDeclarations.buildWidget(this, description, controller);
		CATDeclarations.bind(controller, d);
		d._catalog = msgCatalog;
		return d;
	}

	public void requestAsyncRefresh() {
	}

	/** Sends the destroy notification through this subtree, then detaches it. */
	public void requestDestruction() {
		sendThrough(new CATNotification("Destroy"));
		if (_parent != null)
			_parent._children.remove(this);
	}

	/** Host side: sends the notification to this dialog and every descendant, parents first. */
	public void sendThrough(CATNotification n) {
		sendNotification(n);
		for (CATDialog c : new Vector<CATDialog>(_children))
			c.sendThrough(n);
	}

	public CATNotification getDestroyNotification() {
		return new CATNotification("Destroy");
	}

	/** Host side: each attribute of the declaration other than class, name and form is a bean property. */
	public void initFromXML(CATXMLNode node) {
		for (String attr : node.getAttrNames())
			if (!attr.equals("class") && !attr.equals("name") && !attr.equals("form"))
				CATDeclarations.setProperty(this, attr, node.getAttr(attr, null));
	}

	protected String getExtensionClass(String className, String type) {
		return className + "_" + type;
	}

	/** Host side: the renderer of this dialog for an output type, found through getExtensionClass. */
	public Object getRenderer(String type) {
		try {
			return Class.forName(getExtensionClass(getClass().getName(), type)).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	public Object saveState() {
		return null;
	}

	public void restoreState(Object state) {
	}

	public void addCallback(CATNotification notification, Object target, String method, Object data) {
		_callbacks.add(notification, target, method, data);
	}

	public void removeCallback(CATNotification notification, Object target, String method, Object data) {
		_callbacks.remove(notification, target, method);
	}

	public void sendNotification(CATNotification notification) {
		_callbacks.send(this, notification);
	}

	/** What the dialog shows besides its class and name, for the text print. */
	protected String describe() {
		return "";
	}

	/** The subtree as indented text: class, name, what it shows, and "(hidden)" when not visible. */
	public String dump() {
		StringBuilder sb = new StringBuilder();
		dump(sb, "");
		return sb.toString();
	}

	private void dump(StringBuilder sb, String indent) {
		sb.append(indent).append(getClass().getSimpleName()).append(' ').append(_name);
		String what = describe();
		if (what.length() > 0)
			sb.append(' ').append(what);
		if (!_visible)
			sb.append(" (hidden)");
		sb.append('\n');
		for (CATDialog c : _children)
			c.dump(sb, indent + "  ");
	}

	static Method findSetter(Object target, String property) {
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method m : target.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == 1)
				return m;
		return null;
	}
}
