/*
 * Icon that scales a replaceable image to its stored size. The component is passed as the image
 * observer, so it repaints when an image finishes loading.
 */
package ru.torverix.mlauncher.ui.images;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

/** Draws its image scaled to the icon's size; with no image it draws nothing. */
public class ImageIcon implements Icon {

	private Image image;
	private int width, height;

	public ImageIcon(Image image, int width, int height) {
		setImage(image, width, height);
	}

	public void setImage(Image image, int width, int height) {
		this.image = image;
		this.width = width;
		this.height = height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// A null image still reports its size, so layouts keep the space empty.
		if (image != null) g.drawImage(image, x, y, width, height, c);
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public int getIconHeight() {
		return height;
	}
}
