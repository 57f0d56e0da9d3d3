/*
 * Fills a box with the installed versions and starts the selected version's game as a child JVM
 * aimed at a server. While the process runs, each Blockable in the window's component tree is
 * blocked. A reader thread copies the process output to System.out and unblocks the window on the
 * event dispatch thread after the process ends.
 */
package ru.torverix.mlauncher.ui.login;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.SwingUtilities;

import net.minecraft.launcher.updater.VersionSyncInfo;

import ru.torverix.mlauncher.MLauncher;
import ru.torverix.mlauncher.managers.ServerList;
import ru.torverix.mlauncher.managers.VersionManager;
import ru.torverix.mlauncher.ui.block.Blockable;
import ru.torverix.mlauncher.ui.swing.extended.ExtendedComboBox;
import ru.torverix.mlauncher.ui.swing.extended.ExtendedPanel;

/** The version box, and the start of the game of the selected version. */
public class LoginForm extends ExtendedPanel {

	private static final long serialVersionUID = 1L;

	public final ExtendedComboBox<VersionSyncInfo> versions = new ExtendedComboBox<VersionSyncInfo>();

	public LoginForm() {
		// Added in VersionManager's sorted order; the box selects the first item added on its own.
		for (VersionSyncInfo version : MLauncher.getInstance().getVersionManager().getVersions())
			versions.addItem(version);
		add(versions);
	}

	/**
	 * Starts the selected version's game on the server's host:port. Every Blockable of the window
	 * is blocked until the game's process ends; its output goes to the launcher's own.
	 */
	public void startLauncher(ServerList.Server server) {
		VersionManager vm = MLauncher.getInstance().getVersionManager();
		// With no version installed the selection is null, and this line throws
		// NullPointerException.
		String id = ((VersionSyncInfo) versions.getSelectedItem()).getId();
		// "localhost:25565" gives host "localhost" and port "25565"; an address without a colon
		// makes address[1] throw.
		String[] address = server.getAddress().split(":");
		String jar = new File(vm.getGameDir(), "versions/" + id + "/" + id + ".jar").getPath();

		final Process process;
		try {
			// Merging stderr into stdout lets the one reader below drain both streams, so the game
			// cannot stall on a full error pipe.
			process = new ProcessBuilder("java", "-cp", jar, "net.minecraft.client.main.Main", "--version", id,
					"--gameDir", vm.getGameDir().getPath(), "--server", address[0], "--port", address[1])
					.redirectErrorStream(true).start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Blocking happens only after start succeeds, so a failed start leaves the window usable.
		setBlocked(MLauncher.getInstance().getFrame(), true);

		new Thread(new Runnable() {

			@Override
			public void run() {
				try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
					for (String line; (line = output.readLine()) != null;)
						System.out.println(line);
					process.waitFor();
				} catch (Exception e) {
					e.printStackTrace();
				}
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						setBlocked(MLauncher.getInstance().getFrame(), false);
					}
				});
			}
		}).start();
	}

	private void setBlocked(Container container, boolean blocked) {
		for (Component item : container.getComponents()) {
			if (item instanceof Blockable) {
				if (blocked) ((Blockable) item).block(this);
				else ((Blockable) item).unblock(this);
			}
			if (item instanceof Container) setBlocked((Container) item, blocked);
		}
	}
}
