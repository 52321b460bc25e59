// Stand-in for the host's adapter services over the repository's adapters.
package com.lanvebex.PPRNBregistry.services.adapter;

import java.util.Enumeration;
import java.util.Vector;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjsystem.CATSession;

public class PPRAdapterServices {
	public static Enumeration getAdapterList(CATSession session) {
		return new Vector<String>(PPRRepository.get(session)._adapters.keySet()).elements();
	}

	public static String getAdapterNLSName(CATSession session, String adapter) {
		PPRRepository.Adapter a = PPRRepository.get(session).getAdapter(adapter);
		return a == null || a._nlsName == null ? adapter : a._nlsName;
	}

	public static String getWidgetNLSNameForAdapter(CATSession session, String adapter, String widgetId) {
		return widgetId;
	}
}
