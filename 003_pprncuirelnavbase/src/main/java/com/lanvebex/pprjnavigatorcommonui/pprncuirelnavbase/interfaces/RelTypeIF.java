package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces;

import com.lanvebex.catjsystem.CATSession;

/**
 * A relation type: its name, its display name and the handler that expands a node along it.
 */
public interface RelTypeIF
{
    RelHandlerIF getRelHandler();

    String getRelName();

    String getRelNLSName(CATSession session);
}
