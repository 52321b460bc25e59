// Stand-in for the host's document parameter text: "k=v" pairs joined by a separator.
package com.lanvebex.PPRNBbase.utils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class ParametersServices {
	/** The pairs of the text; a segment without the equal sign is skipped. */
	public static Hashtable extractParameters(String text, char separator, char equal) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		if (text != null)
			for (String segment : text.split(Pattern.quote(String.valueOf(separator)))) {
				int eq = segment.indexOf(equal);
				if (eq > 0)
					table.put(segment.substring(0, eq), segment.substring(eq + 1));
			}
		return table;
	}

	public static String convertToString(Hashtable table, char separator, char equal) {
		StringBuilder sb = new StringBuilder();
		for (Enumeration e = table.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			sb.append(sb.length() == 0 ? "" : String.valueOf(separator)).append(key).append(equal).append(table.get(key));
		}
		return sb.toString();
	}
}
