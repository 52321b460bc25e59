// Stand-in for the host's naming services: an object is named by the value of its type's first attribute (else
// its id), a type by its display name.
package com.lanvebex.PPRNBregistry.services.naming;

import com.lanvebex.PPRNBbase.interfaces.PPRObjectNameModelIF;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.catjsystem.CATSession;

public class PPRObjectNameServices {
	public static class NameModel implements PPRObjectNameModelIF {
		public String getObjectName(CATSession session, PortalUID uid) {
			return PPRObjectNameServices.getObjectName(session, uid);
		}

		public String getTypeName(CATSession session, PortalUID uid) {
			PPRRepository.Type t = PPRRepository.get(session).getType(uid.getAdapter(), uid.getEnvironment(), uid.getType());
			return t == null ? uid.getType() : t._nlsName;
		}
	}

	/** The naming model of the adapter, or null when the repository has no such adapter. */
	public static PPRObjectNameModelIF getObjectNameModel(CATSession session, String adapter) {
		return PPRRepository.get(session).getAdapter(adapter) == null ? null : new NameModel();
	}

	public static String getObjectName(CATSession session, PortalUID uid) {
		PPRRepository r = PPRRepository.get(session);
		PPRRepository.Type t = r.getType(uid.getAdapter(), uid.getEnvironment(), uid.getType());
		PPRRepository.StoredObject o = r.getObject(uid);
		Object name = t == null || o == null || t._attributes.isEmpty() ? null : o._values.get(t._attributes.get(0)._name);
		return name != null ? String.valueOf(name) : uid.getID();
	}

	public static String getTypeName(CATSession session, PortalUID uid) {
		return new NameModel().getTypeName(session, uid);
	}

	/** The tooltip of an object's icon in a list: its type name. */
	public static String getListIconTooltip(CATSession session, String uid) {
		PortalUID u = PortalUIDServices.convertToUID(uid);
		return u == null ? null : getTypeName(session, u);
	}
}
