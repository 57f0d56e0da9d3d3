/*
 * Acts as both the cell renderer and the cell editor for the server table. Real servers are drawn
 * by a CellPanel, while the two placeholder ids, LOADING and EMPTY, are drawn as a plain label
 * with a localized message. Rendering also decides whether cells may be edited, so the editor's
 * title and play-button clicks depend on what was drawn last.
 */
package ru.torverix.mlauncher.ui.servers;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ru.torverix.mlauncher.managers.ServerList;
import ru.torverix.mlauncher.ui.loc.Localizable;

public class ServerCellRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 1L;
	/**
	 * Placeholder ids. ServersList builds its placeholder records with the same two values, so the
	 * values must stay equal in both classes.
	 */
	public static final int LOADING = -1;
	public static final int EMPTY = -2;

	/**
	 * Drawing and editing use separate panels, so drawing other rows through the renderer never
	 * changes the record held by the panel being edited.
	 */
	final private CellPanel renderer = new CellPanel(this);
	final private CellPanel editor = new CellPanel(this);
	private final ServersPanel panel;
	private final DefaultTableCellRenderer defaultRenderer;

	/**
	 * Written by every render call of a non-null value and read by isCellEditable. A placeholder
	 * turns editing off, and a real server turns it back on.
	 */
	private boolean isEditable;

	public ServerCellRenderer(ServersPanel panel) {
		this.panel = panel;
		defaultRenderer = new DefaultTableCellRenderer();
		isEditable = true;
	}

	public ServersPanel getPanel() {
		return panel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
		editor.setRecord((ServerList.Server) value);
		return editor;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		ServerList.Server server = (ServerList.Server) value;
		// Null cells get the table's default rendering.
		if (server == null) return defaultRenderer.getTableCellRendererComponent(table, server, isSelected, hasFocus, row, col);

		if (server.getId() == LOADING || server.getId() == EMPTY) {
			JLabel mainText = (JLabel) defaultRenderer.getTableCellRendererComponent(table, server, isSelected, hasFocus, row, col);
			if (server.getId() == LOADING) mainText.setText(Localizable.get("servers.loading"));
			if (server.getId() == EMPTY) mainText.setText(Localizable.get("servers.notfound.tip"));

			mainText.setOpaque(false);
			mainText.setAlignmentX(.5f);

			isEditable = false;
			return mainText;
		} else {
			isEditable = true;
			renderer.setRecord(server);
			return renderer;
		}
	}

	@Override
	public Object getCellEditorValue() {
		// Returns the record last given to the editor panel, which the play button reads after
		// editing stops.
		return editor.getRecord();
	}

	@Override
	public boolean isCellEditable(EventObject ev) {
		return this.isEditable;
	}

	@Override
	public boolean shouldSelectCell(EventObject ev) {
		// Returning false keeps a click that starts editing from changing the row selection.
		return false;
	}

	public void fireStopEditing() {
		fireEditingStopped();
	}

	public void fireStartEditing() {
		// Cell editor listeners have no start event: the table starts editing itself, so there is
		// nothing to fire.
	}

}
