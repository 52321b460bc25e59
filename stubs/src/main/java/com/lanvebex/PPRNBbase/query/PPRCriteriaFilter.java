// Stand-in for the host's criteria filter: a column filter, a pattern (* and ?) the attribute's value matches.
package com.lanvebex.PPRNBbase.query;

public class PPRCriteriaFilter {
	public final String _attribute;
	public final String _value;

	public PPRCriteriaFilter(String attribute, String value) {
		_attribute = attribute;
		_value = value;
	}
}
