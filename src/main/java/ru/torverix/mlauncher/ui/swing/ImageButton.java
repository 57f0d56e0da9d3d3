package ru.torverix.mlauncher.ui.swing;

import java.awt.Image;

import ru.torverix.mlauncher.ui.images.ImageCache;
import ru.torverix.mlauncher.ui.images.ImageIcon;
import ru.torverix.mlauncher.ui.swing.extended.ExtendedButton;

/** A button that shows the named image at its own size. */
public class ImageButton extends ExtendedButton {

	private static final long serialVersionUID = 1L;

	public ImageButton(String image) {
		Image img = ImageCache.getImage(image);
		setIcon(new ImageIcon(img, img.getWidth(null), img.getHeight(null)));
	}
}
