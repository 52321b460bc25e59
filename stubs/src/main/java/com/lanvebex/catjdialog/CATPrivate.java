// Stand-in for the host's private dialog services.
package com.lanvebex.catjdialog;

public class CATPrivate {
	/** The prefix followed by the first number from 1 that names no child of the parent. */
	public static String getFreeChildrenName(CATDialog parent, String prefix) {
		int i = 1;
		while (parent.getChild(prefix + i) != null)
			i++;
		return prefix + i;
	}
}
