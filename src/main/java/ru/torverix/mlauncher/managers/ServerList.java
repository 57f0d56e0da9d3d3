/*
 * Holds the servers that the list service returns; Gson fills each field from the JSON key of the
 * same name. ServerListManager removes filtered servers from the list that getList returns, in
 * place.
 */
package ru.torverix.mlauncher.managers;

import java.awt.Color;
import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/** The servers that the list service returns, read from its JSON with Gson. */
public class ServerList {

	private List<Server> servers = new ArrayList<Server>();

	public List<Server> getList() {
		return servers;
	}

	public static class Server {

		private int id;
		private String title;
		private String description;
		private int players;
		private int maxPlayers;
		private String version;
		/** "#RRGGBB", or none. */
		private String color;
		/** A PNG in base64, or none. */
		private String image;
		/** "host:port". */
		private String address;
		private List<String> tags;
		/**
		 * Transient, so Gson skips it; it caches the decoded picture.
		 */
		private transient Image decodedImage;

		public Server(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

		public int getPlayers() {
			return players;
		}

		public int getMaxPlayers() {
			return maxPlayers;
		}

		public String getVersion() {
			return version;
		}

		public Color getColor() {
			// A malformed color string throws NumberFormatException from Color.decode on every
			// call.
			return color == null ? null : Color.decode(color);
		}

		public boolean hasImage() {
			return image != null;
		}

		/**
		 * Decodes on the first call and caches the result; call it only when hasImage is true,
		 * because a null string fails in the decoder. If ImageIO finds no reader it returns null,
		 * so nothing is cached and the next call decodes again.
		 */
		public Image getImage() {
			if (decodedImage == null) {
				try {
					decodedImage = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image)));
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
			return decodedImage;
		}

		public String getAddress() {
			return address;
		}

		public boolean hasTag(String tag) {
			// A server without a tags key matches no tag.
			return tags != null && tags.contains(tag);
		}
	}
}
