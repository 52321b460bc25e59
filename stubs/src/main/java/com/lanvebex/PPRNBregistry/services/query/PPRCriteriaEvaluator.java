// Stand-in for the adapters' query engine: the stored objects of the criteria's adapter, environment and type
// that its conditions select (=, !=, <, <=, >, >=, like with * and ? wildcards; numbers compared as numbers;
// case-insensitive unless the criteria says otherwise; joined by AND, or by OR), under its contexts' roots;
// with its search string in some value and its column filters matched, in the order of its sorts.
package com.lanvebex.PPRNBregistry.services.query;

import java.util.Objects;
import java.util.Vector;
import java.util.regex.Pattern;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBbase.query.PPRCriteriaFilter;
import com.lanvebex.PPRNBbase.query.PPRCriteriaSort;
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
					|| (criteria.getTypeName() != null && !isOfType(repository, uid, criteria.getTypeName())) || (o._owner != null && !o._owner.equals(session.getUserID())))
				continue;
			if (matches(o, criteria) && matchesTexts(o, criteria) && underContexts(repository, uid, criteria))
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

	/** Whether some attribute value holds the search string, and each column filter matches its attribute's value. */
	private static boolean matchesTexts(PPRRepository.StoredObject o, PPRCriteria criteria) {
		for (PPRCriteriaFilter f : criteria.getFilters())
			if (!matches(o, new PPRCriteriaCondition(f._attribute, "like", f._value), criteria.isCaseSensitive()))
				return false;
		String text = criteria.getSearchString();
		if (text == null || text.length() == 0)
			return true;
		for (String attribute : o._values.keySet())
			if (matches(o, new PPRCriteriaCondition(attribute, "like", "*" + text + "*"), criteria.isCaseSensitive()))
				return true;
		return false;
	}

	/** The objects in the order of the criteria's sorts: numbers as numbers, texts without case. */
	public static Vector<PPRRepository.StoredObject> sort(Vector<PPRRepository.StoredObject> objects, PPRCriteria criteria) {
		for (int i = criteria.getSorts().size() - 1; i >= 0; i--) {
			PPRCriteriaSort s = criteria.getSorts().get(i);
			objects.sort((a, b) -> (s._ascending ? 1 : -1) * compare(a._values.get(s._attribute), b._values.get(s._attribute)));
		}
		return objects;
	}

	private static int compare(Object a, Object b) {
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		return String.valueOf(a == null ? "" : a).compareToIgnoreCase(String.valueOf(b == null ? "" : b));
	}

	/** Whether the object's type is the type, or a kind of it through the types' super types. */
	private static boolean isOfType(PPRRepository repository, PortalUID uid, String type) {
		for (String t = uid.getType(); t != null;) {
			if (t.equals(type))
				return true;
			PPRRepository.Type definition = repository.getType(uid.getAdapter(), uid.getEnvironment(), t);
			t = definition == null ? null : definition._superType;
		}
		return false;
	}
}
