/*
 * Stacks the servers panel over the login form. loginForm is assigned before the ServersPanel
 * receives this scene, so the field is already set if the panel reads it while being built.
 */
package ru.torverix.mlauncher.ui.scenes;

import java.awt.BorderLayout;

import ru.torverix.mlauncher.ui.login.LoginForm;
import ru.torverix.mlauncher.ui.servers.ServersPanel;
import ru.torverix.mlauncher.ui.swing.extended.ExtendedPanel;

/** The servers panel in the middle, the login form below it. */
public class DefaultScene extends ExtendedPanel {

	private static final long serialVersionUID = 1L;

	public final LoginForm loginForm;

	public DefaultScene() {
		setLayout(new BorderLayout());
		loginForm = new LoginForm();
		add(new ServersPanel(this), BorderLayout.CENTER);
		add(loginForm, BorderLayout.SOUTH);
	}
}
