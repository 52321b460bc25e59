// Stand-in for the host's registry: it answers from the repository's adapter data (impl properties, access widgets).
package com.lanvebex.PPRNBregistry.services.register;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.implementation.PPRNLSStringArray;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjsystem.CATSession;

public class WSRegisterManager {
	public static WSRegisterManager getRegisterManager(CATSession session) {
		return new WSRegisterManager();
	}

	/**
	 * The adapters that support at least one of the required widgets (when given) and at least one widget that is
	 * not among the other ones (when given).
	 */
	public PPRNLSStringArrayIF getAdaptersSupportingAccessWidgets(CATSession session, String[] required, String[] other) {
		Vector<String> names = new Vector<String>();
		Vector<String> nlsNames = new Vector<String>();
		for (PPRRepository.Adapter a : PPRRepository.get(session)._adapters.values()) {
			boolean ok = required == null || !java.util.Collections.disjoint(a._accessWidgets.keySet(), Arrays.asList(required));
			if (ok && other != null) {
				Vector<String> rest = new Vector<String>(a._accessWidgets.keySet());
				rest.removeAll(Arrays.asList(other));
				ok = !rest.isEmpty();
			}
			if (ok) {
				names.add(a._name);
				nlsNames.add(a._nlsName);
			}
		}
		return new PPRNLSStringArray(names, nlsNames);
	}

	public String getImplPropertyForAdapter(CATSession session, String adapter, String property) {
		PPRRepository.Adapter a = PPRRepository.get(session).getAdapter(adapter);
		return a == null ? null : a._implProperties.get(property);
	}

	public Hashtable getSupportedAccessWidgetsWithCommand(CATSession session, String adapter, String env, String type) {
		PPRRepository.Adapter a = PPRRepository.get(session).getAdapter(adapter);
		return a == null ? new Hashtable() : new Hashtable<String, String>(a._accessWidgets);
	}

	public String[] getSupportedAccessWidgets(CATSession session, String adapter, String env, String type) {
		return getSupportedAccessWidgets(session, adapter);
	}

	public String[] getSupportedAccessWidgets(CATSession session, String adapter) {
		PPRRepository.Adapter a = PPRRepository.get(session).getAdapter(adapter);
		return a == null ? new String[0] : a._accessWidgets.keySet().toArray(new String[0]);
	}

	public boolean isWidgetSupported(CATSession session, String widget, String adapter, String env, String type) {
		return Arrays.asList(getSupportedAccessWidgets(session, adapter)).contains(widget);
	}
}
