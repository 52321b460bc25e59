// Stand-in for the host's XML renderer of one widget class: the dialog as a <Widget class name> node.
package com.lanvebex.catjdialog.catjdgxml;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATXMLNode;

public class CATXMLWidgetRenderer {
	public CATXMLNode get(CATDialog dialog, CATXMLRenderer renderer) {
		CATXMLNode node = new CATXMLNode("Widget");
		node.setAttr("class", dialog.getClass().getName());
		node.setAttr("name", dialog.getName());
		return node;
	}
}
