/*
 * Hands a type-action toolbar the ids currently selected in a search results controller, and warns
 * the user with a message box when nothing is selected. The selection is returned either way, so
 * callers get an empty or null array rather than an exception.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.model;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.model.TypeActionMenuModel;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.results.PPRSearchResultsController;

public class PPRSearchResultsTypeActionToolbarModel extends TypeActionMenuModel
	{
	/**
	 * Also passed to the superclass; here it is read for the selection and for finding the
	 * document manager, and a null controller yields an empty array.
	 */
	private	PPRSearchResultsController _searchResults = null;
	
	public PPRSearchResultsTypeActionToolbarModel(
			CATDialog communicationPanel, PPRSearchResultsController searchResults) {
		super(communicationPanel, searchResults);
		_searchResults = searchResults;
		}


	/**
	 * Retrieve the list of currently selected ids from the search results.
	 */
	@Override
	public PortalUID[] retrievePortalUIDList()
								{
								//List of PortalUID to return
								PortalUID[] portalUIDList = (_searchResults == null) ? new PortalUID[0] : _searchResults.getSelectedPortalUID();

								//No elt selected : message box
								if ((portalUIDList == null) || (portalUIDList.length == 0))
									{
										// Both strings stay null unless a message catalog supplies
										// them, so the English fallbacks below cover a missing
										// session, a missing catalog or a missing key.
										String message = null;
										String title = null;
										if (_session != null)
											{
											CATMessageCatalog catalog = _session.getMessageCatalog();
											if (catalog != null)
												{
												message = catalog.get("PPRSearchResultsForm","NoEltSel");
												title = catalog.get("PPRSearchResultsForm","NoEltSelTitle");
												}
											}
										if (message == null)
											message = "No element has been selected.";
										if (title == null)
											title = "Action from toolbar";
										// If no document manager is found, no box is shown, but
										// the null or empty list is still returned.
										CATDocumentManager dm = CATDocumentManager.getDocumentManager(_searchResults);
										if (dm != null)
											dm.MessageBox(title, message, 1);
									}
								return portalUIDList;
								}

}
