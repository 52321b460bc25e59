/*
 * Reuses DoubleProductLicenseCheck unchanged under this class name.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.pprnblcabase.pprcommand.DoubleProductLicenseCheck;

public class W3NDCMProduct extends DoubleProductLicenseCheck {
	public W3NDCMProduct() {
		super();
	}
}
