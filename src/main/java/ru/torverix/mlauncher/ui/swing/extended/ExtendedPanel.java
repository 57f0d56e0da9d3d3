/*
 * A transparent JPanel, so the parent's background shows through; setInsets pads it with an empty
 * border measured in pixels.
 */
package ru.torverix.mlauncher.ui.swing.extended;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ExtendedPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public ExtendedPanel() {
		setOpaque(false);
	}

	public void setInsets(int top, int left, int bottom, int right) {
		setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
	}
}
