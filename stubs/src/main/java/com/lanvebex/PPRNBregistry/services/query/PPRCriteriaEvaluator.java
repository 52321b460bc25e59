// Stand-in for the adapters' query engine: the stored objects of the criteria's adapter, environment and type
// that its conditions select (=, !=, <, <=, >, >=, like with * and ? wildcards; numbers compared as numbers;
// case-insensitive unless the criteria says otherwise; joined by AND, or by OR), under its contexts' roots.
package com.lanvebex.PPRNBregistry.services.query;

import java.util.Objects;
import java.util.Vector;
import java.util.regex.Pattern;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public class PPRCriteriaEvaluator {
	public static Vector<PPRRepository.StoredObject> select(CATSession session, PPRCriteria criteria) {
		PPRRepository repository = PPRRepository.get(session);
		Vector<PPRRepository.StoredObject> found = new Vector<PPRRepository.StoredObject>();
		for (PPRRepository.StoredObject o : repository._objects.values()) {
			PortalUID uid = o._uid;
			if (o._deleted || !Objects.equals(uid.getAdapter(), criteria.getAdapter()) || !Objects.equals(uid.getEnvironment(), criteria.getEnvironment())
					|| (criteria.getTypeName() != null && !criteria.getTypeName().equals(uid.getType())))
				continue;
			if (matches(o, criteria) && underContexts(repository, uid, criteria))
				found.add(o);
		}
		return found;
	}

	private static boolean matches(PPRRepository.StoredObject o, PPRCriteria criteria) {
		boolean or = "OR".equals(criteria.getMultiOperator());
		for (int i = 0; i < criteria.getNumConditions(); i++) {
			if (matches(o, criteria.getConditionAt(i), criteria.isCaseSensitive()) == or)
				return or;
		}
		return !or || criteria.getNumConditions() == 0;
	}

	private static boolean matches(PPRRepository.StoredObject o, PPRCriteriaCondition c, boolean caseSensitive) {
		Object v = o._values.get(c.getAttributeName());
		String value = v == null ? "" : v.toString();
		String operand = c.getOperand() == null ? "" : c.getOperand();
		String op = c.getOperator();
		if ("like".equals(op)) {
			StringBuilder regex = new StringBuilder();
			for (char ch : operand.toCharArray())
				regex.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
			return Pattern.compile(regex.toString(), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(value).matches();
		}
		int cmp;
		try {
			cmp = Double.compare(Double.parseDouble(value), Double.parseDouble(operand));
		} catch (NumberFormatException e) {
			cmp = caseSensitive ? value.compareTo(operand) : value.compareToIgnoreCase(operand);
		}
		switch (String.valueOf(op)) {
		case "=":
			return cmp == 0;
		case "!=":
			return cmp != 0;
		case "<":
			return cmp < 0;
		case "<=":
			return cmp <= 0;
		case ">":
			return cmp > 0;
		case ">=":
			return cmp >= 0;
		default:
			throw new IllegalArgumentException("unknown operator " + op);
		}
	}

	/** Whether the object lies under the root of every context, through relations of any name. */
	private static boolean underContexts(PPRRepository repository, PortalUID uid, PPRCriteria criteria) {
		for (int i = 0; i < criteria.getNumContexts(); i++) {
			Vector<PortalUID> reached = new Vector<PortalUID>();
			reached.add(criteria.getContextAt(i).getRoot());
			for (int j = 0; j < reached.size(); j++)
				for (PPRRepository.Relation r : repository._relations)
					if (r._from.equals(reached.get(j)) && !reached.contains(r._to))
						reached.add(r._to);
			reached.remove(0);
			if (!reached.contains(uid))
				return false;
		}
		return true;
	}
}
