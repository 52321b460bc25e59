package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.impl;

import com.lanvebex.PPRNBbase.icon.IconsServices;
import com.lanvebex.PPRNBbase.interfaces.PPRGraphNodeExtIF;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectIconModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectNameModelIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.icon.PPRObjectIconServices;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.catjsystem.CATSession;

import java.awt.Color;
import java.util.Vector;

/**
 * This class support the interface between generic notion of a Node element from
 * CATGraphLib package and more specific needs for PPR nodes.
 */
public abstract class RelNavNode 
    implements PPRGraphNodeExtIF {

   
    protected CATSession _session;
    protected PortalUID _puid;
    protected PortalUID _linkuid;

    /**
     * These are parallel lists: the value at index i belongs to the name at index i. setProperty
     * only appends to both together or replaces a value in place, so names stay unique and the
     * lists stay the same length.
     */
    private Vector propertyNames=new Vector();
    private Vector propertyValues=new Vector();

    /**
     * PPRObjectModelIF property that will return the <code>Tooltip
     * </code> text of the current object
     * that you want to use when displaying in a multicolumn CATTreeModelBase.
     */
    public static final String TOOLTIP_PROP =   "Tooltip";

    /**
     * PPRObjectModelIF property that will return the <code>Secondary Label
     * </code> text of the current object
     * that you want to use when displaying in a multicolumn CATTreeModelBase.
     */
    public static final String SEC_LABEL_PROP =   "SecondaryLabel";

    /**
     * The property holding the node color as an RGB integer string.
     */
    public static final String COLOR_PROP =   "Color";

    public RelNavNode(CATSession session, PortalUID puid, PortalUID linkuid) {
        super();
        _session = session;
        _puid = puid;
        _linkuid = linkuid;
        // Setting the colour here ensures COLOR_PROP always exists, so getColor never parses null.
        // Color.gray is stored as "-8355712" (0xFF808080).
        setColor(Color.gray);
    }

    public RelNavNode(CATSession session, PortalUID puid) {
        this(session, puid, null);
        // Derives the link uid from the object uid, with the same adapter, environment and id and
        // "link" appended to the type. For example, type "PART" becomes "PARTlink".
        _linkuid = PortalUID.getPortalUID(_puid.getAdapter(),
                                          _puid.getEnvironment(),
                                          _puid.getID(),
                                          _puid.getType() + "link");

    }

    public abstract boolean hasChildren();

    /**
     * getter for instance object.
     * @return instance object PortalUID
     */
    public PortalUID getUID() {
        return _puid;
    }

    /**
     * getter for link to father object.
     * @return link PortalUID
     */
    public PortalUID getFatherLinkUID() {
        return _linkuid;
    }

    /**
     * Tries the adapter's icon model first. A missing model or any exception falls back to the
     * icon of the object's type.
     */
    public String getIcon() {
        String adapter = null;
        try {
            adapter = _puid.getAdapter();
            PPRObjectIconModelIF pprObjectIcon = PPRObjectIconServices.getObjectIconModel(_session, adapter);
            if (pprObjectIcon != null) {
                return pprObjectIcon.getIconName(_session, _puid, 1);
            }
        } catch (Exception e) {

        }

        String objectType = _puid.getType();

        // Fall back to the icon of the type.
        return IconsServices.getIconName(_session, objectType);
    }


    /**
     * Returns the label of this node, given by the object name model of its adapter.
     * @return label of this node, or an empty string if none is available
     */
    public String getLabel() {
        // First, look at adapter

        String adapter = null;
        // Any exception from the name model is swallowed, and the label becomes the empty string.
        try {
            adapter = _puid.getAdapter();
            PPRObjectNameModelIF pprObjectName = PPRObjectNameServices.getObjectNameModel(_session, adapter);
            if(pprObjectName!=null){
                return pprObjectName.getObjectName(_session, _puid);
            }
        }
        catch(Exception e)
        {
        }
        return "";
    }

    /**
     * Get the secondary label of the object that can be used when displaying it in a multicolumn tree.
     * @return The secondary label.
     */
    public final String getSecondaryLabel() {
         // Null until SEC_LABEL_PROP has been set.
        return getPropertyValue(SEC_LABEL_PROP);
    }

    /**
     * Set the color to use for the color property in the graph
     * @param color The color
     */
    public void setColor(Color color) {
        setProperty(COLOR_PROP, color.getRGB()+"");
    }

    /**
     * Get the color to use for the color property in the graph
     * @return The color
     */
    public final Color getColor()
    {
        // The stored value must be an integer string or parseInt throws. new Color(rgb) ignores
        // the alpha byte, so the colour comes back opaque.
        int rgb = Integer.parseInt(getPropertyValue(COLOR_PROP));
        return new Color(rgb);
    }

    /**
     * Sets the tool tip text that will be associated with the node.
     * @param toolTipText The text to use as a tool tip.
     */
    public void setTooltipText(String toolTipText)
    {
        setProperty( TOOLTIP_PROP , toolTipText );
    }

    /**
     * Returns the tooltip text of this node.
     * @return The tooltip text, the label if none set.
     */
    public String getTooltipText()
    {
        // Falls back to the label both when no tooltip was set and when it was set to null.
        String tooltipText = getPropertyValue(TOOLTIP_PROP);
        if(tooltipText==null)
            tooltipText  = getLabel();
        return tooltipText;
    }

    /**
     * Returns the number of (named-)properties of this model
     * @return The number of properties this model expose
     */
    public int getPropertiesSize()
    {
        return propertyNames.size();
    }

    /**
     * Returns the name of the specified property
     * @param propIndex property index starting at 0
     * @return The property name of the property of specified index
     */
    public String getPropertyName(int propIndex)
    {
        // An index outside 0 to getPropertiesSize()-1 throws from Vector.elementAt.
        return (String) propertyNames.elementAt(propIndex);
    }

    /**
     * Returns the value of the specified property
     * @param propIndex property index starting at 0
     * @return The property value of the property of specified index
     */
    public String getPropertyValue(int propIndex)
    {
        return (String) propertyValues.elementAt(propIndex);
    }

    /**
     * Sets a named property of this model to a supplied string value
     * @param propname
     * @param propvalue
     */
    public void setProperty(String propname,String propvalue) {
    	// An existing name keeps its index and only its value changes, so indices returned earlier
    	// remain valid.
    	int index=getPropertyIndex(propname);
    	if (index==-1) {
    		propertyNames.addElement(propname);
    		propertyValues.addElement(propvalue);
    	} else {
    		propertyValues.setElementAt(propvalue,index);
    	}
    }

    /**
     * Finds a named property of this model and returns its associated property value
     * @param propname
     * @return The property value or null if not found
     */
    public String getPropertyValue(String propname) {
	int index = getPropertyIndex(propname);
	if (index == -1)
	    return null;
	return getPropertyValue(index);
    }

    /**
     * Finds a named property of this model and returns its (local) index
     * if it is found or -1 if not
     * @param propname
     * @return The property index or -1 if not found
     */
    public int getPropertyIndex(String propname) {
    	int index=-1;
    	// Linear search by equals, returning the first match. A name never set gives -1.
    	for (int i=0;i<propertyNames.size();i++) {
    		if ((((String) propertyNames.elementAt(i)).equals(propname))) {
    			index=i;
		           break;
    		}
    	}
		return index;
    }
}
