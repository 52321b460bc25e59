// Stand-in for the host's attribute definitions extension for sortable columns.
package com.lanvebex.PPRNBbase.interfaces;

public interface PPRAttributesDefinitionSortIF {
	boolean isAttributeValueSortable(int index);
}
