package ru.torverix.mlauncher.ui.block;

/** A part of the window that is blocked while a game started from it runs. */
public interface Blockable {

	void block(Object reason);

	void unblock(Object reason);
}
