package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionFilterIF;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionSortIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelCountIF;
import com.lanvebex.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryObjectsIF;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryResultModelIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaFilter;
import com.lanvebex.PPRNBbase.query.PPRCriteriaSort;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.catjdialog.CATColumnSort;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATKeyTableModel;
import com.lanvebex.catjdialog.CATKeyTableModelTypeExCollab;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjdialog.odt.CATIRecordDriverSupport;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

/**
 * Table model over query results. The query results, key count, count support and attribute
 * definition are cached as session volatile properties, so each is fetched once until those
 * properties are cleared.
 */
public class PPRSearchResultsTableModelRaw extends CATKeyTableModel
	implements
		CATKeyTableModelTypeExCollab,
		CATIRecordDriverSupport
{
	private static		CATIMonitor			_trace = CATMonitorManager.get("PPRNCUIAccess");
	private				CATTable			_table = null;
	private 			String				_adapter = null;
	private				PPRCriteria			_criteria= null;

	public 				PPRSearchResultsTableModelRaw(		CATTable 		table
															)
															{
															super();
															_table = table;
															}
	public 		void 	init(	String adapter,
							PPRCriteria criteria
							)
							{
							_adapter = adapter;
							_criteria = criteria;
							}
	public		CATTable		getTable() {return _table;}
	public		String			getAdapter() {return _adapter;}
	public		String 			getEnvironment(){return (_criteria==null) ? null : _criteria.getEnvironment();}
	public		String 			getType() {return (_criteria==null) ? null : _criteria.getTypeName();}

	/**
	 * Returns a clone of the stored criteria with the current sort and, under openness, the column
	 * filters added. The stored criteria are never modified. Returns null when init has not
	 * supplied criteria.
	 */
	public		PPRCriteria		getCriteria() 
								{
								PPRCriteria criteria = _criteria;

								//No criteria ?
								if (_criteria == null)
									return criteria;

								//Current sort
								CATColumnSort sort = _table.getLastSort();

								//New criteria with sort
								criteria = _criteria.cloneCriteria();
								// The sorted column is mapped to its attribute internal name. This
								// can be null if the attribute definition could not be read.
								if (sort != null)
									{
									String attribute = getAttributeName(sort._col);
									//trace
									if (_trace.isTracing(1))
										_trace.traceText("PPRSearchResultsTableModelRaw.getCriteria sort following :"+attribute);

									//Add sort to criteria
									criteria.addSort(new PPRCriteriaSort(attribute,sort._ascending));
									}

								//Only for openness and filtering capabilities
								if (PPRQueryServices.isOpennessEnabled(_table.getSession()))
									{
									// Every column with a non-null filter value adds one filter,
									// so the column count must match the attribute definition.
									int nbCol = getColumnCount();

									//Add also the Column Filters
									for (int i = 0; i < nbCol; i++)
										{
										String value = _table.getFilter(i);

										//Only if attribute has a values
										if (value != null)
											criteria.addFilter(new PPRCriteriaFilter(getAttributeName(i), value));

										}

									//trace
									if (_trace.isTracing(1))
										_trace.traceText("PPRSearchResultsTableModelRaw.getCriteria criteria :"+criteria);

									}

								return criteria;
								}


	//! Volatile property accessor(s)
	private Object 	getVolatileProperty(String name)
						{return _table.getSession().getVolatileProperty(_table.getPath()+"."+name);}
	/**
	 * The property name is prefixed with the table path, so two tables in the same session keep
	 * separate caches.
	 */
	private void 	setVolatileProperty(String name, Object value)
						{_table.getSession().setVolatileProperty(_table.getPath()+"."+name, value); }

	//! Query results model Attributes definition accessor
	private PPRAttributesDefinitionIF getAttributesDefinition()
								{
								PPRAttributesDefinitionIF attributesDefinition = null;
								Object o = getVolatileProperty("AttrDef");
								// A failed read stores "KO" rather than nothing. Later calls find
								// a non-null value that is not a definition, return null, and do
								// not query or show the error box again.
								if (o == null)
									{
									//trace
									if (_trace.isTracing(1))
										_trace.traceText("PPRSearchResultsTableModelRaw.getAttributesDefinition");
									//Retrieve the Query Result Model
									PPRQueryResultModelIF model = null;
									try
										{
										model = getQueryResultModel();
										//Yes : retrieve attributes list
										if ((model != null) && (_criteria != null))
											attributesDefinition = model.getAttributesDefinition(_table.getSession(), _criteria.getEnvironment(), _criteria.getTypeName(), "LIST");
										}
									catch (CATPPRAccessError e)
										{
										//Use NLS platform messages (Name,Title)
										CATDocumentManager dm = CATDocumentManager.getDocumentManager(_table);
										dm.unstack();
										dm.errorBox(e,"PPRNCUIAccess",2);
										setVolatileProperty("AttrDef","KO");
										}
									//Store attributes list in Volatile property
									if (attributesDefinition != null)
										setVolatileProperty("AttrDef",attributesDefinition);
									}
								else
									{
									//Read the definition : already stored
									if (o instanceof PPRAttributesDefinitionIF)
										attributesDefinition = (PPRAttributesDefinitionIF) o;
									}
								return attributesDefinition;
								}

	/**
	 * Give the keys array for the entered range.
	 * @param		startIndex : first index to retrieve
	 * @param		keys : objects IDs to be retrieved
	 */
	public		void			getKeys(int startIndex, String[] keys)
								{
								//trace
								if (_trace.isTracing(1))
									_trace.traceText("PPRSearchResultsTableModelRaw.getKeys length="+keys.length);
								//Retrieve all objects ?
								boolean supportsCount = false;
								// SupportsCount is stored by getKeyCount. If getKeys runs before
								// it, the count is treated as unsupported.
								Boolean b = (Boolean)getVolatileProperty("SupportsCount");
								if (b != null)
									supportsCount = b.booleanValue();
								//Retrieve the list of keys/indexes
								PPRQueryObjectsIF results = getQueryObjects(startIndex, startIndex+keys.length-1);
								// The range asked for is inclusive: startIndex 20 with 10 keys
								// requests objects 20 to 29.
								if (results != null)
									{
									int nb = results.getObjectsCount();
									if (_trace.isTracing(1))
										{
										_trace.traceText("PPRSearchResultsTableModelRaw.getKeys results.getObjectsCount()="+results.getObjectsCount());
										if (nb < keys.length) 
											_trace.traceText("PPRSearchResultsTableModelRaw.getKeys results.getObjectsCount() < keys.length ("+nb+"<"+keys.length+") supportsCount?"+supportsCount);
										}
									//To manage objects returned in 2 cases
									//	All objects are returned (or supported, or <0)
									//	INcremental retrieve : 0 to X or X offset value
									int indexOffset = 0;
									//In case of criteria filtering and partial results retrieve (no openness)
									if (!PPRQueryServices.isOpennessEnabled(_table.getSession()))
										if (!supportsCount && (nb > keys.length))
											indexOffset = startIndex;
									// When the count is unsupported and the results hold more
									// objects than requested, the results are read as the full
									// list from index 0. Example: startIndex 50, 10 keys, 200
									// objects reads indexes 50 to 59. Otherwise index 0 of the
									// results is startIndex.
									if (!supportsCount)
										if (nb > keys.length)
											indexOffset = startIndex;
									//Iteration on number of objects
									nb = Math.min(keys.length, nb);
									String id = null;
									for (int i=0; i<nb; i++)
										{
										id = null;
										// A failure on one object is traced and the loop goes on
										// with the next.
										try
											{
											id = results.getObjectID(i+indexOffset);
											}
										catch (Throwable t)
											{_trace.traceException("PPRSearchResultsTableModelRaw.getKeys results["+results+"u].getObjectID("+i+"+"+indexOffset+")",t);}
										if (id != null)
											keys[i] = id;
										}
									}
								}



	/**
	 * Stops the model for the given session.
	 */
	public		void			stop(CATSession ticket)
								{
								if (_trace.isTracing(1))
									_trace.traceText("PPRSearchResultsTableModelRaw.stop");
								super.stop(ticket);
								}

	//Volatile property accessor
	private PPRQueryObjectsIF	getQueryObjects()
								{
								// Reads the cache only and never runs a query, so it returns null
								// until a ranged call has stored results.
								return (PPRQueryObjectsIF)getVolatileProperty("Results");
								}
	private PPRQueryObjectsIF	getQueryObjects(int startIndex, int endIndex)
								{
								if (_trace.isTracing(1))
									_trace.traceText("PPRSearchResultsTableModelRaw.getQueryObjects");
								//! For optimization : result is buffered/stored for this user action
								PPRQueryObjectsIF results = (PPRQueryObjectsIF)getVolatileProperty("Results");
								//Already done for this user action
								if (results != null)
									{
									if (_trace.isTracing(1))
										_trace.traceText("PPRSearchResultsTableModelRaw.getQueryObjects Already performed for the user request.");
									return results;
									}

								//Start query
								if (_criteria != null)
									{
									//Prepare criteria (sort + filtering)
									PPRCriteria criteria= getCriteria();
									//Execute the query
									try
										{
										// On an access error nothing is cached, so the next call
										// runs the query again.
										PPRQueryResultModelIF resultModel = getQueryResultModel();
										//Execute the query
										if (resultModel != null)
											results = resultModel.getQueryObjects(_table.getSession(), criteria, startIndex, endIndex);
										}
									catch (CATPPRAccessError e)
										{
										//Use NLS platform messages (Name,Title)
										CATDocumentManager dm = CATDocumentManager.getDocumentManager(_table);
										dm.unstack();
										dm.errorBox(e,"PPRNCUIAccess",2);
										}
									//Store the results in Volatile property
									if (results != null)
										setVolatileProperty("Results",results);
									}
								return results;
								}
	//Query results model Over connector/adapter accessors
	private PPRQueryResultModelIF getQueryResultModel() throws CATPPRAccessError
									{
									return PPRQueryServices.getQueryResultModel(_table.getSession(), _adapter);
									}
	/**
	 * Defaults to true, and stays true when the criteria model lacks the count interface or an
	 * exception is raised.
	 */
	private		boolean 	supportsCount()
								{
								//Default
								boolean supports = true;
								//! Yes ou No
								try{
									//Retrieve the query Model
									PPRCriteriaModelIF criteriaModel = PPRQueryServices.getCriteriaModel(_table.getSession(), _adapter);
									//Check the model is of the expected type (supportCount interface handle)
									if ((criteriaModel != null) && (criteriaModel instanceof PPRCriteriaModelCountIF))
										supports = ((PPRCriteriaModelCountIF)criteriaModel).supportsCount(_table.getSession(), getEnvironment(), getType(), "LIST");
									}
								catch (CATPPRAccessError e)
									{
									System.err.println("PPRSearchResultsTableModelRaw.supportsCount "+e.getMessage());
									//trace
									_trace.traceException("PPRSearchResultsTableModelRaw.supportsCount",e);
									}
								catch (Exception e)
									{
									System.err.println("PPRSearchResultsTableModelRaw.supportsCount"+e.getMessage());
									//trace
									_trace.traceException("PPRSearchResultsTableModelRaw.supportsCount",e);
									}
								return supports;
								}
	/**
	 * Returns -1 only when the count is unsupported and openness is enabled. An error during
	 * counting yields 0.
	 */
	private int 		getQueryObjectsCount(boolean supports)
								{
								//trace
								if (_trace.isTracing(1))
									_trace.traceText("PPRSearchResultsTableModelRaw.getQueryObjectsCount");
								//Get the count if supported
								int count = -1;
								CATSession ticket = (_table == null) ? null : _table.getSession();
								if (supports)
									{
									// Starting at 0 here means the fallback retrieval below runs
									// only when the count is unsupported.
									count = 0;
									try
										{
										//Retrieve the Query Result model
										PPRQueryResultModelIF resultModel = getQueryResultModel();
										if (resultModel != null)
											{
											PPRCriteria criteria = _criteria;
											//Make a clone with filter adding for openness
											if (PPRQueryServices.isOpennessEnabled(ticket))
												criteria = getCriteria();
											//Execute the query 
											count = resultModel.getQueryObjectsCount(ticket,criteria);
											}
										}
									catch (Throwable t)
										{
										//trace
										CATPPRAccessError e = (t instanceof CATPPRAccessError) ? (CATPPRAccessError)t : new CATPPRAccessError(t,"PPRNCUIAccess","query_error");
										_trace.traceException("PPRSearchResultsTableModelRaw.getQueryObjectsCount",e);
										System.err.println("PPRSearchResultsTableModelRaw.getQueryObjectsCount "+t.getMessage());
										//Use NLS platform messages (Name,Title)
										CATDocumentManager dm = CATDocumentManager.getDocumentManager(_table);
										dm.unstack();
										dm.errorBox(e,"PPRNCUIAccess",2);
										// Forcing 0 on error also skips the fallback object
										// retrieval.
										count = 0;
										}
									}
								//Compute by objects retrieve
								if (count == -1)
									{
									//trace
									if (_trace.isTracing(1))
										_trace.traceText("PPRSearchResultsTableModelRaw.getQueryObjectsCount not supported !");
									//Not for openness
									if (!PPRQueryServices.isOpennessEnabled(ticket))
										{
										//! This doesn't mean the object count are not supported
										//  Retrieve the objects
										PPRQueryObjectsIF results = getQueryObjects(0,-1);
										// This full retrieval is cached as Results. getKeys then
										// reads it with the startIndex offset because it holds
										// more objects than one page.
										count = (results == null) ? 0 : results.getObjectsCount();
										}
									}
								return count;
								}



	public  int  getRenderType(String Id, int col)
		{
		return 0;
		}
	public 		boolean 			isALiveName(String key, int col)
											{
											//Attribute is a link ?
											int valueType = this.getValueType(col);
											// Only value type 11 counts as a live name. Type 0,
											// returned when no definition is available, never
											// does.
											return valueType == 11;
											}
												//! Value type accessor
	protected	int					getValueType(int column)
											{
											// Stays 0 when the attribute definition is
											// unavailable.
											int valueType = 0;
											//Retrieve the definition
											PPRAttributesDefinitionIF attributesDefinition = getAttributesDefinition();
											//Return attribute Type
											if (attributesDefinition != null)
												valueType = attributesDefinition.getAttributeType(column);
											return valueType;
											}
	private		String				getAttributeName(	int			column)
											{
											String attribute = null;
											//Retrieve the definition
											PPRAttributesDefinitionIF attributesDefinition = getAttributesDefinition();
											//Return attribute internal name
											if (attributesDefinition != null)
												{
												PPRNLSStringIF attributeName = attributesDefinition.getAttributeName(column);
												// A column without an NLS string yields a null
												// attribute name. A sort or filter on it then
												// carries a null attribute.
												attribute = (attributeName == null) ? null : attributeName.getInternalName();
												}
											return attribute;
											}
												private		String				getAttributeAlias(	int			column)
											{
											String alias = null;
											//Retrieve the definition
											PPRAttributesDefinitionIF attributesDefinition = getAttributesDefinition();
											//Return attribute NLS name (alias)
											if (attributesDefinition != null)
												{
												PPRNLSStringIF attributeName = attributesDefinition.getAttributeName(column);
												alias = (attributeName == null) ? null : attributeName.getNLSName(_table.getSession());
												}
											return alias;
											}
												//! Value attribute accessors
	protected	Object				getValue(String key, int column)
											{
											Object value = null;
											//Generic accessor
											PPRQueryObjectsIF results = getQueryObjects();
											if (results != null)
												value = results.getObjectAttributeValue(key, getAttributeName(column));
											return value;
											}
												//! Value attribute accessors
	public		String				getCell(String key,int column)
											{
											//Generic accessor
											Object value = getValue(key,column);
											// Missing values are shown as an empty cell, never
											// null.
											return (value == null) ? "" : value.toString();
											}


	public 		int  	getColumnCount()
							{ 
							int nb = 0;
							PPRAttributesDefinitionIF attributesDefinition = getAttributesDefinition();
							if (attributesDefinition != null)
								nb = attributesDefinition.getAttributesCount();
							return nb;
							}
	public 		String  getColumnTitle(int col)
							{
								String nameAttr = getAttributeAlias(col);
								if (nameAttr == null) {
									// Used when the definition is unavailable or the column has no
									// NLS name.
									nameAttr = "Undefined";
								} 
								return nameAttr;
							}

	public 		int   	getKeyCount()
							{
							int nbElt = 0;
							//For Volatile value
							Integer iObj = (Integer)(getVolatileProperty("Count"));
							//First call ?
							if (iObj == null)
								{
								if (_trace.isTracing(1))
									_trace.traceText("PPRSearchResultsTableModelRaw.getKeyCount not in volatile property");
								// Count support is computed once per cached count and stored next
								// to it for getKeys.
								boolean supportsCount = supportsCount();
								nbElt = getQueryObjectsCount(supportsCount);
								//Caching for later calls
								setVolatileProperty("SupportsCount",new Boolean(supportsCount));
								// The cached count may be -1, which stays until the volatile
								// properties are cleared.
								setVolatileProperty("Count",new Integer(nbElt));
								}
							else
								nbElt = iObj.intValue();
							return nbElt;
							}
	//! Sortable columns indicators accessors
	public 		boolean 		isColumnSortable(int col)
								{
								//Default value is true (should be sortable)
								boolean isSortable = true;
								//We can ask for the sortable value
								PPRAttributesDefinitionIF attributesDefinition = getAttributesDefinition();
								// Columns are sortable by default when the definition does not
								// implement the sort interface.
								if ((attributesDefinition != null) && (attributesDefinition instanceof PPRAttributesDefinitionSortIF))
									isSortable = ((PPRAttributesDefinitionSortIF)attributesDefinition).isAttributeValueSortable(col);
								return isSortable;
								}
	//Filtering available for columns
	public 		boolean 		isColumnFilterable(int col)
								{
								//Filtering not allowed
								boolean isFilterableModel = false;
								//Available for Openness only
								if (PPRQueryServices.isOpennessEnabled(_table.getSession()))
									{
									//We can ask for the filterable value
									PPRAttributesDefinitionIF attributesDefinition = getAttributesDefinition();
									//On the model
									if ((attributesDefinition != null) && (attributesDefinition instanceof PPRAttributesDefinitionFilterIF))
										isFilterableModel = ((PPRAttributesDefinitionFilterIF)attributesDefinition).isAttributeValueFilterable(col);
									}
								//Filter composition
								return isFilterableModel;
								}

	public 		String 			getAdvancedFilterEditor(int col)
								{
								// Stays null unless openness is enabled and the definition
								// implements the filter interface.
								String editor = null;

								//For openness only
								if (PPRQueryServices.isOpennessEnabled(_table.getSession()))
									{
									//We can ask for the filterable value
									PPRAttributesDefinitionIF attributesDefinition = getAttributesDefinition();
									//On the model
									if ((attributesDefinition != null) && (attributesDefinition instanceof PPRAttributesDefinitionFilterIF))
										{
										//Test if filtering editor is restricted to a list of value
										editor = ((PPRAttributesDefinitionFilterIF)attributesDefinition).getAdvancedAttributeValueFilterEditor(col);
										}
									}

								return editor;
								}	
	//! Cell alignment accessor
 	public		int				getColumnAlignment(int col)
									{
									//! Define the cell alignment according to the value type
									int alignment = 0;
									int valueType = getValueType(col);
									// Value types 5 and 1 get alignment 2. All other types,
									// including the 0 returned without a definition, get 0.
									if (	(valueType		== 5)
										|| 	(valueType		== 1)
										)
										alignment = 2;
									return alignment;
									}


	/**
	 * Implement the interface CATIRecordDriverSupport for platform record auto archive
	 */
	public 		String 	getRecordDriverName()
							{
							// Stays null when the result model does not support record drivers or
							// cannot be obtained.
							String driver = null;
							try
								{
								//Retrieve the Query Result model
								PPRQueryResultModelIF resultModel = getQueryResultModel();
								//Check the model is of the expected type (record driver support)
								if ((resultModel != null) && (resultModel instanceof CATIRecordDriverSupport))
									driver = ((CATIRecordDriverSupport)resultModel).getRecordDriverName();
								//trace
								if (_trace.isTracing(1))
									_trace.traceText("PPRSearchResultsTableModelRaw.getRecordDriverName="+driver);
								}
							catch (CATPPRAccessError e)
								{
								//trace
								_trace.traceException("PPRSearchResultsTableModelRaw.getRecordDriverName",e);
								System.err.println("PPRSearchResultsTableModelRaw.getRecordDriverName "+e.getMessage());
								}
							return driver;
							}




}
