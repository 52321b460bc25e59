// Stand-in for the host's declaration resources: every declarations/*.xml on the class path holds
// <Document name controller>, <Form name> and <Command id class rule> entries. A document or form holds
// <Widget class name [form]> trees (other attributes go to initFromXML) and <Callback on method> (on = X gives the
// widget's getXNotification(), else a notification named X).
package com.lanvebex.catjdialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Collections;
import java.util.Vector;

import com.lanvebex.catjsystem.CATXMLNode;

public class CATDeclarations {
	private static Hashtable<String, CATXMLNode> _entries;

	/** The declaration of a document ("Document"), form ("Form") or command ("Command") by name or id. */
	public static synchronized CATXMLNode get(String kind, String name) {
		if (_entries == null) {
			_entries = new Hashtable<String, CATXMLNode>();
			try {
				Enumeration<URL> dirs = CATDeclarations.class.getClassLoader().getResources("declarations");
				while (dirs.hasMoreElements()) {
					File[] files = new File(dirs.nextElement().toURI()).listFiles();
					for (File f : files) {
						try (InputStream in = new FileInputStream(f)) {
							Enumeration e = CATXMLNode.parse(in).getChildren();
							while (e.hasMoreElements()) {
								CATXMLNode n = (CATXMLNode) e.nextElement();
								_entries.put(n.getTag() + ":" + n.getAttr("name", n.getAttr("id", "")), n);
							}
						}
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("cannot read the declarations", e);
			}
		}
		return _entries.get(kind + ":" + name);
	}

	/** The names (or ids) of the declarations of a kind ("Document", "Form", "Command"), sorted. */
	public static synchronized Vector<String> getNames(String kind) {
		get(kind, "");
		Vector<String> names = new Vector<String>();
		for (String key : _entries.keySet())
			if (key.startsWith(kind + ":"))
				names.add(key.substring(kind.length() + 1));
		Collections.sort(names);
		return names;
	}

	/** Builds the declared form into the dialog, which is also its controller. */
	public static void buildForm(CATDialog self, String form) {
		CATXMLNode decl = get("Form", form);
		if (decl == null)
			throw new IllegalArgumentException("no form declared: " + form);
		self._catalog = form;
		build(self, decl, self, true);
		bind(self, self);
	}

	/** Builds the declared document (the manager checks it exists) under the manager; returns {root dialog, controller}. */
	static Object[] buildDocument(CATDocumentManager manager, String name) {
		CATXMLNode decl = get("Document", name);
		Object controller = null;
		String ctrl = decl.getAttr("controller", null);
		try {
			if (ctrl != null)
				controller = Class.forName(ctrl).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot create controller " + ctrl, e);
		}
		CATXMLNode rootDecl = null;
		Enumeration e = decl.getChildren();
		while (rootDecl == null && e.hasMoreElements()) {
			CATXMLNode n = (CATXMLNode) e.nextElement();
			if (n.tagIs("Widget"))
				rootDecl = n;
		}
		CATDialog root = buildWidget(manager, rootDecl, controller);
		if (root._catalog == null)
			root._catalog = name;
		Object target = controller != null ? controller : root;
		build(root, decl, target, false);
		bind(target, root);
		if (controller != null) {
			Method setDialog = CATDialog.findSetter(controller, "dialog");
			try {
				if (setDialog != null)
					setDialog.invoke(controller, root);
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
		}
		return new Object[] { root, controller };
	}

	/** Builds one declared widget, and its subtree, under the parent; callbacks go to the target, or to the widget when null. */
	static CATDialog buildWidget(CATDialog parent, CATXMLNode decl, Object target) {
		String cls = decl.getAttr("class", "CATFrame");
		if (cls.indexOf('.') < 0)
			cls = "com.lanvebex.catjdialog." + cls;
		String name = decl.getAttr("name", null);
		String form = decl.getAttr("form", null);
		CATDialog w;
		try {
			Class<?> c = Class.forName(cls);
			if (form != null) {
				w = (CATDialog) c.getConstructor().newInstance();
				w.attach(parent, name);
				buildForm(w, form);
			} else {
				w = (CATDialog) c.getConstructor(CATDialog.class, String.class).newInstance(parent, name);
			}
		} catch (java.lang.reflect.InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new IllegalArgumentException("cannot create " + cls, e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot create " + cls, e);
		}
		w.initFromXML(decl);
		build(w, decl, target != null ? target : w, true);
		return w;
	}

	/** The Widget and Callback children of a declaration, applied to the dialog. */
	private static void build(CATDialog dialog, CATXMLNode decl, Object target, boolean widgets) {
		Enumeration e = decl.getChildren();
		while (e.hasMoreElements()) {
			CATXMLNode n = (CATXMLNode) e.nextElement();
			if (n.tagIs("Widget")) {
				if (widgets)
					buildWidget(dialog, n, target);
			} else if (n.tagIs("Callback"))
				dialog.addCallback(notification(dialog, n.getAttr("on", null)), target, n.getAttr("method", null), null);
		}
	}

	private static CATNotification notification(CATDialog dialog, String on) {
		try {
			return (CATNotification) dialog.getClass().getMethod("get" + on + "Notification").invoke(dialog);
		} catch (NoSuchMethodException e) {
			return new CATNotification(on);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Binds each public field _x of the target to the dialog named x in the tree. */
	static void bind(Object target, CATDialog root) {
		if (target == null)
			return;
		for (Field f : target.getClass().getFields()) {
			if (!f.getName().startsWith("_") || !CATDialog.class.isAssignableFrom(f.getType()))
				continue;
			CATDialog d = root.findDialog(f.getName().substring(1));
			try {
				if (d != null && f.getType().isInstance(d))
					f.set(target, d);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Sets a bean property from its text: String or boolean setters. */
	static void setProperty(Object target, String property, String value) {
		Method m = CATDialog.findSetter(target, property);
		if (m == null)
			return;
		Class<?> t = m.getParameterTypes()[0];
		try {
			if (t == boolean.class)
				m.invoke(target, Boolean.valueOf(value));
			else if (t == String.class)
				m.invoke(target, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("property " + property, e);
		}
	}
}
