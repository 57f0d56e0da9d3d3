/*
 * The launcher window: 800 by 600 pixels, centered on screen, with a MainPane as content; closing
 * it ends the JVM.
 */
package ru.torverix.mlauncher.ui;

import javax.swing.JFrame;

public class MLauncherFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public final MainPane mp;

	public MLauncherFrame() {
		super("MLauncher");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		mp = new MainPane();
		setContentPane(mp);
		setSize(800, 600);
		setLocationRelativeTo(null);
	}
}
