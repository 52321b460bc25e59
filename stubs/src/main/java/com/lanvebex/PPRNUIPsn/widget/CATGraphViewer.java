// Stand-in for the host's graph viewer: its model, filter, attached branches and selection; the user expands
// nodes, opens their context menu and selects them. The client's rendering settings are not kept.
package com.lanvebex.PPRNUIPsn.widget;

import java.util.Vector;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeExtIF;
import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNUIPsn.model.CATGraphContextualMenu;
import com.lanvebex.PPRNUIPsn.model.CATGraphModelBase;
import com.lanvebex.PPRNUIPsn.model.CATGraphModelLinkKey;
import com.lanvebex.PPRNUIPsn.model.MultiRelTypeModelIF;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATNotification;

public class CATGraphViewer extends CATDialog {
	private CATGraphModelBase _model;
	private PPRCriteria _filter;
	private final Vector<Vector> _branches = new Vector<Vector>();
	private PortalUID[] _selection = new PortalUID[0];
	private final Vector<String> _expansions = new Vector<String>();

	public CATGraphViewer(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setUIRenderer(String rendererClass, String jar) {
	}

	public void setGlobalAlignment(int alignment) {
	}

	public void setGlobalLinkStyle(int style) {
	}

	public void setLayoutMode(int mode) {
	}

	public void addLibrary(String jar) {
	}

	public void addCommand(String id, String commandClass, boolean toggle, String icon, String tag) {
	}

	public void setGraphModel(CATGraphModelBase model) {
		_model = model;
	}

	public CATGraphModelBase getGraphModel() {
		return _model;
	}

	public void setGraphFilter(PPRCriteria filter) {
		_filter = filter;
	}

	public PPRCriteria getGraphFilter() {
		return _filter;
	}

	public void attachGraphBranch(Vector branch) {
		_branches.add(branch);
	}

	public Vector<Vector> getGraphBranches() {
		return _branches;
	}

	public void setSelectedElements(PortalUID[] selection) {
		_selection = selection;
	}

	public PortalUID[] getSelectedElements() {
		return _selection;
	}

	public CATNotification getElementSelectNotification() {
		return new CATNotification("ElementSelect");
	}

	/** Host side: the user selects elements. */
	public void select(PortalUID... selection) {
		setSelectedElements(selection);
		sendNotification(getElementSelectNotification());
	}

	/** Host side: the user expands a node along the primary relations (relation null) or along one relation. */
	public PPRGraphNodeIF[] expand(PPRGraphNodeIF node, String relation) {
		PPRGraphNodeIF[] children = relation == null ? ((CATGraphModelLinkKey) _model).getChildren(node.getUID(), null)
				: ((MultiRelTypeModelIF) _model).getChildren(getSession(), relation, node.getUID(), null);
		_expansions.add(label(node) + (relation == null ? "" : " (" + relation + ")") + " > " + labels(children));
		return children;
	}

	/** Host side: the context menu of the nodes. */
	public CATMenuModel getContextualMenu(PortalUID[] nodes) {
		return ((CATGraphContextualMenu) _model).getContextualMenu(nodes);
	}

	private static String label(PPRGraphNodeIF node) {
		return node instanceof PPRGraphNodeExtIF ? ((PPRGraphNodeExtIF) node).getLabel() : node.getUID().getID();
	}

	private static String labels(PPRGraphNodeIF[] nodes) {
		StringBuilder sb = new StringBuilder();
		for (PPRGraphNodeIF n : nodes)
			sb.append(sb.length() == 0 ? "" : ", ").append(label(n));
		return sb.toString();
	}

	/** The roots, then each expansion made, then the number of selected elements. */
	protected String describe() {
		StringBuilder sb = new StringBuilder("roots: ").append(_model == null ? "" : labels(_model.getRoots()));
		for (String e : _expansions)
			sb.append("; ").append(e);
		return sb.append("; selected: ").append(_selection.length).toString();
	}
}
