/*
 * Provides a dialog controller for building a query criteria as a table of attribute, operator and
 * operand conditions joined by AND or OR. Callers set the adapter, environment, type or an
 * existing criteria, then call activate, which creates the attribute view and table model and asks
 * AdapterServices to check the adapter. The outcome comes back through onAfterInitAdaptersOK or
 * onAfterInitAdaptersKO. On success, filling the attribute combo cascades into the operator combo
 * and then the operand editor, and the Add and Update buttons push the edited values into the
 * table model. getCriteria assembles the result from the table and the widgets, and both onCount
 * and onAddToFavorite start from it.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria;

import com.lanvebex.PPRNBJdialog.utils.PPRComboBoxUtils;
import com.lanvebex.PPRNBbase.attributes.PPRAttributes;
import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelCaseSensitiveIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelCountIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryResultModelIF;
import com.lanvebex.PPRNBbase.interfaces.implementation.PPRNLSString;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBbase.query.PPRCriteriaContext;
import com.lanvebex.PPRNBbase.query.PPRCriteriaServices;
import com.lanvebex.PPRNBbase.utils.ParametersServices;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.lanvebex.PPRNBregistry.interfaces.PPRAccessWidgetProcessIF;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATCheckBox;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATJDialogServices;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATWebPartFrame;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATUUID;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.model.PPRCriteriaTableModel;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Criteria Search Advanced GUI.
 * PPRAdvancedCriteriaForm.CATForm and resources automatically maps with this class.
 * Refer to {@link com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog PPRWidgetDialog} to understand linkage.
 * Methods naming convention : on<b>\<ActionName\></b>\<b>\<CATEvent\></b>
 * <div id=Samples>
 * <p>onActionExecute : for action action Execute
 * <p>onActivatedSelect : for action Select
 * <p>onClickSelectElement : for event Click on widget SelectElement
 * <p>onButtonUpdate : for clic on button Update
 * <p>onLinkBrowse : for clic on link Browse
 * <p>onRadioButtonA : for clic on radio button A
 * </div>
 * 
 * Methods must be public, having no return value : <code>public void onXxxxXxxx()</code>.
 * 
 * @see PPRCriteria
 */
public class PPRAdvancedCriteriaController extends PPRWidgetDialog implements PPRAccessWidgetIF, PPRAccessWidgetProcessIF
{
  /**
   * static definition of the trace.
   */
  static public CATIMonitor _trace = CATMonitorManager.get("PPRNCUIAccess");

  /**
   * Passed as the mask argument to every case-sensitivity, count and default-case call made on the
   * query services below.
   */
  protected static final String _mask = "QUERY";

  /**
   * Panel containing criteria edition.
   */
  public CATFrame _frame;

  /**
   * Combo for displaying available attributes.
   */
  public CATComboBox _cbAttribute;
  
  /**
   * Combo for displaying available operators.
   */
  public CATComboBox _cbOperator;
  
  /**
   * Frame for displaying edition widgets of an attribute.
   */
  public CATFrame _frameOperand;
  
  /**
   * Button to add edited condition (attribute, operator, value).
   */
  public CATButton _btAdd;
  
  /**
   * Button to update edited condition (attribute, operator, value).
   */
  public CATButton _btUpdate;
  
  /**
   * Table containing current criteria conditions.
   */
   public CATTable _tableCriteria;
  
  /**
   * Panel containing attributes.
   */
   public CATWebPartFrame _wpfAttributes;

  /**
   * Combo for displaying available multi operators (AND, OR).
   */
  public CATComboBox _cbMultiOperator;  
  /**
   * Checkbox for case sensitivity; getCriteria copies its state into the criteria only while it is
   * enabled, and otherwise applies the session default.
   */
  public CATCheckBox _cbCaseSensitive;
  
  /**
   * Context Label Text, "Products :"
   */
  public CATLabel _lblContext;

  /**
   * Context Text, "item#MCAD-00001"
   */
  public CATTextField _tfContext;

  /**
   * Panel containing count result information.
   */
   public CATWebPartFrame _wpfCount;

  /**
   * Label containing count result.
   */
  public CATLabel _lblCount;

