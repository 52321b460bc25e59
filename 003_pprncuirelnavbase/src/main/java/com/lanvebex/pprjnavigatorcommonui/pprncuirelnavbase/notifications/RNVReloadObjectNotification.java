/*
 * Builds the "reloadNode" XML message for a graph event: the reloaded node's UUID, and optionally
 * the expanded relation name plus one "childNode" element per listed node.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.notifications;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNUIPsn.event.CATGraphEventNotification;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.catjsystem.catjsyxmlapp.CATXmlDefaultNode;

/**
 * This class is the object reload notification.
 * 
 */

public class RNVReloadObjectNotification extends CATGraphEventNotification {

	private PortalUID _puid;
	private String _rel;
	private PPRGraphNodeIF[] _nodes;

	public RNVReloadObjectNotification( PortalUID  uid )
	{
	    // With no relation, getXML writes only the UUID attribute.
	    this(uid,null,null);
	}
	public RNVReloadObjectNotification( PortalUID  uid, String rel, PPRGraphNodeIF[] nodes)
	{
	    this._puid=uid;
	    this._rel=rel;
	    this._nodes=nodes;
	}

	@Override
	public CATXMLNode getXML() {
		
		   CATXMLNode root= this.getXMLRoot( "reloadNode");
		   ((CATXmlDefaultNode)root).setAttributeValue( "UUID" , this._puid.toString() );
		   // Nodes are written only when a relation is set; e.g. relation "R" with two nodes
		   // yields ExpandedRel="R" and two childNode children, while a null array adds none.
		   if(this._rel!=null){
			((CATXmlDefaultNode)root).setAttributeValue( "ExpandedRel" , this._rel);
			for(int i=0;_nodes!=null && i<_nodes.length;i++){
				CATXMLNode childNode= this.getXMLRoot( "childNode");
				((CATXmlDefaultNode)childNode).setAttributeValue( "UUID" , this._nodes[i].getUID().toString() );
				root.addNode(childNode);
			}
		   }
		   
		return root;
	}

}
