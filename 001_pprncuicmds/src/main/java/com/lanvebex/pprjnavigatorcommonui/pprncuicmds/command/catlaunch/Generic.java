/*
 * Stacks a modal download dialog for the selected objects. Its URL is the SessionDownloader
 * servlet URI, a slash and the document key, and the selected UIDs are stored under that same key
 * as an octet-stream property.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.command.catlaunch;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATServletManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;

public class Generic extends LCABaseCommand {
  public void execute(CATSession session) {
    String docKey = "CATLaunch.ENOVWebDoc";
    StringBuffer sURL = new StringBuffer(512);
    sURL.append(CATServletManager.getURI(session, "SessionDownloader"));
  sURL.append("/"); 
    sURL.append(docKey);
    
    PortalUID[] uids = getPortalUIDs(session);
    
    StringBuffer sID = new StringBuffer(500);
    // Each UID is followed by a newline, so two UIDs give "A\nB\n".
    for (int i = 0; i < uids.length; i++) {
      sID.append(uids[i].toString());
      sID.append('\n');
    }
    session.setProperty(docKey, sID.toString());
    session.setProperty(docKey + ".mimetype", "application/octet-stream");
    
    session.setVolatileProperty("url", sURL.toString());
    stackDialog(session, "pprURLDownloadDlg", "url", true);
  }
}
