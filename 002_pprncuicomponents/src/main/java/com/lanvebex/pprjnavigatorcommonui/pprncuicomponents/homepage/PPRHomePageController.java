package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.homepage;

import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATITitleDialog;
import com.lanvebex.catjdialog.CATITranslator;
import com.lanvebex.catjdialog.CATKeyTableModel;
import com.lanvebex.catjdialog.CATLink;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATTabPage;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.catjsystem.catjsyxmlapp.CATXmlDefaultNode;
import com.lanvebex.pprnblcabase.homelet.LCAHomeletContainer;
import com.lanvebex.pprnblcabase.homelet.LCAHomeletInfo;
import com.lanvebex.pprnblcabase.utils.CATSettingsUtils;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Manages the layout of the homelets of the home page.
 * Controls the homelets in the display tab and their layout in the layout tab.
 */
public class PPRHomePageController implements CATITranslator
{
	
	// Homepage settings key
  	private static String HOMEPAGE_LAYOUT = "HOMEPAGE_LAYOUT";

	// UI components
	public CATFrame _frmDisplay;
	public CATTabPage _tabMain;
	public CATTable _layoutTableLeft;
	public CATTable _layoutTableRight;
	public CATComboBox _comboLeftHomelets;
	public CATComboBox _comboRightHomelets;
	
	protected Hashtable _homeletLists = new Hashtable();
	protected CATSession _session;

 /**
  * Creation callback.
  * Initializes the layout tables and restores the saved homepage layout.
  */
  public void onCreate(CATDialog caller, CATNotification event, Object cb)
  {
    _session = _tabMain.getSession();

    // Create our Left and Right table keyed models
    _layoutTableLeft.setSelectionMode(1);
    _layoutTableLeft.setKeyModel(new HomeletTableModel(_layoutTableLeft, _homeletLists));
    _layoutTableRight.setSelectionMode(1);
    _layoutTableRight.setKeyModel(new HomeletTableModel(_layoutTableRight, _homeletLists));

    // Load the previously saved user's settings
    String username = _session.getUserID();
 
    try
    {
      //-----------------------------------------------------------
      // Get the serialized settings from the settings database
      boolean editable = false;
      CATSetting setting = new CATSetting( _session.getEnv(), editable); 

      String prefix = null;
      byte xml[] = setting.getXML(HOMEPAGE_LAYOUT, username, prefix);  
      
      if (xml != null)
      {
        // deserialization
        ByteArrayInputStream bais = new ByteArrayInputStream(xml);
        ObjectInputStream ois = new ObjectInputStream(bais);

        CATXMLNode node = (CATXMLNode) ois.readObject();

        bais.close();
        ois.close();
              
        // parse settings
        setHomepageSettings(node);
      }
    } 
    catch (Exception e) 
    { 
      e.printStackTrace();
    }
  }
  
  // Adds the homelet selected in a combo box to the matching layout table
  public void onHomeletAdd(CATDialog caller, CATNotification event, Object cb)
  {
	  if (caller.getName().equals("Left"))
	  {
		  String item = _comboLeftHomelets.getSelection();
		  Vector allItems = (Vector)_homeletLists.get(_comboLeftHomelets);
		  if (allItems != null)
		  {
			  ((Vector)_homeletLists.get(_layoutTableLeft)).addElement(allItems.elementAt(Integer.parseInt(item)));
			  _layoutTableLeft.getKeyModel().refreshContent();
		  }
	  }
	  else if (caller.getName().equals("Right"))
	  {
		  String item = _comboRightHomelets.getSelection();
		  Vector allItems = (Vector)_homeletLists.get(_comboRightHomelets);
		  if (allItems != null)
		  {
			  ((Vector)_homeletLists.get(_layoutTableRight)).addElement(allItems.elementAt(Integer.parseInt(item)));
			  _layoutTableRight.getKeyModel().refreshContent();
		  }
	  }
  }

  // Homelet content update
  public void onHomeletUpdate(CATDialog caller, CATNotification event, Object cb)
  {
    // Generate XML
	CATXMLNode node = getHomepageSettings();
	if (node != null)
	{
      //-----------------------------------------------------------
      // Save the serialized settings into the settings repository
      String username = _session.getUserID();
      System.err.println("User ID for settings is " + username);
      CATSettingsUtils.setObjectToRepo(_session, HOMEPAGE_LAYOUT, username, node, username);
	}
  }

