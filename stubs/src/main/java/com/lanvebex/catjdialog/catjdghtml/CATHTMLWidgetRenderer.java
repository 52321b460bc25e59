// Stand-in for the host's HTML renderer of one widget class.
package com.lanvebex.catjdialog.catjdghtml;

import java.io.IOException;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATRect;

public abstract class CATHTMLWidgetRenderer {
	public abstract void render(CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, CATDialog dialog, CATRect workZone) throws IOException;
}
