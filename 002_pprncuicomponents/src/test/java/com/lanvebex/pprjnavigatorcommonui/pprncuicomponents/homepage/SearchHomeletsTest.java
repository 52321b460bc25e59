/*
 * Builds search homelets directly in a container over the fixture's parts and a Workspace adapter
 * of documents, and checks what they list. The constructor adds the Workspace adapter, its
 * Document type and a saved-search subtype, plus three owned documents. save stores criteria under
 * the fixed id u1 and drives the real save dialog. pick opens a homelet's editor, chooses a search
 * and presses a button. Results are read from the container's title, its table dump and the
 * fixture's asked pages, handed criteria and message boxes.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.AccessFixture;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.save.PPRCriteriaSaveController;
import com.lanvebex.pprnblcabase.homelet.LCAHomeletContainer;

/** The search homelets as a home page container makes them, over the parts and a Workspace: alice's "Plan" and "Budget", bob's "Memo". */
public class SearchHomeletsTest {
	private final AccessFixture f = new AccessFixture();
	private final PPRRepository r = PPRRepository.get(f._session);

	public SearchHomeletsTest() {
		// Document carries Name and Owner attributes, each with the single operator "=".
		// QUERYPERSIST ("Saved search") is declared a subtype of Document.
		PPRRepository.Environment workspace = r.addAdapter("Workspace", "Workspace").addEnvironment("default");
		workspace.addType("Document", "Document").addAttribute("Name", "Name", 0, new String[] { "=" }, "=").addAttribute("Owner", "Owner", 0, new String[] { "=" }, "=");
		workspace.addType("QUERYPERSIST", "Saved search")._superType = "Document";
		r.addObject("Workspace", "default", "Document", "d1", "Name", "Plan", "Owner", "alice");
		r.addObject("Workspace", "default", "Document", "d2", "Name", "Budget", "Owner", "alice");
		r.addObject("Workspace", "default", "Document", "d3", "Name", "Memo", "Owner", "bob");
	}

	/** A container of the window showing the homelet of the definition. */
	private LCAHomeletContainer container(String homelet) {
		// Only the homelet's Name is set; setHomeletSettings makes the container build that
		// homelet.
		CATXMLNode settings = new CATXMLNode("Homelet");
		settings.setAttr("Name", homelet);
		LCAHomeletContainer container = new LCAHomeletContainer(new CATFrame(f._screens, "Left"), "Container1");
		container.setHomeletSettings(settings);
		return container;
	}

	private static CATTable table(LCAHomeletContainer container) {
		return (CATTable) container.findDialog("table");
	}

	@Test
	public void myDocumentsListsTheUsersDocumentsRecountsAndAsksForTheirResults() {
		LCAHomeletContainer container = container("MyDocuments");
		// Two of the three documents belong to the fixture's session user, hence the count 2.
		assertEquals("My documents (2) ", container.getTitle());
		assertEquals("CATTable table [Budget][Plan]\n", table(container).dump());
		// The owner is given in upper case, yet after Refresh it is counted, so the owner match
		// ignores case.
		r.addObject("Workspace", "default", "Document", "d4", "Name", "Agenda", "Owner", "ALICE");
		table(container).chooseCommand("Refresh", false);
		assertEquals("My documents (3) ", container.getTitle());
		table(container).chooseCommand("Details", false);
		assertTrue(f._asked.lastElement().startsWith("PPRAccessSearchResults?CriteriaUUID="));
		// Details hands over criteria whose first condition is Owner = ALICE.
		assertEquals("Owner = ALICE", f.handed().getConditionAt(0).toString());
	}

	@Test
	public void unreachableAdapterShowsCheckErrorOnceAndNoContent() {
		r.getAdapter("Workspace")._unreachable = true;
		LCAHomeletContainer container = container("MyDocuments");
		// One showContent call gives exactly one error box; the title loses its count and no table
		// is built.
		container.showContent();
		assertEquals("[ERROR: The data source Workspace cannot be reached.]", f._screens.getBoxes().toString());
		assertEquals("My documents", container.getTitle());
		assertNull(container.findDialog("table"));
	}

	/** Saves a search of the parts through the save dialog, as the user does. */
	private void save(String name, String pattern) {
		// Every call reuses id u1, so a second save replaces the session property before the
		// dialog reads it.
		f._session.setProperty("Criteriau1", AccessFixture.criteria(AccessFixture.ADAPTER, pattern));
		f._window.stack("PPRCriteriaSave", "CriteriaUUID=u1");
		PPRCriteriaSaveController save = (PPRCriteriaSaveController) f._window.getTopDocument()._controller;
		save._tfValue.setText(name);
		((CATButton) save._dialogBox.getButtons().getChild("OK")).press();
	}

	/** Opens the homelet's editor, picks the search and presses the editor's button. */
	private static void pick(LCAHomeletContainer container, String search, String button) {
		container.edit();
		((CATComboBox) container.findDialog("searchCombo")).select(search);
		((CATButton) container.findDialog(button)).press();
	}

	@Test
	public void savedSearchEditorListsTheSearchesSavedWithTheDialogAndShowsThePickedOne() {
		save("M6 parts", "*M6");
		LCAHomeletContainer container = container("SavedSearch");
		assertEquals("Saved search (no search chosen) ", container.getTitle());
		container.edit();
		// The saved search appears in the combo with an "SE " prefix before its name.
		assertEquals("CATComboBox searchCombo [SE M6 parts]\n", container.findDialog("searchCombo").dump());
		((CATComboBox) container.findDialog("searchCombo")).select("SE M6 parts");
		((CATButton) container.findDialog("OK")).press();
		assertEquals("SE M6 parts (2) ", container.getTitle());
		assertEquals("CATTable table [Bolt M6][Nut M6]\n", table(container).dump());
	}

	@Test
	public void anotherPickedSearchReplacesTheResultsAndCancelKeepsThem() {
		save("M6 parts", "*M6");
		// "nut*" matches only Nut M6, so picking it shows a count of 1.
		save("Nuts", "nut*");
		LCAHomeletContainer container = container("SavedSearch");
		pick(container, "SE M6 parts", "OK");
		pick(container, "SE Nuts", "OK");
		// Cancel closes the editor and leaves the previous pick, Nuts, in place.
		pick(container, "SE M6 parts", "Cancel");
		assertNull(container.getChild("Editor"));
		assertEquals("SE Nuts (1) ", container.getTitle());
		assertEquals("CATTable table [Nut M6]\n", table(container).dump());
		table(container).chooseCommand("Details", false);
		// Only the Details command asked for a page; the saves and picks asked for none.
		assertEquals(1, f._asked.size());
		// The homelet still checks the data source of its search.
		r.getAdapter(AccessFixture.ADAPTER)._unreachable = true;
		container.showContent();
		assertNull(container.findDialog("table"));
	}
}
