// Stand-in for the host's resource manager: texts of the session's message catalogs.
package com.lanvebex.pprnblcabase.utils;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATSession;

public class JdgResourceManager {
	public static String getStringValue(CATDialog dialog, String catalog, String key, String dflt) {
		return getStringValue(dialog.getSession(), catalog, key, dflt);
	}

	/** The text of the key in the catalog, or dflt when there is no catalog or no such key. */
	public static String getStringValue(CATSession session, String catalog, String key, String dflt) {
		String text = catalog == null ? null : session.getMessageCatalog().get(catalog, key);
		return text == null ? dflt : text;
	}
}
