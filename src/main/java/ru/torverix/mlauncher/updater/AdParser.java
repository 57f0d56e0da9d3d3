package ru.torverix.mlauncher.updater;

/** Only the type of the ad data is needed: nothing reports ads yet. */
public class AdParser {

	public static class AdMap {
	}
}
