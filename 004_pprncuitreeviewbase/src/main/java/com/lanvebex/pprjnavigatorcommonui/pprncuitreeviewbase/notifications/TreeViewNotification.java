package com.lanvebex.pprjnavigatorcommonui.pprncuitreeviewbase.notifications;

import com.lanvebex.catjdialog.CATHookupNotification;

/**
 * A hookup notification for the tree view, matched by its class; nothing sends it. The tree view
 * listens instead for the LCAHookupNotification named "TreeViewNotification" that the
 * pprsendtotreeview command sends, whose object is the root PortalUID[].
 */
public class TreeViewNotification extends CATHookupNotification
{

  public TreeViewNotification(String notifName)
  {
    super(notifName);
  }

}
