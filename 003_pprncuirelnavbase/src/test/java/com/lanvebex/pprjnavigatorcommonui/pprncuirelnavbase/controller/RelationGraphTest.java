/*
 * Tests the relation graph controller over a repository whose plm adapter names its node factory,
 * expansion controller and graph walker by impl property, and marks contains as the primary
 * relation. open builds the graph document directly with its roots and sets it up. The tests drive
 * it through the pprrelnavadd command, its supported actions, the contextual menu and
 * notifications sent on the session hookup. They check the graph dump, session properties, message
 * boxes and the documents stacked in the window.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.repository.RepositoryExpansionController;
import com.lanvebex.PPRNBbase.repository.RepositoryGraphWalker;
import com.lanvebex.PPRNBbase.repository.RepositoryNodeFactory;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.utils.EncodeDecodeString;
import com.lanvebex.PPRNBbase.utils.ParametersServices;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.PPRNUIPsn.event.CATGraphEventNotification;
import com.lanvebex.PPRNUIPsn.widget.CATGraphViewer;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules.PPRRelNavEnablementRule;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl.RelNavGraphHookupNotification;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl.RelNavModel;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.notifications.RNVDeleteObjectNotification;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.notifications.RNVReloadObjectNotification;
import com.lanvebex.pprnblcabase.notifications.LCAObjectUpdatedNotification;
import com.lanvebex.pprnblcabase.notifications.RNVAddRelNavRootsNotification;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommand;

/** A repository of parts: Frame contains Bolt and Nut and documents Spec; Washer stands alone. */
public class RelationGraphTest {
	private final CATSession session = new CATSession("u", new CATEnvironment());
	private final Vector<String> stacked = new Vector<String>();
	/**
	 * The window records each stacked document as its name, a question mark and its parameters
	 * before stacking it, so a test can read what was asked for even when the stack is refused.
	 */
	private final CATDocumentManager window = new CATDocumentManager(session) {
		public void stack(String document, String params) {
			stacked.add(document + "?" + params);
			super.stack(document, params);
		}
	};
	private final PPRRepository repository = PPRRepository.get(session);
	private final PPRRepository.StoredObject bolt, nut;
	private final PortalUID frame, spec, washer;
	private final Vector<CATXMLNode> events = new Vector<CATXMLNode>();

	public RelationGraphTest() throws Exception {
		PPRRepository.Environment lab = repository.addAdapter("plm", "Parts").setImplProperty("nodefactory", RepositoryNodeFactory.class.getName())
				.setImplProperty("expansioncontroller", RepositoryExpansionController.class.getName())
				.setImplProperty("GraphWalker", RepositoryGraphWalker.class.getName()).setImplProperty("primaryrelations", "contains")
				.addEnvironment("lab");
		lab.addType("Part", "Part").addAttribute("name", "Name", 0, new String[0], null);
		lab.addType("Document", "Document").addAttribute("name", "Name", 0, new String[0], null);
		frame = repository.addObject("plm", "lab", "Part", "1", "name", "Frame")._uid;
		bolt = repository.addObject("plm", "lab", "Part", "2", "name", "Bolt");
		nut = repository.addObject("plm", "lab", "Part", "3", "name", "Nut");
		spec = repository.addObject("plm", "lab", "Document", "4", "name", "Spec")._uid;
		washer = repository.addObject("plm", "lab", "Part", "5", "name", "Washer")._uid;
		repository.addRelation("contains", frame, bolt._uid);
		repository.addRelation("contains", frame, nut._uid);
		repository.addRelation("documents", frame, spec);
		// The enablement rule keeps its supported adapters in a static field, which is cleared for
		// each test instance so a value from an earlier test does not carry over.
		Field supported = PPRRelNavEnablementRule.class.getDeclaredField("_supportedAdapters");
		supported.setAccessible(true);
		supported.set(null, null);
	}

	/** The graph document behind its licence check: built with the roots as the command hands them, then set up as onCreate does. */
	private RelNavController open(PortalUID... roots) {
		// build makes the document without the licence check that refuses stack in these tests,
		// and the roots go into its parameters before the UI is built and callbacks installed.
		CATDocumentManager.Document doc = window.build("LCAJNavGraph", "");
		doc._parameters.put("PortalUIDs", roots);
		RelNavController c = (RelNavController) doc._controller;
		c.buildUI();
		c.installCallbacks();
		return c;
	}

	private String shown(CATGraphViewer graph) {
		// Drops the viewer's dump header, leaving the roots, the expansions and the selection
		// count.
		return graph.dump().substring(("CATGraphViewer " + graph.getName() + " ").length()).trim();
	}