  /**
   * Created on the first activate and kept afterwards; it renders the operand editor and reads the
   * edited value back from it.
   */
  private PPRAttributesCriteriaView _attrView=null;
  /**
   * Created once on the first activate and bound to _tableCriteria; it is re-initialised on every
   * activate and is the source of the conditions getCriteria returns.
   */
  private PPRCriteriaTableModel _tableModel=null;
  /**
   * Set by setAdapter or replaced by a non-null adapter from setCriteria; adapter, environment and
   * type must all be non-null for activate to start the adapter check.
   */
  private String _adapter=null;
  private String _environment=null;
  private String _type=null;
  /**
   * Criteria being edited; supplies the initial multi operator, the case-sensitivity state and the
   * root context shown in _tfContext.
   */
  private PPRCriteria _criteria=null;
  
  /**
   * Starts true, so the Save action is offered unless setPersistable(false) is called before the
   * actions are queried.
   */
  private boolean _isPersistable=true;
  
  /** 
   * Constructor to embed the controller in an other.
   * @param ownerDialog 
   * @param iName 
   * @see PPRWidgetDialog#PPRWidgetDialog(com.lanvebex.catjdialog.CATDialog, String, String)
   */
  public PPRAdvancedCriteriaController(CATDialog ownerDialog, String iName)
  {
    // The fixed form name binds the embedded controller to the same form as the standalone dialog.
    super(ownerDialog,iName,"PPRAdvancedCriteriaForm");
    if (_trace.isTracing(1))
    {
      _trace.traceText("PPRAdvancedCriteriaController Embedded in another widget");
    }
    // Checks that the user has the right license profiles.
    CATJDialogServices.checkLicenses(ownerDialog,
      new String[]{"W3N.prd", "LCN.prd"},
      new int[]{1,1});
  }

  /**
   * Constructor used when the controller is run as a dialog.
   */
  public PPRAdvancedCriteriaController()
  {
    // Standalone dialog mode; unlike the embedded constructor, no license check is made here.
    super();
    if (_trace.isTracing(1))
    {
      _trace.traceText("PPRAdvancedCriteriaController Constructed as a Dialog");
    }
  }

  /**
   * Constructor to substitute this dialog to an other.
   * @param iMotherDialog 
   * @param iName 
   * @param iFormName 
   * @see PPRWidgetDialog#PPRWidgetDialog(CATDialog, String, String)
   */
  public PPRAdvancedCriteriaController(CATDialog iMotherDialog,String iName,String iFormName)
  {
    // The caller chooses the form, and neither the trace nor the license check runs.
    super(iMotherDialog,iName,iFormName);
  }

  /**
   * Dialog activation.
   * @see PPRWidgetDialog#activate()
   */
  public void activate()
  {
    if (_trace.isTracing(1))
    {
      _trace.traceText("PPRAdvancedCriteriaController.activate");
    }
    
    // Lazy creation keeps one view across repeated activations.
    if (_attrView==null)
    {
      // Gets the view of all possible attributes.
      _attrView=new PPRAttributesCriteriaView();
    }
    // Binding the key model and the contextual-menu toolbar happens only once, so a second
    // activate does not rebind the table.
    if (_tableModel==null)
    {
      // Gets the model of the table containing current criteria conditions.
      _tableModel=new PPRCriteriaTableModel(_tableCriteria);
      _tableCriteria.setKeyModel(_tableModel);
      _tableCriteria.setToolbar(_tableModel.getContextualMenu(null, -1));
    }
    // Runs on every activation so the latest setter values reach the table model; the setters
    // therefore have to be called before activate.
    _tableModel.init(_adapter, _environment, _type, _criteria);
    // The panel stays hidden until the adapter check succeeds; if any of adapter, environment or
    // type is null, no check runs and the panel remains hidden.
    setSearchPanelVisibility(false);
    if ( !((_adapter==null)||(_environment==null)|(_type==null)))
    {
      AdapterServices adapterServices=new AdapterServices();
      // The check reports back by calling the named method on this object, so these strings must
      // match the public callback methods below.
      adapterServices.checkAndInitAdapters(_frame, new String[]{_adapter},this,"onAfterInitAdaptersOK","onAfterInitAdaptersKO");
    }
  }
  
  /**
   * Returns null before the first activate because the table model does not exist yet; callers
   * treat null as having no attributes.
   */
  protected PPRAttributesDefinitionIF getAttributesDefinition() throws CATPPRAccessError
  {
    PPRAttributesDefinitionIF res=null;
    if (_tableModel!=null)
    {
      res=_tableModel.getAttributesDefinition();
    }
    return res;
  }
  
