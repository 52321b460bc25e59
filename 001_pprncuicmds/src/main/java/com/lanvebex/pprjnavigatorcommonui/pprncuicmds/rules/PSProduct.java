/*
 * License rule that is true when the session holds a WVR or W3V product license, and false when a
 * check throws.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRObjectContext;
import com.lanvebex.pprnblcabase.pprcommand.PPRRuleContext;
import com.lanvebex.pprnblcabase.pprcommand.ProductLicenseCheck;

public class PSProduct extends ProductLicenseCheck {

  //En PS gère les licences pour W3V et WVR
  public PSProduct() {
	   super();
	  }
   
  public boolean evaluate(PortalUID uid, PPRRuleContext context, PPRObjectContext objectContext) {
  	try
  	{
    boolean result = false;
    CATSession session = context.getSession();
    // W3V is checked only when WVR is refused.
    result = checkProductLicense("WVR.prd", session) || 
   	     checkProductLicense("W3V.prd", session);
    
    return result;
  	}
  	catch (Exception e)
  	{
  		e.printStackTrace();
  		return false;
  	}
  }
}
