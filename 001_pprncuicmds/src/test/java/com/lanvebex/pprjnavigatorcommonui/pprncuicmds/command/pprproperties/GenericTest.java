/*
 * Checks that the properties command on a two-object selection ends with one object-properties
 * view per object. Each view reads its uid from a volatile property named after the object's
 * position in the selection.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.pprproperties;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;

public class GenericTest {
	@Test
	public void stacksThePropertiesOfAllSelectedObjects() {
		CATSession session = new CATSession("u", new CATEnvironment());
		CATDocumentManager window = new CATDocumentManager(session);
		PPRRepository repository = PPRRepository.get(session);
		repository.addAdapter("Docs", "Documents").addEnvironment("env").addType("Doc", "Document");
		PortalUID[] selection = { repository.addObject("Docs", "env", "Doc", "1")._uid, repository.addObject("Docs", "env", "Doc", "2")._uid };
		session.setVolatileProperty(LCABaseCommand.SELECTION, selection);
		new Generic().run(session);

		// The multi-open dialog replaces itself by one properties view per object.
		String views = "";
		// The documents are concatenated in the manager's order, each as its name and parameters.
		for (CATDocumentManager.Document doc : window.getDocuments())
			views += doc._name + "(" + doc._params + ") ";
		// The view of the last selected object comes first. Each view's parameter is
		// "PortalUIDParmName=Pn/Pn", with n being the index in the selection.
		assertEquals("pprObjectProperties(PortalUIDParmName=P1/P1) pprObjectProperties(PortalUIDParmName=P0/P0) ", views);
		// P0 holds the first selected uid and P1 the second.
		assertEquals(selection[0], session.getVolatileProperty("P0"));
		assertEquals(selection[1], session.getVolatileProperty("P1"));
	}
}
