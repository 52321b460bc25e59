/*
 * Checks the relational-navigation add command. When a navigator listens for the add-roots
 * notification, each selected part is walked up its "contains" relations to its root, while a
 * document of an adapter without a graph walker stays as it is. The roots are stored in the
 * volatile "PortalUIDs" property and passed to the listener, and nothing is stacked or reported.
 * With no listener, the graph document is activated and its licence check shows an error box. An
 * unreachable adapter only shows the reachability error.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.pprrelnavadd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.repository.RepositoryGraphWalker;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATHookupNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;
import com.lanvebex.pprnblcabase.notifications.RNVAddRelNavRootsNotification;

public class GenericTest {
	/**
	 * Holds the object carried by the last add-roots notification; it stays null until the
	 * callback fires.
	 */
	private Object _received;

	/**
	 * The hookup calls this method by its name, so renaming it breaks the addCallback and
	 * removeCallback registrations.
	 */
	public void onAddRoots(CATDialog source, CATNotification n, Object data) {
		_received = ((CATHookupNotification) n).getObject();
	}

	@Test
	public void sendsTheRootsOfTheSelectionToTheListeningNavigator() {
		CATSession session = new CATSession("u", new CATEnvironment());
		CATDocumentManager window = new CATDocumentManager(session);
		PPRRepository repository = PPRRepository.get(session);
		// Only the Parts adapter gets a graph walker, so only parts are resolved to roots.
		repository.addAdapter("Parts", "Parts").setImplProperty("GraphWalker", RepositoryGraphWalker.class.getName())
				.addEnvironment("env").addType("Part", "Part");
		repository.addAdapter("Docs", "Documents").addEnvironment("env").addType("Doc", "Document");
		PortalUID root = repository.addObject("Parts", "env", "Part", "root")._uid;
		PortalUID middle = repository.addObject("Parts", "env", "Part", "middle")._uid;
		PortalUID leaf = repository.addObject("Parts", "env", "Part", "leaf")._uid;
		PortalUID doc = repository.addObject("Docs", "env", "Doc", "1")._uid;
		// Builds the chain root, then middle, then leaf, so leaf is two hops below root.
		repository.addRelation("contains", root, middle);
		repository.addRelation("contains", middle, leaf);
		CATHookup.getHookup(session).addCallback(new RNVAddRelNavRootsNotification(null), this, "onAddRoots", null);
		session.setVolatileProperty(LCABaseCommand.SELECTION, new PortalUID[] { leaf, doc });
		new Generic().run(session);

		// Leaf resolves to root through two hops, the document stays itself, and the selection
		// order is kept.
		PortalUID[] expected = { root, doc };
		assertArrayEquals(expected, (PortalUID[]) session.getVolatileProperty("PortalUIDs"));
		assertArrayEquals(expected, (PortalUID[]) _received);
		assertNull(window.getTopDocument());
		assertEquals(0, window.getBoxes().size());

		// With no navigator listening, the graph document is activated: its licence check refuses it.
		CATHookup.getHookup(session).removeCallback(new RNVAddRelNavRootsNotification(null), this, "onAddRoots", null);
		session.setVolatileProperty(LCABaseCommand.SELECTION, new PortalUID[] { middle });
		new Generic().run(session);
		// Middle resolves to root in one hop.
		assertArrayEquals(new PortalUID[] { root }, (PortalUID[]) session.getVolatileProperty("PortalUIDs"));
		assertEquals(1, window.getBoxes().size());
		assertTrue(window.getBoxes().get(0).startsWith("ERROR: LCAJNavGraph: No licence granted for "));
	}

	@Test
	public void unreachableAdapterShowsTheCheckError() {
		CATSession session = new CATSession("u", new CATEnvironment());
		CATDocumentManager window = new CATDocumentManager(session);
		PPRRepository.get(session).addAdapter("Parts", "Parts")._unreachable = true;
		session.setVolatileProperty(LCABaseCommand.SELECTION, new PortalUID[] { PortalUID.getPortalUID("Parts", "env", "1", "Part") });
		new Generic().run(session);

		// The reachability check stops the command before it resolves any roots, so "PortalUIDs"
		// is never set and nothing is stacked.
		assertEquals("[ERROR: The data source Parts cannot be reached.]", window.getBoxes().toString());
		assertNull(session.getVolatileProperty("PortalUIDs"));
		assertNull(window.getTopDocument());
	}
}
