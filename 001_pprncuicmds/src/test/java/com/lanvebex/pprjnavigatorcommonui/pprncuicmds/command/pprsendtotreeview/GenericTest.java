/*
 * Checks that the send-to-tree-view command delivers a uid array to "TreeViewNotification"
 * listeners only for a single object. Executing the registered command on one uid sends [a]. The
 * Generic run with two selected uids, or with none, sends nothing.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.pprsendtotreeview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;
import com.lanvebex.pprnblcabase.notifications.LCAHookupNotification;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommand;

public class GenericTest {
	/**
	 * Records every notification object received, in order, so its size counts the deliveries.
	 */
	private final Vector<Object> _received = new Vector<Object>();

	public void onTreeView(CATDialog source, CATNotification n, Object data) {
		_received.add(((LCAHookupNotification) n).getObject());
	}

	@Test
	public void sendsOnlyASingleObjectToTheTreeView() {
		CATSession session = new CATSession("u", new CATEnvironment());
		new CATDocumentManager(session);
		CATHookup.getHookup(session).addCallback(new LCAHookupNotification(null, "TreeViewNotification"), this, "onTreeView", null);
		PortalUID a = PortalUID.getPortalUID("Parts", "env", "1", "Part");
		PortalUID b = PortalUID.getPortalUID("Parts", "env", "2", "Part");
		// Executes through the command registry with one explicit uid, unlike the selection-driven
		// runs below.
		PPRCommand.getCommand("pprsendtotreeview").execute(session, null, a, null);
		session.setVolatileProperty(LCABaseCommand.SELECTION, new PortalUID[] { a, b });
		new Generic().run(session);
		session.setVolatileProperty(LCABaseCommand.SELECTION, new PortalUID[0]);
		new Generic().run(session);

		// Only the single-object execute delivered a notification.
		assertEquals(1, _received.size());
		assertArrayEquals(new PortalUID[] { a }, (PortalUID[]) _received.get(0));
	}
}
