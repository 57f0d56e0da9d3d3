/*
 * Content pane that holds one DefaultScene; add without a constraint puts it in BorderLayout's
 * center, so the scene fills the window.
 */
package ru.torverix.mlauncher.ui;

import java.awt.BorderLayout;

import ru.torverix.mlauncher.ui.scenes.DefaultScene;
import ru.torverix.mlauncher.ui.swing.extended.ExtendedPanel;

/** The window's content: the scene it shows. */
public class MainPane extends ExtendedPanel {

	private static final long serialVersionUID = 1L;

	public final DefaultScene defaultScene;

	public MainPane() {
		setLayout(new BorderLayout());
		defaultScene = new DefaultScene();
		add(defaultScene);
	}
}
