// Stand-in for the host's action registry: whether the registry registers the widgets' actions is registry data.
package com.lanvebex.PPRNBregistry.action;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjsystem.CATSession;

public class PPRRegistryManager {
	public static PPRRegistryManager getPPRRegistryManager() {
		return new PPRRegistryManager();
	}

	public boolean isRegisterActionAvailable(CATSession session) {
		return PPRRepository.get(session)._registerActionAvailable;
	}
}
