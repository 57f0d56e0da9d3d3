package ru.torverix.mlauncher.managers;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import com.google.gson.Gson;

import ru.torverix.mlauncher.managers.ServerList.Server;

/**
 * Loads the server list from the list service and keeps the servers that carry the tag filter
 * and have the version filter (a null filter keeps all). Listeners hear of the refresh on the
 * event dispatch thread.
 */
public class ServerListManager {

	private final URL url;
	private final List<ServerListManagerListener> listeners = new ArrayList<ServerListManagerListener>();
	private String filterTag;
	private String filterVersion;
	private volatile ServerList list = new ServerList();

	public ServerListManager(URL url) {
		this.url = url;
	}

	public void addListener(ServerListManagerListener listener) {
		listeners.add(listener);
	}

	public void setFilterTag(String tag) {
		filterTag = tag;
	}

	public void setFilterVersion(String version) {
		filterVersion = version;
	}

	/** Call it on the event dispatch thread. */
	public void asyncRefresh() {
		for (ServerListManagerListener listener : listeners)
			listener.onServersRefreshing(this);

		final String tag = filterTag;
		final String version = filterVersion;
		new Thread(new Runnable() {

			@Override
			public void run() {
				ServerList loaded = null;
				try (Reader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
					loaded = new Gson().fromJson(reader, ServerList.class);
					for (Iterator<Server> it = loaded.getList().iterator(); it.hasNext();) {
						Server s = it.next();
						if (tag != null && !s.hasTag(tag) || version != null && !version.equals(s.getVersion())) it.remove();
					}
					list = loaded;
				} catch (Exception e) {
					e.printStackTrace();
					loaded = null;
				}
				final boolean failed = loaded == null;
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						for (ServerListManagerListener listener : listeners) {
							if (failed) listener.onServersRefreshingFailed(ServerListManager.this);
							else listener.onServersRefreshed(ServerListManager.this);
						}
					}
				});
			}
		}).start();
	}

	public int size() {
		return list.getList().size();
	}

	public ServerList getList() {
		return list;
	}
}
