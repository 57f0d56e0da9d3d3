/*
 * Lists once, at construction, each directory under gamedir/versions in path order; versions
 * installed later are not seen.
 */
package ru.torverix.mlauncher.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.launcher.updater.VersionSyncInfo;

/** The installed versions of the game: the folders gamedir/versions/id. */
public class VersionManager {

	private final File gameDir;
	private final List<VersionSyncInfo> versions = new ArrayList<VersionSyncInfo>();

	public VersionManager(File gameDir) {
		this.gameDir = gameDir;
		File[] folders = new File(gameDir, "versions").listFiles();
		// listFiles gives null when the versions folder is missing, which leaves the list empty.
		if (folders == null) return;
		// Paths compare character by character: "1.12.2" comes before "1.7.10" because '1'
		// precedes '7'.
		Arrays.sort(folders);
		for (File folder : folders)
			if (folder.isDirectory()) versions.add(new VersionSyncInfo(folder.getName()));
	}

	public File getGameDir() {
		return gameDir;
	}

	public List<VersionSyncInfo> getVersions() {
		return versions;
	}

	/** The installed version of that id, or null. */
	public VersionSyncInfo getVersionSyncInfo(String id) {
		for (VersionSyncInfo version : versions)
			if (version.getId().equals(id)) return version;
		return null;
	}
}
