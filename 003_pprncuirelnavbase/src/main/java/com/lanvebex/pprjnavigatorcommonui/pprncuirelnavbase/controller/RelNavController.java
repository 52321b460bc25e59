/*
 * Runs a relation-browser widget that shows a RelNavGraph in its frame. onCreate checks licences,
 * starts the action manager and announces the controller on the session hookup. It then builds the
 * graph with buildUI and calls installCallbacks; the callbacks use _graph, so buildUI must run
 * first. Roots arrive either through an RNVAddRelNavRootsNotification or through the
 * AddRootPerformed action. Both paths go through onAddAction, which checks adapters asynchronously
 * and ends in onAddObjectsOK or onAddObjectsKO. Graph selection is mirrored into the session
 * property "RelNavSelection", and onOK or onCancel remove the callbacks before unstacking.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.controller;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.favorites.FavoritesUIDManager;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.PPRActionManager;
import com.lanvebex.PPRNBregistry.action.PPRRegistryManager;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRFocusInterface;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRWidgetDialogIF;
import com.lanvebex.PPRNUIPsn.widget.CATGraphViewer;
import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATHookupNotification;
import com.lanvebex.catjdialog.CATJDialogServices;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATTrace;
import com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules.PPRRelNavEnablementRule;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.components.RelNavGraph;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl.RelNavModel;
import com.lanvebex.pprnblcabase.controller.LCABaseController;
import com.lanvebex.pprnblcabase.notifications.RNVAddRelNavRootsNotification;
import com.lanvebex.pprnblcabase.pprcommand.PPRRuleContext;

import java.util.Vector;

/**
This controller displays relations in a CATGraphViewer.
<br>It can offer an action adding objects as graph roots, this is done thanks to the method
<code>getSupportedActions(PortalUID[])</code>.
**/
public class RelNavController extends LCABaseController implements PPRWidgetDialogIF
{

    /** Session ID. */
    private static final String SESSION_ID = "SessionID";

    /** Trace handler. <b>Role:</b> Trace handler name.  **/
    private static final String TRACE_NAME = "LCAJProduct.LCAPSNProto.PSNController";

    private static final String  NODE_RENDERER_CLASS    = "com.ds.lcajrelnav.lcajrelnavbase.renderer.RelNavNodeRenderer";
    private static final String  NODE_RENDERER_LIB      = "LCAJRelNavBase.jar";

    /** The main frame */
    public CATFrame _relNavFrame;

    /** Trace handler. <b>Role:</b> Allow to trace information.  **/
    protected CATTrace _trace = CATTrace.getTrace(RelNavController.TRACE_NAME);

    /** The graph  */
    protected CATGraphViewer _graph;

    /**
     * The controller name and the NLS name return the same fixed string.
     */
    public String getCtrlName()			{ return "RelBrowserWD";   }
   
    public CATDialog getContainerWdg()		{ return _relNavFrame; }
    
    public String getNLSName() 
    { 
        return "RelBrowserWD"; 
    }
    /**
     * The selection-free variant offers nothing; the add-root action comes only from
     * getSupportedActions(PortalUID[]).
     */
    public ActionDescription [] getSupportedActions() 
    { 
        return null;
        
    }

    /**
     * Returns null unless the registry reports the register action as unavailable for this session
     * and the selection is non-empty with every element accepted. Otherwise it returns a single
     * action.
     */
    public ActionDescription [] getSupportedActions(PortalUID[] iRootSelection) 
    { 
        ActionDescriptionImpl[] actions = null;
        
        PPRRegistryManager registryManager = PPRRegistryManager.getPPRRegistryManager();
        if (!registryManager.isRegisterActionAvailable(_relNavFrame.getSession()))
        {
            if (iRootSelection != null && iRootSelection.length > 0)
            {
                int len = iRootSelection.length;
                // Check that all objects can be added as Rel Nav roots
                boolean canBeRoots = true;
                PPRRelNavEnablementRule rule = new PPRRelNavEnablementRule();
                java.util.Vector types = new java.util.Vector();
            
                // The loop stops at the first null element or at the first object the enablement
                // rule rejects, and that outcome makes the method return null.
                for (int i=0; i<len && canBeRoots; i++)
                {
                    if (iRootSelection[i] != null)
                    {
                        PPRRuleContext  ctx = new PPRRuleContext(_relNavFrame.getSession());
                        ctx.put("ADAPTER", iRootSelection[i].getAdapter());
                        ctx.put("TYPE", iRootSelection[i].getType());
                        types.addElement(iRootSelection[i].getType());
                        
                        // Each object is evaluated with a fresh rule context holding its adapter
                        // and type.
                        canBeRoots = rule.evaluate(iRootSelection[i], ctx, null);
                    }
                    else
                    {
                        canBeRoots = false;
                    }
                }

                // Example: two UIDs of types "A" and "B", both accepted, give typeMapType
                // {"A","B"}. Duplicate types are kept, one entry per selected object.
                if (canBeRoots)
                {
                    String strTitle = _relNavFrame.getSession().getMessageCatalog().get("PPRCommonUIBaseCmds", "Command.pprrelnavadd.title");
                    String [] typeMapType = new String[types.size()];
                    int t = types.size();
                    for (int i = 0; i < t; i++)
                        typeMapType[i] = (String)(types.elementAt(i));
                        
                    actions = new ActionDescriptionImpl[1];
                    
                    actions[0] = new ActionDescriptionImpl(strTitle, typeMapType, "icons/small/I_CMD_pprrelnavadd.gif");
                    // The method name is given as a string, so it must stay identical to the
                    // public AddRootPerformed method below.
                    actions[0].setMethodActionName("AddRootPerformed");
                    actions[0].setInputType(20);
                    
                    return actions;
                }
            }
        }
        return actions;
        
    }
    
