/*
 * License rule that enables a command when the session holds at least one of the W3N, DCM or LCR
 * product licenses.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRObjectContext;
import com.lanvebex.pprnblcabase.pprcommand.PPRRuleContext;
import com.lanvebex.pprnblcabase.pprcommand.ProductLicenseCheck;

public class LCLDCMProduct extends ProductLicenseCheck {

  //En DCM gère les licences pour W3N, DCM et LCR
  public LCLDCMProduct() {
	   super();
	  }
   
  public boolean evaluate(PortalUID uid, PPRRuleContext context, PPRObjectContext objectContext) {
  	try
  	{
    boolean result = false;
    CATSession session = context.getSession();
    // The checks short-circuit, so LCR is checked only when both W3N and DCM are refused.
    result = checkProductLicense("W3N.prd", session) || 
    		 checkProductLicense("DCM.prd", session) || 
    		 checkProductLicense("LCR.slt", session);
    return result;
  	}
  	catch (Exception e)
  	{
  		// A failing license check disables the command instead of passing the exception on.
  		e.printStackTrace();
  		return false;
  	}
  }
}
