// Stand-in for the host's action description: a label and the name of the method that runs it; the icon is not kept.
package com.lanvebex.PPRNBregistry.action.defaultkit;

import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;

public class ActionDescriptionImpl implements ActionDescription {
	private final String _label;
	private String _methodActionName;

	public ActionDescriptionImpl(String label, String icon) {
		_label = label;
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

	/** The stand-in renders no toolbar, so where the action shows is not kept. */
	public void setInToolBar(boolean inToolBar) {
	}

	/** The types of the objects that the action accepts are not kept: the widget that offers it has checked them. */
	public ActionDescriptionImpl(String label, String[] types, String icon) {
		this(label, icon);
	}

	/** The kind of input of the action (20: the selected objects); the stand-in hands every action its objects. */
	public void setInputType(int inputType) {
	}
}
