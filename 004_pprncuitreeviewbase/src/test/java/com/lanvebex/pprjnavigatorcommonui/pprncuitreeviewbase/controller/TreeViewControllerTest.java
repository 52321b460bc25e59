/*
 * Checks the tree view end to end by stacking a TreeViewController document, sending objects to it
 * with the "pprsendtotreeview" command and comparing the tree's text dump. The single test first
 * sends while no adapter is registered, so it expects one error box that names the data source and
 * an empty tree. It then registers that named adapter with a type and objects, and checks the root
 * alone. Last, it sets an expansion controller and "contains" relations, then checks the children
 * and a node's context menu. The window, the repository and the command all work on the one
 * session held in the fields.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuitreeviewbase.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.repository.RepositoryExpansionController;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATTree;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommand;

public class TreeViewControllerTest {
	private final CATSession session = new CATSession("u", new CATEnvironment());
	private final CATDocumentManager window = new CATDocumentManager(session);
	private final PPRRepository repository = PPRRepository.get(session);

	private void sendToTreeView(PortalUID uid) {
		// Sends through the registered command rather than by calling the controller.
		PPRCommand.getCommand("pprsendtotreeview").execute(session, null, uid, null);
	}

	private static String shown(CATTree tree) {
		// The dump begins with "CATTree tree", followed by an optional space. Stripping that
		// leaves only the nodes, so "CATTree tree Frame (…)" becomes "Frame (…)" and an empty tree
		// gives "".
		return tree.dump().trim().replaceFirst("^CATTree tree ?", "");
	}

	@Test
	public void sentObjectRootsTheOpenTreeOnceItsAdapterIsUp() {
		window.stack("TreeViewController", "");
		// The controller is the root of the document that stack just put on top.
		TreeViewController c = (TreeViewController) window.getTopDocument()._root;
		// No adapter exists yet, so this send must fail.
		sendToTreeView(PortalUID.getPortalUID("plm", "lab", "1", "Part"));
		// The whole of the first box must match; group 1 captures the data source's name as one
		// run of non-space characters.
		Matcher failure = Pattern.compile("ERROR: The data source (\\S+) cannot be reached\\.").matcher(window.getBoxes().get(0));
		assertTrue(failure.matches());
		assertEquals("", shown(c._tree));

		// The tree's own adapter, as the tree view names it in its check, holds the objects.
		String adapter = failure.group(1);
		PPRRepository.Adapter up = repository.addAdapter(adapter, adapter);
		up.addEnvironment("lab").addType("Part", "Part").addAttribute("name", "Name", 0, new String[0], null);
		PortalUID frame = repository.addObject(adapter, "lab", "Part", "1", "name", "Frame")._uid;
		// With no expansion controller the root shows no children.
		sendToTreeView(frame);
		// The label comes from the "name" attribute, and the icon path is built from the type
		// "Part".
		assertEquals("Frame (icons/small/I_Part.gif)", shown(c._tree));
		up.setImplProperty("expansioncontroller", RepositoryExpansionController.class.getName()).setImplProperty("primaryrelations", "contains");
		PortalUID bolt = repository.addObject(adapter, "lab", "Part", "2", "name", "Bolt")._uid;
		PortalUID axle = repository.addObject(adapter, "lab", "Part", "root3", "name", "Axle")._uid;
		PortalUID nut = repository.addObject(adapter, "lab", "Part", "4", "name", "Nut")._uid;
		repository.addObject(adapter, "lab", "Part", "5", "name", "Pin")._state = "released";
		repository.addRelation("contains", frame, bolt);
		repository.addRelation("contains", frame, axle);
		repository.addRelation("contains", axle, nut);
		repository.addRelation("contains", bolt, PortalUID.getPortalUID(adapter, "lab", "5", "Part"));
		sendToTreeView(frame);
		assertEquals(1, window.getBoxes().size());
		assertEquals("Frame (icons/small/I_Part.gif) [Bolt (icons/small/I_Part.gif) +, Axle (icons/small/I_Part.gif)]", shown(c._tree));
		// A key path is the chain of uid strings from the root down to the node.
		c._tree.expandKeyPath(new String[] { frame.toString(), bolt.toString() });
		assertTrue(shown(c._tree).contains("Bolt (icons/small/I_Part.gif) [Pin (icons/small/I_Part_released.gif)]"));
		// Collections.list turns the Enumeration of menu items into a list so that contains can be
		// called.
		assertTrue(Collections.list(c._tree.getContextualMenu(new String[] { frame.toString(), bolt.toString() }).getItems(null, null)).contains("pprsendtotreeview"));
	}
}
