package com.lanvebex.pprjnavigatorcommonui.pprncuitreeviewbase.notifications;

import com.lanvebex.catjdialog.CATHookupNotification;

/**
 * Hookup notification whose object is the root PortalUID string that TreeViewController turns into
 * the tree root.
 */
public class TreeViewNotification extends CATHookupNotification
{

  public TreeViewNotification(String notifName)
  {
    super(notifName);
  }

}
