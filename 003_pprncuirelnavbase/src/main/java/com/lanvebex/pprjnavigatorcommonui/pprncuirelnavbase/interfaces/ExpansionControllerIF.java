package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

/**
 * The expansion controller of an adapter: the relation types a node can be expanded along, and
 * the expansion settings of each node.
 */
public interface ExpansionControllerIF
{
    RelGroupIF getRelGroup(CATSession session, PortalUID node);

    ControlSetIF getControlSet(CATSession session, PortalUID node);

    void setControlSet(CATSession session, PortalUID node, ControlSetIF controlSet);
}
