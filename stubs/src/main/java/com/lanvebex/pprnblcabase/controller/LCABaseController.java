// Stand-in for the host's document controller: it knows its dialog, session and document (whose parameters it
// reads, kept after the document is unstacked), and stacks documents in the window that holds it.
package com.lanvebex.pprnblcabase.controller;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATSession;

public class LCABaseController {
	protected CATSession _session;
	protected CATDialog _dialog;
	private CATDocumentManager _manager;
	private CATDocumentManager.Document _document;

	public LCABaseController() {
	}

	/** Host side: the root dialog of the document, set when the document is built. */
	public void setDialog(CATDialog dialog) {
		_dialog = dialog;
		_session = dialog.getSession();
		_manager = CATDocumentManager.getDocumentManager(dialog);
	}

	private CATDocumentManager.Document getDocument() {
		if (_document == null)
			_document = CATDocumentManager.findDocument(_dialog);
		return _document;
	}

	public void onCreate(CATDialog dialog, CATNotification notification, Object data) {
		getDocument();
	}

	public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object data) {
		getDocument();
	}

	/** The document parameter: a value of the parameter text, or an object handed by a command. */
	public Object getParameter(String name) {
		CATDocumentManager.Document doc = getDocument();
		return doc == null ? null : doc._parameters.get(name);
	}

	public void unstack() {
		getDocument();
		_manager.unstack();
	}

	public void stack(String document, String params) {
		_manager.stack(document, params);
	}

	public void stackView(String view, String params) {
		_manager.stackView(view, params);
	}
}
