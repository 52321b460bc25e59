package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.homepage;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.favorites.FavoritesUIDManager;
import com.lanvebex.PPRNBbase.interfaces.PPRQueryObjectsIF;
import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.pprnblcabase.homelet.LCAHomeletEditIF;
import com.lanvebex.pprnblcabase.utils.JdgResourceManager;

import java.util.Hashtable;

public class SavedSearchHomelet extends GenericSearchHomelet implements
        LCAHomeletEditIF {

    protected static final String SAVED_SEARCH = "SavedSearch";

    /**
     * Wildcard used as the search string so that every saved search matches.
     */
    protected static final String ALL_MY_SEARCHES = "*";

    private Hashtable _mySearches = null;

    public CATComboBox _searchCombo;


    /**
     * Get the values for Adapter, Environment and Type, recovering the saved
     * criteria first if there is none yet.
     */
    protected void getAdapterInfo() {
        // The criteria is looked up once and kept until onEditorOK clears it after the saved
        // search changes.
        if (_criteria == null) {
            _criteria = getPPRCriteria();
        }
        getAdapterInfo(_criteria);
    }

    /**
     * Get the values for Adapter, Environment and Type from the present criteria,
     * or the default values if there is no criteria.
     * 
     * @param criteria The search criteria:<br>
     * 1. Adapter<br>
     * 2. Environment<br>
     * 3. Type
     */
    protected void getAdapterInfo(PPRCriteria criteria) {
        if (criteria == null) {
            _adapter = "Workspace";
            _env = "default";
            _type = "Document";
        } else {
            _adapter = criteria.getAdapter();
            _env = criteria.getEnvironment();
            _type = criteria.getTypeName();
        }
    }

    /**
     * Get the content of the homelet.
     * There are 2 content builders:
     * <ul>
     * <li>In normal mode, the content builder of the GenericSearchHomelet
     * <li>In edit mode, the default content builder
     * </ul>
     */
    public CATDialog getContent() {

        CATDialog content = null;

        if (_isInEditMode) {
            content = dftGetContent();
        } else {
            content = super.getContent();
        }

        return content;
    }


    /**
     * Look for the Saved Search on the current Portal context<br>
     * Recover the criteria object for the saved search<br>
     * Set the values Adapter, Environment and Type for the criteria<br>
     * Send the criteria to the generic search homelet
     */
    protected PPRCriteria getPPRCriteria() {

        PPRCriteria criteria = null;

        String title = getHomeletSetting(SAVED_SEARCH);
        if (title == null) {
            return criteria; // no saved search configured
        }

        // findMySearch may reset the adapter fields to the defaults, so they are set from the
        // criteria only after it returns. With no match they stay at the defaults.
        PortalUID portalID = findMySearch(title);
        if (portalID != null && "QUERYPERSIST".equals(portalID.getType())) {
            PortalUID originalUID = FavoritesUIDManager.getOriginalPortalUID(
                    _session, portalID);
            // Only searches held by QueryAdapter give a criteria; anything else leaves the result
            // null.
            if (originalUID.getAdapter().equals("QueryAdapter")) {
                criteria = PPRQueryServices.getSearchCriteria(_session, originalUID);
                getAdapterInfo(criteria);
            }
        }

        return criteria;
    }


    /**
     * On OK: if new request is different, replace the old with the new one<br>
     * Destroy the edit and close the edit mode<br>
     * Refresh the homelet
     */

    public void onEditorOK(CATDialog dialog, CATNotification notif, Object param) {

        String search = _searchCombo.getSelection();
        String oldSearch = getHomeletSetting(SAVED_SEARCH);
        System.err.println("+++> onOK(), old search = " + oldSearch + " <+++");

        // Edit mode is closed before any refresh so getContent goes back to the search builder.
        // The cached list is dropped so the next edit queries again.
        _editor.requestDestruction();
        _editor = null;
        _mySearches = null;
        _isInEditMode = false;

        // A null selection counts as no change, and the old setting is kept.
        if ((search != null) && (!search.equals(oldSearch))) {
            System.err.println("+++> onOK(), new search = " + search + " <+++");
            // update the homelet setup
            putHomeletSetting(SAVED_SEARCH, search);
            // Cleared so the next getAdapterInfo call reads the criteria of the new search.
            _criteria = null; // reset
            // the refresh will take place in there
            refreshHomeletSettings(); // Refresh the homelet settings
        } else {
            refreshContent(); // Just refresh the homelet
        }
    }


    /**
     * On Cancel:<br>
     * Destroy the edit and close the edit mode<br>
     * Refresh the homelet
     */

    public void onEditorCancel(CATDialog dialog, CATNotification notif, Object param) {

        String oldSearch = getHomeletSetting(SAVED_SEARCH);
        System.err.println("+++> onCancel(), old search = " + oldSearch + " <+++");

        _editor.requestDestruction();
        _editor = null;
        _mySearches = null;
        _isInEditMode = false;

        refreshContent(); // no changes => just refresh the homelet
    }


    /**
     * This is the method to fill the search combo with the saved search for the
     * current user.<br>
     * A list is created from the current search and also installed on the homelet<br>
     * for future usage
     * 
     * @param dialog, The list widget
     */

    public void fillSearchList(CATDialog dialog, CATNotification notif, Object param) {

        CATComboBox w = (CATComboBox) dialog;
        if (_mySearches == null) {
            _mySearches = findMySearches(ALL_MY_SEARCHES);
            // The search of the homelet keeps its adapter, environment and type.
            getAdapterInfo(_criteria);
        }
        // With no saved searches the combo is left untouched.
        if ((_mySearches != null) && (_mySearches.size() > 0)) {
            String search = getHomeletSetting(SAVED_SEARCH);
            w.setItems(_mySearches.keys());
            w.setSelection(search);
        }
    }


    /**
     * Find the portal UID of a saved search, given its title<br>
     * Ask for a search on all the objects of type SavedQuery<br>
     * Recover the portal ID of the search<br>
     * To avoid firing many searches, search all the searches first
     * 
     * @param title, The search name
     * @return the portal ID
     */

    private PortalUID findMySearch(String title) {

        // Reuses the list cached by fillSearchList while the editor is open; otherwise a fresh
        // query runs each time and its result is not cached.
        Hashtable mySearches = (_mySearches != null) ? _mySearches
                : findMySearches(null);

        return (title == null) ? null : (PortalUID) mySearches.get(title);
    }

    /**
     * Ask for a request on all the objects of type SavedQuery <br>
     * Build a hashtable from the title of the query to the portal ID of the query<br>
     * To avoid firing many searches
     * 
     * @param searchString ( ALL_MY_SEARCHES is a good value, NULL or "" ALL_MY_SEARCHES will be used)
     * @return a Hashtable <Title of the Query, Portal UID of the Query>
     */
    private Hashtable findMySearches(String searchString) {

        Hashtable mySearches = new Hashtable();
        PPRQueryObjectsIF queryObjs = null;

        if ((searchString == null) || (searchString.length() == 0)) {
            searchString = ALL_MY_SEARCHES;
        }

        try {

            // Overwrites _adapter, _env and _type with the defaults on every call, so whoever
            // calls this must set them again afterwards (getPPRCriteria does so once a criteria is
            // found, fillSearchList from the present criteria).
            getAdapterInfo(null);

            PPRQueryServices.getCriteriaModel(_session,
                                                                _adapter);
            PPRCriteria crt = new PPRCriteria(1);
            crt.setAdapter(_adapter);
            crt.setEnvironment(_env);
            crt.setTypeName(_type);
            crt.setSearchString(searchString);
            crt.setCaseSensitive(true);

            // init the adapter if necessary
            boolean adapterInitOK = new AdapterServices().checkAndInitAdapters(_parent,
                                                                  new String[] { _adapter }, null, null);
            // If the adapter cannot be initialised, no query is made and an empty table is
            // returned.
            if (adapterInitOK) {
                queryObjs = PPRQueryServices
                        .getQueryResultModel(_session, _adapter)
                        .getQueryObjects(_session, crt, 0, 100);

                int count = queryObjs.getObjectsCount();
                for (int i = 0; i < count; i++) {
                    String id = queryObjs.getObjectID(i);
                    String name = (String) queryObjs.getObjectAttributeValue(id,
                                                                             "Nickname");
                    PortalUID portalID = PortalUIDServices.convertToUID(id);

                    // Only persisted queries are kept. The key is the Nickname parameter of the
                    // UID; the Nickname attribute read into name above is not used.
                    if ((portalID != null)
                            && "QUERYPERSIST".equals(portalID.getType())) {
                        String title = (String) portalID.extractParameters()
                                .get("Nickname");

                        // Hashtable rejects null keys, hence the check. When two searches share a
                        // title, the later one replaces the earlier.
                        if (title != null) {
                            mySearches.put(title, portalID);
                        }
                    }
                }
            }
        } catch (CATPPRAccessError exc) {
            exc.printStackTrace();
        }
        return mySearches;
    }


    /**
     * Get the title of the homelet from the localization resource
     * Looking for the MsgCatalog attribute in the XML of the homelet
     * Looking for the homelet property "title" in the MsgCatalog
     * 
     * @return the String of the title
     */

    public String getTitle() {

        String title = getHomeletSetting(SAVED_SEARCH);
        String msgCatalogXmlAttr = _xml.getAttr("MsgCatalog", null);
        // Text shown instead of the count when _count is negative: the ".New" entry when no search
        // is set, the ".Error" entry otherwise.
        String error = (title==null)?JdgResourceManager.getStringValue(_session, msgCatalogXmlAttr, getName()+".New", "new"):
            						 JdgResourceManager.getStringValue(_session, msgCatalogXmlAttr, getName()+".Error", "error");
        String title2 = (title==null)?JdgResourceManager.getStringValue(
                    _parent, msgCatalogXmlAttr, getName()+".Title", getName()):title; 
       // The count is appended only outside edit mode, e.g. title "MyDocs" with _count 3 gives
       // "MyDocs (3) ", trailing space included.
       if (!this._isInEditMode){
        	title2 = title2 + " ("+( (_count < 0) ? error :(""+_count))+ ") ";
        }
       
        return title2;
    }

    /**
     * Get the homelet setting ==> the saved seach is an XML section
     * The setting used here:
     * <ul>
     * <li>SavedSearch, the title of the saved query
     * </ul>
     * 
     * @param xml, CATXMLNode
     * @return boolean
     */

    public boolean initHomeletSettings(CATXMLNode xml) {

        boolean ret = super.initHomeletSettings(xml);

        // Runs after the superclass call and fills _criteria and the adapter fields from the saved
        // search, or the defaults when there is none.
        getAdapterInfo();

        return ret;
    }
}
