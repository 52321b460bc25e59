// Stand-in for the host's description of an action offered in a toolbar or menu.
package com.lanvebex.PPRNBregistry.action.interfaces;

public interface ActionDescription {
	String getLabel();

	/** The method of the widget that the action calls. */
	String getMethodActionName();
}