  // Sets up layout management for the homelet columns
  public void onLayout(CATDialog caller, CATNotification event, Object cb)
  {
	  // Switch to the layout management tab
	  _tabMain.setSelection("Layout");
	  
	  // Update the lists
	  Vector allKids = getHomeletContainerKids((CATFrame)(_frmDisplay.getChild("Left")));
	  _homeletLists.put(_layoutTableLeft, allKids);

	  allKids = getHomeletContainerKids((CATFrame)(_frmDisplay.getChild("Right")));
	  _homeletLists.put(_layoutTableRight, allKids);
  }

  public void onLayoutOK(CATDialog caller, CATNotification event, Object cb)
  {
	  onLayoutApply(caller, event, cb);
	  onLayoutCancel(caller, event, cb);
  }

  // Applies the edited layout to the homelet columns
  public void onLayoutApply(CATDialog caller, CATNotification event, Object cb)
  {
	  // Retrieve the left constraints data from the left side container frame
	  CATFrame column = (CATFrame)(_frmDisplay.getChild("Left"));
	  Vector allKids = getHomeletContainerKids(column);
	  applyLayoutUpdates(column, allKids, (Vector)_homeletLists.get(_layoutTableLeft));

	  // Retrieve the right constraints data from the right side container frame
	  column = (CATFrame)(_frmDisplay.getChild("Right"));
	  allKids = getHomeletContainerKids(column);
	  applyLayoutUpdates(column, allKids, (Vector)_homeletLists.get(_layoutTableRight));

	  // Force settings update
	  onHomeletUpdate(caller, event, cb);
  }

  // Leaves layout management
  public void onLayoutCancel(CATDialog caller, CATNotification event, Object cb)
  {
	  // Go back to main display tab
	  _tabMain.setSelection("Display");
  }

  public void onHomeletListCreate(CATDialog caller, CATNotification event, Object cb)
  {
	  // Build homelets list and store it
	  Vector homeletsList = LCAHomeletInfo.getHomeletInfoList(caller.getSession(), caller.getName());
	  _homeletLists.put(caller, homeletsList);

	  // Initialize combo box content with item indexes, translated into titles by translate()
	  CATComboBox combo = (CATComboBox)caller;
	  for (int i=0; i< homeletsList.size(); i++)
	  {
		  combo.addItem(String.valueOf(i));
	  }

	  // Now set-up translator
	  combo.setItemTranslator(this);
  }

  // Initializes the left side layout buttons
  public void onCreateLeftLayoutButton(CATDialog caller, CATNotification event, Object cb)
  {
	  // Add a callback between the button and its callback method
	  CATLink button = (CATLink)caller;
	  ((CATCallbackSource)button).addCallback(button.getNavigateNotification(), this, "onLayoutReposition", _layoutTableLeft);
  }

  // Initializes the right side layout buttons
  public void onCreateRightLayoutButton(CATDialog caller, CATNotification event, Object cb)
  {
	  // Add a callback between the button and its callback method
	  CATLink button = (CATLink)caller;
	  ((CATCallbackSource)button).addCallback(button.getNavigateNotification(), this, "onLayoutReposition", _layoutTableRight);
  }

  public void onLayoutReposition(CATDialog caller, CATNotification event, Object cb)
  {
	  CATTable table = (CATTable)cb;
	  CATTable otherTable;
	  String[] selectedItems = table.getSelectedKeys();
	  if (selectedItems != null)
	  {
		  int index = Integer.parseInt(selectedItems[0]);
		  Vector allItems = (Vector)_homeletLists.get(table);
		  int max = allItems.size()-1;
		  if (caller.getName().equals("Top") && ((index > 0)))
		  {
			  // Top
			  Object item = allItems.elementAt(index);
			  allItems.removeElementAt(index);
			  allItems.insertElementAt(item,0);			  
			  table.setSelectedKeys(new String[]{String.valueOf(0)});
		  }
		  else if (caller.getName().equals("Up") && (index > 0))
		  {
			  // Up
			  Object item = allItems.elementAt(index);
			  allItems.removeElementAt(index);
			  allItems.insertElementAt(item,index-1);			  
			  table.setSelectedKeys(new String[]{String.valueOf(index-1)});
		  }
		  else if (caller.getName().equals("Left"))
		  {
			  // Left
			  Object item = allItems.elementAt(index);
			  allItems.removeElementAt(index);
			  table.setSelectedKeys(new String[] {});
			  // Add to bottom of left items
			  Vector otherItems = (Vector)(_homeletLists.get(_layoutTableLeft));
			  otherItems.addElement(item);
        otherTable = _layoutTableLeft;
			  otherTable.setSelectedKeys(new String[]{String.valueOf(otherItems.size()-1)});
			  otherTable.getKeyModel().refreshContent();
		  }
		  else if (caller.getName().equals("Right"))
		  {
			  // Right
			  Object item = allItems.elementAt(index);
			  allItems.removeElementAt(index);
			  table.setSelectedKeys(new String[] {});
			  // Add to bottom of right items
			  Vector otherItems = (Vector)(_homeletLists.get(_layoutTableRight));
			  otherItems.addElement(item);
		    otherTable = _layoutTableRight;
			  otherTable.setSelectedKeys(new String[]{String.valueOf(otherItems.size()-1)});
			  otherTable.getKeyModel().refreshContent();
		  }
		  else if (caller.getName().equals("Down") && (index < max))
		  {
			  // Down
			  Object item = allItems.elementAt(index);
			  allItems.removeElementAt(index);
			  allItems.insertElementAt(item,index+1);			  
			  table.setSelectedKeys(new String[]{String.valueOf(index+1)});
		  }
		  else if (caller.getName().equals("Bottom") && (index < max))
		  {
			  // Bottom
			  Object item = allItems.elementAt(index);
			  allItems.removeElementAt(index);
			  allItems.addElement(item);			  
			  table.setSelectedKeys(new String[]{String.valueOf(max)});
		  }
		  else if (caller.getName().equals("Remove"))
		  {
			  // Remove
			  allItems.removeElementAt(index);
			  table.setSelectedKeys(new String[] {});
		  }
	  }
	  table.getKeyModel().refreshContent();
  }

