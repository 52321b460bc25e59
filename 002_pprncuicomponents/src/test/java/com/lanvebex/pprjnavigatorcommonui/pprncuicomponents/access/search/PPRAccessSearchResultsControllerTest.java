/*
 * Drives the search results page for handed-over criteria through its table, toolbar and return to
 * the criteria page, and checks its error path. The first test sorts, filters and selects in the
 * results table and runs toolbar commands, reading outcomes from the fixture's message boxes,
 * stacked documents, asked pages and handed criteria. The second test hands criteria for an
 * unreachable source and checks that the page shows only the error.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.search;

import static com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.model.PPRGroupMenuModel;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.AccessFixture;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.object.PPRObjectPropertiesController;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.PPRSearchResultsController;

public class PPRAccessSearchResultsControllerTest {
	@Test
	public void listsTheObjectsFoundAndGoesBackToTheCriteria() {
		AccessFixture f = new AccessFixture();
		// The help URL and the _openness flag are set on the repository before the page opens, so
		// the controller sees them when it builds itself.
		PPRRepository.get(f._session).getType(ADAPTER, ENV, TYPE)._helpURL = "http://help.example/part.html";
		PPRRepository.get(f._session)._openness = true;
		PPRAccessSearchResultsController results = (PPRAccessSearchResultsController) f.open("PPRAccessSearchResults", f.handOver(AccessFixture.criteria(ADAPTER, "*M6")));
		assertEquals("Search results: Part", results._dialogFrame.getTitle());
		assertEquals("http://help.example/part.html", results._help.getURL());
		CATTable table = ((PPRSearchResultsController) results._searchResults)._tableResults;
		assertEquals("CATTable tableResults [Bolt M6 | 6 | Released][Nut M6 | 2 | Released]\n", table.dump());
		// Sorting column 1 ascending on the values 6 and 2 puts Nut M6 (2) above Bolt M6 (6).
		table.sort(1, true);
		assertEquals("CATTable tableResults [Nut M6 | 2 | Released][Bolt M6 | 6 | Released]\n", table.dump());
		// The column-0 filter "B*" keeps only names starting with B; the empty filter two lines
		// down brings back every row and keeps the sort.
		table.setFilter(0, "B*");
		assertEquals("CATTable tableResults [Bolt M6 | 6 | Released]\n", table.dump());
		table.setFilter(0, "");
		assertEquals("CATTable tableResults [Nut M6 | 2 | Released][Bolt M6 | 6 | Released]\n", table.dump());

		PPRGroupMenuModel toolbar = (PPRGroupMenuModel) results._dialogFrame.getToolbar();
		toolbar.choose("type", "pprobjopennewwin");
		// With nothing selected, the type command raises a message box instead of opening a view.
		assertEquals("Actions on the type: Select at least one object in the results.", f._screens.getBoxes().lastElement());
		// Selection keys are PortalUID strings; the title asserted next shows that id p3 is Nut
		// M6.
		table.setSelectedKeys(new String[] { PortalUID.getPortalUID(ADAPTER, ENV, "p3", TYPE).toString() });
		toolbar.choose("type", "pprobjopennewwin");
		assertEquals("Properties: Nut M6", ((PPRObjectPropertiesController) f._screens.getTopDocument()._controller)._dialogBox.getTitle());

		// GetCriteria asks for the PPRAccess page with a CriteriaUUID and hands back the same
		// criteria, condition included.
		toolbar.choose("local", "GetCriteria");
		assertTrue(f._asked.lastElement().startsWith("PPRAccess?CriteriaUUID="));
		assertEquals("Parts/Plant/Part [Name like *M6] null", f.handed().toString());

		// The document sent again, its criteria already read, keeps the type of the page.
		CATDocumentManager.findDocument(results._dialogFrame)._root.sendThrough(new CATNotification("DocumentChanged"));
		assertEquals("Search results: Part", results._dialogFrame.getTitle());
	}

	@Test
	public void unreachableSourceShowsItsErrorAndNoResults() {
		AccessFixture f = new AccessFixture();
		// No Tools source is reachable, so the page raises exactly one error box and hides both
		// the results frame and the help.
		PPRAccessSearchResultsController results = (PPRAccessSearchResultsController) f.open("PPRAccessSearchResults", f.handOver(AccessFixture.criteria("Tools", "*")));
		assertEquals("[ERROR: The data source Tools cannot be reached.]", f._screens.getBoxes().toString());
		assertFalse(((PPRSearchResultsController) results._searchResults)._frame.getVisibility());
		assertFalse(results._help.getVisibility());
	}
}
