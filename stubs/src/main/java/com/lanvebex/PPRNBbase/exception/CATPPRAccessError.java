// Stand-in for the host's access error.
package com.lanvebex.PPRNBbase.exception;

import com.lanvebex.catjsystem.CATError;

public class CATPPRAccessError extends CATError {
	public CATPPRAccessError(Throwable cause, String catalog, String key) {
		super(cause, catalog, key);
	}
}
