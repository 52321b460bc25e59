// Stand-in for the host's adapter model settings: an adapter supports a functionality when its impl property of
// that name is "true".
package com.lanvebex.PPRNBregistry.services.setting.model;

import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjsystem.CATSession;

public class PPRAdapterModelSetting {
	public static final String LISTEXPORT = "LISTEXPORT";

	public static boolean isFonctionalitySupported(CATSession session, String adapter, String functionality) {
		return "true".equals(WSRegisterManager.getRegisterManager(session).getImplPropertyForAdapter(session, adapter, functionality));
	}
}
