// Stand-in for the host's licence rule: the command is enabled when the product licence is granted; the licence
// server refuses every product.
package com.lanvebex.pprnblcabase.pprcommand;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public class ProductLicenseCheck extends PPRCommandRulePredicate {
	public ProductLicenseCheck() {
	}

	/** The product of the rule's class name: XYZProduct needs "XYZ.prd". */
	public boolean evaluate(PortalUID uid, PPRRuleContext context, PPRObjectContext objectContext) {
		return checkProductLicense(getClass().getSimpleName().replace("Product", ".prd"), context.getSession());
	}

	/** The licence server grants no product. */
	protected boolean checkProductLicense(String product, CATSession session) {
		return false;
	}
}
