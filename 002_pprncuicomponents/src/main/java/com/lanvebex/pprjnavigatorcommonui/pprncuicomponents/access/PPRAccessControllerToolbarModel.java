package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access;

import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Toolbar model of an access widget. Its first item is the command that the owner screen handles itself:
 * "GetCriteria" for the search results (widget id "SearchResults"), "GetRes" for the other access widgets. The
 * actions of the widget follow, each named after the method that fireCommand calls on the widget.
 */
public class PPRAccessControllerToolbarModel implements CATMenuModel {
    // Tracing
    public static CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");

    private CATDialog _owner; // Dialog showing the toolbar, whose NLS gives the label of the owner's command
    private String _widgetId;
    private PPRAccessWidgetIF _accessWidget;
    private boolean _inProcess; // The screen is used in a process context

    /**
     * Constructor
     */
    public PPRAccessControllerToolbarModel(CATDialog iOwner, String iWidgetId, PPRAccessWidgetIF iAccessWidget) {
        _owner = iOwner;
        _widgetId = iWidgetId;
        _accessWidget = iAccessWidget;
    }

    /**
     * Returns the access widget whose actions the toolbar shows.
     */
    public PPRAccessWidgetIF getAccessWidget() { return _accessWidget; }

    /**
     * Sets the process context.
     */
    public void setInProcess(boolean iInProcess) { _inProcess = iInProcess; }

    /**
     * Returns the action of the widget whose method is iItem, or null.
     */
    private ActionDescription getAction(String iItem) {
        ActionDescription[] actions = _accessWidget.getAccessSupportedActions();
        for (int i=0; actions!=null && i<actions.length; i++) {
            if (actions[i].getMethodActionName().equals(iItem)) {
                return actions[i];
            }
        }
        return null;
    }

    public Enumeration getItems(String iItem, Object iInfo) {
        Vector items = new Vector();
        items.addElement("SearchResults".equals(_widgetId) ? "GetCriteria" : "GetRes");
        ActionDescription[] actions = _accessWidget.getAccessSupportedActions();
        for (int i=0; actions!=null && i<actions.length; i++) {
            items.addElement(actions[i].getMethodActionName());
        }
        return items.elements();
    }

    public String getItemLabel(String iItem, Object iInfo) {
        ActionDescription action = getAction(iItem);
        return (action == null) ? _owner.getNLS(iItem, iItem) : action.getLabel();
    }

    /**
     * Runs the action of the widget whose method is iCommand. Other commands are ignored.
     */
    public void fireCommand(CATDialog iSource, String iCommand) {
        if (_trace.isTracing(1))
            _trace.traceText("PPRAccessControllerToolbarModel.fireCommand "+iCommand+" on "+_widgetId);
        if (getAction(iCommand) != null) {
            try {
                _accessWidget.getClass().getMethod(iCommand).invoke(_accessWidget);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException)
                    throw (RuntimeException)e.getCause();
                _trace.traceException("PPRAccessControllerToolbarModel.fireCommand "+iCommand, e.getCause());
            } catch (ReflectiveOperationException e) {
                _trace.traceException("PPRAccessControllerToolbarModel.fireCommand "+iCommand, e);
            }
        }
    }
}
