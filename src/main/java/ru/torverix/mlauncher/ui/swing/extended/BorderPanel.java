/*
 * Panel with a BorderLayout of the given pixel gaps; its setters place a component in the center,
 * east or north region.
 */
package ru.torverix.mlauncher.ui.swing.extended;

import java.awt.BorderLayout;
import java.awt.Component;

public class BorderPanel extends ExtendedPanel {

	private static final long serialVersionUID = 1L;

	public BorderPanel(int hgap, int vgap) {
		setLayout(new BorderLayout(hgap, vgap));
	}

	public void setCenter(Component comp) {
		add(comp, BorderLayout.CENTER);
	}

	public void setEast(Component comp) {
		add(comp, BorderLayout.EAST);
	}

	public void setNorth(Component comp) {
		add(comp, BorderLayout.NORTH);
	}
}
