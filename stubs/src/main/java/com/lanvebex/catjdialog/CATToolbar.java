// Stand-in for the host's toolbar: it shows the items of its menu model; choosing one sends the command notification.
package com.lanvebex.catjdialog;

import java.util.Enumeration;

public class CATToolbar extends CATDialog {
	private CATMenuModel _model;

	public CATToolbar(CATDialog parent, String name) {
		super(parent, name);
	}

	public CATMenuModel getModel() {
		return _model;
	}

	public void setModel(CATMenuModel model) {
		_model = model;
	}

	public CATNotification getCommandNotification() {
		return new CATToolbarCommandNotification(null);
	}

	/** Host side: the user chooses the command. */
	public void choose(String command) {
		sendNotification(new CATToolbarCommandNotification(command));
	}

	protected String describe() {
		StringBuilder sb = new StringBuilder();
		Enumeration items = _model == null ? null : _model.getItems(null, null);
		while (items != null && items.hasMoreElements())
			sb.append(sb.length() == 0 ? "" : " ").append(_model.getItemLabel((String) items.nextElement(), null));
		return sb.toString();
	}
}
