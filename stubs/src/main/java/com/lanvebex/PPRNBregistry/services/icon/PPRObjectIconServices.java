// Stand-in for the host's icon services: an object's icon is named after its type and its stored state.
package com.lanvebex.PPRNBregistry.services.icon;

import com.lanvebex.PPRNBbase.interfaces.PPRObjectIconModelIF;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.catjsystem.CATSession;

public class PPRObjectIconServices {
	public static class IconModel implements PPRObjectIconModelIF {
		/** "icons/small/I_<type>_<state>.gif", or without "_<state>" when the object has none. */
		public String getObjectStateBasedIconName(CATSession session, PortalUID uid, int size) {
			PPRRepository.StoredObject o = PPRRepository.get(session).getObject(uid);
			String state = o == null ? "" : o._state;
			return "icons/small/I_" + uid.getType() + (state.length() == 0 ? "" : "_" + state) + ".gif";
		}

		/** "icons/small/I_<type>.gif". */
		public String getIconName(CATSession session, PortalUID uid, int size) {
			return "icons/small/I_" + uid.getType() + ".gif";
		}
	}

	/** The icon model of the adapter, or null when the repository has no such adapter. */
	public static PPRObjectIconModelIF getObjectIconModel(CATSession session, String adapter) {
		return PPRRepository.get(session).getAdapter(adapter) == null ? null : new IconModel();
	}

	/** Adapters with an icon model show icons in their lists. */
	public static boolean isListIconSupported(CATSession session, String adapter) {
		return getObjectIconModel(session, adapter) != null;
	}

	/** The icon of the object of the uid (its text) in a list. */
	public static String getListIconName(CATSession session, String uid) {
		PortalUID u = PortalUIDServices.convertToUID(uid);
		return u == null ? null : new IconModel().getObjectStateBasedIconName(session, u, 0);
	}
}
