// Stand-in for the host's attribute definitions of a type.
package com.lanvebex.PPRNBbase.interfaces;

public interface PPRAttributesDefinitionIF {
	int getAttributesCount();

	PPRNLSStringIF getAttributeName(int index);

	PPRNLSStringArrayIF getAttributeOperators(int index);

	PPRNLSStringIF getAttributeDefaultOperator(int index);

	int getAttributeType(int index);
}
