// Stand-in for the host's services on lists of internal names with display names.
package com.lanvebex.PPRNBbase.utils;

import java.util.Arrays;
import java.util.Vector;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.implementation.PPRNLSStringArray;
import com.lanvebex.catjsystem.CATSession;

public class PPRNLSStringServices {
	/** The display name of the internal name in the list, or null when the list lacks it. */
	public static String getNLSName(CATSession session, PPRNLSStringArrayIF list, String internalName) {
		for (int i = 0; list != null && i < list.getNameCount(); i++)
			if (list.getInternalName(i).equals(internalName))
				return list.getNLSName(session, i);
		return null;
	}

	/** Writes "internal (display)" per name of the list, separated by commas. */
	public static void dumpNLSStrings(CATSession session, StringBuffer buffer, PPRNLSStringArrayIF list, boolean withNLS) {
		for (int i = 0; list != null && i < list.getNameCount(); i++)
			buffer.append(i == 0 ? "" : ", ").append(list.getInternalName(i)).append(withNLS ? " (" + list.getNLSName(session, i) + ")" : "");
	}

	/** The names of the list that the filter, a ";"-separated list of internal names, holds. */
	public static PPRNLSStringArrayIF filterList(CATSession session, PPRNLSStringArrayIF list, String filter) {
		Vector<String> names = new Vector<String>();
		Vector<String> nlsNames = new Vector<String>();
		for (int i = 0; i < list.getNameCount(); i++)
			if (Arrays.asList(filter.split(";")).contains(list.getInternalName(i))) {
				names.add(list.getInternalName(i));
				nlsNames.add(list.getNLSName(session, i));
			}
		return new PPRNLSStringArray(names, nlsNames);
	}
}
