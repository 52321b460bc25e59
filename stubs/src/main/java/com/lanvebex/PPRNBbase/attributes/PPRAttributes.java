// Stand-in for the host's attribute services.
package com.lanvebex.PPRNBbase.attributes;

import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.catjsystem.CATSession;

public class PPRAttributes {
	/** The index of the attribute of that internal name in the definition, or -1. */
	public static int getAttributeIndex(PPRAttributesDefinitionIF definition, String attribute) {
		for (int i = 0; definition != null && attribute != null && i < definition.getAttributesCount(); i++)
			if (attribute.equals(definition.getAttributeName(i).getInternalName()))
				return i;
		return -1;
	}

	/** The value as the user reads it; null when the attribute is unknown. Values are stored as they read. */
	public static String getAttributeNlsValue(CATSession session, PPRAttributesDefinitionIF definition, int index, String value) {
		return definition == null || index < 0 ? null : value;
	}
}