  public void setSearchPanelVisibility(boolean iVisibility)
  {
    _frame.setVisibility(iVisibility);
  }
  
  /**
   * Attributes are filled before conditions because the operator and operand widgets depend on the
   * selected attribute; the count panel is hidden because any earlier count no longer applies.
   */
  public void onAfterInitAdaptersOK(String[] iAdapters)
  {
    setSearchPanelVisibility(true);
    _wpfCount.setVisibility(false);
    // Displays attributes.
    fillAttributeListFor();
    // Checks up the criteria display.
    _tableModel.checkConditions();
    // Displays conditions.
    fillConditionListFor();
    displayRootContext();
    displayCaseSensitivity();
  }
  
  /**
   * The search panel stays hidden on failure; the first adapter name, if any, becomes parameter 1
   * of the error shown.
   */
  public void onAfterInitAdaptersKO(String[] iAdapters,CATPPRCtrlError iError)
  {
    if (iError!=null)
    {
      CATError tmpError=new CATPPRWidgetError(iError,"PPRNCUIAccess","check_error");
      if ((iAdapters!=null)&&(iAdapters.length>0))
      {
        tmpError.setParameter(1,iAdapters[0]);
      }
      CATDocumentManager docManager = CATDocumentManager.getDocumentManager(_frame);
      if (docManager != null)
      {
        docManager.errorBox(tmpError,"PPRNCUIAccess",2);
      }
    }
  }
  
  /**
   * When the model supports the setting and a criteria exists, the state comes from the criteria;
   * otherwise it is the model's default. A model without the case-sensitive interface leaves the
   * checkbox unchecked and disabled.
   */
  protected void displayCaseSensitivity()
  {
    boolean enable=false;
    boolean state=false;
    try
    {
      PPRCriteriaModelIF criteriaModel=PPRQueryServices.getCriteriaModel(_frame.getSession(), _adapter);
      if ((criteriaModel!=null)&&(criteriaModel instanceof PPRCriteriaModelCaseSensitiveIF))
      {
        PPRCriteriaModelCaseSensitiveIF caseSensitiveModel=(PPRCriteriaModelCaseSensitiveIF)criteriaModel;
        enable=caseSensitiveModel.supportsCaseSensitivitySetting(_frame.getSession(), _environment, _type, _mask);
        if (enable && _criteria != null)
        {
          state = _criteria.isCaseSensitive();
        }
        else
        {
          state=caseSensitiveModel.isCaseSensitive(_frame.getSession(), _environment, _type, _mask);
        }
      }
    }
    catch (CATPPRAccessError accessError)
    {
      System.err.println("PPRAdvancedCriteriaController.displayCaseSensitivity "+accessError.getMessage());
      _trace.traceException("PPRAdvancedCriteriaController.displayCaseSensitivity",accessError);
    }
    catch (Exception exception)
    {
      System.err.println("PPRAdvancedCriteriaController.displayCaseSensitivity"+exception.getMessage());
      _trace.traceException("PPRAdvancedCriteriaController.displayCaseSensitivity",exception);
    }
    // Runs after the try block, so the checkbox is updated even when a call above has thrown.
    _cbCaseSensitive.setState(state);
    _cbCaseSensitive.setEnable(enable);
  }
  
  /**
   * Shows the label and field only when the criteria holds at least one context, and displays that
   * context's root label.
   */
  protected void displayRootContext()
  {
    PPRCriteriaContext context=getRootContext();
    if (context==null)
    {
      _lblContext.setVisibility(false);
      _tfContext.setVisibility(false);
    }
    else
    {
      _lblContext.setVisibility(true);
      _tfContext.setVisibility(true);
      _tfContext.setText(context.getRootLabel());
    }
  }
  
  /**
   * Worst level of the cascade: clears the operators, hides the operand editor and disables both
   * buttons.
   */
  protected void handleBadAttribute()
  {
    _cbOperator.setItemList(new String[0]);
    _frameOperand.setVisibility(false);
    _btAdd.setEnable(false);
    _btUpdate.setEnable(false);
  }
  
  /**
   * Keeps the operator list but hides the operand editor and disables both buttons.
   */
  protected void handleBadOperator()
  {
    _frameOperand.setVisibility(false);
    _btAdd.setEnable(false);
    _btUpdate.setEnable(false);
  }
  
  /**
   * Least severe level: the operand editor stays visible and only the buttons are disabled.
   */
  protected void handleBadOperand()
  {
    _btAdd.setEnable(false);
    _btUpdate.setEnable(false);
  }

