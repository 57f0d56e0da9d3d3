/*
 * Stand-in for the game's client, which is not rebuilt here: it prints the version it is and the
 * server and port it was asked to join, then ends.
 */
package net.minecraft.client.main;

import java.util.HashMap;
import java.util.Map;

public class Main {

	public static void main(String[] args) {
		Map<String, String> options = new HashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i += 2)
			options.put(args[i], args[i + 1]);
		System.out.println("game " + options.get("--version") + " joining " + options.get("--server") + ":"
				+ options.get("--port"));
	}
}
