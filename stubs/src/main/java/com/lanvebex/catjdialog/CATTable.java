// Stand-in for the host's table: a key model, a toolbar, the selected keys and the last sort; activating a row
// and choosing a toolbar or menu command send notifications.
package com.lanvebex.catjdialog;

import java.util.Hashtable;

public class CATTable extends CATDialog {
	private CATKeyTableModel _model;
	private CATMenuModel _toolbar;
	private String[] _selectedKeys;
	private CATColumnSort _lastSort;

	public CATTable(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setKeyModel(CATKeyTableModel model) {
		_model = model;
	}

	public CATKeyTableModel getKeyModel() {
		return _model;
	}

	public void setToolbar(CATMenuModel toolbar) {
		_toolbar = toolbar;
	}

	public CATMenuModel getToolbar() {
		return _toolbar;
	}

	public String[] getSelectedKeys() {
		return _selectedKeys;
	}

	/** An empty selection is no selection. */
	public void setSelectedKeys(String[] keys) {
		_selectedKeys = keys == null || keys.length == 0 ? null : keys;
	}

	public CATColumnSort getLastSort() {
		return _lastSort;
	}

	public CATNotification getActivateNotification() {
		return new CATNotification("Activate");
	}

	public CATNotification getToolbarNotification() {
		return new CATMenuNotification("Toolbar", null);
	}

	public CATNotification getMenuNotification() {
		return new CATMenuNotification("Menu", null);
	}

	/** Host side: the user activates the row of the key. */
	public void activateRow(String key) {
		setSelectedKeys(new String[] { key });
		sendNotification(getActivateNotification());
	}

	/** Host side: the user chooses a command of the toolbar, or of the context menu; a new request. */
	public void chooseCommand(String command, boolean fromMenu) {
		getSession().clearVolatileProperties();
		sendNotification(new CATMenuNotification(fromMenu ? "Menu" : "Toolbar", command));
	}

	/** The rows as the table shows them, one "a | b | c" per row. */
	protected String describe() {
		if (_model == null)
			return "";
		String[] keys = new String[_model.getKeyCount()];
		_model.getKeys(0, keys);
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			sb.append('[');
			for (int c = 0; c < _model.getColumnCount(); c++)
				sb.append(c == 0 ? "" : " | ").append(_model.getCell(key, c));
			sb.append(']');
		}
		return sb.toString();
	}

	/** Single or multiple selection: the user's selection is set whole, so there is nothing to keep. */
	public void setSelectionMode(int mode) {
	}

	private final Hashtable<Integer, String> _filters = new Hashtable<Integer, String>();
	private CATCellSelection _selection;

	/** The filter the user typed over the column, or null. */
	public String getFilter(int column) {
		return _filters.get(column);
	}

	/** Host side: the user types a filter over the column, or empties it; a new request. */
	public void setFilter(int column, String value) {
		if (value == null || value.isEmpty())
			_filters.remove(column);
		else
			_filters.put(column, value);
		getSession().clearVolatileProperties();
	}

	/** Host side: the user sorts on the column; a new request, whose volatile data starts empty. */
	public void sort(int column, boolean ascending) {
		_lastSort = new CATColumnSort();
		_lastSort._col = column;
		_lastSort._ascending = ascending;
		getSession().clearVolatileProperties();
	}

	public CATCellSelection getSelection() {
		return _selection;
	}

	public void setSelection(CATCellSelection selection) {
		_selection = selection;
	}
}
