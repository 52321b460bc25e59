/*
 * Decides whether relational navigation is enabled for an object, using the ADAPTER and TYPE
 * entries of the rule context. Workspace favorites are first resolved to their original UID.
 * RemoteFile, DeclarativeFile and Classic VPM1 objects qualify only for certain types. Any other
 * adapter qualifies when it registers both a node factory and an expansion controller
 * implementation, a set built once and cached statically.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import com.lanvebex.PPRNBbase.favorites.FavoritesUIDManager;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.adapter.PPRAdapterServices;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommandRulePredicate;
import com.lanvebex.pprnblcabase.pprcommand.PPRObjectContext;
import com.lanvebex.pprnblcabase.pprcommand.PPRRuleContext;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * @see PPRCommandRulePredicate
 */
public class PPRRelNavEnablementRule extends PPRCommandRulePredicate{

	private static final String TRACE_NAME = "PPRJNavigatorCommonUI.PPRNCUICmds.PPRProperties";
	/**
	 * Shared by all instances and sessions; it is built from the first session that asks and is
	 * never rebuilt.
	 */
	private static Hashtable _supportedAdapters = null;

	public boolean evaluate(PortalUID uid, PPRRuleContext context, PPRObjectContext objectContext) {
	
		boolean result = false;
		CATSession session = context.getSession();

		String adapter = (String)context.get("ADAPTER"); 
		String type = (String)context.get("TYPE");

		// A Workspace entry takes the adapter and extension of its original UID; without an
		// original it stays "Workspace" and goes to the registry check.
		if ((adapter != null) && (adapter.equals("Workspace"))) {
			FavoritesUIDManager idManager = new FavoritesUIDManager();
			PortalUID originalId = idManager.getOriginalUID(uid);
			if (originalId != null) {
				adapter = originalId.getAdapter();
				type = originalId.getExtension();
			}
		}
		if ((adapter != null) && 
				((adapter.equals("RemoteFile")) || (adapter.equals("DeclarativeFile")) || (adapter.equals("Classic VPM1")))) {
			// A null type leaves the result false.
			if (type != null) {
				// Upper-casing makes the match case-insensitive: "Product" becomes "PRODUCT" and
				// qualifies.
				type = type.toUpperCase();
				result = (type.equals("PART_LIST") || type.equals("PRODUCT") || type.equals("DIRECTORY") || type.equals("DEFAULTTREEROOT"));
			}
		}
		else
			result = (adapter != null) && getSupportedAdapters(session).containsKey(adapter);
		return result;
	}

	// adapters registering both a node factory and an expansion controller
	private static synchronized Hashtable getSupportedAdapters(CATSession iSession)
	{
	    // The method is synchronized, so concurrent first calls build the table only once.
	    if (_supportedAdapters == null) { 
	        _supportedAdapters = new Hashtable(); 

	        WSRegisterManager registerManager = WSRegisterManager.getRegisterManager(iSession); 
	        Enumeration enumeration = PPRAdapterServices.getAdapterList(iSession);
	        while (enumeration.hasMoreElements()) { 
	            String adapter = (String) enumeration.nextElement(); 
	 
	            String nodeFactoryImpl = registerManager.getImplPropertyForAdapter(iSession, adapter, "nodefactory");
	            String expansionControllerImpl = registerManager.getImplPropertyForAdapter(iSession, adapter,"expansioncontroller"); 
	            // Both implementations are required; an adapter that registers only a node factory
	            // is left out.
	            if (nodeFactoryImpl != null && expansionControllerImpl != null) 
	            _supportedAdapters.put(adapter, adapter); 
	        } 
	    } 
	    return _supportedAdapters;
	} 


}
