package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommandRulePredicate;
import com.lanvebex.pprnblcabase.pprcommand.PPRObjectContext;
import com.lanvebex.pprnblcabase.pprcommand.PPRRuleContext;

/**
 * Disables the command for Workspace objects whose ID starts with "Workspace".
 */
public class PPROpenNewWinRule extends PPRCommandRulePredicate {
	/**
	 * Indicates if the command is active or not.
	 *
	 * @param portalUID
	 *            the selected object
	 * @param context
	 *            rule execution context
	 * @param objectContext
	 *            the selected object description in the implementation context
	 * @return <code>true</code> if the command is active, <code>false</code>
	 *         otherwise
	 */
	public boolean evaluate(PortalUID portalUID, PPRRuleContext context, PPRObjectContext objectContext) {
		// A null UID, adapter or ID falls through to true, leaving the command active.
		if (portalUID != null)
		{
			String adapter = portalUID.getAdapter();
			if (adapter != null)
			{
			    if (adapter.equals("Workspace"))
			    {
			        String id = portalUID.getID();
			        // Both tests must hold and are case-sensitive: ID "Workspace1" disables the
			        // command, "MyWorkspace" does not.
			        if (id != null && id.startsWith("Workspace"))
		            {
		                return false;
		            }
			    }
		    }
		}

		return true;
	}
}
