package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryResultModelIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.PPRNUIPsn.event.CATGraphEventNotification;
import com.lanvebex.PPRNUIPsn.model.CATGraphContextualMenu;
import com.lanvebex.PPRNUIPsn.model.CATGraphModelBase;
import com.lanvebex.PPRNUIPsn.model.CATGraphModelLinkKey;
import com.lanvebex.PPRNUIPsn.model.MultiRelTypeModelIF;
import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.factories.ExpansionControllerFactory;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.factories.RelNavNodeFactory;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.ControlSetIF;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.ExpansionControllerIF;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.RelTypeIF;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.notifications.RNVDeleteObjectNotification;
import com.lanvebex.pprnblcabase.notifications.LCAObjectUpdatedNotification;

import java.util.Hashtable;
import java.util.Vector;

/**
 * RelNavModel models a data graph, extending CATGraphModelBase.
 * It supplies the root nodes and expands nodes along their relationship
 * types through the expansion controller of each adapter.
 *
 */
public class RelNavModel
    extends CATGraphModelBase
    implements CATGraphContextualMenu, CATGraphModelLinkKey,
               MultiRelTypeModelIF {

    // default and alternate location for relationsip type group flags
    private static final String REL_FLAG_PRIMARY = "primary";
    private static final String REL_FLAG_SECONDARY = "secondary";

    // the model needs to store the CATSession in order to match it with its
    // nodes
    protected CATSession _session;
    private ActionMenuModel _menuModel;

    private PPRGraphNodeIF[] _roots;
    private PPRGraphNodeIF[] _addedRoots;

    /**
     * This cache is static, so it is shared by every model and session. It is keyed by adapter
     * name, and the first controller built for an adapter is reused for all later sessions.
     */
    private static Hashtable controllers = new Hashtable();

    private RelNavNodeFactory _nodeFactory =
        RelNavNodeFactory.getInstance();

    /**
     * Delete callbacks are registered unless the system property "RegisterUpdateNodeNotification"
     * is exactly "false". Any other value, or no value, keeps them on.
     */
    private boolean bRegisterNode = true;

    /**
     * Creates an new instance of RelNavModel.
     * @param session the CATSession which is associated to the model
     */
    public RelNavModel(CATSession session) {
        _session = session;
        // Empty arrays rather than null, so getRoots and addRoots can use .length without checks.
        _roots = new PPRGraphNodeIF[0];
        _addedRoots = new PPRGraphNodeIF[0];

        if (System.getProperties().getProperty("RegisterUpdateNodeNotification", "true").equals("false"))
            bRegisterNode = false;
    }

    /**
     * The normal constructor. The GraphRoots are built from the given PortalUIDs.
     * @param session the CATSession which is associated to the model
     * @param startUids the PortalUIDs which are used to build the GraphNodes
     */
    public RelNavModel(CATSession session, PortalUID[] startUids) {
        this(session);
        _roots = buildNodes(session, startUids);

    }

    public void setContextualMenuModel(ActionMenuModel actionmenumodel) {
        _menuModel = actionmenumodel;
    }

    /**
     * The uids are pushed into the menu model on every request. The result is null if no menu
     * model was set.
     */
    public CATMenuModel getContextualMenu(PortalUID[] puids) {
        if (_menuModel != null) {
            // update the uid list before returning it
            _menuModel.setObjectUID(_session, puids);
        }
        return _menuModel;
    }

    /**
     * Single root behavior is not supported.
     * @return always <code>null</code>
     */
    public PPRGraphNodeIF getRoot() {
        // Always null, since only the multi-root form is supported.
        return null;
    }

    public boolean isMultiRootSupported() {
        return true;
    }

    /**
     * Get the graph roots.
     * @return graph roots
     */
    public PPRGraphNodeIF[] getRoots() {
        return _roots;
    }

    /**
     * Get the last added roots. These are erased when using this method.
     * @return added roots
     */
    public PPRGraphNodeIF[] getAddedRoots() {
        // Consuming read: a second call returns an empty array until addRoots runs again.
        PPRGraphNodeIF addedRoots[] = _addedRoots;
        _addedRoots = new PPRGraphNodeIF[0];
        return addedRoots;
    }

    /**
     * Add some roots to the model.
     * @param session the CATSession which is associated to the model
     * @param uids PortalUIDs to add as roots
     */
    public void addRoots(CATSession session, PortalUID uids[]) {
        // Replaces any added roots not yet consumed by getAddedRoots. The new nodes are appended
        // after the existing roots, for example 2 roots plus 3 uids gives 5 roots with the new
        // ones at indices 2 to 4. Duplicates are not filtered.
        _addedRoots = buildNodes(session, uids);

        PPRGraphNodeIF[] nodes;
        int nodesSize = _addedRoots.length + _roots.length;
        nodes = new PPRGraphNodeIF[nodesSize];

        for (int i = 0; i < _roots.length; i++)
            nodes[i] = _roots[i];
        for (int i = _roots.length; i < nodesSize; i++)
            nodes[i] = _addedRoots[i - _roots.length];

        _roots = nodes;

        sendAddRootNotification();
    }

    /**
     * Builds one node per uid, keeping their order, and registers a delete callback for each uid
     * when that is enabled.
     */
    private PPRGraphNodeIF[] buildNodes(CATSession session,
                                        PortalUID[] startUids) {
        PPRGraphNodeIF[] currentNodes =
            new PPRGraphNodeIF[startUids.length];
        for (int i = 0; i < startUids.length; i++) {

            currentNodes[i] = _nodeFactory.createNode(session,
                                                      startUids[i]);
            if (bRegisterNode)
                registerNode(session, startUids[i]);
        }
        return currentNodes;
    }

    /**
     * Default implementation of CATGraphModelLinkKey method.
     * Expands using relationships that are flagged as "primary".
     *@param graphNode graph node to be expanded
     *@param connectObject uid of the connecting object
     */
    public PPRGraphNodeIF[] getChildren(PortalUID graphNode,
                                        PortalUID connectObject) {

        ExpansionControllerIF controller = getExpansionController(_session, graphNode);
        // An adapter with no expansion controller, or no primary list, gives no children.
        if ( null == controller )
            return new PPRGraphNodeIF[0];

        Vector primary = controller.getRelGroup(_session, graphNode).getPrimaryRelTypes(_session, graphNode);
        if ( null == primary )
            return new PPRGraphNodeIF[0];

        return getChildren(_session, graphNode, controller, primary);
    }

    /**
     * Results of each relationship type are concatenated in list order, and duplicates across
     * types are kept. Every child then receives the parent's control set, so expanding it uses the
     * same settings.
     */
    protected PPRGraphNodeIF[] getChildren(CATSession session, PortalUID graphNode, ExpansionControllerIF controller, Vector primary)
    {
        ControlSetIF cs = controller.getControlSet(session, graphNode);
        Vector allResults = new Vector();
        for (int i=0; i<primary.size(); i++) {
            RelTypeIF rtif = (RelTypeIF) primary.elementAt(i);

            PPRGraphNodeIF[] pgnifs = rtif.getRelHandler().expand(session, graphNode, cs);

            for (int j=0; j<pgnifs.length; j++) {
                allResults.addElement(pgnifs[j]);

                if (bRegisterNode)
                    registerNode(session, pgnifs[j].getUID());
            }
        }

        PPRGraphNodeIF[] existingNodes =
                new PPRGraphNodeIF[allResults.size()];
        for (int i = 0; i < allResults.size(); i++)
            existingNodes[i] = (PPRGraphNodeIF) allResults.elementAt(i);
        for (int i=0; i<existingNodes.length; i++) {
           controller.setControlSet(session, existingNodes[i].getUID(), cs);
        }

        return existingNodes;
    }

    protected ExpansionControllerIF getExpansionController(CATSession session, PortalUID root)
    {
        ExpansionControllerIF controller = null;

        String controlAdapter = root.getAdapter();

        controller = (ExpansionControllerIF) controllers.get(controlAdapter);
        // A null controller from the factory is not cached, so the factory is asked again on the
        // next call.
        if ( null == controller ) {
           controller = ExpansionControllerFactory.getInstance().getController(session, controlAdapter);
           if ( null != controller ) {
               controllers.put(controlAdapter, controller);
            }
        }

        return controller;
    }

    /**
     * Returns the primary relationship types followed by the secondary ones.
     *
     * @return a Vector of 3 element arrays (name, NLS name, flag), empty if none.
     */
    public Vector getAvailableRelTypes(CATSession session, PortalUID root) {
        ExpansionControllerIF controller = getExpansionController(session, root);
        if ( null == controller )
          return new Vector();
        Vector allRelTypes = controller.getRelGroup(session, root).getAllRelTypes(session, root);
        if ( null == allRelTypes )
          return new Vector();

        // get the primary list, the udpated return list & a map
        Vector primaryRelTypes = getPrimaryRelTypes(session, root);
        Hashtable map = new Hashtable(allRelTypes.size());

        // iterate on the primary and fill the vector and map
        for (int i=0; i<primaryRelTypes.size(); ++i) {
           String[] entry = (String[])primaryRelTypes.elementAt(i);
           map.put(entry[0], entry[1]);
        }

        // iterate on all rel types
        for (int i=0; i<allRelTypes.size(); ++i) {
           RelTypeIF rtif = (RelTypeIF) allRelTypes.elementAt(i);
           String relTypeID = rtif.getRelName();
           String relTypeName = rtif.getRelNLSName(session);
           // The result lists all primaries first, then each remaining type as secondary, in
           // getAllRelTypes order. If getAllRelTypes returns null, the result is empty even when
           // primaries exist.
           if ( !map.containsKey(relTypeID) ) {
              map.put(relTypeID, REL_FLAG_SECONDARY);
              primaryRelTypes.addElement(new String[] { relTypeID, relTypeName, REL_FLAG_SECONDARY });
           }
        }
        
        return primaryRelTypes;        
    }

    /**
     * Returns the primary relationship types.
     *
     * @return a Vector of 3 element arrays (name, NLS name, flag), empty if none.
     */
    public Vector getPrimaryRelTypes(CATSession session, PortalUID root) {
       ExpansionControllerIF controller = getExpansionController(session, root);
       if ( null == controller )
          return new Vector();

       Vector primaryRelTypes = controller.getRelGroup(session, root).getPrimaryRelTypes(session, root);
       if ( null == primaryRelTypes )
          return new Vector();

       // create the vector to return
       Vector vector = new Vector(primaryRelTypes.size());
       
       // iterate on all rel types
       for (int i=0; i<primaryRelTypes.size(); ++i) {
          RelTypeIF rtif = (RelTypeIF) primaryRelTypes.elementAt(i);
          String relTypeID = rtif.getRelName();
          String relTypeName = rtif.getRelNLSName(session);
          vector.addElement(new String[] { relTypeID, relTypeName, REL_FLAG_PRIMARY });
       }
       
       return vector;
    }

    /**
     * Gets the children of the current node using the given relationship.
     * @param session the <code>CATSession</code> which is associated to the model
     * @param relName the relationship to expand along
     * @param node the object to expand
     * @param linkuid optional persistent object to be involved in the expansion
     * @return array of children
     */
    public PPRGraphNodeIF[] getChildren(CATSession session, String relName,
                                        PortalUID node, PortalUID linkuid) {

        ExpansionControllerIF controller = getExpansionController(session, node);
        if ( null == controller )
            return new PPRGraphNodeIF[0];

        RelTypeIF rel = controller.getRelGroup(session, node).getRelType(session, relName, node);

        Vector allRes = new Vector(1);
        allRes.addElement(rel);

        return getChildren(session, node, controller, allRes);
    }

    /**
     * Checks if the current node has multiple relations expandable.
     * @param session the CATSession which is associated to the model
     * @param root the object to check
     * @return <code>true</code> if there are multiple relations available, <code>false</code> otherwise
     */
    public boolean hasMultipleRelTypes(CATSession session, PortalUID root) {
        // Counts primary and secondary types together and is true only for two or more.
        return getAvailableRelTypes(session, root).size() > 1;
    }

    /**
     * Callback for LCAObjectUpdatedNotification, found by its name "deleteNode" in registerNode
     * and unregisterNode. Renaming it or changing its parameters breaks that link. The graph is
     * told about a deletion only when the object can no longer be found or is no longer valid. An
     * update that leaves the object valid does nothing.
     */
    public void deleteNode(CATDialog dialog, CATNotification notification, Object data) {
        PPRObjectModelIF object = null;

        LCAObjectUpdatedNotification updated =
                (LCAObjectUpdatedNotification) notification;
        PortalUID deletePuid = (PortalUID) updated.getObject();
        // Uses the current session, not the model's _session.
        CATSession session = CATSession.getCurrentSession();
        try {
            // a null object means the object is no longer available
            PPRQueryResultModelIF pprQuery =
                PPRQueryServices.getQueryResultModel(session, deletePuid.getAdapter());
            if (pprQuery != null) {
                object = pprQuery.getObject(session,
                                            deletePuid.toString());
            }
        } catch (CATPPRAccessError e) {
            // the query model could not be obtained: skip the deletion notification
            System.out.println("Unable to obtain query model for deleted object:");
            System.out.println(deletePuid.toStringWithoutParameters());
            System.out.println("Skipping notification about deletion to Relationship Navigator");
            // On an access error nothing is notified and the callback stays registered.
            return;
        }
        if (object == null || !object.isObjectValid()) {
            CATGraphEventNotification deleteNotif =
                    new RNVDeleteObjectNotification(deletePuid);
            deleteNotif.notifyGraph(session);
            if (bRegisterNode)
                unregisterNode(session, deletePuid);
        }
    }

    private void registerNode(CATSession session, PortalUID puid) {
        CATCallbackSource hookable = (CATCallbackSource)CATHookup.getHookup(session);
        hookable.addCallback(new LCAObjectUpdatedNotification(puid), this, "deleteNode", null);
    }

    private void unregisterNode(CATSession session, PortalUID puid) {
        CATCallbackSource hookable = (CATCallbackSource)CATHookup.getHookup(session);
        hookable.removeCallback(new LCAObjectUpdatedNotification(puid), this, "deleteNode", null);
    }

    public PPRGraphNodeIF getNode(CATSession mySession, PortalUID objectuid)
    {
        // Nodes of the "Classic VPM1" adapter use their own uid as the link uid. Others, including
        // a null uid, get the factory's default link.
        if ((null != objectuid) && ("Classic VPM1".equals(objectuid.getAdapter())))
            return _nodeFactory.createNode(mySession, objectuid, objectuid);

        return _nodeFactory.createNode(mySession, objectuid);
    }
}
