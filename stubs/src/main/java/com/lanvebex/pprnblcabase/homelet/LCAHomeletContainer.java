// Stand-in for the host's homelet container: a frame of the home page that holds the homelet its settings name,
// made from the declared definition, and shows its title, its content and, while it is edited, its editor.
package com.lanvebex.pprnblcabase.homelet;

import java.util.Enumeration;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDeclarations;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATITitleDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATXMLNode;

public class LCAHomeletContainer extends CATFrame implements CATITitleDialog {
	private CATXMLNode _settings;
	private LCAHomeletBase _homelet;

	public LCAHomeletContainer(CATFrame parent, String name) {
		super(parent, name);
	}

	/** The settings of a new homelet of the info: <Homelet Name="definition"/>. */
	public static CATXMLNode buildHomeletInfoSettings(LCAHomeletInfo info) {
		CATXMLNode settings = new CATXMLNode("Homelet");
		settings.setAttr("Name", info.getName());
		return settings;
	}

	public CATXMLNode getHomeletSettings() {
		return _settings;
	}

	/** Makes the homelet of the definition that the settings name, hands it the settings and shows it. */
	public void setHomeletSettings(CATXMLNode settings) {
		_settings = settings;
		String name = settings.getAttr("Name", null);
		CATXMLNode definition = CATDeclarations.get("Homelet", name);
		try {
			_homelet = (LCAHomeletBase) Class.forName(definition.getAttr("class", null)).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot create homelet " + name, e);
		}
		_homelet.initHomeletDefinition(this, name, definition);
		_homelet.initHomeletSettings(settings);
		showContent();
	}

	/** Sent when the homelet's settings change. */
	public CATNotification getHomeletEditNotification() {
		return new CATNotification("HomeletEdit");
	}

	public String getTitle() {
		return _homelet.getTitle();
	}

	/** Host side: shows the homelet's content, and its editor while it is edited, in place of what was shown. */
	public void showContent() {
		CATDialog content = _homelet.getContent();
		for (Enumeration e = getChildren(); e.hasMoreElements();) {
			CATDialog child = (CATDialog) e.nextElement();
			if (child != content && child != _homelet._editor)
				child.requestDestruction();
		}
	}

	/** Host side: the user edits the homelet: its editor, with OK and Cancel buttons that call it. */
	public void edit() {
		_homelet._isInEditMode = true;
		CATFrame editor = new CATFrame(this, "Editor");
		_homelet._editor = editor;
		((LCAHomeletEditIF) _homelet).buildEditorUI(editor);
		CATFrame buttons = new CATFrame(editor, "Buttons");
		for (String button : new String[] { "OK", "Cancel" }) {
			CATButton b = new CATButton(buttons, button);
			b.addCallback(b.getActivateNotification(), _homelet, "onEditor" + button, null);
		}
		editor.sendThrough(new CATNotification("Create"));
		showContent();
	}

	protected String describe() {
		return "\"" + getTitle() + "\"";
	}
}
