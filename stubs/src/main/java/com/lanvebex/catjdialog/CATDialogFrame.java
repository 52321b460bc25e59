// Stand-in for the host's dialog frame: a frame with a title and a toolbar model.
package com.lanvebex.catjdialog;

public class CATDialogFrame extends CATFrame {
	private String _title;
	private CATMenuModel _toolbar;

	public CATDialogFrame(CATDialog parent, String name) {
		super(parent, name);
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String title) {
		_title = title;
	}

	public CATMenuModel getToolbar() {
		return _toolbar;
	}

	public void setToolbar(CATMenuModel toolbar) {
		_toolbar = toolbar;
	}

	protected String describe() {
		return _title == null ? "" : "\"" + _title + "\"";
	}
}
