/*
 * Stand-in for the game library's class of the same name, which no package registry serves:
 * an installed version of the game, known by its id.
 */
package net.minecraft.launcher.updater;

public class VersionSyncInfo {

	private final String id;

	public VersionSyncInfo(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return id;
	}
}
