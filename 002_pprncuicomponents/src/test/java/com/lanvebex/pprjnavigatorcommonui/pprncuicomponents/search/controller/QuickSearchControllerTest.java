/*
 * Checks the quick search: its type list per source, the Search, Regular search and Create buttons
 * and what each asks for, and the error when an unreachable source is chosen. open fills the
 * source combo by hand and selects the parts adapter. Outcomes are read from the fixture's asked
 * pages, handed criteria and message boxes.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.controller;

import static com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.AccessFixture;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.search.PPRAccessSearchResultsController;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.PPRSearchResultsController;

public class QuickSearchControllerTest {
	/** The quick search behind the licence check that begins its onCreate: the user picks a source among both. */
	private static QuickSearchController open(AccessFixture f) {
		QuickSearchController quick = (QuickSearchController) f.open("QuickSearch", "");
		// The source list is set directly, so the choice between the two sources does not depend
		// on how onCreate fills it.
		quick._comboSource.setItemList(new String[] { ADAPTER, "Tools" });
		quick._comboSource.select(ADAPTER);
		return quick;
	}

	@Test
	public void searchesTheTextInTheChosenTypeAndShowsTheObjectsFound() {
		AccessFixture f = new AccessFixture();
		QuickSearchController quick = open(f);
		// Types from all environments of the source are listed as "Type (Environment)", and their
		// item keys are "Environment:Type", as the select below uses.
		assertEquals("CATComboBox comboType [Part (Plant), Crate (Depot)]\n", quick._comboType.dump());
		quick._comboType.select("Plant:Part");
		quick._tfValue.setText("m6");
		quick._bttnSearch.press();
		String asked = f._asked.lastElement();
		// The handed criteria carry no condition, though m6 was typed.
		assertEquals("Parts/Plant/Part [] null", f.handed().toString());
		// The results page is opened with the query part of the asked address, after the '?'.
		PPRAccessSearchResultsController results = (PPRAccessSearchResultsController) f.open("PPRAccessSearchResults", asked.substring(asked.indexOf('?') + 1));
		assertEquals("CATTable tableResults [Bolt M6 | 6 | Released][Nut M6 | 2 | Released]\n",
				((PPRSearchResultsController) results._searchResults)._tableResults.dump());
	}

	@Test
	public void opensTheSearchScreenOnTheTypeOrItsCreateTab() {
		AccessFixture f = new AccessFixture();
		QuickSearchController quick = open(f);
		quick._comboType.select("Plant:Part");
		quick._bttnSearch.press();
		((CATButton) quick._bttnSearch.getParent().getChild("bttnRegularSearch")).press();
		// Create is disabled while the adapter has no Create access widget. After one is added,
		// the type is selected again so the button is enabled for the press.
		assertFalse(quick._bttnCreate.getEnable());
		PPRRepository.get(f._session).getAdapter(ADAPTER).addAccessWidget("Create", "");
		quick._comboType.select("Plant:Part");
		quick._bttnCreate.press();
		// Search and Regular search each ask for the access page on the type, and Create adds
		// SelectedWidget=Create.
		assertEquals("[PPRAccess?Adapter=Parts/Environment=Plant/Type=Part, PPRAccess?Adapter=Parts/Environment=Plant/Type=Part, "
				+ "PPRAccess?Adapter=Parts/Environment=Plant/Type=Part/SelectedWidget=Create]", f._asked.toString());

		quick._comboSource.select("Tools");
		assertEquals("[ERROR: The data source Tools cannot be reached: the quick search is not available.]", f._screens.getBoxes().toString());
		// After the error, the source combo goes back to Parts.
		assertEquals("CATComboBox comboSource [Parts, Tools] = Parts\n", quick._comboSource.dump());
	}
}
