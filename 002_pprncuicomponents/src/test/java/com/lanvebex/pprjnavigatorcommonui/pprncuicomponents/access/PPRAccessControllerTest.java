/*
 * Drives the configurable access screen through the access fixture. Opening "PPRAccess" with
 * parameters selects the adapter, environment, type and widget tab, and each combo selection
 * rebuilds the combos and tabs after it. A toolbar over an access widget runs its search, count
 * and save actions. A saved query or a dropped directory reopens the screen on its criteria. The
 * documents a search asks for, and the criteria it hands over in the session, are read from the
 * fixture's records.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access;

import static com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanvebex.PPRNBJdialog.component.PPRTextToolbar;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQuery;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryServer;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.PPRSimpleCriteriaController;

public class PPRAccessControllerTest {
	/**
	 * The licence check shows this message when the screen opens the simple criteria editor, and
	 * it is the first box.
	 */
	private static final String NO_LICENSE = "No License: No license authorizing command [" + PPRSimpleCriteriaController.class.getName() + "] is active.";

	@Test
	public void opensATabPerAccessWidgetAndSearchesWithTheCriteriaOfOne() throws Exception {
		AccessFixture f = new AccessFixture();
		// Parameters are "key=value" pairs separated by "/".
		PPRAccessController access = (PPRAccessController) f.open("PPRAccess", "Adapter=Parts/Environment=Plant/Type=Part/SelectedWidget=AdvancedSearch");
		// The environments appear in repository order, with Plant chosen by the parameter.
		assertEquals("CATComboBox cbEnv [Plant, Depot] = Plant\n", access._cbEnv.dump());
		// The bracketed title marks the active tab, here AdvancedSearch as requested.
		assertEquals("CATTabPage tbWidgets Simple search [Advanced search]\n  CATFrame SimpleSearch\n  CATFrame AdvancedSearch\n", access._tbWidgets.dump());
		assertEquals(NO_LICENSE, f._screens.getBoxes().get(0));

		// behind the licence check of the editor: the editor and the toolbar of its tab, as the screen sets them up
		PPRSimpleCriteriaController editor = f.open(new PPRSimpleCriteriaController(), "PPRSimpleCriteriaForm", null);
		PPRTextToolbar toolbar = new PPRTextToolbar(access._tbWidgets.getChild("SimpleSearch"), "Toolbar1");
		// With widget id "SimpleSearch" the first item is "GetRes", followed by the editor's
		// actions; the model is also passed as callback data.
		toolbar.setModel(new PPRAccessControllerToolbarModel(toolbar, "SimpleSearch", editor));
		toolbar.addCallback(toolbar.getCommandNotification(), access, "onToolbarCommandNotification", toolbar.getModel());
		toolbar.activate();
		assertEquals("PPRTextToolbar Toolbar1\n  CATButton GetRes \"Search\"\n  CATButton onCount \"Count\"\n  CATButton onAddToFavorite \"Save\"\n", toolbar.dump());
		// Searching with no condition filled shows an error box and asks for no document.
		toolbar.getFirstButton().press();
		assertEquals("ERROR: Fill in at least one search condition.", f._screens.getBoxes().lastElement());
		((CATTextField) editor._frameAttributes.getChild("valName")).setText("bolt*");
		((CATButton) toolbar.getChild("onCount")).press();
		// Count reports in the editor's label and opens no document.
		assertEquals("2 object(s) found matching the criteria.", editor._lblCount.getTitle());
		toolbar.getFirstButton().press();
		// Search asks for the results document, and handed() resolves the criteria through its
		// CriteriaUUID parameter.
		assertTrue(f._asked.lastElement().startsWith("PPRAccessSearchResults?CriteriaUUID="));
		assertEquals("Parts/Plant/Part [Name like bolt*] AND", f.handed().toString());
		// The fixture's stack override only records requests, so nothing is actually stacked.
		assertEquals(0, f._screens.getDocuments().size());
	}

	@Test
	public void eachSelectionRebuildsWhatFollowsIt() {
		AccessFixture f = new AccessFixture();
		// An unknown adapter selects nothing, so the environment and type combos and the tab page
		// stay empty.
		PPRAccessController access = (PPRAccessController) f.open("PPRAccess", "Adapter=Nowhere");
		assertEquals("CATDialogFrame dialogFrame \"Search\"\n  CATComboBox cbAdapter [Parts, Tools]\n  CATComboBox cbEnv []\n  CATComboBox cbType []\n"
				+ "  CATTabPage tbWidgets\n  CATButton btClose \"Close\"\n", access._dialogFrame.dump());
		access._cbAdapter.select("Parts");
		// Selecting an adapter fills its environments.
		assertEquals("CATComboBox cbEnv [Plant, Depot] = Depot\n", access._cbEnv.dump());
		access._cbEnv.select("Depot");
		// Selecting an environment fills its types.
		assertEquals("CATComboBox cbType [Crate] = Crate\n", access._cbType.dump());
		assertEquals(4, f._screens.getBoxes().size());
		assertEquals("CATTabPage tbWidgets [Simple search] Advanced search\n  CATFrame SimpleSearch\n  CATFrame AdvancedSearch\n", access._tbWidgets.dump());
		// The unreachable adapter shows the reachability error and empties the environments and
		// tabs left from Parts.
		access._cbAdapter.select("Tools");
		assertEquals("ERROR: The data source Tools cannot be reached.", f._screens.getBoxes().lastElement());
		assertEquals("CATComboBox cbEnv []\n", access._cbEnv.dump());
		assertEquals("CATTabPage tbWidgets\n", access._tbWidgets.dump());
	}

	@Test
	public void savedOrDroppedQueryOrDroppedDirectoryOpensTheScreenOnIt() throws Exception {
		AccessFixture f = new AccessFixture();
		PPRRepository.get(f._session)._wpMode = true;
		PPRCriteria saved = new PPRCriteria(2);
		saved.setAdapter(ADAPTER);
		saved.setEnvironment("Depot");
		saved.setTypeName("Crate");
		saved.addCondition(new PPRCriteriaCondition("Code", "=", "C1"));
		PPRPersistencyQuery query = new PPRPersistencyQuery();
		query.setId("q1");
		query.setCriteria(saved);
		((PPRPersistencyQueryServer) CATServerManager.getServer(f._session.getEnv(), "CATPPRPersistencyQuery")).getPersistencyQueryManager().store(query);

		// CriteriaId opens the screen on the saved query's environment and type, Depot and Crate.
		PPRAccessController access = (PPRAccessController) f.open("PPRAccess", "CriteriaId=" + query.getPortalUid());
		assertEquals("CATComboBox cbType [Crate] = Crate\n", access._cbType.dump());
		access = (PPRAccessController) f.open("PPRAccess", "Adapter=Parts");
		ActionDescription[] actions = access.getSupportedActions();
		// The first supported action takes a query uid and is invoked by reflection through its
		// method name.
		access.getClass().getMethod(actions[0].getMethodActionName(), query.getPortalUid().getClass()).invoke(access, query.getPortalUid());
		assertEquals("CATComboBox cbType [Crate] = Crate\n", access._cbType.dump());
		assertEquals("Parts/Depot/Crate [Code = C1] null", access.getCriteria().toString());

		// The second action takes a container object and builds find-in criteria on its
		// environment, Plant.
		access.getClass().getMethod(actions[1].getMethodActionName(), f._assembly.getClass()).invoke(access, f._assembly);
		assertEquals("CATComboBox cbEnv [Plant, Depot] = Plant\n", access._cbEnv.dump());
		// The dropped object becomes the root of the first criteria context.
		assertEquals(f._assembly, access.getCriteria().getContextAt(0).getRoot());
	}
}
