// Stand-in for the host's last sort of a table: the column and the direction.
package com.lanvebex.catjdialog;

public class CATColumnSort {
	public int _col;
	public boolean _ascending;
}
