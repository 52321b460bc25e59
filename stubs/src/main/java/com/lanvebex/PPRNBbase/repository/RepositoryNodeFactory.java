// Stand-in for an adapter's node factory: its nodes are named and drawn through the adapter's models, and have
// children when a relation of the repository leaves them.
package com.lanvebex.PPRNBbase.repository;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.factories.RelNavNodeFactory;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl.RelNavNode;

public class RepositoryNodeFactory extends RelNavNodeFactory {
	public PPRGraphNodeIF createNode(CATSession session, PortalUID uid) {
		return new Node(session, uid);
	}

	public PPRGraphNodeIF createNode(CATSession session, PortalUID uid, PortalUID link) {
		return new Node(session, uid, link);
	}

	private static class Node extends RelNavNode {
		Node(CATSession session, PortalUID uid) {
			super(session, uid);
		}

		Node(CATSession session, PortalUID uid, PortalUID link) {
			super(session, uid, link);
		}

		public boolean hasChildren() {
			for (PPRRepository.Relation r : PPRRepository.get(_session)._relations)
				if (r._from.toStringWithoutParameters().equals(_puid.toStringWithoutParameters()))
					return true;
			return false;
		}
	}
}
