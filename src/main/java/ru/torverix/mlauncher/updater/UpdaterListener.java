/*
 * Updater's asyncRequest calls onUpdaterRequesting first, then either onUpdaterRequestError or
 * onTagsFound followed by onServerVersionsFound.
 */
package ru.torverix.mlauncher.updater;

import ru.torverix.mlauncher.managers.ServerVersionList;
import ru.torverix.mlauncher.managers.TagList;

public interface UpdaterListener {

	void onUpdaterRequesting(Updater u);

	void onUpdaterRequestError(Updater u);

	void onUpdateFound(Update upd);

	void onUpdaterNotFoundUpdate(Updater u);

	void onAdFound(Updater u, AdParser.AdMap adMap);

	void onTagsFound(Updater u, TagList tags);

	void onServerVersionsFound(Updater updater, ServerVersionList versions);
}
