package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria;

import static org.junit.Assert.fail;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.lanvebex.catjdialog.CATDeclarations;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;

/** A session and window over a repository of parts: p1 "Bolt M6" 6, p2 "bolt M8" 8, p3 "Nut M6" 2, a1 "Frame" 40 holding p1 and p3. */
public class CriteriaFixture {
	public static final String ADAPTER = "Parts", ENV = "Plant", TYPE = "Part";
	public final CATSession _session = new CATSession("alice", new CATEnvironment());
	public final CATDocumentManager _window = new CATDocumentManager(_session);
	public final PortalUID _assembly;

	public CriteriaFixture() {
		PPRRepository r = PPRRepository.get(_session);
		r.addAdapter(ADAPTER, "Parts").addEnvironment(ENV).addType(TYPE, "Part")
				.addAttribute("Name", "Name", 0, new String[] { "=", "!=", "like" }, "like")
				.addAttribute("Weight", "Weight", 1, new String[] { "=", "<", ">" }, "=")
				.addAttribute("Status", "Status", 0, new String[] { "=", "!=" }, "=");
		PortalUID p1 = r.addObject(ADAPTER, ENV, TYPE, "p1", "Name", "Bolt M6", "Weight", 6, "Status", "Released")._uid;
		r.addObject(ADAPTER, ENV, TYPE, "p2", "Name", "bolt M8", "Weight", 8, "Status", "Draft");
		PortalUID p3 = r.addObject(ADAPTER, ENV, TYPE, "p3", "Name", "Nut M6", "Weight", 2, "Status", "Released")._uid;
		_assembly = r.addObject(ADAPTER, ENV, TYPE, "a1", "Name", "Frame", "Weight", 40)._uid;
		r.addRelation("holds", _assembly, p1);
		r.addRelation("holds", _assembly, p3);
	}

	/**
	 * The editor built as the host builds a dialog (no-argument constructor, attach, form), so behind the licence
	 * check of its embedded constructor, then set up and activated as the access screen does.
	 */
	public <T extends PPRWidgetDialog & PPRAccessWidgetIF> T open(T editor, String form, PPRCriteria criteria) {
		editor.attach(_window, "Command1");
		CATDeclarations.buildForm(editor, form);
		editor.setAdapter(ADAPTER);
		editor.setEnvironment(ENV);
		editor.setType(TYPE);
		editor.setCriteria(criteria);
		editor.activate();
		return editor;
	}

	/** Runs the toolbar action of the widget whose method is named so, as the access screen does. */
	public static void action(PPRAccessWidgetIF widget, String method) throws Exception {
		for (ActionDescription a : widget.getAccessSupportedActions())
			if (method.equals(((ActionDescriptionImpl) a).getMethodActionName())) {
				widget.getClass().getMethod(method).invoke(widget);
				return;
			}
		fail("no action " + method);
	}
}
