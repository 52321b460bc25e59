// Stand-in for the host's attribute value formats: a value as its text, none as an empty text.
package com.lanvebex.PPRNBregistry.admin;

import com.lanvebex.catjsystem.CATSession;

public class PPRAttrValueUtils {
	public static String getAttrStringValue(CATSession session, int valueType, Object value) {
		return value == null ? "" : String.valueOf(value);
	}
}
