/*
 * Creates a dialog that checks on creation whether the session has a license manager. If it has
 * none, the dialog climbs to the outermost document manager, unstacks it and shows a message box
 * saying no license is active.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.starter;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjsystem.CATLicenseServer;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

public class PPRStarter extends CATUserDialog {
	/**
	 * Trace text is written only when this monitor reports level 1 tracing.
	 */
	public static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");

	public PPRStarter(CATDialog parent, String instanceName) {
		super(parent, instanceName, "PPRStarter");
	}

	public PPRStarter() {
	}

	@Override
	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iData) {
		if (_trace.isTracing(1)) {
			_trace.traceText("PPRStarter.onCreate");
		}

		boolean status = true;
		String reason = null;

		// Check on LicenseManager
		if (CATLicenseServer.getLM(iDialog.getSession()) == null) {
			System.err.println("PPRStarter.onCreate LicenseManager is null");
			status = false;
		} else {
			CATLicenseServer.getContext(iDialog.getSession());
		}

		if (!status) {
			if (_trace.isTracing(1)) {
				_trace.traceText("PPRStarter.onCreate Not Authorized because of " + reason);
			}
			// The outermost manager is used, so the unstack and the message act at the top level
			// rather than on the panel's own manager.
			CATDocumentManager docMgr = getTopDocMgr(iDialog);
			if (docMgr != null) {
				docMgr.unstack();
				docMgr.MessageBox("Modular 3d com License", "No license authorizing Modular 3d com is active.", 2);
			}
		}
	}

	private static CATDocumentManager getTopDocMgr(CATDialog panel) {

		CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(panel);
		while (true) {
			// Each pass casts the current manager to CATDialog to read its parent, and moves up
			// until that parent has no document manager.
			CATDocumentManager parentDocMgr = CATDocumentManager.getDocumentManager(((CATDialog) docMgr).getParent());
			if (parentDocMgr == null) {
				return docMgr; // If there is no parent, exit the loop
			}
			docMgr = parentDocMgr;
		}
	}

}
