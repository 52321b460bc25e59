// Stand-in for the host's menu model interface.
package com.lanvebex.catjdialog;

import java.util.Enumeration;

public interface CATMenuModel {
	String getItemLabel(String item, Object info);

	Enumeration getItems(String item, Object info);
}
