/*
 * Wraps a CATGraphViewer that shows a RelNavModel built from the given PortalUIDs. The
 * four-argument constructor creates the viewer and then calls setGraphLayout. That method sets up
 * the context menu, the node renderer, the layout, the toolbar commands and the hookup callbacks,
 * all before the graph is shown. Other code drives the graph through session hookup notifications,
 * which onGraphHookupNotification dispatches by action name. selectUnderPerformed hands the first
 * selected object to a stacked document, passing the criteria through a session property.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.components;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.utils.EncodeDecodeString;
import com.lanvebex.PPRNBbase.utils.ParametersServices;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRWidgetDialogIF;
import com.lanvebex.PPRNUIPsn.widget.CATGraphViewer;
import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATUUID;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl.RelNavGraphHookupNotification;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl.RelNavMenuModel;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl.RelNavModel;

import java.util.Hashtable;
import java.util.Vector;

/**
* Class for RelNav graph management.
**/
public class RelNavGraph
{
    // Trace monitor
    static CATIMonitor _trace = CATMonitorManager.get("PPRNBregistry");

    /**
     * Passed together to setUIRenderer, so the class name and the jar that holds it must change in
     * step.
     */
    static String NODE_RENDERER_CLASS = "com.lanvebex.pprjnavigatorcommonui.pprncuirelnavapplet.renderers.RelNavNodeRenderer";
    static String NODE_RENDERER_LIB = "PPRNCUIRelNavApplet.jar";

    /**
     * Set once in the four-argument constructor before setGraphLayout runs, so every later method,
     * including getWidgetID, can rely on it being non-null.
     */
    CATGraphViewer graph = null	;
    String _widgetid = null	;
    /** Initialize instances count to 0 */
    static int refCount = 0;

    /**
     * The three shorter constructors delegate to the four-argument one, using a null delegate
     * and/or an empty PortalUID array, so there is only one construction path.
     */
    public RelNavGraph(CATSession iSession, CATDialog iContainer)
    {
        this(iSession, iContainer, null, new PortalUID[0] );

    }

    public RelNavGraph(CATSession iSession, CATDialog iContainer, PPRWidgetDialogIF iDelegate)
    {
        this(iSession, iContainer, iDelegate, new PortalUID[0] );

    }

    public RelNavGraph(CATSession iSession, CATDialog iContainer, PortalUID[] iPUID)
    {
        this(iSession, iContainer, null, iPUID );

    }

    public RelNavGraph(CATSession iSession, CATDialog iContainer, PPRWidgetDialogIF iDelegate, PortalUID[] iPUID)
    {
        RelNavModel mGraphModel = new RelNavModel(iSession, iPUID);
        // The static counter makes each viewer's name unique within the loaded class: the first
        // graph is "RelNavGraph0", the next "RelNavGraph1", and so on.
        graph = new CATGraphViewer(iContainer, "RelNavGraph" + (refCount++));
        setGraphLayout(iSession, iDelegate, mGraphModel);
    }

    /**
     * The menu model is attached to the model before setGraphModel hands the model to the viewer.
     * The final two callback registrations call getWidgetID, which caches the id from the viewer's
     * path at that moment. One notification template carries this widget id and the other the
     * string "ALL"; both route to onGraphHookupNotification.
     */
    protected void setGraphLayout(CATSession iSession, PPRWidgetDialogIF iDelegate, RelNavModel mGraphModel)
    {

        mGraphModel.setContextualMenuModel(new RelNavMenuModel(this, graph, iDelegate, null, 1));
        graph.setMessageCatalog("PPRRelNavLaunch");
        graph.setUIRenderer(NODE_RENDERER_CLASS, NODE_RENDERER_LIB);

        // Alignment, link style and layout mode
        graph.setGlobalAlignment(6);
        graph.setGlobalLinkStyle(2);
        graph.setLayoutMode(1);

        graph.setGraphModel(mGraphModel);

        // Add PPR commands specific to PPR command toolbar
        graph.addLibrary("PPRNBbase.jar");
        graph.addLibrary("PPRNBGraphCommand.jar");

        // Each command is given an id, a command class from the libraries added above, a boolean
        // flag, an icon path and a message tag. Only OverViewCmd passes true.
        graph.addCommand("ZoomCmd", "com.lanvebex.PPRNBGraphCmd.ZoomCmd", false, "icons/small/I_PNRRelNavZoom.gif", "TagZoom");

        graph.addCommand("UnZoomCmd", "com.lanvebex.PPRNBGraphCmd.UnZoomCmd", false, "icons/small/I_PNRRelNavUnZoom.gif", "TagUnZoom");

        graph.addCommand("FitCmd", "com.lanvebex.PPRNBGraphCmd.FitCmd", false, "icons/small/I_PNRRelNavFit.gif", "TagFit");

        graph.addCommand("OverViewCmd", "com.lanvebex.PPRNBGraphCmd.OverviewCmd", true, "icons/small/I_PNRRelNavOverview.gif", "TagOverview");

        graph.addCommand("ClearAllCmd", "com.lanvebex.PPRNBGraphCmd.ClearAllCmd", false, "icons/small/I_PNRRelNavClearAll.gif", "TagClearAll");

        ((CATCallbackSource) CATHookup.getHookup(iSession)).addCallback(new RelNavGraphHookupNotification(null, getWidgetID(), null), this, "onGraphHookupNotification", null);
        ((CATCallbackSource) CATHookup.getHookup(iSession)).addCallback(new RelNavGraphHookupNotification(null, "ALL", null), this, "onGraphHookupNotification", null);
    }

