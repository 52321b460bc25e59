/*
 * Adds nothing to DoubleProductLicenseCheck beyond its own class name.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.pprnblcabase.pprcommand.DoubleProductLicenseCheck;

public class W3NLCNProduct extends DoubleProductLicenseCheck {
	public W3NLCNProduct() {
		super();
	}
}
