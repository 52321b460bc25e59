/*
 * Checks an RSS homelet built from a saved layout: its title and feed content, a refresh after the
 * source disappears, and its editor's Cancel and OK. It borrows the home page test's saveLayout
 * and open helpers and writes the feed into a temporary file. The homelet under test is always the
 * first container of the left column.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjdialog.CATWebLink;
import com.lanvebex.pprnblcabase.homelet.LCAHomeletContainer;

public class RSSFeedHomeletTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The helper instance's environment persists layouts saved through it, so the open calls below
	 * see them.
	 */
	private final PPRHomePageControllerTest home = new PPRHomePageControllerTest();

	private static LCAHomeletContainer homelet(PPRHomePageController page) {
		// Container1 under the Left frame is the first homelet of the left column.
		return (LCAHomeletContainer) page._frmDisplay.getChild("Left").getChild("Container1");
	}

	@Test
	public void showsTheFeedAndTakesATypedLinkInItsEditor() throws Exception {
		File feed = folder.newFile("feed.xml");
		Files.write(feed.toPath(), ("<rss version=\"2.0\"><channel><title>Lab news</title>"
				+ "<item><title>Kiln fixed</title><link>http://lab.example/1</link><description>It works.</description></item>"
				+ "<item><title>New press</title><link>http://lab.example/2</link></item></channel></rss>").getBytes("UTF-8"));
		home.saveLayout("ann", new String[] { "SiteLink=" + feed.toURI() + " SiteTitle=Lab" });
		LCAHomeletContainer container = homelet(home.open("ann"));
		// The count in brackets is the feed's number of items, two here.
		assertEquals("Lab (2) ", container.getTitle());
		CATDialogFrame content = (CATDialogFrame) container.getChild("Feed");
		assertEquals("Lab news", content.getTitle());
		// Item children are numbered from 0, so item1 is the second item, New press.
		CATWebLink item = (CATWebLink) content.getChild("channel").getChild("item1");
		assertEquals("New press", item.getTitle());
		assertEquals("http://lab.example/2", item.getURL());
		// With the file deleted, the Refresh command marks the homelet unreachable in its title.
		assertTrue(feed.delete());
		((CATTable) container.findDialog("table")).chooseCommand("Refresh", false);
		assertEquals("Lab (unreachable) ", container.getTitle());

		container.edit();
		// While the editor is open the title shows the bare site title; Cancel removes the editor
		// and restores the status text.
		assertEquals("Lab", container.getTitle());
		((CATButton) container.findDialog("Cancel")).press();
		assertNull(container.getChild("Editor"));
		assertEquals("Lab (unreachable) ", container.getTitle());

		container.edit();
		CATComboBox sites = (CATComboBox) container.findDialog("SiteList");
		assertEquals("Example news", sites.getItem(0));
		// A typed link not in the site list is taken as the site. After OK the homelet cannot read
		// it, so it drops its Feed child and shows an Empty one.
		sites.enterText("http://localhost:1/feed.xml");
		((CATButton) container.findDialog("OK")).press();
		assertNull(container.getChild("Feed"));
		assertNotNull(container.getChild("Empty"));

		container = homelet(home.open("ann"));
		// The reopened homelet, with no site title saved, names the site by host and port of the
		// typed link.
		assertEquals("localhost:1 (unreachable) ", container.getTitle());
		assertNotNull(container.getChild("Empty"));
		// OK with no site chosen keeps the site.
		container.edit();
		((CATButton) container.findDialog("OK")).press();
		assertNull(container.getChild("Editor"));
		assertEquals("localhost:1 (unreachable) ", container.getTitle());
	}
}
