// Stand-in for the host's interface of graph models that give the context menu of nodes.
package com.lanvebex.PPRNUIPsn.model;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATMenuModel;

public interface CATGraphContextualMenu {
	CATMenuModel getContextualMenu(PortalUID[] nodes);
}
