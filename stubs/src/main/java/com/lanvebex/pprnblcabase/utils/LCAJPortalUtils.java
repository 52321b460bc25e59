// Stand-in for the host's portal utilities.
package com.lanvebex.pprnblcabase.utils;

import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIType;

public class LCAJPortalUtils {
	/** The object's name, cut to maxLength characters. */
	public static String getObjectName(CATSession session, PortalUID uid, int maxLength) {
		String name = PPRObjectNameServices.getObjectName(session, uid);
		return name != null && name.length() > maxLength ? name.substring(0, maxLength) : name;
	}

	/** The data object of the uid: the repository's type of its type, its id and the object's name. */
	public static ENOVIDataObject getPortalUIDObject(final CATSession session, final PortalUID uid) {
		return new ENOVIDataObject() {
			public ENOVIType getType() {
				return ENOVTypeFactory.getTypeEngine(LCAJDialogUtils.getLogonToken(session)).getType(uid.getType(), 0);
			}

			public String getObjectUUID() {
				return uid.getID();
			}

			public String getObjectName() {
				return PPRObjectNameServices.getObjectName(session, uid);
			}
		};
	}

	/** The data object of the stored object of the uid (its text), or null. */
	public static ENOVIDataObject getUIDObject(CATSession session, String uid) {
		PortalUID u = PortalUIDServices.convertToUID(uid);
		return u == null || PPRRepository.get(session).getObject(u) == null ? null : getPortalUIDObject(session, u);
	}
}
