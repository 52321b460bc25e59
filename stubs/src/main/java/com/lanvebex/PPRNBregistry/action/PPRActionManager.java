// Stand-in for the host's action manager: the stand-in hands actions to their widgets directly, so there is nothing to start.
package com.lanvebex.PPRNBregistry.action;

import com.lanvebex.catjsystem.CATSession;

public class PPRActionManager {
	public static void startPPRActionManager(CATSession session) {
	}
}
