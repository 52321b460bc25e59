// Stand-in for the host's licensing error (unchecked).
package com.lanvebex.catjdialog;

public class CATLicensingError extends RuntimeException {
	public CATLicensingError(String message) {
		super(message);
	}
}
