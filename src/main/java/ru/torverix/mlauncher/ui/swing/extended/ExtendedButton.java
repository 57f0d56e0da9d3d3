/*
 * A JButton subclass that adds nothing; ImageButton extends it.
 */
package ru.torverix.mlauncher.ui.swing.extended;

import javax.swing.JButton;

public class ExtendedButton extends JButton {

	private static final long serialVersionUID = 1L;
}
