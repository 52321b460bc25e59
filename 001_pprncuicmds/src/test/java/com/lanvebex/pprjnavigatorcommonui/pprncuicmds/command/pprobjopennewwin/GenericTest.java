/*
 * Checks that the new-window command acts only on the first object of a two-object selection. It
 * puts that uid in the volatile "PortalUID" property and stacks the modal new-window properties
 * document with the same uid as its "PortalUID" parameter.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.pprobjopennewwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;

public class GenericTest {
	@Test
	public void stacksTheNewWindowPropertiesOfTheFirstObject() {
		CATSession session = new CATSession("u", new CATEnvironment());
		CATDocumentManager window = new CATDocumentManager(session);
		PPRRepository repository = PPRRepository.get(session);
		repository.addAdapter("Docs", "Documents").addEnvironment("env").addType("Doc", "Document");
		// The selection holds the uids of objects registered in the repository, not free-standing
		// uids.
		PortalUID first = repository.addObject("Docs", "env", "Doc", "1")._uid;
		PortalUID second = repository.addObject("Docs", "env", "Doc", "2")._uid;
		session.setVolatileProperty(LCABaseCommand.SELECTION, new PortalUID[] { first, second });
		new Generic().run(session);

		// A second object is selected so that picking the wrong index would fail here.
		assertEquals(first, session.getVolatileProperty("PortalUID"));
		CATDocumentManager.Document top = window.getTopDocument();
		assertEquals("pprNewWinProperties", top._name);
		assertEquals(first, top._parameters.get("PortalUID"));
		assertTrue(top._modal);
	}
}