	@Test
	public void addToGraphOpensTheGraphOfTheRootsAndFeedsItWhileOpen() throws Exception {
		// With no graph open, the command's stack is refused for lack of a licence, but the roots
		// it hands over remain in the session's volatile PortalUIDs property, which open uses
		// next.
		PPRCommand.getCommand("pprrelnavadd").execute(session, null, nut._uid, null);
		assertEquals(1, window.getBoxes().size());
		assertTrue(window.getBoxes().get(0).startsWith("ERROR: LCAJNavGraph: No licence granted for "));
		assertNull(window.getTopDocument());

		RelNavController c = open((PortalUID[]) session.getVolatileProperty("PortalUIDs"));
		CATGraphViewer graph = c._graph;
		assertSame(c._relNavFrame, graph.getParent());
		PPRGraphNodeIF root = graph.getGraphModel().getRoots()[0];
		// Expanding with no relation name follows the primary relation, contains; naming documents
		// follows that relation instead, as the dump shows.
		graph.expand(root, null);
		graph.expand(root, "documents");
		assertEquals("roots: Frame; Frame > Bolt, Nut; Frame (documents) > Spec; selected: 0", shown(graph));
		// Each available relation type lists its name, display name and whether it is primary,
		// which here comes from the primaryrelations property.
		Vector types = ((RelNavModel) graph.getGraphModel()).getAvailableRelTypes(session, frame);
		assertEquals("[[contains, contains, primary], [documents, documents, secondary]]", Arrays.deepToString(types.toArray()));

		// With the graph open, the command adds Washer as a root without a new box. The first
		// supported action for Spec is the add-root method, invoked by reflection with the uid
		// array, and it makes Spec a third root.
		PPRCommand.getCommand("pprrelnavadd").execute(session, null, washer, null);
		ActionDescriptionImpl add = (ActionDescriptionImpl) c.getSupportedActions(new PortalUID[] { spec })[0];
		c.getClass().getMethod(add.getMethodActionName(), PortalUID[].class).invoke(c, (Object) new PortalUID[] { spec });
		assertEquals(1, window.getBoxes().size());
		assertTrue(shown(graph).startsWith("roots: Frame, Washer, Spec;"));

		// Selecting a node publishes the selection in the session property RelNavSelection, and an
		// empty selection removes it.
		graph.select(bolt._uid);
		assertArrayEquals(new PortalUID[] { bolt._uid }, (PortalUID[]) session.getProperty("RelNavSelection"));
		graph.select();
		assertNull(session.getProperty("RelNavSelection"));

		((CATButton) window.getTopDocument()._root.findDialog("Cancel")).press();
		// Cancel closes the graph and removes its callback for added roots, so later commands no
		// longer feed it.
		assertNull(window.getTopDocument());
		assertFalse(CATHookup.getHookup(session).hasCallback(new RNVAddRelNavRootsNotification(null)));
	}

	@Test
	public void addRootOfferedOnlyForGraphableObjectsWithoutRegisteredActionsAndAfterTheAdapterCheck() {
		RelNavController c = open(frame);
		// No add-root action is offered for a set that includes an object of another adapter, nor
		// once the repository reports registered actions available. With plm unreachable, adding
		// Washer raises an error box and the graph keeps its single root.
		assertNull(c.getSupportedActions(new PortalUID[] { washer, PortalUID.getPortalUID("other", "lab", "9", "Part") }));
		repository._registerActionAvailable = true;
		assertNull(c.getSupportedActions(new PortalUID[] { washer }));
		repository.getAdapter("plm")._unreachable = true;
		c.AddRootPerformed(new PortalUID[] { washer });
		assertEquals("[ERROR: The data source plm cannot be reached.]", window.getBoxes().toString());
		assertEquals(1, c._graph.getGraphModel().getRoots().length);
	}

	@Test
	public void selectUnderStacksTheAccessDocumentWithTheCriteriaOfTheNode() {
		CATGraphViewer graph = open(frame)._graph;
		// No contextual action is offered for two selected objects or for Spec, a Document; for
		// Washer alone the menu offers SelectUnder.
		assertNull(((ActionMenuModel) graph.getContextualMenu(new PortalUID[] { frame, washer })).getSupportedActions(null));
		assertNull(((ActionMenuModel) graph.getContextualMenu(new PortalUID[] { spec })).getSupportedActions(null));
		ActionMenuModel menu = (ActionMenuModel) graph.getContextualMenu(new PortalUID[] { washer });
		assertEquals("SelectUnder", ((ActionDescriptionImpl) menu.getSupportedActions(null)[0]).getLabel());
		menu.choose(graph, 0);

		// The stacked parameters are pairs joined by = and separated by /. wid is the encoded
		// graph path, and CriteriaUUID keys the session property Criteria plus that id. That
		// property holds a case-sensitive criteria on Washer's adapter, environment and type.
		String[] document = stacked.get(0).split("\\?");
		assertEquals("PPRRelNavAccessSelectUnder", document[0]);
		Hashtable parameters = ParametersServices.extractParameters(document[1], '/', '=');
		assertEquals(EncodeDecodeString.encode(graph.getPath()), parameters.get("wid"));
		PPRCriteria criteria = (PPRCriteria) session.getProperty("Criteria" + parameters.get("CriteriaUUID"));
		assertEquals("plm lab Part true", criteria.getAdapter() + " " + criteria.getEnvironment() + " " + criteria.getTypeName() + " " + criteria.isCaseSensitive());
		// The stack itself is refused for lack of a licence, leaving one box.
		assertEquals(1, window.getBoxes().size());
		assertTrue(window.getBoxes().get(0).startsWith("ERROR: PPRRelNavAccessSelectUnder: No licence granted for "));
	}

