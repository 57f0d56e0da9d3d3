/*
 * Scroll pane whose bar policies for both axes come from one enum.
 */
package ru.torverix.mlauncher.ui.swing;

import java.awt.Component;

import javax.swing.JScrollPane;

public class ScrollPane extends JScrollPane {

	private static final long serialVersionUID = 1L;

	public enum ScrollBarPolicy {
		AS_NEEDED(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED),
		NEVER(VERTICAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_NEVER);

		private final int vertical, horizontal;

		ScrollBarPolicy(int vertical, int horizontal) {
			this.vertical = vertical;
			this.horizontal = horizontal;
		}
	}

	public ScrollPane(Component view, ScrollBarPolicy vertical, ScrollBarPolicy horizontal) {
		// JScrollPane uses different constants for each axis, so each argument supplies its own
		// axis's constant: NEVER given as vertical yields VERTICAL_SCROLLBAR_NEVER.
		super(view, vertical.vertical, horizontal.horizontal);
	}
}
