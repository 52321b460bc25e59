// Stand-in for the host's action description: a label, an icon and the name of the method that runs it.
package com.lanvebex.PPRNBregistry.action.defaultkit;

import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;

public class ActionDescriptionImpl implements ActionDescription {
	private final String _label;
	private final String _icon;
	private String _methodActionName;
	private boolean _inToolBar;

	public ActionDescriptionImpl(String label, String icon) {
		_label = label;
		_icon = icon;
	}

	public String getLabel() {
		return _label;
	}

	public void setMethodActionName(String name) {
		_methodActionName = name;
	}

	/** Host side: the method of the widget that the action calls, with no argument. */
	public String getMethodActionName() {
		return _methodActionName;
	}

	public void setInToolBar(boolean inToolBar) {
		_inToolBar = inToolBar;
	}

	/** The types of the objects that the action accepts are not kept: the widget that offers it has checked them. */
	public ActionDescriptionImpl(String label, String[] types, String icon) {
		this(label, icon);
	}

	/** The kind of input of the action (20: the selected objects); the stand-in hands every action its objects. */
	public void setInputType(int inputType) {
	}
}
