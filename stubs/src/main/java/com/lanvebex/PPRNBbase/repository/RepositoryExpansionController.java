// Stand-in for an adapter's expansion controller over the repository: the relation types of a node are the names
// of the relations leaving objects of its type, the primary ones those its adapter lists (comma-separated) in the
// impl property "primaryrelations"; a relation type leads a node to the stored objects its relations of that name reach.
package com.lanvebex.PPRNBbase.repository;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Vector;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.ControlSetIF;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.ExpansionControllerIF;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.RelGroupIF;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.RelHandlerIF;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.RelTypeIF;

public class RepositoryExpansionController implements ExpansionControllerIF, RelGroupIF {
	private final Hashtable<String, ControlSetIF> _controlSets = new Hashtable<String, ControlSetIF>();

	public RelGroupIF getRelGroup(CATSession session, PortalUID node) {
		return this;
	}

	/** The set handed to the node by its parent's expansion, else a set of its own. */
	public ControlSetIF getControlSet(CATSession session, PortalUID node) {
		ControlSetIF set = _controlSets.get(node.toStringWithoutParameters());
		return set != null ? set : new ControlSetIF() {
		};
	}

	public void setControlSet(CATSession session, PortalUID node, ControlSetIF set) {
		_controlSets.put(node.toStringWithoutParameters(), set);
	}

	public Vector getAllRelTypes(CATSession session, PortalUID node) {
		return getRelTypes(session, node, false);
	}

	public Vector getPrimaryRelTypes(CATSession session, PortalUID node) {
		return getRelTypes(session, node, true);
	}

	public RelTypeIF getRelType(CATSession session, String relation, PortalUID node) {
		return new RelType(relation);
	}

	private static Vector getRelTypes(CATSession session, PortalUID node, boolean primaryOnly) {
		PPRRepository repository = PPRRepository.get(session);
		String primary = repository.getAdapter(node.getAdapter())._implProperties.get("primaryrelations");
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (PPRRepository.Relation r : repository._relations)
			if (node.getAdapter().equals(r._from.getAdapter()) && node.getType().equals(r._from.getType()))
				names.add(r._name);
		if (primaryOnly)
			names.retainAll(primary == null ? new Vector<String>() : Arrays.asList(primary.split(",")));
		Vector<RelTypeIF> types = new Vector<RelTypeIF>();
		for (String name : names)
			types.add(new RelType(name));
		return types;
	}

	private static class RelType implements RelTypeIF, RelHandlerIF {
		private final String _name;

		RelType(String name) {
			_name = name;
		}

		public RelHandlerIF getRelHandler() {
			return this;
		}

		public String getRelName() {
			return _name;
		}

		public String getRelNLSName(CATSession session) {
			return _name;
		}

		public PPRGraphNodeIF[] expand(CATSession session, PortalUID parent, ControlSetIF set) {
			PPRRepository repository = PPRRepository.get(session);
			Vector<PPRGraphNodeIF> nodes = new Vector<PPRGraphNodeIF>();
			for (PPRRepository.Relation r : repository._relations)
				if (r._name.equals(_name) && r._from.toStringWithoutParameters().equals(parent.toStringWithoutParameters())
						&& repository.getObject(r._to) != null)
					nodes.add(new RepositoryNodeFactory().createNode(session, r._to));
			return nodes.toArray(new PPRGraphNodeIF[0]);
		}
	}
}
