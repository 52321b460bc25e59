// Stand-in for the host's controller error: an adapter that could not be initialised.
package com.lanvebex.PPRNBbase.exception;

import com.lanvebex.catjsystem.CATError;

public class CATPPRCtrlError extends CATError {
	public CATPPRCtrlError(String catalog, String key) {
		super(null, catalog, key);
	}
}
