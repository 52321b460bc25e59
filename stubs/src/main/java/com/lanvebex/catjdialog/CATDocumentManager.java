// Stand-in for the host's document manager: a stack of declared documents, with the message and error boxes recorded and printed.
package com.lanvebex.catjdialog;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATSession;

public class CATDocumentManager extends CATDialog {
	/** A stacked document: its name, parameter text and values, root dialog and controller. */
	public static class Document {
		public String _name;
		public String _params;
		public Hashtable<String, Object> _parameters;
		public CATDialog _root;
		public Object _controller;
		public boolean _modal;
	}

	private static final Map<CATSession, CATDocumentManager> _managers = new WeakHashMap<CATSession, CATDocumentManager>();
	private final Vector<Document> _documents = new Vector<Document>();
	private final Vector<String> _boxes = new Vector<String>();

	/** The top window of a session. */
	public CATDocumentManager(CATSession session) {
		super(null, "DocumentManager");
		_rootSession = session;
		_managers.put(session, this);
	}

	public static CATDocumentManager getDocumentManager(CATDialog dialog) {
		for (CATDialog d = dialog; d != null; d = d.getParent())
			if (d instanceof CATDocumentManager)
				return (CATDocumentManager) d;
		return null;
	}

	/** Host side: the top window of the session. */
	public static CATDocumentManager getDocumentManager(CATSession session) {
		return _managers.get(session);
	}

	/** The parameter text of the document that holds the dialog. */
	public static String getDocument(CATDialog dialog) {
		Document doc = findDocument(dialog);
		return doc == null ? null : doc._params;
	}

	/** Host side: the document that holds the dialog. */
	public static Document findDocument(CATDialog dialog) {
		CATDocumentManager m = getDocumentManager(dialog);
		for (CATDialog d = dialog; m != null && d != null; d = d.getParent())
			for (Document doc : m._documents)
				if (doc._root == d)
					return doc;
		return null;
	}

	/** "k=v/k2=v2" as a table; a segment without "=" is skipped. */
	public static Hashtable<String, Object> parseParameters(String params) {
		Hashtable<String, Object> table = new Hashtable<String, Object>();
		if (params != null)
			for (String segment : params.split("/")) {
				int eq = segment.indexOf('=');
				if (eq > 0)
					table.put(segment.substring(0, eq), segment.substring(eq + 1));
			}
		return table;
	}

	public void stack(String document, String params) {
		stack(document, params, parseParameters(params), false);
	}

	public void stackReplace(String document, String params) {
		unstack();
		stack(document, params);
	}

	public void stackView(String view, String params) {
		stack(view, params);
	}

	/**
	 * Host side: builds the declared document with its parameters, then sends it Create and DocumentChanged.
	 * A document that is not declared, or a licensing error, ends in an error box and no document.
	 */
	public Document stack(String name, String params, Hashtable<String, Object> parameters, boolean modal) {
		if (CATDeclarations.get("Document", name) == null) {
			record("ERROR", "no document declared: " + name);
			return null;
		}
		Document doc = new Document();
		doc._name = name;
		doc._params = params == null ? "" : params;
		doc._parameters = parameters;
		doc._modal = modal;
		try {
			Object[] built = CATDeclarations.buildDocument(this, name);
			doc._root = (CATDialog) built[0];
			doc._controller = built[1];
			_documents.add(doc);
			doc._root.sendThrough(new CATNotification("Create"));
			if (_documents.contains(doc))
				doc._root.sendThrough(new CATNotification("DocumentChanged"));
		} catch (CATLicensingError e) {
			_documents.remove(doc);
			if (doc._root != null)
				doc._root.requestDestruction();
			record("ERROR", name + ": " + e.getMessage());
			return null;
		}
		return doc;
	}

	public void unstack() {
		if (_documents.isEmpty())
			return;
		Document doc = _documents.remove(_documents.size() - 1);
		doc._root.requestDestruction();
		getSession().clearVolatileProperties();
	}

	public Document getTopDocument() {
		return _documents.isEmpty() ? null : _documents.lastElement();
	}

	public Vector<Document> getDocuments() {
		return _documents;
	}

	public void errorBox(CATError error, String catalog, int level) {
		record("ERROR", error.getNLSMessage(catalog));
	}

	public void MessageBox(String title, String text, int level) {
		record(title, text);
	}

	/** The boxes shown so far, each "title: text". */
	public Vector<String> getBoxes() {
		return _boxes;
	}

	private void record(String title, String text) {
		String box = title + ": " + text;
		_boxes.add(box);
		System.out.println("[box] " + box);
	}

	/**
	 * Host side: builds the declared document with its parameters into the window and sends it nothing: the screen as
	 * it stands before its Create notification.
	 */
	public Document build(String name, String params) {
		Document doc = new Document();
		doc._name = name;
		doc._params = params;
		doc._parameters = parseParameters(params);
		Object[] built = CATDeclarations.buildDocument(this, name);
		doc._root = (CATDialog) built[0];
		doc._controller = built[1];
		_documents.add(doc);
		return doc;
	}
}
