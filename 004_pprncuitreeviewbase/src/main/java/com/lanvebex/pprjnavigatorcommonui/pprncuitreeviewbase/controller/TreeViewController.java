package com.lanvebex.pprjnavigatorcommonui.pprncuitreeviewbase.controller;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRFocusInterface;
import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATHookupNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTree;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.pprjnavigatorcommonui.pprncuitreeviewbase.model.TreeViewModel;
import com.lanvebex.pprnblcabase.notifications.LCAHookupNotification;

/**
 * Waits for the hookup notification named "TreeViewNotification" that carries the root PortalUID[],
 * makes sure the ENOVIA adapter is initialised, then roots and expands the tree on that UID.
 */
public class TreeViewController extends PPRWidgetDialog
{
  //------------------------------------------------------------------------------------
  // Private data
  //------------------------------------------------------------------------------------
  private String command;
  /**
   * Holds the last notification received so onAfterInitAdaptersOK can read it after the adapter
   * check; a newer notification replaces it.
   */
  private CATHookupNotification _notif=null;
  private ENOVILogonToken _token= null;
  private ENOVIDataObject _dataObj= null;
  public CATTree _tree;
  public CATFrame _treeFrame;

  public void onCreate(final CATDialog iDialog, final CATNotification iNotif, final Object iUserData)
  {

    // Set the key path tree model of the tree
    _tree.setKeyPathModel(new TreeViewModel(_tree, this, null));

    // Register the controller callback for notification sent by another controller
    final CATCallbackSource source = (CATCallbackSource) CATHookup.getHookup(_treeFrame.getSession());
    // Registered with no object, it receives every notification of that name, as the
    // pprsendtotreeview command sends it.
    final LCAHookupNotification tn = new LCAHookupNotification(null, "TreeViewNotification");
    source.addCallback(tn, this, "onSentToTreeView", null);
  }

  public void onSentToTreeView(CATDialog dialog, CATNotification notif, Object userObj)
  {

    if (notif instanceof CATHookupNotification)
    {
      _notif = (CATHookupNotification) notif;
      String[] adapters = {"ENOVIA"};

      AdapterServices ps = new AdapterServices();
      // The callback methods are passed by name as strings, so they must match the method names
      // below.
      ps.checkAndInitAdapters(_treeFrame, adapters, this, "onAfterInitAdaptersOK",
          "onAfterInitAdaptersKO");

    }

  }

  public void onAfterInitAdaptersOK(String[] adapters)
  {
    // The notification object is the PortalUID[] of the one object sent; any other type fails this
    // cast.
    final PortalUID rootUID = ((PortalUID[]) _notif.getObject())[0];

    final TreeViewModel cModel = (TreeViewModel) _tree.getKeyPathModel();
    cModel.setRootKey(rootUID);
    final String rootkey = cModel.getRootKey(_treeFrame);
    final String[] rootPath = new String[1];
    rootPath[0] = rootkey;
    // The path holds only the root key; if no root was set, the key is the model's "No root"
    // sentinel and the model returns no node info.
    _tree.expandKeyPath(rootPath);
    cModel.refreshKeyPath(rootPath);
    cModel.refreshContent();

    processFocusNotification();
  }


  public void onAfterInitAdaptersKO(String[] adapters, CATPPRCtrlError error)
  {

    if (error != null)
    {

      final CATError widgetError = new CATPPRWidgetError(error, "PPRNCUIAccess",
          "check_error");

      // Only the first adapter name fills parameter 1 of the error message.
      if (adapters != null && adapters.length > 0)
        widgetError.setParameter(1, adapters[0]);

      final CATDocumentManager dmgr = CATDocumentManager.getDocumentManager(_treeFrame);

      // getDocumentManager may return null
      if(dmgr !=null)
      {
        dmgr.errorBox(widgetError, "PPRNCUIAccess", 2);
      }
    }
  }

  public void processFocusNotification()
  {
    boolean isFocused = false;

    if (_tree != null)
      isFocused = _tree.show();

    // The focus notification is sent only when show() does not report the tree as shown.
    if (isFocused == false)
      ((CATCallbackSource) _tree).sendNotification(PPRFocusInterface.focusNotification);
  }

  /**
   * get Controller Name
   * @return the controller name
   */
  public String getCtrlName()
  {
    return "TreeViewController";
  }

}
