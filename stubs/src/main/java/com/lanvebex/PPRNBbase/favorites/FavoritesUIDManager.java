// Stand-in for the host's favorites: a Workspace favorite's uid carries the uid of its original object in its
// parameter "OriginalUID".
package com.lanvebex.PPRNBbase.favorites;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.catjsystem.CATSession;

public class FavoritesUIDManager {
	public static final String ORIGINAL = "OriginalUID";

	public FavoritesUIDManager() {
	}

	/** The original object of a favorite, or null when the uid is none. */
	public PortalUID getOriginalUID(PortalUID uid) {
		Object original = uid == null ? null : uid.extractParameters().get(ORIGINAL);
		return original == null ? null : PortalUIDServices.convertToUID((String) original);
	}

	/** The original object of a favorite, or the uid itself. */
	public static PortalUID getOriginalPortalUID(PortalUID uid) {
		PortalUID original = new FavoritesUIDManager().getOriginalUID(uid);
		return original != null ? original : uid;
	}

	public static PortalUID getOriginalPortalUID(CATSession session, PortalUID uid) {
		return getOriginalPortalUID(uid);
	}

	public static PortalUID[] getOriginalPortalUIDs(PortalUID[] uids) {
		PortalUID[] result = new PortalUID[uids.length];
		for (int i = 0; i < uids.length; i++)
			result[i] = getOriginalPortalUID(uids[i]);
		return result;
	}
}
