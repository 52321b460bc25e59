// Stand-in for the host's command enablement rule.
package com.lanvebex.pprnblcabase.pprcommand;

import com.lanvebex.PPRNBbase.uid.PortalUID;

public abstract class PPRCommandRulePredicate {
	public PPRCommandRulePredicate() {
	}

	public abstract boolean evaluate(PortalUID uid, PPRRuleContext context, PPRObjectContext objectContext);
}
