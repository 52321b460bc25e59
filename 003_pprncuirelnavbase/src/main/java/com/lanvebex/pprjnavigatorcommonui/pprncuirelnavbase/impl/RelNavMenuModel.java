package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.PPRNBregistry.dialog.interfaces.PPRWidgetDialogIF;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.components.RelNavGraph;

/**
 * The RelNavMenuModel class is responsible for providing the contextual menu for the Relationship
 * Navigator viewer.  It provides only the Select Under command.
 *
 */
public class RelNavMenuModel extends ActionMenuModel {
   
   private static CATIMonitor _trace = CATMonitorManager.get("PPRNBregistry");
   private RelNavGraph _ctrler = null;  // main controller

    /**
     * Creates a new instance of <code>RelNavMenuModel</code>.  
     * @param associatedController the RelNavGraph which is associated to the viewer
     * @param parentDialog the parent dialog for alert box construction
     * @param parentWindowIF the parent window for alert box construction
     * @param defaultTitle the default alert box title
     * @param flags control how the alert boxes are displayed
     */
    public RelNavMenuModel(RelNavGraph associatedController, CATDialog parentDialog, PPRWidgetDialogIF parentWindowIF, String defaultTitle , int flags )
    {
        super(parentDialog, parentWindowIF, defaultTitle, flags);
        _ctrler = associatedController;
    }

    /**
     * A null uid or a null type gives false. The type check ignores case, so "Part" matches
     * "PART".
     */
    private boolean supportsSelectUnder(PortalUID puid) {
       String type = puid == null ? null : puid.getType();
            
       if (_trace.isTracing(1)) {
          _trace.traceText("RelNavMenuModel.supportsSelectUnder("+type+")");
       }
       boolean b = false;
       if (type != null) {
          type = type.toUpperCase();
          b = type.equals("DIRECTORY") ||
              type.equals("PROJECT") ||
              type.equals("PART_LIST") ||
              type.equals("PRODUCT") ||
              type.equals("PART") || 
              type.equals("PRODUCTROOTCLASS") ||
              type.equals("PARTINSTANCE");      
       }
       return b;
    }
    
    /**
     * Returns the actions that are supported for the current selection.
     * @param pportaluid the Persistence Services objects as input
     * @return array containing the actions to be added to the contextual menu 
     */
    public ActionDescription[] getSupportedActions(PortalUID[] pportaluid) {
       if (_trace.isTracing(1)) {
          _trace.traceText("RelNavMenuModel.getSupportedActions");
       }
       ActionDescriptionImpl[] array = null;
 
       PortalUID[] roots = getObjectUID();
       
       // A menu is offered only for exactly one selected object. A null, empty or multiple
       // selection returns null rather than an empty array.
       if (roots==null || roots.length != 1) {
          return array;
       }
       
       String selectUnder = null; // holds the method name, allows a final check
       boolean b = true; // can apply to all root objects individually, all together
       // Select Under survives only if every root supports it. Once one root fails, b stays false
       // and selectUnder can never be set again.
       for (int i=0; i<roots.length; i++) {
        
          if (supportsSelectUnder(roots[i])) {

             if (selectUnder==null && b) {
                selectUnder = "SelectUnder";
             }
          } else {
             b = false; // one of the roots does not support it
             selectUnder = null;
          }
       }
       if (selectUnder != null) {
          if (_trace.isTracing(1)) {
             _trace.traceText("RelNavMenuModel.getSupportedActions selectUnder");
          }
          array = new ActionDescriptionImpl[1];
          array[0] = new ActionDescriptionImpl(getNLS("SelectUnder", "SelectUnder"), "icons/small/I_CMD_PNRSelectUnder.gif");
          // This name must keep the "RelNavMenuModel_" prefix and match a public controller method
          // after it. activateAction relies on both to dispatch the command.
          array[0].setMethodActionName("RelNavMenuModel_selectUnderPerformed");
          array[0].setInputType(20);  
       }
        
       return array;
   }

   /**
    * Looks the label up in the "PPRRelNavLaunch" catalog. Falls back to defaultStr when there is
    * no session, no catalog or no entry.
    */
   private String getNLS(String label, String defaultStr) {
       String ilbl = null;
       CATMessageCatalog cms = super._session == null ? null : super._session.getMessageCatalog();
       ilbl = cms == null ? null : cms.get("PPRRelNavLaunch", label);
       return ilbl == null ? defaultStr : ilbl;
   }
   

    /**
     * Activates the menu entries corresponding to the given row and column.
     * If the Menu command is one of those defined in this class, activates it, otherwise delegates to the inherited code. 
     * @param parent the parent dialog for alert box construction, optional
     * @param row the row of the chosen command
     * @param column the column of the chosen command
     * @param portaluids the Persistence Services objects as input
     */
    protected void activateAction(CATDialog parent, int row, int column, PortalUID[] portaluids) 
    {
        String action = getMethodActionListener(row, column);
        
        // Actions named "RelNavMenuModel_<method>" are routed to the controller. For example
        // "RelNavMenuModel_selectUnderPerformed" calls selectUnderPerformed(PortalUID[]), which
        // must be a public method of the controller's class. A missing method or an exception it
        // throws is only traced, so the menu entry then does nothing. With no controller the entry
        // is silently ignored.
        if (action != null && action.startsWith("RelNavMenuModel_")) {
           action = action.substring("RelNavMenuModel_".length());
           if (_ctrler != null) {
              // call the controller method by name through reflection
              try {
                 // The array is wrapped in an Object[] so reflection passes it as the single
                 // PortalUID[] argument instead of spreading its elements as separate arguments.
                 _ctrler.getClass().getMethod(action, PortalUID[].class).invoke(_ctrler, new Object[]{portaluids});
              } catch (Exception e) {
                 _trace.traceException("RelNavMenuModel.activateAction", e);
              }
           }
        } else {
            super.activateAction(parent, row, column, portaluids);
        }
    }

}
