// Stand-in for the host's menu model extension that tells which items are disabled.
package com.lanvebex.catjdialog;

public interface CATMenuModelDisabledEx {
	boolean isDisabled(String item, Object info);
}
