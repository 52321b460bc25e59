/*
 * Stacks the starter document in a window whose session has a plain environment with no licence
 * manager, and checks that it is refused. Nothing is stacked, and a single box reports the missing
 * licence.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;

public class PPRStarterTest {
	@Test
	public void refusesWithoutLicenceManager() {
		CATDocumentManager window = new CATDocumentManager(new CATSession("u", new CATEnvironment()));
		window.stack("PPRStarter", "");
		assertNull(window.getTopDocument());
		assertEquals(1, window.getBoxes().size());
		assertTrue(window.getBoxes().get(0).contains(": No license authorizing "));
	}
}