  /**
   * Fills the combo from the definition's attribute names in index order; a null definition gives
   * an empty combo with no selection, which leads to handleBadAttribute.
   */
  protected void fillAttributeListFor()
  {
    if (_trace.isTracing(1))
    {
      _trace.traceText("PPRAdvancedCriteriaController.fillAttributeListFor("+_adapter+", "+_environment+", "+_type+")");
    }
    boolean isValid=false;
    try
    {
      PPRAttributesDefinitionIF attributesDefinition=getAttributesDefinition();
      Vector vector=new Vector();
      if (attributesDefinition!=null)
      {
        int attrCount=attributesDefinition.getAttributesCount();
        for (int i=0;i<attrCount;i++)
        {
          vector.addElement(attributesDefinition.getAttributeName(i));
        }
      }
      PPRNLSStringIF[] attrArray=new PPRNLSStringIF[vector.size()];
      vector.copyInto(attrArray);
      PPRComboBoxUtils.fillComboBox(_cbAttribute,attrArray);
      // A valid attribute means the combo ended up with a selection after filling.
      isValid=_cbAttribute.getSelection()!=null;
      if (_trace.isTracing(1))
      {
        _trace.traceText("PPRAdvancedCriteriaController.fillAttributeListFor selectedAttr="+_cbAttribute.getSelection());
      }
    }
    catch (CATPPRAccessError accessError)
    {
      // Bad attribute.
      handleBadAttribute();
      CATDocumentManager docManager=CATDocumentManager.getDocumentManager(_frame);
      if (docManager!=null)
      {
        docManager.errorBox(accessError,"PPRNCUIAccess",2);
      }
      return;
    }
    // Passing null means the operator combo preselects the attribute's default operator.
    if (isValid)
    {
      // Update the operator list.
      fillOperatorListFor(null);
    }
    else
    {
      // Bad attribute.
      handleBadAttribute();
    }
  }

  /**
   * The preselected operator is the condition's operator when editing, or else the internal name
   * of the attribute's default operator. An attribute not found in the definition gives index -1
   * and a null operator list.
   */
  protected void fillOperatorListFor(PPRCriteriaCondition iCondition)
  {
    String selectedAttr=_cbAttribute.getSelection();
    if (_trace.isTracing(1))
    {
      _trace.traceText("PPRAdvancedCriteriaController.fillOperatorListFor("+selectedAttr+")");
    }
    boolean isValid=false;
    int index=-1;
    try
    {
      PPRNLSStringArrayIF operators=null;
      String operator=(iCondition==null)?null:iCondition.getOperator();
      
      PPRAttributesDefinitionIF attributesDefinition=getAttributesDefinition();
      if ((selectedAttr!=null)&&(attributesDefinition!=null))
      {
        index=PPRAttributes.getAttributeIndex(attributesDefinition, selectedAttr);
        if (index!=-1)
        {
          operators=attributesDefinition.getAttributeOperators(index);

          if(operator==null)
          {
            PPRNLSStringIF defaultOperator=attributesDefinition.getAttributeDefaultOperator(index);
            if (defaultOperator!=null)
            {
              operator=defaultOperator.getInternalName();
            }
          }
        }
      }
      isValid=(PPRComboBoxUtils.fillComboBox(_cbOperator,operators,operator,true)!=-1);
      // Validity is decided by whether the operator combo ends with a selection.
      isValid=_cbOperator.getSelection()!=null;
      if (_trace.isTracing(1))
      {
        _trace.traceText("PPRAdvancedCriteriaController.fillOperatorListFor selectedOperator="+_cbOperator.getSelection());
      }
    }
    catch (CATPPRAccessError accessError)
    {
      // Bad operator.
      handleBadOperator();
      CATDocumentManager docManager=CATDocumentManager.getDocumentManager(_frame);
      if (docManager!=null)
      {
        docManager.errorBox(accessError,"PPRNCUIAccess",2);
      }
      return;
    }
    // The attribute index found here is passed on so the operand editor renders the same
    // attribute.
    if (isValid)
    {
      // Update the operand editor.
      fillOperandEditorFor(index, iCondition);
    }
    else
    {
      // Bad operator.
      handleBadOperator();
    }
  }
  
