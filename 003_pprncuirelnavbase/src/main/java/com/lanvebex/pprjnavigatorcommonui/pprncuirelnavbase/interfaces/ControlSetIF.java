package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces;

/**
 * The expansion settings of a node, kept by its adapter's expansion controller and handed from a
 * parent to the children it expands to.
 */
public interface ControlSetIF
{
}
