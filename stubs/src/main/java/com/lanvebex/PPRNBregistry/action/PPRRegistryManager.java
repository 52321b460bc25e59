// Stand-in for the host's action registry manager: the web part mode is a switch of the registry data.
package com.lanvebex.PPRNBregistry.action;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjsystem.CATSession;

public class PPRRegistryManager {
	public static PPRRegistryManager getPPRRegistryManager() {
		return new PPRRegistryManager();
	}

	/** In web part mode, screens take actions on the objects dropped on them. */
	public boolean isWPMode(CATSession session) {
		return PPRRepository.get(session)._wpMode;
	}
}
