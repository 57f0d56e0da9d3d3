package ru.torverix.util;

import java.awt.Desktop;
import java.net.URL;

public class OS {

	/** Opens the link in the system browser: java.awt.Desktop where it can browse, else xdg-open. */
	public static void openLink(URL url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(url.toURI());
			else
				new ProcessBuilder("xdg-open", url.toString()).inheritIO().start();
		} catch (Exception e) {
			throw new RuntimeException("cannot open link: " + url, e);
		}
	}
}
