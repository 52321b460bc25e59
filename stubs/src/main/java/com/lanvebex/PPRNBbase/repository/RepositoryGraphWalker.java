// Stand-in for an adapter's graph walker: the root of an object is found by following the repository's
// relations upward (to -> from) until an object with no parent.
package com.lanvebex.PPRNBbase.repository;

import java.util.HashSet;

import com.lanvebex.PPRNBbase.interfaces.GraphNodeIF;
import com.lanvebex.PPRNBbase.interfaces.GraphWalkerIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public class RepositoryGraphWalker implements GraphWalkerIF {
	public GraphNodeIF getRoot(CATSession session, PortalUID uid) {
		PPRRepository repository = PPRRepository.get(session);
		HashSet<String> seen = new HashSet<String>();
		PortalUID current = uid;
		while (seen.add(current.toStringWithoutParameters())) {
			PortalUID parent = null;
			for (PPRRepository.Relation r : repository._relations)
				if (r._to.toStringWithoutParameters().equals(current.toStringWithoutParameters()))
					parent = r._from;
			if (parent == null)
				break;
			current = parent;
		}
		final PortalUID root = current;
		return new GraphNodeIF() {
			public PortalUID getId() {
				return root;
			}
		};
	}
}
