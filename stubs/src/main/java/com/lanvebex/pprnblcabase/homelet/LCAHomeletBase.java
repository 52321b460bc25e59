// Stand-in for the host's homelet base: a homelet of the home page, made from its declared definition (a
// <Homelet name class MsgCatalog [Dialog] [Editor]> entry of the declarations) and shown in a container; its settings
// are the attributes of its node in the user's home page layout.
package com.lanvebex.pprnblcabase.homelet;

import java.util.Enumeration;

import com.lanvebex.catjdialog.CATDeclarations;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.pprnblcabase.utils.JdgResourceManager;

public class LCAHomeletBase {
	protected CATDialog _parent;
	protected CATXMLNode _xml;
	protected String _name;
	protected CATDialog _rendering;
	protected CATDialog _editor;
	protected boolean _isInEditMode;
	protected boolean _noValidDisplay;
	protected int _count = -1;
	/** The settings: none until the container hands them over, after the definition. */
	private CATXMLNode _settings = new CATXMLNode("Homelet");

	public void initHomeletDefinition(CATDialog parent, String name, CATXMLNode xml) {
		_parent = parent;
		_name = name;
		_xml = xml;
	}

	public boolean initHomeletSettings(CATXMLNode xml) {
		_settings = xml;
		return true;
	}

	public String getName() {
		return _name;
	}

	public String getHomeletSetting(String key) {
		return _settings.getAttr(key, null);
	}

	public void putHomeletSetting(String key, String value) {
		_settings.setAttr(key, value);
	}

	/** The content, built by buildUI when there is none. */
	public CATDialog getContent() {
		if (_rendering == null)
			_rendering = buildUI();
		return _rendering;
	}

	/** The form that the definition's Dialog attribute names, bound to this homelet; else an empty frame. */
	public CATDialog buildUI() {
		CATDialog ui = buildForm(_parent, _xml.getAttr("Dialog", null));
		return ui != null ? ui : new CATFrame(_parent, "Empty");
	}

	/** The form that the definition's Editor attribute names, bound to this homelet. */
	public CATDialog buildEditorUI(CATDialog container) {
		return buildForm(container, _xml.getAttr("Editor", null));
	}

	/** The catalog's "<name>.Title", then the count when there is one and the homelet is not edited. */
	public String getTitle() {
		String title = JdgResourceManager.getStringValue(_parent, _xml.getAttr("MsgCatalog", null), _name + ".Title", _name);
		return _isInEditMode || _count < 0 ? title : title + " (" + _count + ") ";
	}

	/** Shows the content again. */
	public void refreshContent() {
		((LCAHomeletContainer) _parent).showContent();
	}

	/** Tells the home page that the settings changed, then shows the content again. */
	public void refreshHomeletSettings() {
		LCAHomeletContainer container = (LCAHomeletContainer) _parent;
		container.sendNotification(container.getHomeletEditNotification());
		container.showContent();
	}

	private CATDialog buildForm(CATDialog parent, String form) {
		CATXMLNode decl = form == null ? null : CATDeclarations.get("Form", form);
		if (decl == null)
			return null;
		Enumeration e = decl.getChildren();
		return parent.instanciate((CATXMLNode) e.nextElement(), this, form);
	}
}
