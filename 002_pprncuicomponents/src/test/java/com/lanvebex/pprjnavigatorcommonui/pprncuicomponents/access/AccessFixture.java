package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access;

import java.util.Vector;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.CriteriaFixture;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.PPRAdvancedCriteriaController;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.PPRSimpleCriteriaController;

/**
 * The parts of the criteria fixture with the search widgets registered, a second environment "Depot" (type "Crate")
 * and an unreachable adapter "Tools", in a window that records the documents the screens ask for.
 */
public class AccessFixture extends CriteriaFixture {
	public final Vector<String> _asked = new Vector<String>();
	public final CATDocumentManager _screens = new CATDocumentManager(_session) {
		public void stack(String document, String params) {
			_asked.add(document + "?" + params);
		}
	};

	public AccessFixture() {
		PPRRepository r = PPRRepository.get(_session);
		r.getAdapter(ADAPTER).addAccessWidget("SimpleSearch", PPRSimpleCriteriaController.class.getName())
				.addAccessWidget("AdvancedSearch", PPRAdvancedCriteriaController.class.getName()).addAccessWidget("QuickSearch", "")
				.addEnvironment("Depot").addType("Crate", "Crate").addAttribute("Code", "Code", 0, new String[] { "=" }, "=");
		r.addAdapter("Tools", "Tools").addAccessWidget("SimpleSearch", PPRSimpleCriteriaController.class.getName()).addAccessWidget("QuickSearch", "")._unreachable = true;
	}

	/** The screen's declared document built and sent DocumentChanged: behind the licence check that Create runs. */
	public Object open(String document, String params) {
		CATDocumentManager.Document doc = _screens.build(document, params);
		doc._root.sendThrough(new CATNotification("DocumentChanged"));
		return doc._controller != null ? doc._controller : doc._root;
	}

	/** A criteria on the parts' environment and type, with a condition on the name. */
	public static PPRCriteria criteria(String adapter, String name) {
		PPRCriteria criteria = new PPRCriteria(6);
		criteria.setAdapter(adapter);
		criteria.setEnvironment(ENV);
		criteria.setTypeName(TYPE);
		criteria.addCondition(new PPRCriteriaCondition("Name", "like", name));
		return criteria;
	}

	/** Hands the criteria over in the session as the screens do; the parameter that names it. */
	public String handOver(PPRCriteria criteria) {
		_session.setProperty("Criteria" + "c1", criteria);
		return "CriteriaUUID=c1";
	}

	/** The criteria that the last document asked for was handed. */
	public PPRCriteria handed() {
		String asked = _asked.lastElement();
		return (PPRCriteria) _session.getProperty("Criteria" + asked.substring(asked.indexOf("CriteriaUUID=") + 13));
	}
}
