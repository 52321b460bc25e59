/*
 * Checks the catlaunch command on a two-object selection. It stores the uids under one session
 * key, with an octet-stream mime type stored next to them. It puts a download URL ending in that
 * key into the volatile "url" property and stacks a modal download dialog that reads "url".
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.catlaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;

public class GenericTest {
	@Test
	public void storesTheUidsForDownloadAndStacksTheDownloadDialog() {
		CATSession session = new CATSession("u", new CATEnvironment());
		// The test reads the document that the command stacks through this manager.
		CATDocumentManager window = new CATDocumentManager(session);
		PortalUID a = PortalUID.getPortalUID("Docs", "env", "1", "Doc");
		PortalUID b = PortalUID.getPortalUID("Docs", "env", "2", "Doc");
		session.setVolatileProperty(LCABaseCommand.SELECTION, new PortalUID[] { a, b });
		new Generic().run(session);

		String url = (String) session.getVolatileProperty("url");
		assertTrue(url, url.startsWith("/servlet/SessionDownloader/"));
		// The key is the last path segment, so "/servlet/SessionDownloader/k" gives "k".
		String key = url.substring(url.lastIndexOf('/') + 1);
		// Each uid is followed by "\n", the last one included, so two uids give a trailing
		// newline.
		assertEquals(a + "\n" + b + "\n", session.getProperty(key));
		assertEquals("application/octet-stream", session.getProperty(key + ".mimetype"));
		CATDocumentManager.Document top = window.getTopDocument();
		assertEquals("pprURLDownloadDlg", top._name);
		assertEquals("url", top._params);
		assertTrue(top._modal);
	}
}
