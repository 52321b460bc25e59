package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommandRulePredicate;
import com.lanvebex.pprnblcabase.pprcommand.PPRObjectContext;
import com.lanvebex.pprnblcabase.pprcommand.PPRRuleContext;

import java.util.Hashtable;

/**
 * Properties command enablement
 * 
 * For any object whose adapter supports the "Properties" access widgets
 * this command will be activated to display object's properties
 * 
 */
public class PPRProperties extends PPRCommandRulePredicate
{
  /**********************************************************************/
  /* Private constants                                                  */
  /**********************************************************************/
  private static final String TRACE_NAME  = "PPRJNavigatorCommonUI.PPRNCUICmds.PPRProperties";

  /**
   * Shared by all instances, this maps each internal adapter name to its NLS display name.
   */
  private static Hashtable _supportedAdapters = null;

  /**********************************************************************/
  /*                                                                    */
  /* Name : evaluate                                                    */
  /* Goal : Obtains the command activation or inactivation state        */
  /*                                                                    */
  /* Input particularities :                                            */
  /*   context : the rule execution context                             */
  /* Output particularities :                                           */
  /*   true if the command have to be made active                       */
  /*   false otherwise                                                  */
  /*                                                                    */
  /**********************************************************************/
  public boolean evaluate(PortalUID selectedObject, PPRRuleContext context, PPRObjectContext objectContext)
  {
    // Built once, with the session of the first evaluation. Adapters registered later are not seen
    // unless setupSupportedAdapters is called again.
    if (_supportedAdapters == null)
      setupSupportedAdapters(context.getSession());

    String adapter = (String) context.get("ADAPTER");
    // Only the presence of the key matters; the NLS name is never read here. A missing ADAPTER
    // entry disables the command.
    if (adapter != null && _supportedAdapters.get(adapter) != null)
      return true;
    else
      return false;
  }

  /**********************************************************************/
  /*                                                                    */
  /* Name : setupSupportedAdapters                                      */
  /* Goal : We fill a Hashtable with all the adapter names which        */
  /*        implement Properties.access extension.                      */
  /*                                                                    */
  /* Input particularities :                                            */
  /*  - session                                                         */
  /*                                                                    */
  /* Output particularities :                                           */
  /*  - nothing                                                         */
  /*                                                                    */
  /**********************************************************************/
  public static void setupSupportedAdapters(CATSession session)
  {
    String category = "Properties";

    // get supported adapters.
    WSRegisterManager registerManager = WSRegisterManager.getRegisterManager(session);

    // Only adapters declaring the "Properties" access widget category are returned.
    PPRNLSStringArrayIF adapterNamesWithNLS = registerManager.getAdaptersSupportingAccessWidgets(session, new String [] {category}, null);

    // Each call replaces the whole table rather than adding to it.
    // It is filled before it is shared.
    Hashtable supportedAdapters = new Hashtable();
    // With no matching adapters the table stays empty and the command is disabled for every
    // object.
    for (int i = 0; i < adapterNamesWithNLS.getNameCount(); i++)
    {
      // Add NLSString name (for GUI) and Adapter name in Hashtable.
      supportedAdapters.put(adapterNamesWithNLS.getInternalName(i), adapterNamesWithNLS.getNLSName(session, i));
    }
    _supportedAdapters = supportedAdapters;
  }
}
