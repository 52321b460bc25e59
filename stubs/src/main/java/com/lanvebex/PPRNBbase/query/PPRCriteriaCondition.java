// Stand-in for the host's criteria condition: attribute, operator and operand.
package com.lanvebex.PPRNBbase.query;

public class PPRCriteriaCondition {
	private String _attributeName;
	private String _operator;
	private String _operand;

	public PPRCriteriaCondition(String attributeName, String operator, String operand) {
		_attributeName = attributeName;
		_operator = operator;
		_operand = operand;
	}

	public String getAttributeName() {
		return _attributeName;
	}

	public void setAttributeName(String attributeName) {
		_attributeName = attributeName;
	}

	public String getOperator() {
		return _operator;
	}

	public void setOperator(String operator) {
		_operator = operator;
	}

	public String getOperand() {
		return _operand;
	}

	public void setOperand(String operand) {
		_operand = operand;
	}

	public String toString() {
		return _attributeName + " " + _operator + " " + _operand;
	}
}
