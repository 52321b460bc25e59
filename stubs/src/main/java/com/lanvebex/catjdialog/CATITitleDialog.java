// Stand-in for the host's titled dialog interface: what gives a title to show.
package com.lanvebex.catjdialog;

public interface CATITitleDialog {
	String getTitle();
}
