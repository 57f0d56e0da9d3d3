package ru.torverix.mlauncher.ui.loc;

import java.util.ResourceBundle;

/** The UI's strings, from the resource lang.properties. */
public class Localizable {

	private static final ResourceBundle strings = ResourceBundle.getBundle("lang");

	public static String get(String key) {
		return strings.getString(key);
	}
}
