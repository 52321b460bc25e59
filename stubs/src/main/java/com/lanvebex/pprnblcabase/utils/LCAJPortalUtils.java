// Stand-in for the host's portal utilities.
package com.lanvebex.pprnblcabase.utils;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAJPortalUtils {
	/** The object's name, cut to maxLength characters. */
	public static String getObjectName(CATSession session, PortalUID uid, int maxLength) {
		String name = PPRObjectNameServices.getObjectName(session, uid);
		return name != null && name.length() > maxLength ? name.substring(0, maxLength) : name;
	}

	/** The data object of the uid: its name is the object's name. */
	public static ENOVIDataObject getPortalUIDObject(final CATSession session, final PortalUID uid) {
		return new ENOVIDataObject() {
			public String getObjectName() {
				return PPRObjectNameServices.getObjectName(session, uid);
			}
		};
	}
}
