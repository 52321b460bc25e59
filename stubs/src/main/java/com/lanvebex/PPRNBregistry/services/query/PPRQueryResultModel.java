// Stand-in for an adapter's query result model over the repository.
package com.lanvebex.PPRNBregistry.services.query;

import java.util.List;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryObjectsIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryResultModelIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.catjsystem.CATSession;

public class PPRQueryResultModel implements PPRQueryResultModelIF {
	/** The model of the object, or null when the text is no uid. */
	public PPRObjectModelIF getObject(CATSession session, String uid) {
		PortalUID u = PortalUIDServices.convertToUID(uid);
		return u == null ? null : new PPRObjectModel(session, u);
	}

	/** The number of stored objects that the criteria selects. */
	public int getQueryObjectsCount(CATSession session, PPRCriteria criteria) {
		return PPRCriteriaEvaluator.select(session, criteria).size();
	}

	private final String _adapter;

	public PPRQueryResultModel(String adapter) {
		_adapter = adapter;
	}

	public PPRAttributesDefinitionIF getAttributesDefinition(CATSession session, String env, String type, String mask) throws CATPPRAccessError {
		return new PPRRepositoryCriteriaModel(_adapter).getAttributesDefinition(session, env, type, mask);
	}

	/** The objects that the criteria selects, in its order, from index start to index end (-1: the last one). */
	public PPRQueryObjectsIF getQueryObjects(CATSession session, PPRCriteria criteria, int start, int end) {
		List<PPRRepository.StoredObject> all = PPRCriteriaEvaluator.sort(PPRCriteriaEvaluator.select(session, criteria), criteria);
		int to = end < 0 ? all.size() : Math.min(end + 1, all.size());
		List<PPRRepository.StoredObject> found = all.subList(Math.min(start, to), to);
		return new PPRQueryObjectsIF() {
			public int getObjectsCount() {
				return found.size();
			}

			public String getObjectID(int index) {
				return found.get(index)._uid.toString();
			}

			public Object getObjectAttributeValue(String objectID, String attribute) {
				for (PPRRepository.StoredObject o : found)
					if (o._uid.toString().equals(objectID))
						return o._values.get(attribute);
				return null;
			}
		};
	}
}
