// Stand-in for the host's text field.
package com.lanvebex.catjdialog;

public class CATTextField extends CATDialog {
	private String _text = "";

	public CATTextField(CATDialog parent, String name) {
		super(parent, name);
	}

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		_text = text;
	}

	protected String describe() {
		return "\"" + _text + "\"";
	}
}
