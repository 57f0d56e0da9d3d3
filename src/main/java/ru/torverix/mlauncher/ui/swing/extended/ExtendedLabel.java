/*
 * A JLabel subclass that adds no behavior of its own.
 */
package ru.torverix.mlauncher.ui.swing.extended;

import javax.swing.JLabel;

public class ExtendedLabel extends JLabel {

	private static final long serialVersionUID = 1L;
}
