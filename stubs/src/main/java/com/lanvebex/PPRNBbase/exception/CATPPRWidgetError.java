// Stand-in for the host's widget error.
package com.lanvebex.PPRNBbase.exception;

import com.lanvebex.catjsystem.CATError;

public class CATPPRWidgetError extends CATError {
	public CATPPRWidgetError(Throwable cause, String catalog, String key) {
		super(cause, catalog, key);
	}

	public CATPPRWidgetError(String catalog, String key) {
		super(null, catalog, key);
	}
}
