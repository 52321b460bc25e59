// Stand-in for the host's cell selection of a table: the key of the row.
package com.lanvebex.catjdialog;

public class CATCellSelection {
	public String _key;
}
