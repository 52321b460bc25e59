// Stand-in for the host's services on lists of internal names with display names.
package com.lanvebex.PPRNBbase.utils;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.catjsystem.CATSession;

public class PPRNLSStringServices {
	/** The display name of the internal name in the list, or null when the list lacks it. */
	public static String getNLSName(CATSession session, PPRNLSStringArrayIF list, String internalName) {
		for (int i = 0; list != null && i < list.getNameCount(); i++)
			if (list.getInternalName(i).equals(internalName))
				return list.getNLSName(session, i);
		return null;
	}

	/** Appends the list to the buffer for a trace: "name" per entry, or "name=display name" when withNLS. */
	public static void dumpNLSStrings(CATSession session, StringBuffer buffer, PPRNLSStringArrayIF list, boolean withNLS) {
		for (int i = 0; list != null && i < list.getNameCount(); i++)
			buffer.append(i == 0 ? "" : ",").append(list.getInternalName(i)).append(withNLS ? "=" + list.getNLSName(session, i) : "");
	}
}
