// Stand-in for the host's web link: a label with a URL and a target window.
package com.lanvebex.catjdialog;

public class CATWebLink extends CATLabel {
	private String _url;
	private String _target;

	public CATWebLink(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setURL(String url) {
		_url = url;
	}

	public String getURL() {
		return _url;
	}

	public void setTarget(String target) {
		_target = target;
	}

	protected String describe() {
		return super.describe() + (_url == null ? "" : " -> " + _url + (_target == null ? "" : " in " + _target));
	}
}
