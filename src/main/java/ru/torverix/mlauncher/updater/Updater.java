/*
 * Tells listeners a request has begun, fetches the JSON on a new thread, then on the event
 * dispatch thread gives each listener either an error or the tags followed by the versions.
 */
package ru.torverix.mlauncher.updater;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import com.google.gson.Gson;

import ru.torverix.mlauncher.managers.ServerVersionList;
import ru.torverix.mlauncher.managers.TagList;

/**
 * Asks the update service for the server tags and versions. Listeners hear of the answer on the
 * event dispatch thread.
 */
public class Updater {

	private final URL url;
	private final List<UpdaterListener> listeners = new ArrayList<UpdaterListener>();

	/** The service's answer. */
	private static class Answer {
		/**
		 * Named like the JSON keys, because Gson maps keys to field names; a missing key leaves
		 * its field null.
		 */
		List<TagList.Tag> tags;
		List<ServerVersionList.ServerVersion> versions;
	}

	public Updater(URL url) {
		this.url = url;
	}

	public void addListener(UpdaterListener listener) {
		listeners.add(listener);
	}

	/** Call it on the event dispatch thread. */
	public void asyncRequest() {
		// Runs on the caller's thread, before the fetch starts.
		for (UpdaterListener listener : listeners)
			listener.onUpdaterRequesting(this);

		new Thread(new Runnable() {

			@Override
			public void run() {
				Answer answer = null;
				try (Reader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
					// Gson returns null for an empty document, and that is reported as an error.
					answer = new Gson().fromJson(reader, Answer.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Answer found = answer;
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						for (UpdaterListener listener : listeners) {
							if (found == null) {
								listener.onUpdaterRequestError(Updater.this);
							} else {
								// Each listener gets new wrappers around the same lists.
								listener.onTagsFound(Updater.this, new TagList(found.tags));
								listener.onServerVersionsFound(Updater.this, new ServerVersionList(found.versions));
							}
						}
					}
				});
			}
		}).start();
	}
}
