// Stand-in for the host's document viewer widget: it holds the URL of the document it shows.
package com.lanvebex.pprnblcabase.view;

import com.lanvebex.catjdialog.CATDialog;

public class LCADocumentViewerWidget extends CATDialog {
	private String _url;

	public LCADocumentViewerWidget(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setURL(String url) {
		_url = url;
	}

	protected String describe() {
		return _url == null ? "" : _url;
	}
}
