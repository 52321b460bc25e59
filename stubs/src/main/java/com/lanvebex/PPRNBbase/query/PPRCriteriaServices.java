// Stand-in for the host's criteria services.
package com.lanvebex.PPRNBbase.query;

import java.util.Hashtable;

public class PPRCriteriaServices {
	/** The operand of each attribute that a condition of the criteria names (the first one wins); empty for none. */
	public static Hashtable getAttributeValues(PPRCriteria criteria) {
		Hashtable<String, String> values = new Hashtable<String, String>();
		for (int i = 0; criteria != null && i < criteria.getNumConditions(); i++) {
			String attr = criteria.getConditionAttributeAt(i);
			String operand = criteria.getConditionOperandAt(i);
			if (attr != null && operand != null && !values.containsKey(attr))
				values.put(attr, operand);
		}
		return values;
	}

	/** The text of an edited value; null stays null. */
	public static String convertAttributeValueToString(Object value) {
		return value == null ? null : value.toString();
	}

	public static void copyConditions(PPRCriteria from, PPRCriteria to) {
		for (int i = 0; i < from.getNumConditions(); i++)
			to.addCondition(from.getConditionAt(i));
	}

	/** Gives to the first context of from, when from has one. */
	public static void copyFirstContext(PPRCriteria from, PPRCriteria to) {
		if (from != null && from.getNumContexts() > 0)
			to.addContext(from.getContextAt(0));
	}

	public static boolean existsCondition(PPRCriteria criteria) {
		return criteria != null && criteria.getNumConditions() > 0;
	}
}
