// Stand-in for the host's uid services.
package com.lanvebex.PPRNBbase.uid;

public class PortalUIDServices {
	/** The uid that PortalUID.toString wrote, or null. */
	public static PortalUID convertToUID(String text) {
		return PortalUID.parse(text);
	}
}
