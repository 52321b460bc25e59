/*
 * Controls the URL download dialog. onCreate copies the volatile "url" session property into the
 * document viewer widget, and onCancel removes the dialog from its document manager's stack. When
 * either the property or the viewer field is null, onCreate passes nothing.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.controller;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.view.LCADocumentViewerWidget;

public class URLDownloadController {
	public LCADocumentViewerWidget _viewer;

	/**
	 * Exit
	 */
	public void onCancel(CATDialog iDialog, CATNotification iNoti, Object iClientData) {
		CATDocumentManager docManager;
		docManager = CATDocumentManager.getDocumentManager(iDialog);
		// Without a document manager for the dialog, cancelling does nothing.
		if (docManager != null)
			docManager.unstack();
	}

	/**
	 * Passes the "url" volatile session property to the viewer.
	 */
	public void onCreate(CATDialog iDialog, CATNotification iNoti, Object iClientData) {
		CATSession session = iDialog.getSession();
		Object value;

		value = session.getVolatileProperty("url");

		if ((value != null) && (_viewer != null)) {
			// The value is passed as toString(), so a property of any type is accepted.
			_viewer.setURL(value.toString());
		}
	}
}