  /**
   * Rebuilds the operand editor for one attribute, prefilled with the condition's operand when
   * editing and empty for a new condition.
   */
  protected void fillOperandEditorFor(int attrIndex, PPRCriteriaCondition iCondition)
  {
    try
    {
      PPRAttributesDefinitionIF attributesDefinition=getAttributesDefinition();
      // Old widgets are removed first so editors from a previous attribute do not pile up in the
      // frame.
      LCAJDialogUtils.removeAllKids(_frameOperand);
      String operand=(iCondition==null)?null:iCondition.getOperand();
      _attrView.renderInFrame(_frameOperand, attributesDefinition, attrIndex, operand);
      // A valid attribute and operator undo an earlier bad one.
      _frameOperand.setVisibility(true);
      _btAdd.setEnable(true);
      _btUpdate.setEnable(true);
    }
    catch (CATPPRAccessError accessError)
    {
      // Bad value.
      handleBadOperand();
      CATDocumentManager docManager=CATDocumentManager.getDocumentManager(_frame);
      if (docManager!=null)
      {
        docManager.errorBox(accessError,"PPRNCUIAccess",2);
      }
      return;
    }
  }
  
  /**
   * Only the multi-operator combo is filled here; the condition rows themselves come from the
   * table model.
   */
  protected void fillConditionListFor()
  {
    fillMultiOperatorListFor();
  }
  
  protected void fillMultiOperatorListFor()
  {
    // The internal names AND and OR are stored in the criteria, while the labels come from NLS
    // with the same words as fallbacks.
    PPRNLSStringIF[] multiOperators=new PPRNLSStringIF[]
    {
      new PPRNLSString("AND",_cbMultiOperator.getNLS("And","AND")),
      new PPRNLSString("OR",_cbMultiOperator.getNLS("Or","OR")),
    };
    // Preselects the criteria's multi operator, or passes null when no criteria is set.
    String selectedMultiOperator=(_criteria==null)?null:_criteria.getMultiOperator();
    PPRComboBoxUtils.fillComboBox(_cbMultiOperator, multiOperators, selectedMultiOperator, true);
  }
  
  /**
   * Returns the name of the controller
   * Should be the same as defined for resmgt
   * @return Name of the controller
   */
  public String getCtrlName()
  {
    return "PPRAdvancedCriteria";
  }
  
  /**
   * Returns supported actions.
   * @see PPRAccessWidgetProcessIF#getSupportedActions()
   */
  public ActionDescription[] getSupportedActions()
  {
    return null;
  }
  
  /**
   * Returns true unless a model implementing the count interface says otherwise; an exception also
   * leaves it true.
   */
  protected boolean supportsCount()
  {
    boolean res=true;
    try
    {
      PPRCriteriaModelIF criteriaModel=PPRQueryServices.getCriteriaModel(_frame.getSession(), _adapter);
      if ((criteriaModel!=null)&&(criteriaModel instanceof PPRCriteriaModelCountIF))
      {
        PPRCriteriaModelCountIF model=(PPRCriteriaModelCountIF)criteriaModel;
        res=model.supportsCount(_frame.getSession(),_environment,_type, _mask);
      }
    }
    catch (CATPPRAccessError accessError)
    {
      System.err.println("PPRAdvancedCriteriaController.supportsCount "+accessError.getMessage());
      _trace.traceException("PPRAdvancedCriteriaController.supportsCount",accessError);
    }
    catch (Exception exception)
    {
      System.err.println("PPRAdvancedCriteriaController.supportsCount"+exception.getMessage());
      _trace.traceException("PPRAdvancedCriteriaController.supportsCount",exception);
    }
    return res;
  }
  
  /**
   * Returns the supported access actions.
   * @return the supported actions.
   * @see PPRAccessWidgetIF#getAccessSupportedActions()
   * @see ActionDescription
   */
  public ActionDescription[] getAccessSupportedActions()
  {
    // Creates and add supported commands.
    Vector vector=new Vector();
    ActionDescriptionImpl action=null;
    // The method action name links the toolbar entry to the public onCount method, so the entries
    // appear in the order Count, then Save.
    if (supportsCount())
    {
      action=new ActionDescriptionImpl(_frame.getNLS("GetCount","Count"), "I_CMD_PNRSearch.gif");
      action.setMethodActionName("onCount");
      action.setInToolBar(true);
      vector.addElement(action);
    }
    // The Save entry calls onAddToFavorite and is offered only while persistable.
    if (_isPersistable)
    {
      action=new ActionDescriptionImpl(_frame.getNLS("Add2Favorites","Save"),"I_CMD_PNRSearch.gif");
      action.setMethodActionName("onAddToFavorite");
      action.setInToolBar(true);
      vector.addElement(action);
    }
    // An empty array is returned when neither action applies.
    ActionDescription[] res=new ActionDescription[vector.size()];
    vector.copyInto(res);
    return res;
  }
  
