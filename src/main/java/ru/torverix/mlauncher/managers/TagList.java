/*
 * Wraps the tags of the updater's answer; isEmpty and getList use that list directly, so an answer
 * without tags leaves it null and makes isEmpty throw.
 */
package ru.torverix.mlauncher.managers;

import java.util.List;

/** The server tags that the updater reports. */
public class TagList {

	private final List<Tag> list;

	public TagList(List<Tag> list) {
		this.list = list;
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public List<Tag> getList() {
		return list;
	}

	public static class Tag {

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
