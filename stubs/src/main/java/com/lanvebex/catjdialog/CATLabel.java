// Stand-in for the host's label: a title, an image and a tooltip.
package com.lanvebex.catjdialog;

public class CATLabel extends CATDialog {
	private String _title;
	private String _image;
	private String _tooltip;

	public CATLabel(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setTitle(String title) {
		_title = title;
	}

	public String getTitle() {
		return _title;
	}

	public void setImage(String image) {
		_image = image;
	}

	public String getImage() {
		return _image;
	}

	public void setTooltip(String tooltip) {
		_tooltip = tooltip;
	}

	public String getTooltip() {
		return _tooltip;
	}

	public void setLevel(int level) {
	}

	protected String describe() {
		return (_title == null ? "" : "\"" + _title + "\"") + (_image == null ? "" : " [" + _image + "]")
				+ (_tooltip == null ? "" : " (" + _tooltip + ")");
	}
}