  /**
   * Sets the adapter name.
   * @param iAdapter The adapter name.
   */
  public void setAdapter(String iAdapter)
  {
    _adapter=iAdapter;
  }

  /**
   * Sets the environment.
   * @param iEnv The environment name.
   */
  public void setEnvironment(String iEnv)
  {
    _environment = iEnv;
  }

  /**
   * Sets the type name.
   * @param iTypeName The type name.
   */
  public void setType(String iTypeName)
  {
    _type = iTypeName;
  }

  /**
   * Sets current criteria.
   * @param iCriteria
   */
  public void setCriteria(PPRCriteria iCriteria)
  {
    // Non-null values in the criteria replace the separately set adapter, environment and type. A
    // setter called after this method wins; one called before it is overwritten.
    _criteria=iCriteria;
    if (_criteria!=null)
    {
      String tmpStr=_criteria.getAdapter();
      if (tmpStr!=null)
      {
        _adapter=tmpStr;
      }
      tmpStr=_criteria.getEnvironment();
      if (tmpStr!=null)
      {
        _environment=tmpStr;
      }
      tmpStr=_criteria.getTypeName();
      if (tmpStr!=null)
      {
        _type=tmpStr;
      }
    }
  }
  
  /**
   * Gets the root context of the criteria
   * Only one root context is currently supported
   * @return the criteria root context. May be null if no root context.
   */
  protected PPRCriteriaContext getRootContext() {
    PPRCriteriaContext rootContext = null;
    
    // Only the first context is used, even when the criteria holds more.
    if (_criteria != null && _criteria.getNumContexts() != 0) {
      rootContext = _criteria.getContextAt(0);
    }
    
    return rootContext;
  }

  /**
   * Returns edited criteria.
   * @return the edited criteria.
   */
  public PPRCriteria getCriteria()
  {
    // Needs activate first, since the table model is created there. The adapter, environment and
    // type are set again because the table's criteria may not carry them when it has no
    // conditions.
    PPRCriteria crit=_tableModel.getCriteria();
    // Adds adapter, type and environment in case of no criteria in the table...
    crit.setAdapter(_adapter);
    crit.setEnvironment(_environment);
    crit.setTypeName(_type);
    // An enabled checkbox means the model supports the setting, so the user's choice is kept;
    // otherwise the session default is applied.
    if (_cbCaseSensitive.getEnable())
    {
      crit.setCaseSensitive(_cbCaseSensitive.getState());
    }
    else
    {
      PPRQueryServices.setDefaultCaseSensitivity(_frame.getSession(), crit, _mask);
    }
    crit.setMultiOperator(_cbMultiOperator.getSelection());

    PPRCriteriaContext rootContext = getRootContext();

    if (rootContext != null) {
      // A fresh context is built from the root alone, so nothing else from the original context is
      // copied.
      crit.addContext(new PPRCriteriaContext(rootContext.getRoot()));
    }

    // Optimisation runs last so it sees the settings made above.
    crit.optimize();
    return crit;
  }
  