    /**
     * Entry point for the action built in getSupportedActions; it takes the same path as a hookup
     * add-roots notification.
     */
    public void AddRootPerformed(PortalUID [] iRootObjects)
    {
        onAddAction(iRootObjects);        
    }
    public ActionDescription [] getLocalActions() 
    { 
        return null; 
    }

    /**
    This method is called as soon as the user widget receives the
    <b>onCreate</b> notification. It checks the licenses, starts the
    action manager and notifies the hookup.
    It calls the <i>super.onCreate</i> method, the
    <i>buildUI</i> method and installs the callbacks.
    <P>
    @param iSource
            The source of widget.
    @param iNotification
            The notification sent to the method.
    @param iCallData
            The context datas passed by the notification.
    **/
    public void onCreate(CATDialog iSource, CATNotification iNotification, Object iCallData)
    {
        // define license used by this component
        CATJDialogServices.checkLicenses(iSource, new String[] { "W3N.prd", "LCN.prd" }, new int[] { 1, 1 });
        
        // The licence check, action-manager start and hookup notification all run before
        // super.onCreate. The UI is built only after super.onCreate, because buildUI and
        // installCallbacks use the session and the frame.
        PPRActionManager.startPPRActionManager(iSource.getSession());

        CATCallbackSource cbsource = (CATCallbackSource)CATHookup.getHookup(iSource.getSession());
        CATHookupNotification hnotif = new CATHookupNotification(this);
        cbsource.sendNotification(hnotif);

        _trace.println("RelNavController.onCreate() {");
        try
        {

            // Call super.onCreate
            super.onCreate(iSource, iNotification, iCallData);
            
            // build ui
            this.buildUI();
            
            // install callbacks
            installCallbacks();
          
        }
        finally
        {
            _trace.println("}");
        }
    }

    /**
    Installation object callbacks.
    **/
    protected void installCallbacks()
    {
        
        // installCallbacks subscribes to add-roots notifications on the session hookup and to the
        // graph's element-select notification. It needs _graph, which buildUI sets.
        CATCallbackSource hookup = (CATCallbackSource)CATHookup.getHookup(super._session);
        RNVAddRelNavRootsNotification addNotif = new RNVAddRelNavRootsNotification(null);
        hookup.addCallback(addNotif, this, "onAddObjects", null);
        ((CATCallbackSource)_graph).addCallback(_graph.getElementSelectNotification(), this, "onElementSelect",  null);
        
    }

    /**
    Uninstallation object callbacks.
    **/
    protected void uninstallCallbacks()
    {
        
        // Mirrors installCallbacks and builds a new add-roots template in the same way as on
        // install, so the same callback pair is removed.
        CATCallbackSource hookup = (CATCallbackSource)CATHookup.getHookup(super._session);
        RNVAddRelNavRootsNotification addNotif = new RNVAddRelNavRootsNotification(null);
        hookup.removeCallback(addNotif, this, "onAddObjects", null);
        ((CATCallbackSource)_graph).removeCallback(_graph.getElementSelectNotification(), this, "onElementSelect",  null);

    }

    /**
    This method creates the graph instance.
    **/

    protected RelNavGraph  createGraph()
    {
        // retrieve Portal uids
        PortalUID[] iPUID = (PortalUID[])getParameter("PortalUIDs");
        RelNavGraph rg = null;

        // Uses the "PortalUIDs" parameter only when it is present and non-empty; otherwise the
        // graph starts from an empty root array. This controller is the delegate in both cases.
        if (iPUID != null && iPUID.length > 0)
        {
            rg = new RelNavGraph(super._session, _relNavFrame, this, iPUID);
        }
        else
        {
            rg = new RelNavGraph(super._session, _relNavFrame, this);
        }

        return rg;
    }

