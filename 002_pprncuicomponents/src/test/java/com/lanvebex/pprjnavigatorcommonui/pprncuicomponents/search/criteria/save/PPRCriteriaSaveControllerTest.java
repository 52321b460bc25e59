/*
 * Drives the save dialog for search criteria. open hands the dialog a criteria through a session
 * property keyed by Criteria plus an id, and stacks the dialog with that id. The tests press its
 * buttons and read back the bookmarks saved under MySearch from the persistency query server.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.save;

import static com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyBookmarkManager.Bookmark;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryServer;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture;

public class PPRCriteriaSaveControllerTest {
	/** Hands a criteria over as the editors do, and stacks the save dialog. */
	private static PPRCriteriaSaveController open(CriteriaFixture f, boolean withCriteria) {
		// The key is Criteria followed by u1, the same id passed in the CriteriaUUID parameter
		// below; without criteria the parameter is empty.
		if (withCriteria) {
			PPRCriteria criteria = new PPRCriteria(2);
			criteria.setAdapter(ADAPTER);
			criteria.addCondition(new PPRCriteriaCondition("Name", "like", "bolt*"));
			f._session.setProperty("Criteria" + "u1", criteria);
		}
		f._window.stack("PPRCriteriaSave", withCriteria ? "CriteriaUUID=u1" : "");
		return (PPRCriteriaSaveController) f._window.getTopDocument()._controller;
	}

	private static CATButton button(PPRCriteriaSaveController save, String name) {
		return (CATButton) save._dialogBox.getButtons().getChild(name);
	}

	/**
	 * The bookmarks the server keeps for the session under the MySearch category.
	 */
	private static Vector<Bookmark> mySearches(CriteriaFixture f) {
		PPRPersistencyQueryServer server = (PPRPersistencyQueryServer) CATServerManager.getServer(f._session.getEnv(), "CATPPRPersistencyQuery");
		return server.getPersistencyBookmarkManager().getBookmarks(f._session, "MySearch");
	}

	@Test
	public void savesTheHandedCriteriaAsABookmarkedQuery() {
		CriteriaFixture f = new CriteriaFixture();
		PPRCriteriaSaveController save = open(f, true);
		assertEquals("Save of Search Criteria", save._dialogBox.getTitle());
		// Opening the dialog takes the criteria out of the session property, so it is handed over
		// only once.
		assertNull(f._session.getProperty("Criteriau1"));
		save._tfValue.setText("My bolts");
		button(save, "OK").press();
		// OK closes the dialog and stores one bookmark labelled with the typed name prefixed by
		// SE. The criteria read back through the bookmark's uid keeps the Name condition.
		assertNull(f._window.getTopDocument());
		assertEquals(1, mySearches(f).size());
		assertEquals("SE My bolts", mySearches(f).get(0)._label);
		PPRCriteria back = PPRQueryServices.getSearchCriteria(f._session, mySearches(f).get(0)._uid);
		assertEquals("Name like bolt*", back.getConditionAt(0).toString());

		// With no criteria handed over, OK is disabled, and Cancel closes without adding a
		// bookmark, so the count stays 1.
		save = open(f, false);
		assertFalse(button(save, "OK").getEnable());
		button(save, "Cancel").press();
		assertNull(f._window.getTopDocument());
		assertEquals(1, mySearches(f).size());
	}

	/**
	 * A name of only spaces counts as empty, giving an error box and no bookmark.
	 */
	@Test
	public void emptyNameShowsNoQueryNameErrorAndSavesNothing() {
		CriteriaFixture f = new CriteriaFixture();
		PPRCriteriaSaveController save = open(f, true);
		save._tfValue.setText("  ");
		button(save, "OK").press();
		assertEquals("[ERROR: Enter a name for the search.]", f._window.getBoxes().toString());
		assertEquals(0, mySearches(f).size());
	}
}
