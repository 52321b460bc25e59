/*
 * Checks the download dialog and its closer widget. Stacking "pprURLDownloadDlg" with "url" shows
 * a document viewer on the URL held in that volatile property. Rendering the dialog to HTML adds
 * the closer script and an onLoad handler that starts a timer, and Cancel closes the document. The
 * second test builds closer widgets from XML: mustClose TRUE with a non-integer timeOut renders a
 * 1000 ms timer, and no attributes render neither a script nor a handler.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.pprjnavigatorcommonui.pprncuicmds.widget.PPRURLDownloadCloser;
import com.lanvebex.pprjnavigatorcommonui.pprncuicmds.widget.xml.PPRURLDownloadCloser_xml;

public class URLDownloadControllerTest {
	@Test
	public void showsTheUrlClosesTheWindowAfterTheTimeOutAndCancels() throws Exception {
		CATSession session = new CATSession("u", new CATEnvironment());
		CATDocumentManager window = new CATDocumentManager(session);
		session.setVolatileProperty("url", "/servlet/SessionDownloader/doc");
		// The second argument names the volatile property the dialog reads its URL from.
		window.stack("pprURLDownloadDlg", "url");
		CATDialog root = window.getTopDocument()._root;
		assertTrue(root.dump(), root.dump().contains("LCADocumentViewerWidget viewer /servlet/SessionDownloader/doc"));

		CATHTMLDocumentWriter page = new CATHTMLDocumentWriter();
		new CATHTMLRenderer().render(root, page);
		assertEquals("[PPRURLDownloadCloser.js]", page.getScripts().toString());
		// The dialog's own closer renders 2000 ms, unlike the 1000 ms fallback in the second test.
		assertEquals("startURLDownloadCloserTimer(2000)", page.getBodyEventHandler("onLoad"));
		assertTrue(root.findDialog("closer").getRenderer("xml") instanceof PPRURLDownloadCloser_xml);
		// The script resource at the classpath root must define the function that the onLoad
		// handler calls.
		try (InputStream script = getClass().getResourceAsStream("/PPRURLDownloadCloser.js")) {
			assertTrue(new String(script.readAllBytes(), StandardCharsets.UTF_8).contains("function startURLDownloadCloserTimer(ms)"));
		}

		((CATButton) root.findDialog("Cancel")).press();
		assertNull(window.getTopDocument());
	}

	@Test
	public void closerTimerOnlyWhenMustCloseAndTimeOutKeptInteger() throws Exception {
		CATXMLNode decl = new CATXMLNode("Widget");
		decl.setAttr("mustClose", "TRUE");
		// "soon" is not an integer, so the rendered timer falls back to 1000.
		decl.setAttr("timeOut", "soon");
		PPRURLDownloadCloser closing = new PPRURLDownloadCloser(null, "closing");
		closing.initFromXML(decl);
		PPRURLDownloadCloser staying = new PPRURLDownloadCloser(null, "staying");
		// Without mustClose, the widget renders no timer and no script.
		staying.initFromXML(new CATXMLNode("Widget"));

		CATHTMLDocumentWriter page = new CATHTMLDocumentWriter();
		new CATHTMLRenderer().render(closing, page);
		assertEquals("startURLDownloadCloserTimer(1000)", page.getBodyEventHandler("onLoad"));
		page = new CATHTMLDocumentWriter();
		new CATHTMLRenderer().render(staying, page);
		assertTrue(page.getScripts().isEmpty());
		assertNull(page.getBodyEventHandler("onLoad"));
	}
}