	@Test
	public void graphActionsReachTheGraphOfTheirWidgetIdOrEveryGraph() {
		// Two graphs listen on one hookup. A notification named with the encoded path of the first
		// reaches only that graph, and one named ALL reaches both, as the filter, branch and
		// selection checks show.
		CATGraphViewer first = open(frame)._graph, second = open(washer)._graph;
		CATHookup hookup = CATHookup.getHookup(session);
		String id = EncodeDecodeString.encode(first.getPath());
		PPRCriteria filter = new PPRCriteria(1);
		hookup.sendNotification(new RelNavGraphHookupNotification("SetGraphFilter", id, filter));
		hookup.sendNotification(new RelNavGraphHookupNotification("AttachGraphBranch", "ALL", new Vector()));
		hookup.sendNotification(new RelNavGraphHookupNotification("SetGraphSelection", id, new Vector<PortalUID>(Arrays.asList(spec))));
		assertSame(filter, first.getGraphFilter());
		assertNull(second.getGraphFilter());
		assertEquals(1, second.getGraphBranches().size());
		assertArrayEquals(new PortalUID[] { spec }, first.getSelectedElements());
		assertEquals(0, second.getSelectedElements().length);

		// Standard error is captured to read the report lines and restored in finally, so a
		// failing send cannot leave it redirected.
		PrintStream err = System.err;
		ByteArrayOutputStream reported = new ByteArrayOutputStream();
		System.setErr(new PrintStream(reported));
		try {
			hookup.sendNotification(new RelNavGraphHookupNotification("GenerateGraphReport", "ALL", null));
			hookup.sendNotification(new RelNavGraphHookupNotification("Zoom", id, null));
		} finally {
			System.setErr(err);
		}
		// GenerateGraphReport sent to ALL prints once per graph, each with one root. An unknown
		// action is reported with its graph's selection count, 1 from Spec being selected above.
		assertEquals("Generate reports for graph with 1 root nodes...\nGenerate reports for graph with 1 root nodes...\n"
				+ "Unknown graphAction: Zoom(selected element count = 1)\n", reported.toString());
	}

	/**
	 * Called by the hookup under the name passed to addCallback; it keeps the XML of each delete
	 * event.
	 */
	public void onGraphEvent(CATDialog source, CATNotification n, Object data) {
		events.add(((CATGraphEventNotification) n).getXML());
	}

	@Test
	public void aGoneObjectIsDeletedFromTheGraphOnce() {
		CATGraphViewer graph = open(frame)._graph;
		PPRGraphNodeIF[] children = graph.expand(graph.getGraphModel().getRoots()[0], null);
		CATHookup hookup = CATHookup.getHookup(session);
		hookup.addCallback(new RNVDeleteObjectNotification(null), this, "onGraphEvent", null);
		// An update for an object that still exists sends no delete. Once Bolt is marked deleted,
		// two updates give a single deleteNode event carrying its uid.
		hookup.sendNotification(new LCAObjectUpdatedNotification(bolt._uid));
		assertTrue(events.isEmpty());
		bolt._deleted = true;
		hookup.sendNotification(new LCAObjectUpdatedNotification(bolt._uid));
		hookup.sendNotification(new LCAObjectUpdatedNotification(bolt._uid));
		assertEquals(1, events.size());
		assertEquals("deleteNode " + bolt._uid, events.get(0).getTag() + " " + events.get(0).getAttributeValue("UUID"));

		// With the adapter unreachable, the deleted Nut is not reported and its update callback
		// stays registered.
		nut._deleted = true;
		repository.getAdapter("plm")._unreachable = true;
		hookup.sendNotification(new LCAObjectUpdatedNotification(nut._uid));
		assertEquals(1, events.size());
		assertTrue(hookup.hasCallback(new LCAObjectUpdatedNotification(nut._uid)));

		// A reload notification lists the expanded relation and one childNode per child given,
		// here with Bolt first of the two.
		CATXMLNode reload = new RNVReloadObjectNotification(frame, "contains", children).getXML();
		CATXMLNode child = (CATXMLNode) reload.getChildren().nextElement();
		assertEquals("reloadNode contains 2 childNode " + bolt._uid, reload.getTag() + " " + reload.getAttributeValue("ExpandedRel") + " "
				+ reload.countChildren() + " " + child.getTag() + " " + child.getAttributeValue("UUID"));
	}
}
