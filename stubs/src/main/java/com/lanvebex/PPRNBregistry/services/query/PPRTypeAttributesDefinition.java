// Stand-in for the adapters' attribute definitions: the attributes of a repository type, in order.
package com.lanvebex.PPRNBregistry.services.query;

import java.util.Arrays;
import java.util.Vector;

import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.PPRNBbase.interfaces.implementation.PPRNLSString;
import com.lanvebex.PPRNBbase.interfaces.implementation.PPRNLSStringArray;
import com.lanvebex.PPRNBbase.repository.PPRRepository;

public class PPRTypeAttributesDefinition implements PPRAttributesDefinitionIF {
	private final PPRRepository.Type _type;

	public PPRTypeAttributesDefinition(PPRRepository.Type type) {
		_type = type;
	}

	public int getAttributesCount() {
		return _type._attributes.size();
	}

	public PPRNLSStringIF getAttributeName(int index) {
		PPRRepository.Attribute a = _type._attributes.get(index);
		return new PPRNLSString(a._name, a._nlsName);
	}

	public PPRNLSStringArrayIF getAttributeOperators(int index) {
		PPRRepository.Attribute a = _type._attributes.get(index);
		return new PPRNLSStringArray(new Vector<String>(Arrays.asList(a._operators)), null);
	}

	public PPRNLSStringIF getAttributeDefaultOperator(int index) {
		PPRRepository.Attribute a = _type._attributes.get(index);
		return a._defaultOperator == null ? null : new PPRNLSString(a._defaultOperator, null);
	}

	public int getAttributeType(int index) {
		return _type._attributes.get(index)._valueType;
	}
}
