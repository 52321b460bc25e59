// Stand-in for the host's portal utilities.
package com.lanvebex.pprnblcabase.utils;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAJPortalUtils {
	/** The object's name, cut to maxLength characters. */
	public static String getObjectName(CATSession session, PortalUID uid, int maxLength) {
		String name = PPRObjectNameServices.getObjectName(session, uid);
		return name != null && name.length() > maxLength ? name.substring(0, maxLength) : name;
	}

	/** The data object of the stored object of the uid (its text), or null. */
	public static ENOVIDataObject getUIDObject(CATSession session, String uid) {
		PortalUID u = PortalUIDServices.convertToUID(uid);
		if (u == null || PPRRepository.get(session).getObject(u) == null)
			return null;
		return new ENOVIDataObject() {
			public DataType getType() {
				return () -> u.getType();
			}

			public String getObjectUUID() {
				return u.getID();
			}
		};
	}
}
