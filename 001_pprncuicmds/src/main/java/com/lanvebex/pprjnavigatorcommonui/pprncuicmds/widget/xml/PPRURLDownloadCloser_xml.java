/*
 * Builds the closer's XML node entirely through the base widget renderer, adding nothing of its
 * own.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.widget.xml;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.catjdgxml.CATXMLRenderer;
import com.lanvebex.catjdialog.catjdgxml.CATXMLWidgetRenderer;
import com.lanvebex.catjsystem.CATXMLNode;

public class PPRURLDownloadCloser_xml extends CATXMLWidgetRenderer
{
   public CATXMLNode get(CATDialog iDlg, CATXMLRenderer iRenderer)
   {
     return super.get(iDlg, iRenderer);
   }
}
