/*
 * Backs a three-column table (attribute, operator, operand) with the conditions of a PPRCriteria,
 * using each condition's index as its row key. init installs the result of cloneCriteria on the
 * caller's criteria, forced to search type 2, and the edit methods act on the row the table
 * reports as selected. Display text comes from an attributes definition that
 * getAttributesDefinition looks up once per table path, adapter, environment and type and caches
 * in the session's volatile properties, including a no-definition marker and failures.
 * checkConditions uses the same definition to drop conditions whose attribute it does not know.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria.model;

import com.lanvebex.PPRNBbase.attributes.PPRAttributes;
import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.PPRNBbase.utils.PPRNLSStringServices;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.catjdialog.CATColumnSort;
import com.lanvebex.catjdialog.CATKeyTableModel;
import com.lanvebex.catjdialog.CATKeyTableModelCtxMenuEx;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.util.Enumeration;
import java.util.Vector;

public class PPRCriteriaTableModel extends CATKeyTableModel implements CATKeyTableModelCtxMenuEx {

	public static CATIMonitor	_trace					= CATMonitorManager.get("PPRNCUIAccess");

	private CATTable							_table					= null;
	private PPRCriteria							_criteria				= null;
	private String								_adapter				= null;
	private String								_environment			= null;
	private String								_type					= null;

	private InternalMenuModel					_menu					= null;


	public PPRCriteriaTableModel(CATTable iTable) {
		super();

		_table = iTable ;
		_menu = new InternalMenuModel();

		// An empty criteria is created here so getKeyCount and getCell work before init is called.
		_criteria = new PPRCriteria(2);
	}


	public PPRCriteria getCriteria ()	{ return _criteria ; }

	public void init(String iAdapter, String iEnvironment, String iType, PPRCriteria iCriteria) {
		_adapter = iAdapter ;
		_environment = iEnvironment ;
		_type = iType ;
		// The table works on the object returned by cloneCriteria, not on the caller's argument.
		_criteria = iCriteria;
		if (_criteria!=null) {
			_criteria = iCriteria.cloneCriteria();
		}
		// A null argument, or a null clone, falls back to an empty criteria so later calls never
		// see null.
		if(_criteria==null) {
			_criteria = new PPRCriteria(2);
		}
		// Search type 2 is applied in every case, replacing whatever the passed criteria held.
		_criteria.setSearchType(2);
	}

	public void checkConditions() {
		int numCondition = _criteria.getNumConditions();
		if (numCondition>0) {
			try {
				PPRAttributesDefinitionIF attrDef = getAttributesDefinition();
				if (attrDef!=null) {
					String attributeName = null;
					int numAttribute = -1;
					// Walking from last to first keeps the indices of unchecked conditions stable
					// after a removal: with A and B unknown and C known, ascending order would
					// remove A, shift B to index 0 and then test C at index 1, so B would never be
					// checked.
					for (int i=numCondition-1; i>=0; i--) {
						attributeName = _criteria.getConditionAttributeAt(i);
						numAttribute = PPRAttributes.getAttributeIndex(attrDef, attributeName);
						if (numAttribute==-1) {
							// Unknown attribute - Remove condition
							if (_trace.isTracing(1)) {
								_trace.traceText("PPRCriteriaTableModel.checkConditions Unknown attribute "+attributeName+". Remove condition.");
							}
							_criteria.removeConditionAt(i);
						}
					}
				}
			} catch (CATPPRAccessError iException) {
				System.err.println("PPRCriteriaTableModel.checkConditions "+iException.getMessage());
				_trace.traceException("PPRCriteriaTableModel.checkConditions", iException);
			}
		}
	}


	public PPRAttributesDefinitionIF getAttributesDefinition() throws CATPPRAccessError {
		PPRAttributesDefinitionIF attributesDef = null;
		// Cache key, e.g. path "Search" with adapter "ad", environment "env" and type "Part" gives
		// "Search.AttrDef.ad.env.Part".
		String property = _table.getPath() + ".AttrDef." + _adapter + "." + _environment + "." + _type;
		Object object = _table.getSession().getVolatileProperty(property);
		if (object==null) {
			try {
				PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_table.getSession(), _adapter);
				if(criteriaModel!=null) {
					attributesDef = criteriaModel.getAttributesDefinition(_table.getSession(), _environment, _type, "QUERY");
				}
			} catch (CATPPRAccessError iException) {
				// The error is cached under the key, so every later call for the same key rethrows
				// it without asking the criteria model again.
				_table.getSession().setVolatileProperty(property,iException);
				throw iException;
			} catch (Exception iException) {
				_trace.traceException("PPRCriteriaTableModel.getAttributesDefinition", iException);
				System.err.println("PPRCriteriaTableModel.getAttributesDefinition:"+iException.getMessage());
				// Any other failure is wrapped with adapter, environment and type as parameters 1
				// to 3, cached and thrown, so callers only ever see CATPPRAccessError.
				CATPPRAccessError exception = new CATPPRAccessError(iException, "PPRNCUIAccess", "attributes_error");
				exception.setParameter(1, _adapter);
				exception.setParameter(2, _environment);
				exception.setParameter(3, _type);
				_table.getSession().setVolatileProperty(property,exception);
				throw exception;
			}

			// A null model or null definition is recorded as "KO" so that result is also reused
			// instead of recomputed.
			if(attributesDef==null) {
				_table.getSession().setVolatileProperty(property,"KO");
			} else {
				_table.getSession().setVolatileProperty(property,attributesDef);
			}
		} else {
			if("KO".equals(object)) {
				attributesDef = null;
			} else if (object instanceof CATPPRAccessError) {
				throw (CATPPRAccessError)object;
			} else {
				// Any cached value other than "KO" or an error is taken to be a definition.
				attributesDef = (PPRAttributesDefinitionIF)object;
			}
		}
		return attributesDef;
	}


	public void addCondition(String iAttributeName, String iOperator, String iOperand) {
		_criteria.addCondition(new PPRCriteriaCondition(iAttributeName, iOperator, iOperand));
	}

	/**
	 * Edits the selected condition in place; with no selection nothing changes.
	 */
	public void updateCondition(String iAttributeName, String iOperator, String iOperand) {
		int numCondition = getNumSelectedCondition();
		if (numCondition!=-1) {
			PPRCriteriaCondition condition = _criteria.getConditionAt(numCondition);
			condition.setAttributeName(iAttributeName);
			condition.setOperator(iOperator);
			condition.setOperand(iOperand);
		}
	}

	public PPRCriteriaCondition getSelectedCondition() {
		PPRCriteriaCondition condition = null;
		int numCondition = getNumSelectedCondition();
		if (numCondition!=-1) {
			condition = _criteria.getConditionAt(numCondition);
		}
		return condition;
	}

	public void removeSelectedCondition() {
		int numCondition = getNumSelectedCondition();
		if (numCondition!=-1) {
			_criteria.removeConditionAt(numCondition);
			// Selection is cleared because keys are indices: after a removal the old key would
			// name another condition or lie past the end.
			_table.setSelectedKeys(null);
		}
	}

	public void removeAllConditions() {
		_criteria.removeAllConditions();
		_table.setSelectedKeys(null);
	}


	/**
	 * Only the first selected key is used; keys are the decimal index strings made by getKeys, and
	 * a non-numeric key makes parseInt throw NumberFormatException.
	 */
	private int getNumSelectedCondition() {
		int numCondition = -1;
		String[] selectedKey = _table.getSelectedKeys();
		if (selectedKey!=null && selectedKey.length>0) {
			numCondition = Integer.parseInt(selectedKey[0]);
		}
		return numCondition;
	}


	public String getCell(String key, int iColumnNb) {
		String value = null;
		// The key is parsed as the condition index.
		int numCondition = Integer.parseInt (key);
		int numAttribute = -1;
		PPRAttributesDefinitionIF attrDef = null;
		String attributeName = _criteria.getConditionAttributeAt(numCondition);
		
		try {
		  attrDef = getAttributesDefinition();
		  numAttribute = attrDef==null?-1:PPRAttributes.getAttributeIndex(attrDef, attributeName);
		} catch (CATPPRAccessError iException) {
			System.err.println ("PPRCriteriaTableModel.getCell "+iException.getMessage());
			_trace.traceException("PPRCriteriaTableModel.getCell", iException);
		}
		switch (iColumnNb) {
			case 0:
				// Attribute name
				if (numAttribute!=-1) {
					PPRNLSStringIF nlsAttributeName = attrDef.getAttributeName(numAttribute);
					if (nlsAttributeName!=null)  {
						value = nlsAttributeName.getNLSName(_table.getSession());
					}
				}
				if (value==null)  {
					value = attributeName;
				}
				break;
			case 1:
				// attribute operator
				String attributeOperator = _criteria.getConditionOperatorAt(numCondition);
				if (numAttribute!=-1) {
					PPRNLSStringArrayIF nlsOperatorTable = attrDef.getAttributeOperators(numAttribute);
					value = PPRNLSStringServices.getNLSName(_table.getSession(), nlsOperatorTable, attributeOperator);
				}
				if (value==null)  {
					value = attributeOperator;
				}
				break;
			case 2:
				// attribute operand
				String attributeOperand = _criteria.getConditionOperandAt(numCondition);
				// attrDef may be null and numAttribute -1 here; a null result falls back to the
				// raw operand.
				value = PPRAttributes.getAttributeNlsValue(_table.getSession(), attrDef, numAttribute, attributeOperand);
				if (value==null)  {
					value = attributeOperand;
				}
				break;

			// Columns outside 0 to 2 yield null.
			default:
				break;
		}
		return value;
	}

	public int getKeyCount()
	{
		return _criteria.getNumConditions();
	}

	/** Fill an array of string with unique keys of lines managed within this model.
	* An iFirstIndex argument is provided for tables that manage offset. Otherwise
	* this value should be ignored.
	*
	*@param iFirstIndex The offset of the table.
	*@param ioFillKeys the array filled by this routine
	*/
	public void getKeys(int iFirstIndex, String[] ioFillKeys)
	{
		// When the table has a last sort, the conditions are reordered inside the criteria itself,
		// so index keys follow the sorted order; only the ascending flag is used, matching that
		// only column 0 is sortable.
		CATColumnSort sortInfo = _table.getLastSort();
		if (sortInfo!=null)
			_criteria.sortConditions(sortInfo._ascending);

		for (int i = 0; i < ioFillKeys.length; i++) {
			// Keys are i plus iFirstIndex, e.g. offset 0 and length 3 give "0", "1", "2", the
			// indices getCell and getNumSelectedCondition parse back.
			ioFillKeys[i] = Integer.toString(i+iFirstIndex);
		}
	}


  public CATMenuModel getContextualMenu(String key, int iColumn)
  {
    // The same menu instance serves every row and column.
    return _menu;
  }

  public class InternalMenuModel implements CATMenuModel
  {
    public String getItemIcon(String key, Object iCookie) {
      return null;
    }

    public String getItemLabel(String key, Object iCookie)
    {
      // The item id is the NLS key and also its default label.
      return _table.getNLS(key,key);
    }

    public Enumeration getItems(String key, Object iCookie)
    {
      Vector items = new Vector();
      // When the cookie is the table both Remove and RemoveAll are offered; for any other cookie
      // only Remove.
      if (iCookie instanceof CATTable)
      {
        items.addElement("Remove");
        items.addElement("RemoveAll");
      }
      else
      {
        items.addElement("Remove");
    	}

      return items.elements();
    }

    public boolean isCheckBox(String key, Object iCookie) { return false; }
    public boolean isChecked(String key, Object iCookie)  { return false; }
    public boolean isSubMenu(String key, Object iCookie)  { return false;}
  }




	public boolean isColumnSortable(int columnNb) {
		return (columnNb == 0);
	}

	public int getColumnCount() {
		return 3;
	}

	public String getColumnTitle(int columnNb) {
		// Titles come from NLS keys ColumnTitle0 to ColumnTitle2, with the key itself as fallback.
		return _table.getNLS("ColumnTitle"+columnNb,"ColumnTitle"+columnNb);
	}




}
