// Stand-in for the host's search criteria: where to search (adapter, environment, type, contexts) and what
// (conditions joined by AND or OR, case sensitivity); the search type says which screen made it.
package com.lanvebex.PPRNBbase.query;

import java.util.Collections;
import java.util.Vector;

public class PPRCriteria {
	private int _searchType;
	private String _adapter;
	private String _environment;
	private String _typeName;
	private boolean _caseSensitive;
	private String _multiOperator;
	private Vector<PPRCriteriaCondition> _conditions = new Vector<PPRCriteriaCondition>();
	private Vector<PPRCriteriaContext> _contexts = new Vector<PPRCriteriaContext>();

	public PPRCriteria(int searchType) {
		_searchType = searchType;
	}

	public int getSearchType() {
		return _searchType;
	}

	public void setSearchType(int searchType) {
		_searchType = searchType;
	}

	public String getAdapter() {
		return _adapter;
	}

	public void setAdapter(String adapter) {
		_adapter = adapter;
	}

	public String getEnvironment() {
		return _environment;
	}

	public void setEnvironment(String environment) {
		_environment = environment;
	}

	public String getTypeName() {
		return _typeName;
	}

	public void setTypeName(String typeName) {
		_typeName = typeName;
	}

	public boolean isCaseSensitive() {
		return _caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		_caseSensitive = caseSensitive;
	}

	public String getMultiOperator() {
		return _multiOperator;
	}

	public void setMultiOperator(String multiOperator) {
		_multiOperator = multiOperator;
	}

	public int getNumContexts() {
		return _contexts.size();
	}

	public PPRCriteriaContext getContextAt(int index) {
		return _contexts.get(index);
	}

	public void addContext(PPRCriteriaContext context) {
		_contexts.add(context);
	}

	public int getNumConditions() {
		return _conditions.size();
	}

	public void addCondition(PPRCriteriaCondition condition) {
		_conditions.add(condition);
	}

	public PPRCriteriaCondition getConditionAt(int index) {
		return _conditions.get(index);
	}

	public String getConditionAttributeAt(int index) {
		return _conditions.get(index).getAttributeName();
	}

	public String getConditionOperatorAt(int index) {
		return _conditions.get(index).getOperator();
	}

	public String getConditionOperandAt(int index) {
		return _conditions.get(index).getOperand();
	}

	public void removeConditionAt(int index) {
		_conditions.remove(index);
	}

	public void removeAllConditions() {
		_conditions.clear();
	}

	/** Orders the conditions by attribute name. */
	public void sortConditions(boolean ascending) {
		Collections.sort(_conditions, (a, b) -> (ascending ? 1 : -1) * String.valueOf(a.getAttributeName()).compareTo(String.valueOf(b.getAttributeName())));
	}

	/** Drops repeated conditions and contexts: the same attribute, operator and operand; the same root. */
	public void optimize() {
		Vector<String> seen = new Vector<String>();
		for (int i = 0; i < _conditions.size(); i++)
			if (seen.contains(_conditions.get(i).toString()))
				_conditions.remove(i--);
			else
				seen.add(_conditions.get(i).toString());
		for (int i = 1; i < _contexts.size(); i++)
			for (int j = 0; j < i; j++)
				if (String.valueOf(_contexts.get(j).getRoot()).equals(String.valueOf(_contexts.get(i).getRoot()))) {
					_contexts.remove(i--);
					break;
				}
	}

	/** A copy whose conditions can be edited without touching this criteria. */
	public PPRCriteria cloneCriteria() {
		PPRCriteria c = new PPRCriteria(_searchType);
		c._adapter = _adapter;
		c._environment = _environment;
		c._typeName = _typeName;
		c._caseSensitive = _caseSensitive;
		c._multiOperator = _multiOperator;
		c._searchString = _searchString;
		for (PPRCriteriaCondition cond : _conditions)
			c._conditions.add(new PPRCriteriaCondition(cond.getAttributeName(), cond.getOperator(), cond.getOperand()));
		c._contexts.addAll(_contexts);
		c._sorts.addAll(_sorts);
		return c;
	}

	public String toString() {
		return _adapter + "/" + _environment + "/" + _typeName + " " + _conditions + " " + _multiOperator + (_caseSensitive ? " case" : "");
	}

	/** How deep under the contexts to search (-1: any depth); the repository's search reaches every depth. */
	public void setSearchLevel(int level) {
	}

	/** "true" or "false". */
	public void setCaseSensitive(String caseSensitive) {
		setCaseSensitive(Boolean.parseBoolean(caseSensitive));
	}

	private String _searchString;
	private final Vector<PPRCriteriaSort> _sorts = new Vector<PPRCriteriaSort>();
	private final Vector<PPRCriteriaFilter> _filters = new Vector<PPRCriteriaFilter>();

	/** A text that some attribute value of the objects found holds (* and ? wildcards). */
	public void setSearchString(String searchString) {
		_searchString = searchString;
	}

	public String getSearchString() {
		return _searchString;
	}

	public void addSort(PPRCriteriaSort sort) {
		_sorts.add(sort);
	}

	public Vector<PPRCriteriaSort> getSorts() {
		return _sorts;
	}

	public void addFilter(PPRCriteriaFilter filter) {
		_filters.add(filter);
	}

	public Vector<PPRCriteriaFilter> getFilters() {
		return _filters;
	}
}
