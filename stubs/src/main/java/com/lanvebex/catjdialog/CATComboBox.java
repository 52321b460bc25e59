// Stand-in for the host's combo box: a list of items and the selected one; choosing an item sends its select notification.
package com.lanvebex.catjdialog;

import java.util.Enumeration;
import java.util.Vector;

public class CATComboBox extends CATDialog {
	private final Vector<String> _items = new Vector<String>();
	private String _selection;

	public CATComboBox(CATDialog parent, String name) {
		super(parent, name);
	}

	public void setItemList(String[] items) {
		_items.clear();
		for (String item : items)
			_items.add(item);
		if (!_items.contains(_selection))
			_selection = null;
	}

	public int getItemCount() {
		return _items.size();
	}

	public String getItem(int index) {
		return _items.get(index);
	}

	/** The selected item, or null; an item not in the list selects nothing. */
	public String getSelection() {
		return _selection;
	}

	public void setSelection(String item) {
		_selection = _items.contains(item) ? item : null;
	}

	public CATNotification getSelectNotification() {
		return new CATNotification("Select");
	}

	/** Host side: the user chooses an item. */
	public void select(String item) {
		setSelection(item);
		sendNotification(getSelectNotification());
	}

	protected String describe() {
		Vector<String> texts = new Vector<String>();
		for (String item : _items)
			texts.add(text(item));
		return texts + (_selection == null ? "" : " = " + text(_selection));
	}

	public void addItem(String item) {
		_items.add(item);
	}

	public void setItems(Enumeration items) {
		_items.clear();
		while (items.hasMoreElements())
			_items.add((String) items.nextElement());
		if (!_items.contains(_selection))
			_selection = null;
	}

	/** The translator gives the text shown for each item. */
	public void setItemTranslator(CATITranslator translator) {
		_translator = translator;
	}

	/** Host side: the user types a value into the combo's field. */
	public void enterText(String text) {
		_selection = text;
	}

	private CATITranslator _translator;

	private String text(String item) {
		return _translator == null ? item : _translator.translate(this, item);
	}

	private boolean _enable = true;

	public void setEnable(boolean enable) {
		_enable = enable;
	}

	public boolean getEnable() {
		return _enable;
	}
}
