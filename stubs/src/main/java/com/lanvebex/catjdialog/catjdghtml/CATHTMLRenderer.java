// Stand-in for the host's HTML renderer: it hands each dialog of a tree that has an html renderer to it.
package com.lanvebex.catjdialog.catjdghtml;

import java.io.IOException;
import java.util.Enumeration;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATRect;

public class CATHTMLRenderer {
	/** Host side: renders the dialog and its descendants, parents first. */
	public void render(CATDialog dialog, CATHTMLDocumentWriter writer) throws IOException {
		Object renderer = dialog.getRenderer("html");
		if (renderer instanceof CATHTMLWidgetRenderer)
			((CATHTMLWidgetRenderer) renderer).render(this, writer, dialog, new CATRect());
		Enumeration e = dialog.getChildren();
		while (e.hasMoreElements())
			render((CATDialog) e.nextElement(), writer);
	}
}
