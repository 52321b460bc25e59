// Stand-in for the host's action registry manager: whether the registry registers the widgets' actions, and the
// web part mode, are registry data.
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

	/** In web part mode, screens take actions on the objects dropped on them. */
	public boolean isWPMode(CATSession session) {
		return PPRRepository.get(session)._wpMode;
	}
}
