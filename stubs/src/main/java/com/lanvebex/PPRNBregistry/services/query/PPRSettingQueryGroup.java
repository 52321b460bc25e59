// Stand-in for the host's group of setting queries: the adapters' default searches, and a list kept in a setting.
package com.lanvebex.PPRNBregistry.services.query;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.Vector;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBregistry.services.adapter.PPRAdapterServices;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.pprnblcabase.utils.CATSettingsUtils;

public class PPRSettingQueryGroup {
	private final Vector _queries;

	private PPRSettingQueryGroup(Vector queries) {
		_queries = queries;
	}

	/** A copy of the queries, in order. */
	public Vector getQueries() {
		return new Vector(_queries);
	}

	/** One query per adapter and search widget it supports, tagged "<adapter> <widget>". */
	public static PPRSettingQueryGroup getDefaultSettingsFromXmlAdapter(CATSession session) {
		Vector queries = new Vector();
		for (String adapter : PPRRepository.get(session)._adapters.keySet())
			for (String widget : WSRegisterManager.getRegisterManager(session).getSupportedAccessWidgets(session, adapter))
				if (Arrays.asList("SimpleSearch", "AdvancedSearch").contains(widget)) {
					PPRSettingQuery query = new PPRSettingQuery();
					query.setTag(PPRAdapterServices.getAdapterNLSName(session, adapter) + " " + getQueryDefaultWidgetNlsName(session, widget));
					query.setAdapter(adapter);
					query.setWidget(widget);
					queries.add(query);
				}
		return new PPRSettingQueryGroup(queries);
	}

	/** The registry holds no display name for a widget: its id. */
	public static String getQueryDefaultWidgetNlsName(CATSession session, String widgetId) {
		return widgetId;
	}

	/** The group stored for the session's user under the key, or null when none is. */
	public static PPRSettingQueryGroup loadQueryGroup(CATSession session, CATSetting setting, String key, boolean reset) throws CATPPRAccessError {
		byte[] stored = setting.getXML(key, session.getUserID(), null);
		if (stored == null)
			return null;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(stored))) {
			return new PPRSettingQueryGroup((Vector) in.readObject());
		} catch (IOException | ClassNotFoundException e) {
			throw new CATPPRAccessError(e, null, "settings_error");
		}
	}

	/** Stores the queries for the session's user under the key, where loadQueryGroup reads them. */
	public static void saveQueryGroup(CATSession session, Vector queries, CATSetting setting, String key, boolean reset) throws CATPPRAccessError {
		CATSettingsUtils.setObjectToRepo(session, key, session.getUserID(), queries, session.getUserID());
	}
}
