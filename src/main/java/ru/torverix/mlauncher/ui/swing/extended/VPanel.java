package ru.torverix.mlauncher.ui.swing.extended;

import javax.swing.BoxLayout;

/** Lays its children out from top to bottom. */
public class VPanel extends ExtendedPanel {

	private static final long serialVersionUID = 1L;

	public VPanel() {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	}
}
