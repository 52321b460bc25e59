package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.factories;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

/**
 * Creates the graph node of an object through the node factory that the registry names for its
 * adapter under "nodefactory". An adapter's node factory extends this class, overrides both
 * createNode methods and makes its own nodes, usually RelNavNode subclasses.
 */
public class RelNavNodeFactory
{
    private static final RelNavNodeFactory _instance = new RelNavNodeFactory();

    public static RelNavNodeFactory getInstance()
    {
        return _instance;
    }

    /**
     * @return the node of the object with the factory's default link, or null when the uid is null
     * or its adapter has no node factory
     */
    public PPRGraphNodeIF createNode(CATSession session, PortalUID uid)
    {
        RelNavNodeFactory factory = getAdapterFactory(session, uid);
        return factory == null ? null : factory.createNode(session, uid);
    }

    /**
     * @return the node of the object linked to its father by linkUid, or null when the uid is null
     * or its adapter has no node factory
     */
    public PPRGraphNodeIF createNode(CATSession session, PortalUID uid, PortalUID linkUid)
    {
        RelNavNodeFactory factory = getAdapterFactory(session, uid);
        return factory == null ? null : factory.createNode(session, uid, linkUid);
    }

    private RelNavNodeFactory getAdapterFactory(CATSession session, PortalUID uid)
    {
        return uid == null ? null : (RelNavNodeFactory) ExpansionControllerFactory.newImplementation(session, uid.getAdapter(), "nodefactory", RelNavNodeFactory.class);
    }
}
