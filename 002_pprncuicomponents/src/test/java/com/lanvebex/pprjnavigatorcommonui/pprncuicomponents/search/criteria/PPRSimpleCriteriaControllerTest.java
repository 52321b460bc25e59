/*
 * Drives the simple criteria editor, which shows one labelled field per attribute of the type,
 * filled from the given criteria. Tests open it over the fixture's Parts type and run its toolbar
 * actions through CriteriaFixture.action. They then check the count label, the context field, the
 * save dialog it stacks and the error boxes.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria;

import static com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBbase.query.PPRCriteriaContext;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.save.PPRCriteriaSaveController;

public class PPRSimpleCriteriaControllerTest {
	private PPRSimpleCriteriaController open(CriteriaFixture f, PPRCriteria criteria) {
		return f.open(new PPRSimpleCriteriaController(), "PPRSimpleCriteriaForm", criteria);
	}

	@Test
	public void rendersCountsAndSaves() throws Exception {
		CriteriaFixture f = new CriteriaFixture();
		// One condition, Name like bolt*, whose value appears in the Name field when the editor
		// opens.
		PPRCriteria given = new PPRCriteria(6);
		given.addCondition(new PPRCriteriaCondition("Name", "like", "bolt*"));
		PPRSimpleCriteriaController editor = open(f, given);
		assertTrue(editor._frame.getVisibility());
		assertEquals("Weight", ((CATLabel) editor._frameAttributes.getChild("lblWeight")).getTitle());
		assertEquals("bolt*", ((CATTextField) editor._frameAttributes.getChild("valName")).getText());
		assertTrue(editor._cbCaseSensitive.getEnable());
		// With no context in the criteria, the context field is hidden.
		assertFalse(editor._tfContext.getVisibility());

		// bolt* matches Bolt M6 and bolt M8 without regard to case, giving 2. Typing 8 in the
		// Weight field then leaves only bolt M8, which weighs 8.
		action(editor, "onCount");
		assertEquals("2 object(s) found matching the criteria.", editor._lblCount.getTitle());
		((CATTextField) editor._frameAttributes.getChild("valWeight")).setText("8");
		action(editor, "onCount");
		assertEquals("1 object(s) found matching the criteria.", editor._lblCount.getTitle());

		// Reopening from the given criteria, now with Frame as context, shows the context as type
		// and id. The typed weight stayed in the old editor, so the count covers Name like bolt*
		// among the parts Frame holds. Of Bolt M6 and Nut M6, only Bolt M6 matches, giving 1.
		given.addContext(new PPRCriteriaContext(f._assembly));
		editor = open(f, given);
		assertEquals("Part#a1", editor._tfContext.getText());
		action(editor, "onCount");
		assertEquals("1 object(s) found matching the criteria.", editor._lblCount.getTitle());

		// The save dialog receives the criteria through a generated id in its CriteriaUUID
		// parameter; with a criteria handed over, its OK button is enabled and no box is raised.
		action(editor, "onAddToFavorite");
		CATDocumentManager.Document save = f._window.getTopDocument();
		assertEquals("PPRCriteriaSave", save._name);
		assertTrue(save._params.matches("CriteriaUUID=[0-9a-f-]+"));
		assertTrue(((CATButton) ((PPRCriteriaSaveController) save._controller)._dialogBox.getButtons().getChild("OK")).getEnable());
		assertEquals(0, f._window.getBoxes().size());

		// When the type is not countable, the count action is not offered, so saving to favourites
		// becomes the first supported action.
		PPRRepository.get(f._session).getType(ADAPTER, ENV, TYPE)._countable = false;
		assertEquals("onAddToFavorite", ((ActionDescriptionImpl) open(f, null).getAccessSupportedActions()[0]).getMethodActionName());
	}

	/**
	 * A field holding only spaces is not a condition, so counting reports the error and the count
	 * panel stays hidden.
	 */
	@Test
	public void countWithoutFilledFieldShowsNoConditionError() throws Exception {
		CriteriaFixture f = new CriteriaFixture();
		PPRSimpleCriteriaController editor = open(f, null);
		((CATTextField) editor._frameAttributes.getChild("valStatus")).setText("   ");
		action(editor, "onCount");
		assertEquals("[ERROR: Fill in at least one search condition.]", f._window.getBoxes().toString());
		assertFalse(editor._wpfCount.getVisibility());
	}
}
