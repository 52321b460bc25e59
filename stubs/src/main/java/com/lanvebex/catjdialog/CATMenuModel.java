// Stand-in for the host's menu model interface.
package com.lanvebex.catjdialog;

import java.util.Enumeration;

public interface CATMenuModel {
	String getItemIcon(String item, Object info);

	String getItemLabel(String item, Object info);

	Enumeration getItems(String item, Object info);

	boolean isCheckBox(String item, Object info);

	boolean isChecked(String item, Object info);

	boolean isSubMenu(String item, Object info);
}
