package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl;

import com.lanvebex.catjdialog.CATHookupNotification;

/**
 * A graph action sent on the session hookup to the graph of a widget id, or to every graph with
 * "ALL". The widget id is the notification's name, so a graph registered for its own id and for
 * "ALL" receives only those.
 */
public class RelNavGraphHookupNotification extends CATHookupNotification
{
    private final String _action;

    /**
     * @param action the graph action, e.g. "SetGraphFilter"
     * @param widgetId the widget id of the graph, or "ALL"
     * @param object the action's data
     */
    public RelNavGraphHookupNotification(String action, String widgetId, Object object)
    {
        super(object);
        _name = widgetId;
        _action = action;
    }

    public String getAction()
    {
        return _action;
    }
}
