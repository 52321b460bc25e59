package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.pprproperties;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

		CATDocumentManager.Document top = window.getTopDocument();
		assertEquals("pprPropertiesOpen", top._name);
		assertArrayEquals(selection, (PortalUID[]) top._parameters.get("PortalUIDs"));
		assertFalse(top._modal);
	}
}
