package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

import java.util.Vector;

/**
 * The relation types of a node, as RelTypeIF: the primary ones, which a plain expansion follows,
 * and all of them. Either list may be null when there is none.
 */
public interface RelGroupIF
{
    Vector getPrimaryRelTypes(CATSession session, PortalUID node);

    Vector getAllRelTypes(CATSession session, PortalUID node);

    RelTypeIF getRelType(CATSession session, String relName, PortalUID node);
}
