/*
 * Receives a refresh's start, then either its failure or its success.
 */
package ru.torverix.mlauncher.managers;

public interface ServerListManagerListener {

	void onServersRefreshing(ServerListManager sm);

	void onServersRefreshingFailed(ServerListManager sm);

	void onServersRefreshed(ServerListManager sm);
}
