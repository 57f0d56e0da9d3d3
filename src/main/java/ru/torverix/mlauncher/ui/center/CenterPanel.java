package ru.torverix.mlauncher.ui.center;

import java.awt.BorderLayout;

import ru.torverix.mlauncher.ui.swing.extended.ExtendedPanel;

/** A panel whose one child fills it. */
public class CenterPanel extends ExtendedPanel {

	private static final long serialVersionUID = 1L;

	public CenterPanel() {
		setLayout(new BorderLayout());
	}
}
