// Stand-in for the host's widget context: what a widget tells the action menus about itself.
package com.lanvebex.PPRNBregistry.dialog.interfaces;

public interface PPRWidgetDialogContextIF {
	/** A property of the widget, e.g. "command": the command that opened it. */
	String getWidgetProperty(String name);
}
