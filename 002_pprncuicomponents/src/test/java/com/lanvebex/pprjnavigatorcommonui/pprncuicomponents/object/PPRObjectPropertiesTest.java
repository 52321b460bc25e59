/*
 * Opens object property views through three document names and checks what each shows for a stored
 * part. The views cover normal, deleted, missing and unreachable objects, tab rendering on
 * activation and on update notifications, and a toolbar command. The constructor stores a Part
 * type whose mass and cost attributes sit on the Physical and Finance tabs, a Bolt that has all
 * values and a state, and a Nut with a name only. open puts the objects into the document
 * parameters under the given name and returns the top controller.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Hashtable;

import org.junit.Test;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.notifications.LCAObjectUpdatedNotification;

public class PPRObjectPropertiesTest {
	private final CATSession session = new CATSession("u", new CATEnvironment());
	private final CATDocumentManager window = new CATDocumentManager(session);
	private final PPRRepository repository = PPRRepository.get(session);
	private final PPRRepository.StoredObject bolt, nut;

	public PPRObjectPropertiesTest() {
		PPRRepository.Type part = repository.addAdapter("plm", "Parts").addEnvironment("lab").addType("Part", "Part")
				.addAttribute("name", "Name", 0, new String[0], null).addAttribute("mass", "Mass", 1, new String[0], null)
				.addAttribute("cost", "Cost", 1, new String[0], null);
		// Attributes given a _tab go on that tab page; name has none and stays in the attribute
		// frame.
		part.getAttribute("mass")._tab = "Physical";
		part.getAttribute("cost")._tab = "Finance";
		part._helpURL = "http://help.example/part.html";
		bolt = repository.addObject("plm", "lab", "Part", "1", "name", "Bolt", "mass", 12, "cost", 3);
		bolt._state = "released";
		nut = repository.addObject("plm", "lab", "Part", "2", "name", "Nut");
	}

	/** Stacks the document with the objects handed as the parameter, as the commands do; the top controller. */
	private PPRObjectPropertiesController open(String document, String parameter, Object objects) {
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		// A null objects argument leaves the parameter out entirely, which the inaccessible case
		// relies on.
		if (objects != null)
			params.put(parameter, objects);
		window.stack(document, null, params, false);
		return (PPRObjectPropertiesController) window.getTopDocument()._controller;
	}

	private static String title(CATDialog frame, String label) {
		return ((CATLabel) frame.getChild(label)).getTitle();
	}

	@Test
	public void opensOneViewPerSelectedObject() {
		open("pprPropertiesOpen", "PortalUIDs", new PortalUID[] { bolt._uid, nut._uid });
		// Two documents remain, one per object: Bolt on top and Nut at index 0.
		assertEquals(2, window.getDocuments().size());
		CATDocumentManager.Document top = window.getTopDocument();
		assertEquals("pprObjectProperties", top._name);
		assertEquals("PortalUIDParmName=P0/P0", top._params);
		assertEquals("Properties: Bolt", ((PPRObjectPropertiesController) top._controller)._dialogBox.getTitle());
		assertEquals("Properties: Nut", ((PPRObjectPropertiesController) window.getDocuments().get(0)._controller)._dialogBox.getTitle());
	}

	@Test
	public void showsTheObject() {
		PPRObjectPropertiesController c = open("pprNewWinProperties", "PortalUID", bolt._uid);
		assertEquals("Properties: Bolt", c._dialogBox.getTitle());
		// The new-window variant hides the Close button.
		assertFalse(c._dialogBox.findDialog("Close").getVisibility());
		// The icon path is built from the type name and the object's state, released here.
		assertEquals("icons/small/I_Part_released.gif", c._resizeLabelObject.getImage());
		assertEquals("Part", c._resizeLabelObject.getTooltip());
		assertEquals("Bolt", title(c._attrFrame, "nameValue"));
		assertNull(c._attrFrame.getChild("mass"));
		assertEquals(2, c._tabPage.getTabCount());
		// Two tabs and the first, Physical, selected; the Finance tab stays empty until it is
		// activated.
		assertEquals("Physical", c._tabPage.getSelection());
		assertEquals("12", title(c._tabPage.getChild("Physical"), "massValue"));
		assertFalse(c._tabPage.getChild("Finance").getChildren().hasMoreElements());
		assertEquals("http://help.example/part.html", c._help.getURL());
		assertEquals("Help on this type", c._help.getTooltip());
		assertTrue(Collections.list(c._objviewToolbar.getModel().getItems(null, null)).contains("pprobjopennewwin"));
		assertTrue(Collections.list(c._objectToolbar.getModel().getItems(null, null)).contains("pprsendtotreeview"));
	}

	@Test
	public void showsDeletedOrInaccessibleObject() {
		bolt._deleted = true;
		PPRObjectPropertiesController c = open("pprObjectProperties", "PortalUID", bolt._uid);
		assertEquals("The object has been deleted.", title(c._attrFrame, "DELETED"));
		// A deleted object's attribute frame holds only the DELETED label, and its help and
		// object-view toolbar are dropped.
		assertEquals(1, Collections.list(c._attrFrame.getChildren()).size());
		assertFalse(c._help.getVisibility());
		assertNull(c._objviewToolbar.getModel());
		// Opened with no PortalUID parameter, the view reports the object as inaccessible.
		c = open("pprNewWinProperties", "PortalUID", null);
		assertEquals("The object cannot be accessed.", title(c._attrFrame, "INACCESSIBLE"));
		assertNull(c._objectToolbar.getModel());
	}

	@Test
	public void unreachableAdapterShowsCheckError() {
		repository.getAdapter("plm")._unreachable = true;
		open("pprObjectProperties", "PortalUID", bolt._uid);
		open("pprPropertiesOpen", "PortalUIDs", new PortalUID[] { bolt._uid });
		assertEquals(1, window.getDocuments().size());
		// Each of the two opens raises its own unreachable error, and only one document is
		// stacked.
		assertEquals(Collections.nCopies(2, "ERROR: The data source plm cannot be reached."), window.getBoxes());
	}

	@Test
	public void rendersActivatedTabAndKeepsItOnUpdate() {
		PPRObjectPropertiesController c = open("pprObjectProperties", "PortalUID", bolt._uid);
		c._tabPage.activate("Finance");
		c._tabPage.activate("Physical");
		c._tabPage.activate("Finance");
		assertEquals("3", title(c._tabPage.getChild("Finance"), "costValue"));
		// Activating Finance again does not duplicate its content: a label and a value, two
		// children.
		assertEquals(2, Collections.list(c._tabPage.getChild("Finance").getChildren()).size());
		bolt._values.put("cost", 4);
		// After the value changes, the update notification on the session hookup makes the view
		// rerender with 4, keeping the selected tab and the frame's two children.
		CATHookup.getHookup(session).sendNotification(new LCAObjectUpdatedNotification(bolt._uid));
		assertEquals("Finance", c._tabPage.getSelection());
		assertEquals("4", title(c._tabPage.getChild("Finance"), "costValue"));
		assertEquals(2, Collections.list(c._attrFrame.getChildren()).size());
		window.unstack();
		// Unstacking the view removes its update callback from the session hookup.
		assertFalse(CATHookup.getHookup(session).hasCallback(new LCAObjectUpdatedNotification(bolt._uid)));
	}

	@Test
	public void objectViewCommandRunsOnTheObject() {
		PPRObjectPropertiesController c = open("pprNewWinProperties", "PortalUID", nut._uid);
		// The object-view toolbar command opens a second properties view on the same object.
		c._objviewToolbar.choose("pprproperties");
		assertEquals(2, window.getDocuments().size());
		assertEquals("Properties: Nut", ((PPRObjectPropertiesController) window.getTopDocument()._controller)._dialogBox.getTitle());
	}
}
