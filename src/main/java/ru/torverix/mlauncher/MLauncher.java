/*
 * Starts the launcher. main loads the properties file named by its first argument and builds the
 * server list, updater and version managers from its keys. Then, on the event dispatch thread, it
 * shows the window and starts the updater request and the list refresh. Components reach the one
 * instance through getInstance while they are built.
 */
package ru.torverix.mlauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.SwingUtilities;

import ru.torverix.mlauncher.managers.ServerListManager;
import ru.torverix.mlauncher.managers.VersionManager;
import ru.torverix.mlauncher.ui.MLauncherFrame;
import ru.torverix.mlauncher.updater.Updater;

/**
 * Entry point. Reads the settings file named by the first argument (servers.url, updater.url,
 * serverinfo.url, gamedir), creates the managers and the window, then asks the updater and the
 * server list.
 */
public class MLauncher {

	/**
	 * Set by main before the window is built, because LoginForm's constructor calls getInstance to
	 * read the installed versions.
	 */
	private static MLauncher instance;

	private final Properties settings = new Properties();
	private final ServerListManager serverListManager;
	private final Updater updater;
	private final VersionManager versionManager;
	private MLauncherFrame frame;

	private MLauncher(String settingsFile) throws IOException {
		try (InputStream in = new FileInputStream(settingsFile)) {
			settings.load(in);
		}
		// If a key is missing from the file, construction fails here, before any window exists.
		serverListManager = new ServerListManager(new URL(settings.getProperty("servers.url")));
		updater = new Updater(new URL(settings.getProperty("updater.url")));
		versionManager = new VersionManager(new File(settings.getProperty("gamedir")));
	}

	public static void main(String[] args) throws Exception {
		instance = new MLauncher(args[0]);
		// invokeAndWait returns only after the window exists, so getFrame is non-null once main
		// returns.
		SwingUtilities.invokeAndWait(new Runnable() {

			@Override
			public void run() {
				instance.frame = new MLauncherFrame();
				instance.frame.setVisible(true);
				// The requests start after the window is built, so listeners added during its
				// construction hear the requesting and refresh events.
				instance.updater.asyncRequest();
				instance.serverListManager.asyncRefresh();
			}
		});
	}

	public static MLauncher getInstance() {
		return instance;
	}

	public static String getServerInfoURL() {
		return instance.settings.getProperty("serverinfo.url");
	}

	public ServerListManager getServerListManager() {
		return serverListManager;
	}

	public Updater getUpdater() {
		return updater;
	}

	public VersionManager getVersionManager() {
		return versionManager;
	}

	public MLauncherFrame getFrame() {
		return frame;
	}
}
