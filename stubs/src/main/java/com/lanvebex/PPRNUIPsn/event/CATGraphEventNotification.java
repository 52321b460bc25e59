// Stand-in for the host's graph event: XML for the graph client of a session, sent on the session's hookup.
package com.lanvebex.PPRNUIPsn.event;

import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;

public abstract class CATGraphEventNotification extends CATNotification {
	public abstract CATXMLNode getXML();

	protected CATXMLNode getXMLRoot(String tag) {
		return new CATXMLNode(tag);
	}

	public void notifyGraph(CATSession session) {
		CATHookup.getHookup(session).sendNotification(this);
	}
}
