/*
 * Drives the administration page for the list of search entries. The constructor registers three
 * adapters with their access widgets, and open builds the page and opens its option panel. The
 * tests edit rows with the id field, the adapter and widget combos and the table commands. They
 * then submit the panel and read the published admin bookmarks back. Rows are keyed by position as
 * strings, starting at 0.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.settings;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyBookmarkManager.Bookmark;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryServer;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATKeyTableModelCtxMenuEx;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATMenuModelDisabledEx;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.catjsystem.CATSession;

public class PPRSearchListAdminControllerTest {
	private final CATSession session = new CATSession("admin", new CATEnvironment());
	private final CATDocumentManager window = new CATDocumentManager(session);

	public PPRSearchListAdminControllerTest() {
		PPRRepository r = PPRRepository.get(session);
		r.addAdapter("Parts", "Parts").addAccessWidget("QuickSearch", "q").addAccessWidget("SimpleSearch", "s").addAccessWidget("AdvancedSearch", "a");
		r.addAdapter("Docs", "Documents").addAccessWidget("SimpleSearch", "s");
		r.addAdapter("Feeds", "Feeds").addAccessWidget("QuickSearch", "q");
	}

	/** The panel page as the host embeds it in its option panel, then shows it. */
	private PPRSearchListAdminController open() {
		PPRSearchListAdminController admin = new PPRSearchListAdminController(window, "PPRSearchListAdmin");
		admin._optionPanel.open();
		return admin;
	}

	private static String rows(PPRSearchListAdminController admin) {
		// Strips the table's dump header and trailing newline, leaving only the rows.
		return admin._table.dump().trim().substring("CATTable table ".length());
	}

	private static void select(PPRSearchListAdminController admin, String... keys) {
		admin._table.setSelectedKeys(keys);
	}

	@Test
	public void editsTheListSavesEachChangeAndPublishesItOnSubmit() {
		PPRSearchListAdminController admin = open();
		// The default rows pair each adapter's display name with each of its widgets except
		// QuickSearch. Feeds, whose only widget is QuickSearch, is missing from the adapter combo,
		// whose items are adapter ids.
		assertEquals("[Parts SimpleSearch | Parts | SimpleSearch][Parts AdvancedSearch | Parts | AdvancedSearch][Documents SimpleSearch | Documents | SimpleSearch]", rows(admin));
		assertEquals("CATComboBox cbAdapter [Parts, Docs] = Parts", admin._cbAdapter.dump().trim());
		assertEquals("CATComboBox cbWidget [SimpleSearch, AdvancedSearch] = SimpleSearch", admin._cbWidget.dump().trim());

		// Choosing Docs narrows the widget combo to that adapter's single widget.
		admin._cbAdapter.select("Docs");
		assertEquals("CATComboBox cbWidget [SimpleSearch] = SimpleSearch", admin._cbWidget.dump().trim());
		// The id is trimmed and added as a new last row, key 3, and the field is cleared for the
		// next entry.
		admin._tfId.setText(" Drawings ");
		admin._btAdd.press();
		assertEquals("", admin._tfId.getText());

		// Activating row 1 fills the fields from that row, and Update rewrites it with the new id.
		admin._table.activateRow("1");
		assertEquals("Parts AdvancedSearch", admin._tfId.getText());
		assertEquals("Parts", admin._cbAdapter.getSelection());
		assertEquals("AdvancedSearch", admin._cbWidget.getSelection());
		admin._tfId.setText("Parts, advanced");
		admin._btUpdate.press();
		// Moving Drawings up from key 3 to key 2 carries the selection with it.
		select(admin, "3");
		admin._table.chooseCommand("MoveUp", true);
		assertEquals("2", admin._table.getSelectedKeys()[0]);
		// Deleting row 0 removes Parts SimpleSearch, leaving three rows in the edited list.
		select(admin, "0");
		admin._table.chooseCommand("bt_Delete", false);
		String edited = "[Parts, advanced | Parts | AdvancedSearch][Drawings | Documents | SimpleSearch][Documents SimpleSearch | Documents | SimpleSearch]";
		assertEquals(edited, rows(admin));

		// Submitting publishes the list as admin bookmarks under Search, in row order, and each
		// uid names its id, adapter and widget. A page opened afterwards shows the same edited
		// rows.
		admin._optionPanel.submit();
		PPRPersistencyQueryServer server = (PPRPersistencyQueryServer) CATServerManager.getServer(session.getEnv(), "CATPPRPersistencyQuery");
		Vector<Bookmark> published = server.getPersistencyBookmarkManager().getAdminBookmarks("Search");
		assertEquals(3, published.size());
		assertEquals("Drawings", published.get(1)._label);
		assertEquals("PortalUID:QueryAdapter,,QUERYAdmin,Drawings;Adapter,Docs;Widget,SimpleSearch", published.get(1)._uid.toString());
		assertEquals(edited, rows(open()));
	}

	@Test
	public void incompleteEntriesAreRejectedAndDefaultsReplaceTheList() {
		PPRSearchListAdminController admin = open();
		// A blank id is not added. Update with no activated row changes nothing and leaves its
		// text in the field, so the table keeps 3 rows.
		admin._tfId.setText("  ");
		admin._btAdd.press();
		admin._tfId.setText("Orphan");
		admin._btUpdate.press();
		assertEquals(3, admin._table.getKeyModel().getKeyCount());
		assertEquals("Orphan", admin._tfId.getText());

		// Two keys selected out of order are both deleted.
		select(admin, "2", "0");
		admin._table.chooseCommand("bt_Delete", false);
		assertEquals("[Parts AdvancedSearch | Parts | AdvancedSearch]", rows(admin));
		// bt_Default replaces the list with the three default rows, as a newly opened page shows.
		admin._table.chooseCommand("bt_Default", false);
		assertEquals(3, open()._table.getKeyModel().getKeyCount());
	}

	/** What the context menu of a row offers, as the host asks the table's model on a right click. */
	private static String menu(PPRSearchListAdminController admin, String key) {
		// Each item is reported by its label, with disabled ones marked, in the order the menu
		// gives them.
		CATMenuModel m = ((CATKeyTableModelCtxMenuEx) admin._table.getKeyModel()).getContextualMenu(key, 0);
		Vector<String> items = new Vector<String>();
		for (Object item : Collections.list(m.getItems(null, admin._table)))
			items.add(m.getItemLabel((String) item, admin._table) + (((CATMenuModelDisabledEx) m).isDisabled((String) item, admin._table) ? " (disabled)" : ""));
		return items.toString();
	}

	@Test
	public void theContextMenuOffersOnlyTheMovesTheRowAllows() {
		PPRSearchListAdminController admin = open();
		// The first row offers only Move down and the last only Move up; with two rows selected,
		// the menu offers no move.
		select(admin, "0");
		assertEquals("[Move down]", menu(admin, "0"));
		assertEquals("[Move up, Move down]", menu(admin, "1"));
		assertEquals("[Move up]", menu(admin, "2"));
		select(admin, "0", "1");
		assertEquals("[]", menu(admin, "1"));
	}
}