  public void onCount()
  {
    if (_trace.isTracing(1))
    {
      _trace.traceText("PPRAdvancedCriteriaController.onCount");
    }
    // Gets the criteria.
    PPRCriteria crit=getCriteria();
    // An empty criteria is not sent to the model; an information box (level 0) is shown instead
    // and the count panel is left unchanged.
    if (crit.getNumConditions()==0)
    {
      // No criteria
      CATPPRWidgetError error=new CATPPRWidgetError("PPRNCUIAccess","no_condition_error");
      CATDocumentManager docManager=CATDocumentManager.getDocumentManager(_frame);
      if (docManager!=null)
      {
        docManager.errorBox(error,"PPRNCUIAccess",0);
      }
    }
    else
    {
      // -1 marks failure, and it stays -1 when the model is null or any call throws.
      int count=-1;
      try
      {
        PPRQueryResultModelIF model=PPRQueryServices.getQueryResultModel(_frame.getSession(),_adapter);
        if (model!=null)
        {
          count=model.getQueryObjectsCount(_frame.getSession(),crit);
        }
        if (_trace.isTracing(1))
        {
          _trace.traceText("PPRAdvancedCriteriaController.onCount("+crit+")="+count);
        }
      }
      catch (CATPPRAccessError accessError)
      {
        CATDocumentManager docManager=CATDocumentManager.getDocumentManager(_frame);
        if (docManager!=null)
        {
          docManager.errorBox(accessError,"PPRNCUIAccess",2);
        }
      }
      catch (Throwable exception)
      {
        // Errors other than access errors are only logged; count stays -1, so the panel shows the
        // failure text.
        System.err.println("PPRAdvancedCriteriaController.onCount("+crit+")="+exception.getMessage());
        _trace.traceText("PPRAdvancedCriteriaController.onCount("+crit+") "+exception.getMessage());
      }
      _wpfCount.setVisibility(true);
      if (count==-1)
      {
        // Count failed.
        _lblCount.setTitle(_lblCount.getNLS("ResKO","Count Failed."));
      }
      else
      {
        // Count OK.
        Object[] values=new Object[]{Integer.toString(count)};
        // The count is passed as a string so MessageFormat applies no number grouping, for example
        // 1234 is shown as 1234 and not 1,234.
        _lblCount.setTitle(MessageFormat.format(_lblCount.getNLS("ResOK","{0} object(s) found matching the criteria."),values));
      }
    }
  }
  
  /**
   * Adds current criteria to favorites.
   * <p>
   * The criteria is stored in the session under a unique key, and the PPRCriteriaSave command
   * is stacked with a CriteriaUUID parameter to retrieve it.
   * 
   * @see PPRAdvancedCriteriaController#getCriteria
   */
  public void onAddToFavorite()
  {
    if (_trace.isTracing(1))
    {
      _trace.traceText("PPRAdvancedCriteriaController.onAddToFavorite");
    }
    // Gets the criteria.
    PPRCriteria crit=getCriteria();
    // The parameter table is turned into a string with '/' between entries and '=' between key and
    // value, for example CriteriaUUID=<uuid>.
    Hashtable<Object, Object> param=new Hashtable<Object, Object>();
    // adds the criteria.
    if (crit!=null)
    {
      // Stores the criteria as a session property keyed by a new UUID.
      final CATUUID criteriaUUID = new CATUUID();
      // The session property key is "Criteria" followed by the same UUID text that goes into the
      // command parameter, so the save command can find the criteria.
      final String sessionKey = "Criteria" + criteriaUUID.toString();
      _frame.getSession().setProperty(sessionKey, crit);
      param.put("CriteriaUUID", criteriaUUID.toString());
    }
    CATDocumentManager docManager = CATDocumentManager.getDocumentManager(_frame);
    if (docManager != null)
    {
      // The command is stacked even when no criteria was obtained, but then without a CriteriaUUID
      // entry.
      docManager.stack("PPRCriteriaSave",ParametersServices.convertToString(param,'/','='));
    }
  }

  /**
   * A new attribute rebuilds the operator list with its default operator, which in turn rebuilds
   * the operand editor.
   */
  public void onSelectAttribute(CATDialog source, CATNotification inotification, Object iusefulData)
  {
    // Gets selected attribute.
    String selectedAttr=_cbAttribute.getSelection();
    fillOperatorListFor(null);
  }

  /**
   * Only Remove and RemoveAll are handled and other commands are ignored; after either, the table
   * is refreshed and the outdated count is hidden.
   */
  public void onCommandOnCondition(CATDialog source, CATNotification inotification, Object iusefulData)
  {
    String cmd=((CATMenuNotification)inotification).getCommand();
    if (_trace.isTracing(1))
    {
      _trace.traceText("onCommandOnCondition : "+cmd);
    }
    if ("Remove".equals(cmd))
    {
      _tableModel.removeSelectedCondition();
      _tableModel.refreshContent();
      _wpfCount.setVisibility(false);
    }
    else
    if ("RemoveAll".equals(cmd))
    {
      _tableModel.removeAllConditions();
      _tableModel.refreshContent();
      _wpfCount.setVisibility(false);
    }
  }

  public void onActionOnCondition(CATDialog source, CATNotification inotification, Object iusefulData)
  {
    // Edits selected condition.
    editCondition();
  }
  
