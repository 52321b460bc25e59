// Stand-in for the host's licence rule needing two product licences: the licence server refuses every product.
package com.lanvebex.pprnblcabase.pprcommand;

import com.lanvebex.PPRNBbase.uid.PortalUID;

public class DoubleProductLicenseCheck extends PPRCommandRulePredicate {
	public DoubleProductLicenseCheck() {
	}

	public boolean evaluate(PortalUID uid, PPRRuleContext context, PPRObjectContext objectContext) {
		return false;
	}
}
