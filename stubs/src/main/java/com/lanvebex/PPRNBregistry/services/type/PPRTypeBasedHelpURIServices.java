// Stand-in for the host's type help: the help URL stored with the object's type in the repository.
package com.lanvebex.PPRNBregistry.services.type;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public class PPRTypeBasedHelpURIServices {
	public static String getTypeBasedHelpURL(CATSession session, PortalUID uid) {
		PPRRepository.Type t = PPRRepository.get(session).getType(uid.getAdapter(), uid.getEnvironment(), uid.getType());
		return t == null ? null : t._helpURL;
	}

	public static String getTypeBasedHelpURL(CATSession session, String adapter, String env, String type) {
		return getTypeBasedHelpURL(session, PortalUID.getPortalUID(adapter, env, null, type));
	}
}
