// Stand-in for the host's homelet info: a homelet that the home page offers, by the name of its declared definition.
package com.lanvebex.pprnblcabase.homelet;

import java.util.Enumeration;
import java.util.Vector;

import com.lanvebex.catjdialog.CATDeclarations;
import com.lanvebex.catjdialog.CATITitleDialog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.pprnblcabase.utils.JdgResourceManager;

public class LCAHomeletInfo implements CATITitleDialog {
	private final CATSession _session;
	private final String _name;

	LCAHomeletInfo(CATSession session, String name) {
		_session = session;
		_name = name;
	}

	/** The homelets of the declared list with the name (<HomeletList name> of <Homelet name> entries), in order. */
	public static Vector getHomeletInfoList(CATSession session, String listName) {
		Vector list = new Vector();
		CATXMLNode decl = CATDeclarations.get("HomeletList", listName);
		for (Enumeration e = decl == null ? null : decl.getChildren(); e != null && e.hasMoreElements();)
			list.add(new LCAHomeletInfo(session, ((CATXMLNode) e.nextElement()).getAttr("name", null)));
		return list;
	}

	public String getName() {
		return _name;
	}

	/** The definition catalog's "<name>.Title", else the name. */
	public String getTitle() {
		String catalog = CATDeclarations.get("Homelet", _name).getAttr("MsgCatalog", null);
		return JdgResourceManager.getStringValue(_session, catalog, _name + ".Title", _name);
	}
}
