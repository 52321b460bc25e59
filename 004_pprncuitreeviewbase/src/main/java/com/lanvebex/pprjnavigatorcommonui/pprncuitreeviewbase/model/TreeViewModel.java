package com.lanvebex.pprjnavigatorcommonui.pprncuitreeviewbase.model;

import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRWidgetDialogIF;
import com.lanvebex.PPRNBregistry.services.icon.PPRObjectIconServices;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATKeyPathTreeModel;
import com.lanvebex.catjdialog.CATKeyPathTreeModelBase;
import com.lanvebex.catjdialog.CATKeyPathTreeModelCtxMenuEx;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATTreeNodeInfo;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.factories.ExpansionControllerFactory;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.ControlSetIF;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.ExpansionControllerIF;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.RelTypeIF;
import com.lanvebex.pprnblcabase.utils.LCAJPortalUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Each key is a PortalUID string; a node's children come from its adapter's expansion controller
 * through that adapter's primary relation types.
 */
public class TreeViewModel extends CATKeyPathTreeModelBase implements CATKeyPathTreeModel,
    CATKeyPathTreeModelCtxMenuEx
{
  /**
   * Sentinel key returned by getRootKey until a root is set; getNodeInfo returns null for it.
   */
  private final String NO_ROOT = "No root";
  // Hashtable (controllers) key = Adapter name, value = the controller implementation
  private static Hashtable controllers = new Hashtable();
  // Dialog that containing this TreeView model
  private CATDialog _dialog;
  // Menu Model used to give the TreeView its context menu
  private ActionMenuModel _menuModel;
  // this is one of the PortalUID that will be used when returning the root key
  private PortalUID _rootNode = null;

  /**
   * parentCtrl and category are not kept.
   */
  public TreeViewModel(CATDialog iDialog, PPRWidgetDialogIF parentCtrl, String[] category)
  {
    _dialog = iDialog;
    _menuModel = new ActionMenuModel(_dialog);
  }

  public CATTreeNodeInfo getNodeInfo(CATDialog iDialog, String[] iKeyPath, boolean iHasIcon)
  {

    CATTreeNodeInfo info = null;
    String label = null;
    String icon = null;
    String[] children = null;
    Vector childrenVector = null;
    boolean hasChildren = false;

    // Only the last key of the path is used, so an empty path fails with an index error.
    int nodeKeyPathLevel = iKeyPath.length;

    // No root case
    if (iKeyPath[nodeKeyPathLevel - 1].equals(NO_ROOT))
      return null;
    else
    {

      // Convert node UID from String to PortalUID
      PortalUID nodeUid = PortalUIDServices.convertToUID(iKeyPath[nodeKeyPathLevel - 1]);

      String id = nodeUid.getID();

      // Nodes whose ID starts with "root" are never expanded and are shown without children.
      if (!id.startsWith("root"))
      {
        // Get children info
        childrenVector = getChildrenInfo(nodeUid);
      }

      if (childrenVector != null)
      {

        // Copy children vector in array
        children = new String[childrenVector.size()];

        for (int i = 0; i < childrenVector.size(); i++)
        {
          children[i] = (String) childrenVector.elementAt(i);
        }

      }
      // ----------------------------------------------
      // 2. child count
      // ----------------------------------------------
      hasChildren = (children != null && children.length > 0);

      // A node is marked expandable only when at least one child key was collected.
      info = new CATTreeNodeInfo(hasChildren);
      // ----------------------------------------------
      // 3. label
      // ----------------------------------------------
      label = LCAJPortalUtils.getPortalUIDObject(iDialog.getSession(), nodeUid).getObjectName();
      info.setLabel(label);

      // ----------------------------------------------
      // 4. icon
      // ----------------------------------------------

      icon = PPRObjectIconServices.getListIconName(iDialog.getSession(), iKeyPath[nodeKeyPathLevel - 1]);
      info.setIcon(icon);

      // ----------------------------------------------
      // 1. children
      // ----------------------------------------------
      if (hasChildren && children.length > 0)
        info.setChildrenKeys(children);
    }

    // Send to the tree view the node info (label, childrenKeys...)
    return info;

  }

  /**
   * Get the children keys and children info from the expansion controller of specified node.
   * @return Vector
   */
  public Vector getChildrenInfo(PortalUID iNodeUid)
  {
    ExpansionControllerIF expCtrl = getExpansionController(_dialog.getSession(), iNodeUid);
    // An adapter with no expansion controller gives no children.
    if (expCtrl == null)
      return null;

    Vector primaryRelVect = expCtrl.getRelGroup(_dialog.getSession(), iNodeUid)
        .getPrimaryRelTypes(_dialog.getSession(), iNodeUid);
    return getChildrenInfoForRels(_dialog.getSession(), iNodeUid, expCtrl, primaryRelVect);
  }

  /**
   * Expands the parent node through each given relation type and collects the children UIDs as strings.
   */
  protected Vector getChildrenInfoForRels(CATSession iSession, PortalUID iParentUid,
      ExpansionControllerIF iExpCtrl, Vector iRelTypes)
  {

    RelTypeIF relType;
    PPRGraphNodeIF children[] = null;
    Vector childKeys = new Vector();

    ControlSetIF controlSet = iExpCtrl.getControlSet(iSession, iParentUid);
    // Children are listed by relation type order, then by handler order; the same child reached
    // through two relations appears twice.
    int length = iRelTypes.size();
    for (int i = 0; i < length; i++)
    {
      relType = (RelTypeIF) iRelTypes.elementAt(i);
      children = relType.getRelHandler().expand(iSession, iParentUid, controlSet);
      if (children != null)
      {
        for (int j = 0; j < children.length; j++)
        {
          // Keys are stored as UID strings so getNodeInfo can turn them back into PortalUIDs.
          childKeys.addElement(children[j].getUID().toString());
        }
      }
    }

    return childKeys;
  }

  /**
   * Returns the expansion controller for the adapter of the node, cached per adapter name.
   */
  protected ExpansionControllerIF getExpansionController(CATSession iSession, PortalUID iNodeUid)
  {
    ExpansionControllerIF controller = null;

    String adaptername = iNodeUid.getAdapter();
    controller = (ExpansionControllerIF) controllers.get(adaptername);
    if (controller == null)
    {

      controller = ExpansionControllerFactory.getInstance().getController(iSession, adaptername);

      if (controller != null)
      {
        // A null controller is not cached, so the factory is asked again on the next lookup.
        controllers.put(adaptername, controller);
      }

    }
    return controller;
  }

  public CATMenuModel getContextualMenu(CATDialog iDialog, String[] iNodeKeyPath)
  {

    // Get nodeUID
    PortalUID nodeUid = PortalUIDServices.convertToUID(iNodeKeyPath[iNodeKeyPath.length - 1]);

    // sets this ds object UID into the menu model
    _menuModel.setObjectUID(iDialog.getSession(), nodeUid);

    return _menuModel;
  }

  /**
   * @param rootUID a PortalUID on a PLM object to set as the tree root
   */
  public void setRootKey(PortalUID rootUID)
  {
    _rootNode = rootUID;
  }

  /**
   * Returns the root key, or NO_ROOT when no root has been set.
   * @param iDialog
   * @return the root key
   */
  public String getRootKey(CATDialog iDialog)
  {
    if (_rootNode == null)
    {
      return NO_ROOT;
    }

    // The root uses the same UID string form as the child keys.
    return _rootNode.toString();
  }

}
