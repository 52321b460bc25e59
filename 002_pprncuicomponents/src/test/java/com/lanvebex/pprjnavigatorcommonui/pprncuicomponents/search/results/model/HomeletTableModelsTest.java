/*
 * Builds result tables over the CriteriaFixture parts. The paged model lists object names for a
 * criteria. The results controller picks its table model from the name given to setModelName
 * before activation and shows name, weight and status per row.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model;

import static com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanvebex.catjdialog.CATDeclarations;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.AccessFixture;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.PPRSearchResultsController;

/** The table models of the homelets: the paged name list, and the results model chosen by the ModelName property. */
public class HomeletTableModelsTest {
	@Test
	public void pagedListNamesTheObjectsAndCachesNicknamedKeys() {
		CriteriaFixture f = new CriteriaFixture();
		CATTable table = new CATTable(f._window, "names");
		// *M6 matches the two names ending in M6, listed as Bolt M6 then Nut M6.
		PPRPortalUIDPagedTableModel model = new PPRPortalUIDPagedTableModel(table, AccessFixture.criteria(ADAPTER, "*M6"), true, true);
		table.setKeyModel(model);
		assertEquals("CATTable names [Bolt M6][Nut M6]\n", table.dump());
		String[] keys = new String[2];
		// getKeys fills the array from index 0, and the uid the model returns for the second key
		// carries Nut M6 as its Nickname parameter.
		model.getKeys(0, keys);
		assertEquals("Nut M6", model.getPortalUID(keys[1]).extractParameters().get("Nickname"));
	}

	/** The results panel of a window over the parts, with the model named so. */
	private static PPRSearchResultsController results(String modelName) {
		// Each call builds its own fixture and window, so the tests share no state.
		PPRSearchResultsController results = new PPRSearchResultsController();
		results.attach(new CriteriaFixture()._window, "results");
		CATDeclarations.buildForm(results, "PPRSearchResultsForm");
		results.setModelName(modelName);
		return results;
	}

	@Test
	public void homeletModelKeepsNoPreferencesWhenTheyAreDisabled() {
		PPRSearchResultsController results = results("PPRHomeletSearchResultsTableModel");
		// Preferences are switched off before activation, and the homelet model then has no table
		// preferences repository; bolt* still lists both bolts.
		results.setPreferenceEnabled("false");
		results.setCriteria(AccessFixture.criteria(ADAPTER, "bolt*"));
		results.activate();
		assertTrue(results._frame.getVisibility());
		assertEquals("CATTable tableResults [Bolt M6 | 6 | Released][bolt M8 | 8 | Draft]\n", results._tableResults.dump());
		assertNull(((PPRHomeletSearchResultsTableModel) results._tableResults.getKeyModel()).getTablePrefsRepository(results._tableResults));
	}

	@Test
	public void anUnknownModelNameGivesTheResultsModel() {
		// A model name that matches none still yields a working results table, here with the one
		// row that nut* matches.
		PPRSearchResultsController results = results("Other");
		results.setCriteria(AccessFixture.criteria(ADAPTER, "nut*"));
		results.activate();
		assertEquals("CATTable tableResults [Nut M6 | 2 | Released]\n", results._tableResults.dump());
	}
}