   /** translate a value in label (catalog dialog)**/
    public String translate(CATDialog caller, String value)
	{
	  Vector allItems = (Vector)_homeletLists.get(caller);
	  return ((CATITitleDialog)allItems.elementAt(Integer.parseInt(value))).getTitle();
	}

  /**
   * Keyed model for table of homelets editors
   */
  public static class HomeletTableModel extends CATKeyTableModel
  {
	  CATTable _table;
	  Hashtable _homeletLists;

	  public HomeletTableModel(CATTable table, Hashtable homeletLists)
	  {
		  _table = table;
		  _homeletLists = homeletLists;
	  }

	  public String getCell(String strKey, int colIndex)
	  {
		  Vector allItems = (Vector)_homeletLists.get(_table);
		  int index = Integer.parseInt(strKey);
		  return ((CATITitleDialog)allItems.elementAt(index)).getTitle();
	  }
	  
	  public int getType(String strKey, int colIndex)
	  {
		return 0;
	  }
	  
	  public void getKeys(int iFirstIndex, String [] oKeys)
	  {
		for (int i = 0; i < oKeys.length; i++)
		  oKeys[i] = String.valueOf(i + iFirstIndex);
	  }
	  
	  public boolean isColumnSortable(int iColumnIndex)
	  {
		return false;
	  }
	  
	  public int getColumnCount()
	  {
		return 1;
	  }
	  
	  public String getColumnTitle(int iColumnIndex)
	  {
		return "";
	  }
	  
	  public int getKeyCount()
	  {
		Vector allItems = (Vector)_homeletLists.get(_table);
		return (allItems == null? 0 : allItems.size());
	  }
	  
	}       
      
  // Applies layout changes on columns
  protected void applyLayoutUpdates(CATFrame column, Vector allKids, Vector usedKids)
  {
	  // Loop on used kids and create their new homelet containers
	  for (int i=0; i< usedKids.size(); i++)
	  {
		  Object obj = usedKids.elementAt(i);
		  if (obj instanceof LCAHomeletContainer)
		  {
			  // Already displayed in the right container - only update constraints
			  LCAHomeletContainer container = (LCAHomeletContainer)obj;
			  if (container.getParent().equals(column))
			  {
				  column.getConstraints(container.getName())._y = i;
				  // Removes it from the list of unused kids (hence to keep them on display)
				  allKids.removeElement(container);
			  }
			  else
			  {
				  // Dragged from elsewhere
				  // Get his initial settings to create a new homelet container
				  CATXMLNode settings = container.getHomeletSettings();
				  // Kill the dragged container
				  container.requestDestruction();
				  // Create a new container
			      LCAHomeletContainer containerChild = new LCAHomeletContainer(column, CATPrivate.getFreeChildrenName(column, "Container"));
			      ((CATCallbackSource)containerChild).addCallback(containerChild.getHomeletEditNotification(), this, "onHomeletUpdate", null);
			      column.setConstraints(containerChild, new GC(0, i, 1, 1, 0, 3));
		 		  // Use previously saved dragged container settings
	              containerChild.setHomeletSettings(settings);
			  }
		  }
		  else if (obj instanceof LCAHomeletInfo)
		  {
			  // New homelet - create a container for it
			  CATXMLNode settings = LCAHomeletContainer.buildHomeletInfoSettings((LCAHomeletInfo)obj);
		      LCAHomeletContainer containerChild = new LCAHomeletContainer(column, CATPrivate.getFreeChildrenName(column, "Container"));
		      ((CATCallbackSource)containerChild).addCallback(containerChild.getHomeletEditNotification(), this, "onHomeletUpdate", null);
		      column.setConstraints(containerChild, new GC(0, i, 1, 1, 0, 3));
	          containerChild.setHomeletSettings(settings);
		  }
	  }

	  // Loop on previous kids, destroy containers not being used anymore
	  while (allKids.size() > 0)
	  {
		  // first element destruction
		  ((CATDialog)allKids.firstElement()).requestDestruction();
		  allKids.removeElementAt(0);
	  }
  }	  

