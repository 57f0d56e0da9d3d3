/*
 * Single-column table model backed by a list; each change fires a whole-table data change, so
 * views redraw every row.
 */
package ru.torverix.mlauncher.ui.swing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** One column, a row per item. Cells are editable, so that a cell editor can hold buttons. */
public class SimpleTableModel<T> extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private final List<T> items = new ArrayList<T>();

	@Override
	public int getRowCount() {
		return items.size();
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public Object getValueAt(int row, int column) {
		// The column is ignored; a row outside the list throws IndexOutOfBoundsException.
		return items.get(row);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return true;
	}

	public void clear() {
		items.clear();
		fireTableDataChanged();
	}

	public void add(T item) {
		items.add(item);
		fireTableDataChanged();
	}

	public void addAll(Collection<? extends T> list) {
		// Fires one change for the whole batch, even when the batch is empty.
		items.addAll(list);
		fireTableDataChanged();
	}
}
