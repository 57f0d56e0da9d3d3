package ru.torverix.mlauncher.ui.swing.extended;

import javax.swing.JComboBox;

public class ExtendedComboBox<T> extends JComboBox<T> {

	private static final long serialVersionUID = 1L;

	/** Selects the value if the box holds it; otherwise the selection stays. */
	public void setSelectedValue(T value) {
		setSelectedItem(value);
	}
}
