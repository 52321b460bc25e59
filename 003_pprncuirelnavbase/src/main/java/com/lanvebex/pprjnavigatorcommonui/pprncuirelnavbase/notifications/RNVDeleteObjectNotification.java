/*
 * Builds the "deleteNode" XML message for a graph event, carrying the deleted node's identifier as
 * its UUID attribute.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.notifications;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNUIPsn.event.CATGraphEventNotification;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.catjsystem.catjsyxmlapp.CATXmlDefaultNode;

/**
 * This class is the node deletion notification.
 * 
 */

public class RNVDeleteObjectNotification extends CATGraphEventNotification {

	private PortalUID _puid;
	

	public RNVDeleteObjectNotification( PortalUID  uid )
	{
	    this._puid=uid;

	}
	
	
	

	@Override
	public CATXMLNode getXML() {
		
		   // The identifier must be non-null here, since its toString() supplies the UUID value.
		   CATXMLNode root= this.getXMLRoot( "deleteNode");
		   ((CATXmlDefaultNode)root).setAttributeValue( "UUID" , this._puid.toString() );
		
		return root;
	}
	

}
