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

	private String[] _objectTypes;
	private int _inputType;

	/** An action on the objects of the types, dropped on the widget. */
	public ActionDescriptionImpl(String label, String[] objectTypes, String icon) {
		this(label, icon);
		_objectTypes = objectTypes;
	}

	/** 2: the method takes one PortalUID. */
	public void setInputType(int inputType) {
		_inputType = inputType;
	}
}
