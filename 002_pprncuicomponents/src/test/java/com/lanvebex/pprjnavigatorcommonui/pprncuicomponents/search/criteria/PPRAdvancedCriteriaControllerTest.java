/*
 * Drives the advanced criteria editor through its widgets as a user would. Each test builds a
 * CriteriaFixture and opens the editor over the Parts type with open. It then fills the operand
 * field of the chosen attribute with operand and presses buttons or runs toolbar actions. Finally
 * it checks the conditions table, the count label and the window's message boxes. The counts
 * follow from the four fixture parts and their names, weights and statuses.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria;

import static com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.catjdialog.CATTextField;

public class PPRAdvancedCriteriaControllerTest {
	/**
	 * Opens the editor with the advanced form; a null criteria starts with an empty conditions
	 * table, as the later dumps show.
	 */
	private PPRAdvancedCriteriaController open(CriteriaFixture f, PPRCriteria criteria) {
		return f.open(new PPRAdvancedCriteriaController(), "PPRAdvancedCriteriaForm", criteria);
	}

	/**
	 * Each attribute has its own operand field in the operand frame, named val followed by the
	 * attribute name, so the text goes to the field of the attribute passed in.
	 */
	private static void operand(PPRAdvancedCriteriaController editor, String attribute, String text) {
		((CATTextField) editor._frameOperand.getChild("val" + attribute)).setText(text);
	}

	@Test
	public void editsConditionsCountsAndSaves() throws Exception {
		CriteriaFixture f = new CriteriaFixture();
		PPRAdvancedCriteriaController editor = open(f, null);
		// With no criteria, the first attribute, Name, is selected with its default operator,
		// like.
		assertEquals("Name", editor._cbAttribute.getSelection());
		assertEquals("like", editor._cbOperator.getSelection());
		operand(editor, "Name", "bolt*");
		editor._btAdd.press();
		editor._cbAttribute.select("Weight");
		// Choosing Weight switches the operator to that attribute's own default, =.
		assertEquals("=", editor._cbOperator.getSelection());
		editor._cbOperator.setSelection(">");
		operand(editor, "Weight", "5");
		editor._btAdd.press();
		assertEquals("CATTable tableCriteria [Name | like | bolt*][Weight | > | 5]\n", editor._tableCriteria.dump());

		// Name like bolt* matches Bolt M6 and bolt M8 without regard to case, and Weight > 5
		// matches those two and Frame at 40. A count of 3 therefore shows the conditions are
		// joined by OR until AND is chosen; with AND only the two bolts remain, giving 2.
		action(editor, "onCount");
		assertEquals("3 object(s) found matching the criteria.", editor._lblCount.getTitle());
		editor._cbMultiOperator.setSelection("AND");
		action(editor, "onCount");
		assertEquals("2 object(s) found matching the criteria.", editor._lblCount.getTitle());

		// Activating row 1 loads that condition back into the attribute, operator and operand
		// widgets, and Update rewrites the same row instead of adding one.
		editor._tableCriteria.activateRow("1");
		assertEquals("Weight", editor._cbAttribute.getSelection());
		assertEquals(">", editor._cbOperator.getSelection());
		operand(editor, "Weight", "7");
		editor._btUpdate.press();
		assertEquals("CATTable tableCriteria [Name | like | bolt*][Weight | > | 7]\n", editor._tableCriteria.dump());
		// After the edit the count panel is hidden.
		assertFalse(editor._wpfCount.getVisibility());

		// Remove acts on the row activated above, the Weight condition.
		editor._tableCriteria.chooseCommand("Remove", false);
		assertEquals("CATTable tableCriteria [Name | like | bolt*]\n", editor._tableCriteria.dump());
		// Saving to favourites stacks the save dialog as the window's top document.
		action(editor, "onAddToFavorite");
		assertEquals("PPRCriteriaSave", f._window.getTopDocument()._name);
		editor._tableCriteria.chooseCommand("RemoveAll", true);
		assertEquals("CATTable tableCriteria\n", editor._tableCriteria.dump());
		// No message box was raised along the way.
		assertEquals(0, f._window.getBoxes().size());
	}

	/**
	 * Each of the first three Add presses lacks one piece in turn: first no attribute, then no
	 * operator, then an operand of only a space, which counts as empty. Each press raises its own
	 * error, and none adds a condition.
	 */
	@Test
	public void addWithoutAttributeOperatorOrOperandShowsItsError() {
		CriteriaFixture f = new CriteriaFixture();
		// Notes gets no operators and no default one, so selecting it gives the editor no operator
		// to offer.
		PPRRepository.get(f._session).getType(ADAPTER, ENV, TYPE).addAttribute("Notes", "Notes", 0, new String[0], null);
		PPRAdvancedCriteriaController editor = open(f, null);
		editor._cbAttribute.setSelection(null);
		editor._btAdd.press();
		editor._cbAttribute.select("Status");
		editor._cbOperator.setSelection(null);
		editor._btAdd.press();
		editor._cbOperator.setSelection("!=");
		operand(editor, "Status", " ");
		editor._btAdd.press();
		assertEquals("[ERROR: Choose an attribute., ERROR: Choose an operator., ERROR: Enter a value.]", f._window.getBoxes().toString());
		assertEquals(0, editor.getCriteria().getNumConditions());
		// An attribute with no operator hides the operand until a valid one is chosen.
		editor._cbAttribute.select("Notes");
		assertFalse(editor._frameOperand.getVisibility());
		// Reselecting Status restores its default operator =, replacing the != chosen before, as
		// the table row shows.
		editor._cbAttribute.select("Status");
		operand(editor, "Status", "Draft");
		editor._btAdd.press();
		assertEquals("CATTable tableCriteria [Status | = | Draft]\n", editor._tableCriteria.dump());
	}

	/**
	 * Only conditions on attributes the type has are shown, so Colour is dropped. The given
	 * criteria still holds all three conditions, so dropping does not change the caller's object.
	 */
	@Test
	public void conditionsOnUnknownAttributesAreDroppedOnActivation() {
		CriteriaFixture f = new CriteriaFixture();
		PPRCriteria given = new PPRCriteria(2);
		given.addCondition(new PPRCriteriaCondition("Name", "like", "N*"));
		given.addCondition(new PPRCriteriaCondition("Colour", "=", "red"));
		given.addCondition(new PPRCriteriaCondition("Weight", "<", "3"));
		PPRAdvancedCriteriaController editor = open(f, given);
		assertEquals("CATTable tableCriteria [Name | like | N*][Weight | < | 3]\n", editor._tableCriteria.dump());
		assertEquals(3, given.getNumConditions());
	}
}
