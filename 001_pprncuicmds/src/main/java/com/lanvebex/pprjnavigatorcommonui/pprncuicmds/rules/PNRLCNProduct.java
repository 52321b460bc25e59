/*
 * License rule that is true when the session holds a W3N or LCN product license.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRObjectContext;
import com.lanvebex.pprnblcabase.pprcommand.PPRRuleContext;
import com.lanvebex.pprnblcabase.pprcommand.ProductLicenseCheck;

public class PNRLCNProduct extends ProductLicenseCheck {

  public PNRLCNProduct() {
	 super();
  }
  
  public boolean evaluate(PortalUID uid, PPRRuleContext context, PPRObjectContext objectContext) {
  	try
  	{
    boolean result = false;
    CATSession session = context.getSession();
    // LCN is checked only when W3N is refused.
    result = checkProductLicense("W3N.prd", session) || 
    		 checkProductLicense("LCN.prd", session);
    return result;
  	}
  	catch (Exception e)
  	{
  		// Any exception during a check makes the rule evaluate to false.
  		e.printStackTrace();
  		return false;
  	}
  }
}
