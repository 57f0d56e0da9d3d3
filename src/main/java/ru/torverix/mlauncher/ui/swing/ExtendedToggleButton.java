package ru.torverix.mlauncher.ui.swing;

import javax.swing.JToggleButton;

/** A toggle button that carries a tag, the value it stands for. */
public class ExtendedToggleButton extends JToggleButton {

	private static final long serialVersionUID = 1L;

	private final String tag;

	public ExtendedToggleButton(String text, String tag) {
		super(text);
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
