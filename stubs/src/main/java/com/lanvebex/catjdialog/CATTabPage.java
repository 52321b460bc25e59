// Stand-in for the host's tab page: tab ids with titles and the selected one; a tab's content is the child frame
// of its id. Selecting a tab in code sends nothing; the user's activation sends the tab activated notification.
package com.lanvebex.catjdialog;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CATTabPage extends CATDialog {
	private final Vector<String> _tabs = new Vector<String>();
	private final Hashtable<String, String> _titles = new Hashtable<String, String>();
	private String _selection;

	public CATTabPage(CATDialog parent, String name) {
		super(parent, name);
	}

	public void addTab(String id) {
		_tabs.add(id);
	}

	public void setTabTitle(String id, String title) {
		_titles.put(id, title);
	}

	public int getTabCount() {
		return _tabs.size();
	}

	public String getSelection() {
		return _selection;
	}

	public void setSelection(String id) {
		_selection = id;
	}

	/** Removes the tab and destroys its frame. */
	public void removeAndDestroyTabAt(int index) {
		String id = _tabs.remove(index);
		if (id.equals(_selection))
			_selection = null;
		CATDialog frame = getChild(id);
		if (frame != null)
			frame.requestDestruction();
	}

	public CATNotification getTabActivatedNotification() {
		return new CATNotification("TabActivated");
	}

	/** Host side: the user activates the tab. */
	public void activate(String id) {
		_selection = id;
		sendNotification(getTabActivatedNotification());
	}

	protected String describe() {
		StringBuilder sb = new StringBuilder();
		for (String id : _tabs)
			sb.append(sb.length() == 0 ? "" : " ").append(id.equals(_selection) ? "[" : "").append(_titles.get(id)).append(id.equals(_selection) ? "]" : "");
		return sb.toString();
	}

	/** Host side: the tabs that a declaration names, comma separated, each titled by its id; the first is selected. */
	public void setTabIds(String ids) {
		for (String id : ids.split(",")) {
			addTab(id);
			setTabTitle(id, id);
		}
		_selection = _tabs.firstElement();
	}

	/** The tab ids, in order. */
	public Enumeration getTabs() {
		return new Vector<String>(_tabs).elements();
	}

	public String getTabAt(int index) {
		return _tabs.get(index);
	}

	/** Replaces the tab ids. */
	public void setTabs(Enumeration ids) {
		_tabs.clear();
		while (ids.hasMoreElements())
			_tabs.add((String) ids.nextElement());
		if (!_tabs.contains(_selection))
			_selection = null;
	}
}
