package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

/**
 * Expands a node along one relation type.
 */
public interface RelHandlerIF
{
    /**
     * @return the nodes the parent leads to, an empty array (never null) when there is none
     */
    PPRGraphNodeIF[] expand(CATSession session, PortalUID parent, ControlSetIF controlSet);
}
