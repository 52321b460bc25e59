/*
 * Checks the home page's Layout tab, which adds and repositions homelets in a left and a right
 * column and saves the layout for each user. Each open call makes its own session and window over
 * one shared CATEnvironment, so a layout saved in one session is read back by the next open for
 * the same user. saveLayout writes a layout straight to the settings repository, and the helpers
 * press buttons and follow links by dialog name. column switches to the Layout tab as a side
 * effect.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATKeyTableModel;
import com.lanvebex.catjdialog.CATLink;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.pprnblcabase.utils.CATSettingsUtils;

public class PPRHomePageControllerTest {
	/**
	 * The Display title of a News feed homelet with no site, trailing space included.
	 */
	static final String NEW = "News feed (no site chosen) ";
	/**
	 * All sessions of one test share this environment, which is what lets a reopened page find the
	 * user's saved layout.
	 */
	private final CATEnvironment env = new CATEnvironment();

	/** Stacks the home page for the user, in a session of its own. */
	PPRHomePageController open(String user) {
		CATDocumentManager window = new CATDocumentManager(new CATSession(user, env));
		window.stack("PPRHomePage", "");
		return (PPRHomePageController) window.getTopDocument()._controller;
	}

	/** Saves a layout for the user, as the home page does: per column, the settings attributes of RSS homelets. */
	void saveLayout(String user, String[]... columns) {
		// Column 0 becomes the Left layout and every later column becomes Right. Each settings
		// string is space-separated key=value pairs, so values cannot hold spaces.
		CATXMLNode page = new CATXMLNode("HomePage");
		for (int c = 0; c < columns.length; c++) {
			CATXMLNode layout = new CATXMLNode("Layout");
			layout.setAttr("Frame", c == 0 ? "Left" : "Right");
			page.addNode(layout);
			for (String settings : columns[c]) {
				CATXMLNode homelet = new CATXMLNode("Homelet");
				homelet.setAttr("Name", "RSSFeed");
				for (String pair : settings.split(" "))
					homelet.setAttr(pair.split("=")[0], pair.split("=", 2)[1]);
				layout.addNode(homelet);
			}
		}
		// The layout is stored under HOMEPAGE_LAYOUT keyed by the user name, in a new session for
		// that user.
		CATSettingsUtils.setObjectToRepo(new CATSession(user, env), "HOMEPAGE_LAYOUT", user, page, user);
	}

	/**
	 * Finds the named parent dialog under the main tab page and presses its child as a CATButton;
	 * the cast fails if the child is not a button.
	 */
	static void press(PPRHomePageController page, String parent, String button) {
		((CATButton) page._tabMain.findDialog(parent).getChild(button)).press();
	}

	/** Follows a reposition link of the left or right table. */
	static void follow(PPRHomePageController page, String links, String link) {
		((CATLink) page._tabMain.findDialog(links).getChild(link)).navigate();
	}

	/**
	 * Reads every key of the table's key model in model order and returns column 0 of each row.
	 */
	static List<String> rows(CATTable table) {
		CATKeyTableModel model = table.getKeyModel();
		String[] keys = new String[model.getKeyCount()];
		model.getKeys(0, keys);
		Vector<String> rows = new Vector<String>();
		for (String key : keys)
			rows.add(model.getCell(key, 0));
		return rows;
	}

	/** The titles of a column's homelets, as the Layout tab lists them. */
	static List<String> column(PPRHomePageController page, String frame) {
		// Pressing btLayout on the Display tab switches the page to Layout, so each call leaves
		// the Layout tab selected.
		press(page, "Display", "btLayout");
		return rows(frame.equals("Left") ? page._layoutTableLeft : page._layoutTableRight);
	}

	@Test
	public void addedHomeletsAreLaidOutSavedAndRestoredForTheUser() {
		PPRHomePageController page = open("ann");
		assertEquals(Arrays.asList(), column(page, "Left"));
		assertEquals("Layout", page._tabMain.getSelection());
		assertTrue(page._comboLeftHomelets.dump().contains("[News feed, My documents, Saved search]"));
		// Item "0" is the first homelet listed, News feed; the two presses that follow add it
		// twice to the left column.
		page._comboLeftHomelets.select("0");
		press(page, "LeftLayout", "Left");
		press(page, "LeftLayout", "Left");
		page._comboRightHomelets.select("0");
		press(page, "RightLayout", "Right");
		// The Layout table lists bare homelet names, while the Display titles read back by column
		// add status text such as NEW's.
		assertEquals(Arrays.asList("News feed", "News feed"), rows(page._layoutTableLeft));
		press(page, "Buttons", "OK");
		assertEquals("Display", page._tabMain.getSelection());
		assertEquals(Arrays.asList(NEW, NEW), column(page, "Left"));
		assertEquals(Arrays.asList(NEW), column(page, "Right"));
		// column left the Layout tab open; Cancel returns to Display.
		press(page, "Buttons", "Cancel");
		assertEquals("Display", page._tabMain.getSelection());

		page = open("ann");
		assertEquals(Arrays.asList(NEW, NEW), column(page, "Left"));
		assertEquals(Arrays.asList(NEW), column(page, "Right"));
		// A different user finds an empty column, because layouts are kept per user.
		assertEquals(Arrays.asList(), column(open("bob"), "Left"));
	}

	@Test
	public void repositionLinksMoveWithinAndAcrossColumnsAndRemove() {
		// The file feed does not exist, so every homelet built from it shows as unreachable.
		String none = "SiteLink=file:/nonexistent/feed.xml SiteTitle=";
		saveLayout("ann", new String[] { none + "A", none + "B", none + "C" }, new String[] { none + "D" });
		PPRHomePageController page = open("ann");
		CATTable left = page._layoutTableLeft;
		assertEquals(Arrays.asList("A (unreachable) ", "B (unreachable) ", "C (unreachable) "), column(page, "Left"));
		// Row key "2" is C. Top gives [C, A, B], and Up on the top row changes nothing.
		left.activateRow("2");
		follow(page, "LeftLinks", "Top");
		follow(page, "LeftLinks", "Up");
		assertEquals("[C, A, B]", rows(left).toString().replace(" (unreachable) ", ""));
		// Bottom gives [A, B, C], Down on the bottom row changes nothing, and Up gives [A, C, B].
		follow(page, "LeftLinks", "Bottom");
		follow(page, "LeftLinks", "Down");
		follow(page, "LeftLinks", "Up");
		assertEquals("[A, C, B]", rows(left).toString().replace(" (unreachable) ", ""));
		left.activateRow("0");
		// The first Remove drops A, leaving [C, B]. The second changes nothing, since the final
		// columns show no row was active then.
		follow(page, "LeftLinks", "Remove");
		follow(page, "LeftLinks", "Remove");
		left.activateRow("1");
		// Row "1" is now B; Right moves it to the right column, and Top there puts it above D.
		follow(page, "LeftLinks", "Right");
		follow(page, "RightLinks", "Top");
		press(page, "Buttons", "Apply");
		assertEquals(Arrays.asList("C (unreachable) "), column(page, "Left"));
		// A fresh open reads the right column saved by Apply.
		assertEquals(Arrays.asList("B (unreachable) ", "D (unreachable) "), column(open("ann"), "Right"));
	}
}
