// Stand-in for the host's icon services: the icon of a type is named after it.
package com.lanvebex.PPRNBbase.icon;

import com.lanvebex.catjsystem.CATSession;

public class IconsServices {
	public static String getIconName(CATSession session, String type) {
		return "icons/small/I_" + type + ".gif";
	}
}