  // Returns the list of homelet containers among the direct kids of a container frame, sorted by row
  protected Vector getHomeletContainerKids(CATFrame frame)
  {
	  Vector toReturn = new Vector();
	  for (Enumeration e = frame.getChildren(); ((e != null) && e.hasMoreElements());)
	  {
	   CATDialog child = (CATDialog)e.nextElement();
		  if (child instanceof LCAHomeletContainer)
		  {
			  // Loop to sort vector if needed
			  GC cons = frame.getConstraints(child.getName());
			  int count = toReturn.size();
			  for (int i=0; i<=count ; i++)
			  {
				  if (i == count) 
				  {
					  // At end of loop and not already added, add it now
					  toReturn.addElement(child); 
					  break;
				  }
				  else if (frame.getConstraints(((CATDialog)toReturn.elementAt(i)).getName())._y > cons._y )
				  {
					  toReturn.insertElementAt(child,i);
					  break;
				  }
			  }
		  }
	  }
	  return toReturn;
  }	  

  // Generates saving XML tree
  public CATXMLNode getHomepageSettings()
  {
	  CATXMLNode toReturn = new CATXMLNode("HomePage");

	  // Loop on the left and right containers to get their homelets list
	  for (Enumeration e = _frmDisplay.getChildren();((e != null) && e.hasMoreElements());)
	  {
		  CATFrame column = (CATFrame)e.nextElement();
		  CATXMLNode columnNode = new CATXMLNode("Layout");
		  columnNode.setAttr("Frame", column.getName());
		  toReturn.addNode(columnNode);

		  // Loop in the homelet containers, from top to bottom of the column frame
		  Vector allKids = getHomeletContainerKids(column);
		  int count = allKids.size();
		  for (int i=0;i<count;i++)
		  {
			  LCAHomeletContainer containerChild = (LCAHomeletContainer)(allKids.elementAt(i));
			  // Update our saved settings section
			  columnNode.addNode(containerChild.getHomeletSettings());
		  }
		  allKids.removeAllElements();
	  }

	  return toReturn;
  }	  

  // Loads saving XML tree
  public void setHomepageSettings(CATXMLNode settings)
  {
	  if (settings.tagIs("HomePage"))
	  {
        for (Enumeration e = ((CATXmlDefaultNode)settings).getChildren();((e != null) && (e.hasMoreElements()));)
		{
	      CATXMLNode child = (CATXMLNode)e.nextElement();
		  if (child.tagIs("Layout"))
		  {
			  String frameName = child.getAttr("Frame", null);
			  if (frameName != null)
			  {
				  CATFrame containerFrame = (CATFrame)(_frmDisplay.getChild(frameName));
				  if (containerFrame != null)
				  {
					    LCAJDialogUtils.removeAllKids(containerFrame);

					  // Loop on saved layout children and set-up containers in the home page accordingly 
				      int i=0;
				      for (Enumeration f = ((CATXmlDefaultNode)child).getChildren();((f != null) && f.hasMoreElements());)
					  {
				          CATXMLNode subChild = (CATXMLNode)f.nextElement();
				    	  LCAHomeletContainer containerChild = new LCAHomeletContainer(containerFrame, CATPrivate.getFreeChildrenName(containerFrame, "Container"));
				          ((CATCallbackSource)containerChild).addCallback(containerChild.getHomeletEditNotification(), this, "onHomeletUpdate", null);
				          containerFrame.setConstraints(containerChild, new GC(0, i++, 1, 1, 0, 3));
				          containerChild.setHomeletSettings(subChild);
					  }
				  }
			  }
		  }
		}
	  }
  }	  
}
