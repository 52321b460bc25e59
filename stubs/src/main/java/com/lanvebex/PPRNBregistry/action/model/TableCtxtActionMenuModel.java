// Stand-in for the host's context menu of a table: the action menu of the rows it is set on.
package com.lanvebex.PPRNBregistry.action.model;

import com.lanvebex.catjdialog.CATTable;

public class TableCtxtActionMenuModel extends ActionMenuModel {
	public TableCtxtActionMenuModel(CATTable table) {
		super(table);
	}
}
