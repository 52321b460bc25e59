// Stand-in for the host's combo box helpers: the combo lists internal names.
package com.lanvebex.PPRNBJdialog.utils;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.catjdialog.CATComboBox;

public class PPRComboBoxUtils {
	/** Fills the combo and selects its first item; returns the selected index, or -1 when the list is empty. */
	public static int fillComboBox(CATComboBox combo, PPRNLSStringIF[] items) {
		return fillComboBox(combo, items, null, true);
	}

	/** Fills the combo and selects the item named selected, else the first one when selectFirst; returns its index, or -1 when the named item is missing. */
	public static int fillComboBox(CATComboBox combo, PPRNLSStringIF[] items, String selected, boolean selectFirst) {
		String[] names = new String[items == null ? 0 : items.length];
		for (int i = 0; i < names.length; i++)
			names[i] = items[i].getInternalName();
		return fill(combo, names, selected, selectFirst);
	}

	public static int fillComboBox(CATComboBox combo, PPRNLSStringArrayIF items, String selected, boolean selectFirst) {
		return fill(combo, items == null ? new String[0] : items.getInternalNames(), selected, selectFirst);
	}

	/** Selects the item; returns its index, or -1 when the combo has no such item. */
	public static int selectInComboBox(CATComboBox combo, String item) {
		combo.setSelection(item);
		for (int i = 0; item != null && i < combo.getItemCount(); i++)
			if (item.equals(combo.getItem(i)))
				return i;
		return -1;
	}

	private static int fill(CATComboBox combo, String[] names, String selected, boolean selectFirst) {
		combo.setItemList(names);
		int index = selectInComboBox(combo, selected);
		if (index == -1 && selectFirst && names.length > 0) {
			combo.setSelection(names[0]);
			index = selected == null ? 0 : -1;
		}
		return index;
	}

	/** Fills the combo and selects its first item; returns 0, or -1 when the list is empty. */
	public static int fillComboBox(CATComboBox combo, PPRNLSStringArrayIF items) {
		return fillComboBox(combo, items, null, true);
	}
}
