/*
 * Enables the CATLaunch command depending only on the session's browser, never on the object. The
 * command is supported when the browser reports Windows, or when no browser properties are
 * available.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjsystem.CATBrowserProperties;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommandRulePredicate;
import com.lanvebex.pprnblcabase.pprcommand.PPRObjectContext;
import com.lanvebex.pprnblcabase.pprcommand.PPRRuleContext;

/**
 * @see PPRCommandRulePredicate
 */
public class PPRCatlaunchEnablementRule extends PPRCommandRulePredicate
{
  private static final String TRACE_NAME  = "PPRJNavigatorCommonUI.PPRNCUICmds.PPRProperties";

  // CATLaunch is supported unless the browser is known not to run on Windows
  private static final boolean supportCATLaunch(CATSession iSession) { 
	boolean support = true;
    CATSessionManager sesMgr = CATSessionManager.getSessionManager(iSession);
    
    CATBrowserProperties browserProp = sesMgr.getBrowser();
    // With no browser properties, support stays true, so an unknown browser does not disable the
    // command.
    if (browserProp != null)
    	support &= browserProp.isWindows(); 
    return support;
  }

  public boolean evaluate(PortalUID uid, PPRRuleContext context,
  		                    PPRObjectContext objectContext) {
     // The uid and object context are ignored, so every object in a session gets the same answer.
     return supportCATLaunch(context.getSession());
    
  }  
}
