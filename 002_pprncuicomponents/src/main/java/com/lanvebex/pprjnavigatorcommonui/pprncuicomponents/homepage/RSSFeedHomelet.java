package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.homepage;

import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATSimpleMenuModel;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.catjsystem.catjsyxmlapp.CATXmlDefaultNode;
import com.lanvebex.pprnblcabase.homelet.LCAHomeletBase;
import com.lanvebex.pprnblcabase.homelet.LCAHomeletEditIF;
import com.lanvebex.pprnblcabase.utils.JdgResourceManager;
import com.lanvebex.pprnblcabase.utils.RSSFeedUtils;

import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements and instance of a homelet, to be contained in an LCAHomeletContainer.
 * This particular Homelet loads and displays a site RSS feed.
 */
public class RSSFeedHomelet extends LCAHomeletBase implements LCAHomeletEditIF
{
  // Some constants, used for managing and accessing the Homelet's settings
  public static final String SITE_LINK = "SiteLink";
  public static final String SITE_TITLE = "SiteTitle";
  
  // Table of sites settings (link as key, title as value)
  private Hashtable _mySites;
  
  // UI components
  public CATTable _table;
  public CATComboBox _siteCombo;
  
  /**
   * Build the Homelet UI (CATFrame or CATDialog)
   * @return - the root dialog of the Homelet
   */
  public CATDialog buildUI()
  {
    // Retrieves current site settings
    String link = getHomeletSetting(SITE_LINK);
    if (link == null)
    {
      // No settings, leave get out!
      return super.buildUI();
    }
    
    // Now get RSS content at the URL in associated setting
    // Load at most 100 entries
    int max = 100;
    Reader reader = RSSFeedUtils.openURLStream(link);
    if (reader == null)
    {
      // Make sure we generate a Homelet that will come out empty
      _noValidDisplay = true;     
      _count = -1;
      _rendering = initFromRSS(null);
    }
    else
    {
      // It is a valid URL, we should be able to read and parse generated RSS code
      CATXMLNode dom = RSSFeedUtils.loadRSS20Feed(reader, max);
      CATXmlDefaultNode channel = dom.getFirstChild();

      // Generate our UI
      _rendering = initFromRSS(dom);
    
      // If no errors, setup some display callbacks and counts the displayed articles
      if ((_rendering != null) && (channel != null))
      {
	      // Keyed model backed by an empty list, needed to use the table callbacks
          PPRHomePageController.HomeletTableModel model = new PPRHomePageController.HomeletTableModel(_table, new Hashtable());
				
		      // Create new toolbar and associate to table of class models
	      CATSimpleMenuModel simplemodel = new CATSimpleMenuModel(_table, new String[] {"Refresh"});
		
      	  _table.setKeyModel(model);

		  // Set up the table toolbar notifications (callback method)
		  ((CATCallbackSource)_table).addCallback(_table.getToolbarNotification(), this, "onTableToolbarCommand", null);
		
		  // Install the toolbar to the right of the generated table.
      	  _table.setToolbar(simplemodel);
     	  
      	  // Get the item count
     	  _count = channel.countChildren()/2;
	    }
    }

    return _rendering;
  }

  // Creates the UI for the homelet, starting from an RSS 2.0 tree representation  
  private CATDialog initFromRSS(CATXMLNode dom)
  {
    CATDialog toReturn = null;
    if ((dom != null) && ((((CATXmlDefaultNode)dom).getTag().equals("Frame")) || (((CATXmlDefaultNode)dom).getTag().equals("DialogFrame"))))
    {
      // Generate UI from jdlg node
      toReturn = _parent.instanciate(dom, this, dom.getAttr("MsgCatalog", "PPRHomelets"));
    }

    if (toReturn == null)
    {
      // Invalid XML node, or none generated just use an empty frame
      toReturn = new CATFrame(_parent, "Empty");
    }
    return toReturn;
  }

  /**
  * Builds the internal UI for this homelet, container editor.
  * @params container - the homelet's container
  * @return - the root dialog of the UI
  */
  public CATDialog buildEditorUI(CATDialog container)
  {
    // Build the editor frame
    CATFrame editFrame = new CATFrame(container, "EditFrame");

    // Create the site label
	  CATLabel label = new CATLabel(editFrame, "SiteLabel");
    label.setTitle(label.getNLS("Title", "SiteLabel"));
    label.setLevel(3);
    editFrame.setConstraints(label, new GC(0, 0,
								   1, 1,
								   2, 0));

	// Create site combo
    _siteCombo = new CATComboBox(editFrame, "SiteList");
    editFrame.setConstraints(_siteCombo, new GC(1, 0,
								   1, 1,
								   5, 0));

	// Initialize combo	
	fillSiteList(_siteCombo, null, null);
	
    return editFrame;
  }

