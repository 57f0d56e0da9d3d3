package ru.torverix.mlauncher.managers;

import java.util.List;

/** The game versions of the servers, as the updater reports them. */
public class ServerVersionList {

	private final List<ServerVersion> list;

	public ServerVersionList(List<ServerVersion> list) {
		this.list = list;
	}

	public List<ServerVersion> getList() {
		return list;
	}

	public static class ServerVersion {

		private String name;
		private String title;

		public String getName() {
			return name;
		}

		public String getTitle() {
			return title;
		}
	}
}