  /**
   * Loads the selected row back into the editors and does nothing when no row is selected. The
   * attribute is selected first because fillOperatorListFor reads the combo's selection.
   */
  protected void editCondition()
  {
    boolean ok=false;
    PPRCriteriaCondition condition=_tableModel.getSelectedCondition();
    if (condition!=null)
    {
      // Selects the proper attribute.
      String attribute=condition.getAttributeName();
      ok=(PPRComboBoxUtils.selectInComboBox(_cbAttribute,attribute)!=-1);
      // Selects the proper operator and operand.
      fillOperatorListFor(condition);
    }
  }
  
  /**
   * Checks in order that an attribute, an operator and a non-empty operand exist. Missing input
   * gives a level-0 box and access errors a level-2 box, and any failure returns without touching
   * the table.
   */
  protected void addOrUpdateCondition(boolean iAdd)
  {
    String attributeName=_cbAttribute.getSelection();
    String operator=_cbOperator.getSelection();
    String operand=null;
    if (attributeName==null)
    {
      CATPPRWidgetError error=new CATPPRWidgetError("PPRNCUIAccess","no_attribute_error");
      CATDocumentManager docManager=CATDocumentManager.getDocumentManager(_frame);
      if (docManager!=null)
      {
        docManager.errorBox(error,"PPRNCUIAccess",0);
      }
      return;
    }
    if (operator==null)
    {
      CATPPRWidgetError error=new CATPPRWidgetError("PPRNCUIAccess","no_operator_error");
      CATDocumentManager docManager=CATDocumentManager.getDocumentManager(_frame);
      if (docManager!=null)
      {
        docManager.errorBox(error,"PPRNCUIAccess",0);
      }
      return;
    }
    try
    {
      PPRAttributesDefinitionIF attributesDefinition=getAttributesDefinition();
      int attributeIndex=PPRAttributes.getAttributeIndex(attributesDefinition, attributeName);
      Object value=_attrView.getEditedAttributeValue(_frameOperand, attributesDefinition, attributeIndex);
      // The edited value is converted to its string form because the table model stores operands
      // as strings.
      operand=PPRCriteriaServices.convertAttributeValueToString(value);
    }
    catch (CATPPRAccessError accessError)
    {
      CATDocumentManager docManager=CATDocumentManager.getDocumentManager(_frame);
      if (docManager!=null)
      {
        docManager.errorBox(accessError,"PPRNCUIAccess",2);
      }
      return;
    }
    
    if ((operand==null)||(operand.length()==0))
    {
      CATPPRWidgetError error=new CATPPRWidgetError("PPRNCUIAccess","no_operand_error");
      CATDocumentManager docManager=CATDocumentManager.getDocumentManager(_frame);
      if (docManager!=null)
      {
        docManager.errorBox(error,"PPRNCUIAccess",0);
      }
      return;
    }
    // iAdd chooses between adding a new row and the table model's updateCondition; either way the
    // table is refreshed and the count panel is hidden.
    if (iAdd)
    {
      _tableModel.addCondition(attributeName, operator, operand);
    }
    else
    {
      _tableModel.updateCondition(attributeName, operator, operand);
    }
    _tableModel.refreshContent();
    _wpfCount.setVisibility(false);
  }
  
  public void onButtonAdd(CATDialog source, CATNotification inotification, Object iusefulData)
  {
    // Adds the new condition.
    addOrUpdateCondition(true);
  }
  
  public void onButtonUpdate(CATDialog source, CATNotification inotification, Object iusefulData)
  {
    // Updates the selected criterion.
    addOrUpdateCondition(false);
  }

  /**
   * Waiting state is not handled by this controller.
   * @param inProcess Ignored.
   */
  public void setInProcess(boolean inProcess)
  {
    // Nothing but needed to implement PPRAccessWidgetProcessIF
  }

  /**
   * Read each time the access actions are built, so it must be set before they are queried.
   */
  public void setPersistable(boolean isPersistable)
  {
    _isPersistable=isPersistable;
  }

  /**
   * Returns null until the first activate.
   */
  protected PPRAttributesCriteriaView getAttrView()
  {
    return _attrView;
  }

  /**
   * Returns null until the first activate creates the model.
   */
  protected PPRCriteriaTableModel getTableModel()
  {
    return _tableModel;
  }

  protected String getAdapter()
  {
    return _adapter;
  }

  protected String getEnvironment()
  {
    return _environment;
  }

  protected String getType()
  {
    return _type;
  }

  protected boolean getIsPersistable()
  {
    return _isPersistable;
  }
  
}
