/*
 * Loads images by name from the classpath root and caches each one under the class lock. getIcon
 * wraps the shared image in a new icon of the size asked for.
 */
package ru.torverix.mlauncher.ui.images;

import java.awt.Image;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** The images of the launcher's resources, each read once. */
public class ImageCache {

	private static final Map<String, Image> images = new HashMap<String, Image>();

	public static synchronized Image getImage(String name) {
		Image image = images.get(name);
		if (image == null) {
			try {
				// A missing resource gives a null URL, which ImageIO.read rejects with an
				// IllegalArgumentException that is not caught here.
				image = ImageIO.read(ImageCache.class.getResource("/" + name));
			} catch (IOException e) {
				throw new RuntimeException("cannot read image: " + name, e);
			}
			images.put(name, image);
		}
		return image;
	}

	public static ImageIcon getIcon(String name, int width, int height) {
		return new ImageIcon(getImage(name), width, height);
	}
}
