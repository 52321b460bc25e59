/*
 * Checks that the access screen opened under a given object's criteria fixes its source and
 * environment, lands on that type and reports what the user changes. The test object is the
 * callback target for access-widget notifications 11 to 14. Its told method records each
 * notification's string in _told in the order they arrive, and the last assertion compares that
 * list.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access;

import static com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture.*;
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;

public class PPRAdvAccessControllerTest {
	private final Vector<String> _told = new Vector<String>();

	/**
	 * The callbacks below name this method by the string "told", so renaming it breaks their
	 * registration.
	 */
	public void told(CATDialog dialog, CATNotification notification, Object data) {
		_told.add(notification.toString());
	}

	@Test
	public void selectUnderOpensOnTheTypeOfTheGivenObjectAndTellsItsChanges() {
		AccessFixture f = new AccessFixture();
		// The adapter gets a Create access widget before the screen is built, yet the tab dump
		// below lists only the two search frames.
		PPRRepository.get(f._session).getAdapter(ADAPTER).addAccessWidget("Create", "");
		PPRCriteria under = new PPRCriteria(1);
		under.setAdapter(ADAPTER);
		under.setEnvironment("Depot");
		under.setTypeName("Crate");
		// The handed-over criteria id is followed by a "/wid=graph" parameter in the document's
		// parameter string.
		CATDocumentManager.Document doc = f._screens.build("PPRRelNavAccessSelectUnder", f.handOver(under) + "/wid=graph");
		// Four registrations, codes 11 to 14 inclusive; the expected list at the end holds entries
		// for 11, 13 and 14 only.
		for (int code = 11; code <= 14; code++)
			doc._root.addCallback(new PPRAccessWidgetNotification(code, null, null), this, "told", null);
		// The callbacks must be in place before this send, because notification 11 (null -> Parts)
		// is the first entry in the expected list and nothing else happens before it.
		doc._root.sendThrough(new CATNotification("DocumentChanged"));
		PPRAdvAccessController access = (PPRAdvAccessController) doc._root;
		assertEquals("CATComboBox cbEnv [Plant, Depot] = Depot\n", access._cbEnv.dump());
		// Source and environment combos are disabled and only the type combo stays enabled, so
		// opening under an object pins the first two.
		assertEquals("[false, false, true]", "[" + access._cbAdapter.getEnable() + ", " + access._cbEnv.getEnable() + ", " + access._cbType.getEnable() + "]");
		assertEquals("CATTabPage tbWidgets [Simple search] Advanced search\n  CATFrame SimpleSearch\n  CATFrame AdvancedSearch\n", access._tbWidgets.dump());
		assertEquals(2, f._screens.getBoxes().size());

		access._cbType.select("Crate");
		access._tbWidgets.activate("AdvancedSearch");
		// Trace: 11 comes from the DocumentChanged send, 13 from the type selection, and 14 from
		// the tab change, which reports its old frame SimpleSearch.
		assertEquals("[PPRAccessWidgetNotification(11) null -> Parts, PPRAccessWidgetNotification(13) null -> Crate, "
				+ "PPRAccessWidgetNotification(14) SimpleSearch -> AdvancedSearch]", _told.toString());
	}
}
