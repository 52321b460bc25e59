// Stand-in for the host's attribute definitions extension for column filters.
package com.lanvebex.PPRNBbase.interfaces;

public interface PPRAttributesDefinitionFilterIF {
	boolean isAttributeValueFilterable(int index);

	String getAdvancedAttributeValueFilterEditor(int index);
}
