// Stand-in for the type engine factory: the engine answers from the repository's types, whose attributes are known
// by their name or display name and identified by their name.
package com.lanvebex.enovwebsrvr.ews0infra.factory;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVITypeAttribute;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVITypeEngine;

public class ENOVTypeFactory {
	/** The engine of the token's session: the first type of the name in the repository. */
	public static ENOVITypeEngine getTypeEngine(ENOVILogonToken token) {
		PPRRepository repository = PPRRepository.get(token.getSession());
		return (name, mask) -> {
			for (PPRRepository.Adapter a : repository._adapters.values())
				for (PPRRepository.Environment e : a._environments.values())
					if (e._types.containsKey(name))
						return type(e._types.get(name));
			return null;
		};
	}

	private static ENOVIType type(PPRRepository.Type t) {
		return new ENOVIType() {
			public String getName() {
				return t._name;
			}

			public ENOVITypeAttribute getAttribute(String name) {
				for (PPRRepository.Attribute a : t._attributes)
					if (a._name.equals(name) || a._nlsName.equals(name))
						return () -> a._name;
				return null;
			}
		};
	}
}