  // Retrieves list of site as a vector of site titles
  private Vector getSiteList()
  {
	  Vector siteList = new Vector();

	  // Gets xml from homelet settings
	  if (_xml != null)
	  {
		  _mySites = new Hashtable();
		  // Enumerate settings and retrieve site information
		  for (Enumeration children = ((CATXmlDefaultNode)_xml).getChildren(); children.hasMoreElements();)
		  {
			  CATXMLNode child = (CATXMLNode)(children.nextElement());
			  if (!child.tagIs("Site"))
				  continue;
			  String link = ((CATXmlDefaultNode)child).getContent();
			  if (link == null)
				  continue;
			  String site = ((CATXmlDefaultNode)child).getAttributeValue("Name");
			  siteList.addElement((site == null? link : site));
			  _mySites.put(link, (site == null? link : site));
	      }
	  }

	  return siteList;
  }

  // Finds the site name corresponding to a site link
  private String findSiteName(String link)
  {
    if (link == null)
	  return null;
    return (String)_mySites.get(link);
  }

  // Finds the site link corresponding to a site name
  private String findSiteURL(String site)
  {
    String link = null;
    if ((site != null) && (_mySites != null))
    {
      // Loop on content of the site hashtable to look for site link
      for (Enumeration links = _mySites.keys(); links.hasMoreElements();)
      {
        String key = (String)links.nextElement();
		if (site.equals(_mySites.get(key)))
		{
		  link = key;
		  break;
		}
      }
    }
    return link;
  }	 

  // Fill site list combo box during edition mode
  public void fillSiteList(CATDialog caller, CATNotification event, Object cb)
  {
	  CATComboBox combo = (CATComboBox)caller;
	  Vector siteList = getSiteList();
	  String currentSite = getHomeletSetting(SITE_TITLE);

      // Fills combobox from stored site list
      combo.setItems(siteList.elements());

      // Restores previous selection
      combo.setSelection(currentSite);
  }
  
  /**
  * Editor OK callback. Leaves edition mode and applies the selected site,
  * which may also be typed in as an "http:" link.
  */
  public void onEditorOK(CATDialog caller, CATNotification event, Object cb)
  {
	  // Get current site title settings
	  String title = _siteCombo.getSelection();
	  String link = findSiteURL(title);

	  // Get old site settings
	  String oldSite = getHomeletSetting(SITE_LINK);
      System.err.println("+++> onOK(), old site = " + oldSite + " <+++");

      // Handles new site as link not in xml
      if ((link == null) && (title != null) && (title.startsWith("http:")))
      {
        int idx = title.indexOf('/', 7);
		link = title;
		title = title.substring(Math.min(7, link.length()), (idx > 7? idx : link.length()));
      }

	  // Don't need editor anymore!
	  _editor.requestDestruction();
	  _editor = null;
      _isInEditMode = false;

	  // Store the new site settings and rebuild the homelet
	  if ((link != null) && (!link.equals(oldSite)))
	  {
        System.err.println("+++> onOK(), new site = " + link + " <+++");

	    putHomeletSetting(SITE_TITLE, title);
	    putHomeletSetting(SITE_LINK, link);
		_rendering = null;
		refreshHomeletSettings();
	  }
	  else
	  {
		refreshContent();
	  }

  }
  
  /**
  * Editor Cancel callback. Leaves edition mode without changing the site.
  */
  public void onEditorCancel(CATDialog caller, CATNotification event, Object cb)
  {
	  String oldSite = getHomeletSetting(SITE_LINK);
      System.err.println("+++> onCancel(), old site = " + oldSite + " <+++");

	  // Don't need editor anymore!
	  _editor.requestDestruction();
	  _editor = null;
      _isInEditMode = false;

	  refreshContent();
  }
  
  // Callback to handle commands from toolbar (refresh or dialog detail)
  public void onTableToolbarCommand(CATDialog caller, CATNotification event, Object cb)
  {
    String cmd = "";
	if (event instanceof CATMenuNotification)
	  cmd = ((CATMenuNotification)event).getCommand();

	// Refresh command
    if (cmd.equals("Refresh"))
	{
      _rendering = null;
      refreshContent();
	}
	else if (cmd.equals("Details"))
	{
	  // Details command is not handled
	}
  }
  
  /**
   * Returns the Homelet title to display in the Homelet container
   * as a composition of NLS string for item count and site title
   * @return - the title string
   */
  public String getTitle()
  {
    String catalog = _xml.getAttr("MsgCatalog", null);
	String siteTitle = getHomeletSetting(SITE_TITLE);
	String defaultName = "empty";
	String toReturn;
    if (siteTitle == null)
    {
      // No settings set at this point!
	  siteTitle = JdgResourceManager.getStringValue(_parent, catalog, getName()+".Title", getName());
	  defaultName = JdgResourceManager.getStringValue(_parent, catalog, getName()+".New", "new");
    }
	else
	{
	  defaultName = JdgResourceManager.getStringValue(_parent, catalog, getName()+".Error", "error");
	}

	// Compose with count (if edition is not occurring)
    if (_isInEditMode)
	{
	  toReturn = siteTitle;
	}
	else
	{
	  toReturn = siteTitle + " (" + (_count < 0? defaultName : ""+_count) + ") ";
	}
	return toReturn;
  }
}
