// Stand-in for the host's query services: the models of an adapter, over the repository.
package com.lanvebex.PPRNBregistry.services.query;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryResultModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRSearchResultsUIControllerIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQuery;
import com.lanvebex.PPRNBregistry.services.persistency.query.PPRPersistencyQueryServer;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.catjsystem.CATSession;

public class PPRQueryServices {
	/** The query result model of the adapter; an access error when its server cannot be reached. */
	public static PPRQueryResultModelIF getQueryResultModel(CATSession session, String adapter) throws CATPPRAccessError {
		PPRRepository.Adapter a = PPRRepository.get(session).getAdapter(adapter);
		if (a == null || a._unreachable)
			throw accessError(adapter);
		return new PPRQueryResultModel(adapter);
	}

	/** The criteria model of the adapter; an access error when its server cannot be reached. */
	public static PPRCriteriaModelIF getCriteriaModel(CATSession session, String adapter) throws CATPPRAccessError {
		PPRRepository.Adapter a = PPRRepository.get(session).getAdapter(adapter);
		if (a == null || a._unreachable)
			throw accessError(adapter);
		return new PPRRepositoryCriteriaModel(adapter);
	}

	/** Gives the criteria the default case sensitivity of its type. */
	public static void setDefaultCaseSensitivity(CATSession session, PPRCriteria criteria, String mask) {
		PPRRepository.Type t = PPRRepository.get(session).getType(criteria.getAdapter(), criteria.getEnvironment(), criteria.getTypeName());
		if (t != null)
			criteria.setCaseSensitive(t._caseSensitive);
	}

	/** A copy of the criteria of the saved query of the uid, or null. */
	public static PPRCriteria getSearchCriteria(CATSession session, PortalUID uid) {
		PPRPersistencyQueryServer server = (PPRPersistencyQueryServer) CATServerManager.getServer(session.getEnv(), "CATPPRPersistencyQuery");
		PPRPersistencyQuery query = server.getPersistencyQueryManager().getQuery(uid);
		return query == null || query.getCriteria() == null ? null : query.getCriteria().cloneCriteria();
	}

	static CATPPRAccessError accessError(String adapter) {
		CATPPRAccessError e = new CATPPRAccessError(null, "PPRNCUIAccess", "check_error");
		e.setParameter(1, adapter);
		return e;
	}

	public static boolean isOpennessEnabled(CATSession session) {
		return PPRRepository.get(session)._openness;
	}

	/** The controller that the adapter's impl property "SearchResultsUIController" names, or null. */
	public static PPRSearchResultsUIControllerIF getSearchResultsUIController(CATSession session, String adapter) throws CATPPRAccessError {
		PPRRepository.Adapter a = PPRRepository.get(session).getAdapter(adapter);
		if (a == null || a._unreachable)
			throw accessError(adapter);
		String impl = a._implProperties.get("SearchResultsUIController");
		try {
			return impl == null ? null : (PPRSearchResultsUIControllerIF) Class.forName(impl).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw accessError(adapter);
		}
	}
}