    public CATGraphViewer getGraphWidget()
    {
        return graph;
    }

    /**
    * Returns the associated widget identifier.
    */
    public String getWidgetID()
    {
        // The id is computed on the first call and cached, so it stays fixed afterwards. It is the
        // encoded viewer path, or an encoded random UUID only if no viewer exists yet.
        if (_widgetid == null)
        {
            if (graph == null)
            {
                _widgetid = EncodeDecodeString.encode((new CATUUID()).toString());
            }
            else
            {
                _widgetid = EncodeDecodeString.encode(graph.getPath());
            }
        }
        return _widgetid;
    };
    ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // Graphic commands
    //
    ///////////////////////////////////////////////////////////////////////////////////////////
    public void selectUnderPerformed(PortalUID[] iObjects)
    {
        if (_trace.isTracing(1))
            _trace.traceText("RelNavGraph.selectUnderPerformed");

        // Only the first selected object is used; a null or empty array makes the method do
        // nothing.
        PortalUID iPortalUID = ((iObjects != null && iObjects.length > 0) ? iObjects[0] : null);
        if (iPortalUID != null)
        {
            Hashtable htParams = new Hashtable();
            // Prepare criteria to select Graph object under Current Selected one.
            PPRCriteria lSelectedUnder = new PPRCriteria(1);
            lSelectedUnder.setAdapter(iPortalUID.getAdapter());
            lSelectedUnder.setEnvironment(iPortalUID.getEnvironment());
            lSelectedUnder.setTypeName(iPortalUID.getType());
            lSelectedUnder.setCaseSensitive(true);
            // Create context to filter the graph fron the selected criteria
            String strCriteriaUUID = (new CATUUID()).toString();
            // The criteria object cannot travel in the string parameters, so it is stored as a
            // session property under "Criteria" plus a fresh UUID, and only that UUID is passed
            // on.
            graph.getSession().setProperty("Criteria" + strCriteriaUUID, lSelectedUnder);

            htParams.put("CriteriaUUID", strCriteriaUUID);
            htParams.put("wid", getWidgetID());
            // The stacked document receives the criteria UUID and this graph's widget id,
            // converted to one string with '/' and '=' passed as the separator characters.
            CATDocumentManager.getDocumentManager(graph).stack("PPRRelNavAccessSelectUnder", ParametersServices.convertToString(htParams, '/', '='));

        }
    }

    public void onGraphHookupNotification(CATDialog source, CATNotification iNotif, Object iUserContext)
    {
        // The cast assumes only RelNavGraphHookupNotification instances reach this method, which
        // holds for the two registrations made in setGraphLayout.
        RelNavGraphHookupNotification lHookupNotif = (RelNavGraphHookupNotification) iNotif;

        String lAction = lHookupNotif.getAction();
        if (_trace.isTracing(1))
            _trace.traceText("RelNavGraph.onGraphHookupNotification action=" + lAction);

        // The action string selects the branch, and each branch casts the notification object to
        // the type that action carries. A null action falls through to the final else.
        if ("SetGraphFilter".equals(lAction))
        {
            PPRCriteria crit = (PPRCriteria) lHookupNotif.getObject();
            if (_trace.isTracing(1))
                _trace.traceText("RelNavGraph.onGraphHookupNotification criteria=" + crit);

            graph.setGraphFilter(crit);
        }
        else if ("AttachGraphBranch".equals(lAction))
        {
            Vector vec = (Vector) lHookupNotif.getObject();
            graph.attachGraphBranch(vec);
        }
        else if ("SetGraphSelection".equals(lAction))
        {
            Vector vec = (Vector) lHookupNotif.getObject();

            // A null or empty vector leaves the current selection unchanged instead of clearing
            // it.
            if (vec != null && vec.size() > 0)
            {
                PortalUID[] selection = new PortalUID[vec.size()];
                // copyInto throws ArrayStoreException if any element of the vector is not a
                // PortalUID.
                vec.copyInto(selection);
                graph.setSelectedElements(selection);
            }
        }
        else if ("GenerateGraphReport".equals(lAction))
        {
            // Only prints the number of root nodes to standard error.
            PPRGraphNodeIF[] graphNodes = graph.getGraphModel().getRoots();
            System.err.println("Generate reports for graph with " + graphNodes.length + " root nodes...");
        }
        else
        {
            // Unknown actions are reported on standard error together with the current selection
            // count.
            PortalUID[] selection = graph.getSelectedElements();
            System.err.println("Unknown graphAction: " + lAction + "(selected element count = " + selection.length + ")");
        }

    }

}