    /**
    This method builds the UI: the graph widget is created
    and placed in the main frame.
    **/

    protected void buildUI()
    {
        _trace.println("RelNavController.buildUI() {");
        
        try {
        
        RelNavGraph rg = createGraph();
        _graph = rg.getGraphWidget();
        // The graph widget returned by RelNavGraph is placed in the frame; later code reaches the
        // graph only through _graph.
        GC gc = new GC(0, 0, 1, 1, 5, 3);
        _relNavFrame.setConstraints(_graph, gc);   
        
        }
        finally
        {
            _trace.println("}");
        }
    }
    
    /**
    Action when Ok button have been pressed.
    <br>It unload the component and sever the link between controller
    and user widget.
    **/

    public void onOK(CATDialog source,
		       CATNotification notification,
		       Object userData){

        _trace.println("RelNavController.onOK() {");
        
        try {

        // onOK and onCancel do the same work: callbacks are removed before unstack so no
        // notification reaches this controller after it is unloaded.
        uninstallCallbacks();
        unstack();
        
        } finally {
            _trace.println("}");
        }
        
    }
    /**
    Action when Cancel button have been pressed.
    <br>It unload the component and sever the link between controller
    and user widget.
    **/
    
    public void onCancel(CATDialog source,
		       CATNotification notification,
		       Object userData){

        _trace.println("RelNavController.onCancel() {");
        
        try {
        uninstallCallbacks();
        unstack();
        
        }
        finally
        {
            _trace.println("}");
        }

    }

    public void onAddObjects(CATDialog source,
            CATNotification notification,
            Object userData){
                
        _trace.println("RelNavController.onAddObjects() {");
        
        try {
            // The graph is brought forward before the roots are added. The notification's object
            // is cast to PortalUID[].
            processFocusNotification();            
            onAddAction((PortalUID[])((RNVAddRelNavRootsNotification)notification).getObject());
        }
        
        finally
        {
            _trace.println("}");
        }
        
    }
    private void onAddAction(PortalUID[] iPUID)
    {
        AdapterServices adapterServices = new AdapterServices();
                
        // Favourite UIDs are mapped back to their original UIDs before the adapter check. The
        // result arrives through the methods named by the two strings, which must match
        // onAddObjectsOK and onAddObjectsKO.
        adapterServices.checkAndInitAdapters(_relNavFrame, FavoritesUIDManager.getOriginalPortalUIDs(iPUID), this, "onAddObjectsOK", "onAddObjectsKO");        
    }
    public void onAddObjectsOK(PortalUID[] iPUID)
    {
        _trace.println("RelNavController.onAddObjectsOK() {");
        try
        {
            // The cast holds because RelNavGraph always installs a RelNavModel as the graph model.
            RelNavModel mGraphModel = (RelNavModel)_graph.getGraphModel();
            mGraphModel.addRoots(super._session, iPUID);

        }
        finally
        {
            _trace.println("}");
        }
    }
    public void onAddObjectsKO(PortalUID[] iPUID, CATPPRCtrlError iError)
    {
        _trace.println("RelNavController.onAddObjectsKO() {");
        // A null error only writes the trace lines. Otherwise the first UID's adapter becomes
        // error parameter 1, and the error box is shown only when the frame has a document
        // manager.
        if (iError != null)
        {
            CATError error = new CATPPRWidgetError(iError, "PPRNCUIAccess", "check_error");
            if (iPUID != null && iPUID.length > 0 && iPUID[0] != null)
            {
                error.setParameter(1, iPUID[0].getAdapter());
            }
            
            CATDocumentManager cdm = CATDocumentManager.getDocumentManager(_relNavFrame);
            if (cdm != null)
            {
                cdm.errorBox(error, "PPRNCUIAccess", 2);
            }
        }

        _trace.println("}");
        
    }
    public void processFocusNotification()
    {
        boolean focused = false;
        // When there is no graph, or show() returns false, the frame sends
        // PPRFocusInterface.focusNotification instead.
        if (_graph != null)
        {
            focused = _graph.show();
        }
        
        // If Graph Widget has not the focus
        if (!focused)
        {            
            ((CATCallbackSource)_relNavFrame).sendNotification(PPRFocusInterface.focusNotification);
        }
    }
    public void onElementSelect(CATDialog source, CATNotification iNotif, Object iUserContext)
    {
        PortalUID [] iSelectedPUID = _graph.getSelectedElements();
        
        // An empty or null selection removes the session property rather than storing an empty
        // array, so readers find either a non-empty array or no property.
        if (iSelectedPUID != null && iSelectedPUID.length != 0)
        {
            super._session.setProperty("RelNavSelection", iSelectedPUID);
        }
        else
        {
            super._session.removeProperty("RelNavSelection");
        }
    }
    
}
