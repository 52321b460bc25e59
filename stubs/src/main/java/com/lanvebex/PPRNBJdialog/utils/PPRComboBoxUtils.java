// Stand-in for the host's combo box helpers: the combo lists internal names.
package com.lanvebex.PPRNBJdialog.utils;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.catjdialog.CATComboBox;

public class PPRComboBoxUtils {
	/** Fills the combo and selects its first item; returns the selected index, or -1 when the list is empty. */
	public static int fillComboBox(CATComboBox combo, PPRNLSStringIF[] items) {
		return fillFirst(combo, names(items));
	}

	/** Fills the combo and selects the item named selected, else the last one when selectLast; returns its index, or -1 when the named item is missing. */
	public static int fillComboBox(CATComboBox combo, PPRNLSStringIF[] items, String selected, boolean selectLast) {
		return fill(combo, names(items), selected, selectLast);
	}

	public static int fillComboBox(CATComboBox combo, PPRNLSStringArrayIF items, String selected, boolean selectLast) {
		return fill(combo, names(items), selected, selectLast);
	}

	private static String[] names(PPRNLSStringArrayIF items) {
		return items == null ? new String[0] : items.getInternalNames();
	}

	private static String[] names(PPRNLSStringIF[] items) {
		String[] names = new String[items == null ? 0 : items.length];
		for (int i = 0; i < names.length; i++)
			names[i] = items[i].getInternalName();
		return names;
	}

	/** Selects the item; returns its index, or -1 when the combo has no such item. */
	public static int selectInComboBox(CATComboBox combo, String item) {
		combo.setSelection(item);
		for (int i = 0; item != null && i < combo.getItemCount(); i++)
			if (item.equals(combo.getItem(i)))
				return i;
		return -1;
	}

	private static int fill(CATComboBox combo, String[] names, String selected, boolean selectLast) {
		combo.setItemList(names);
		int index = selectInComboBox(combo, selected);
		if (index == -1 && selectLast && names.length > 0)
			combo.setSelection(names[names.length - 1]);
		return index;
	}

	private static int fillFirst(CATComboBox combo, String[] names) {
		return fill(combo, names, names.length > 0 ? names[0] : null, false);
	}

	/** Fills the combo and selects its first item; returns 0, or -1 when the list is empty. */
	public static int fillComboBox(CATComboBox combo, PPRNLSStringArrayIF items) {
		return fillFirst(combo, names(items));
	}
}
