// Stand-in for the host's criteria sort: the results are ordered on an attribute.
package com.lanvebex.PPRNBbase.query;

public class PPRCriteriaSort {
	public final String _attribute;
	public final boolean _ascending;

	public PPRCriteriaSort(String attribute, boolean ascending) {
		_attribute = attribute;
		_ascending = ascending;
	}
}
