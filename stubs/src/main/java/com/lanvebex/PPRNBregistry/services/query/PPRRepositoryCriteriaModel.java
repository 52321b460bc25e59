// Stand-in for an adapter's criteria model: the types of the repository, their attributes, case sensitivity
// and count.
package com.lanvebex.PPRNBregistry.services.query;

import java.util.Vector;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelCaseSensitiveIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelCountIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.implementation.PPRNLSStringArray;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjsystem.CATSession;

public class PPRRepositoryCriteriaModel implements PPRCriteriaModelIF, PPRCriteriaModelCaseSensitiveIF, PPRCriteriaModelCountIF {
	private final String _adapter;

	public PPRRepositoryCriteriaModel(String adapter) {
		_adapter = adapter;
	}

	/** The type, or an access error "attributes_error" when the repository has none of that name. */
	PPRRepository.Type getType(CATSession session, String env, String type) throws CATPPRAccessError {
		PPRRepository.Type t = PPRRepository.get(session).getType(_adapter, env, type);
		if (t == null) {
			CATPPRAccessError e = new CATPPRAccessError(null, "PPRNCUIAccess", "attributes_error");
			e.setParameter(1, _adapter);
			e.setParameter(2, env);
			e.setParameter(3, type);
			throw e;
		}
		return t;
	}

	public PPRAttributesDefinitionIF getAttributesDefinition(CATSession session, String env, String type, String mask) throws CATPPRAccessError {
		return new PPRTypeAttributesDefinition(getType(session, env, type));
	}

	public boolean supportsCaseSensitivitySetting(CATSession session, String env, String type, String mask) throws CATPPRAccessError {
		return getType(session, env, type)._caseSetting;
	}

	public boolean isCaseSensitive(CATSession session, String env, String type, String mask) throws CATPPRAccessError {
		return getType(session, env, type)._caseSensitive;
	}

	public boolean supportsCount(CATSession session, String env, String type, String mask) throws CATPPRAccessError {
		return getType(session, env, type)._countable;
	}

	public PPRNLSStringArrayIF getEnvironmentList(CATSession session) {
		Vector<String> names = new Vector<String>(PPRRepository.get(session).getAdapter(_adapter)._environments.keySet());
		return new PPRNLSStringArray(names, null);
	}

	public PPRNLSStringArrayIF getTypeList(CATSession session, String env) {
		Vector<String> names = new Vector<String>();
		Vector<String> nlsNames = new Vector<String>();
		PPRRepository.Environment e = PPRRepository.get(session).getAdapter(_adapter)._environments.get(env);
		for (PPRRepository.Type t : e == null ? new Vector<PPRRepository.Type>() : e._types.values()) {
			names.add(t._name);
			nlsNames.add(t._nlsName);
		}
		return new PPRNLSStringArray(names, nlsNames);
	}

	/** Every type of every environment, named "<environment>:<type>". */
	public PPRNLSStringArrayIF getQuickSearchTypeList(CATSession session) {
		Vector<String> names = new Vector<String>();
		Vector<String> nlsNames = new Vector<String>();
		for (PPRRepository.Environment e : PPRRepository.get(session).getAdapter(_adapter)._environments.values())
			for (PPRRepository.Type t : e._types.values()) {
				names.add(e._name + ":" + t._name);
				nlsNames.add(t._nlsName + " (" + e._name + ")");
			}
		return new PPRNLSStringArray(names, nlsNames);
	}

	public String[] getQuickSearchEnvironmentAndType(CATSession session, String quickType) {
		return quickType.split(":", 2);
	}
}
