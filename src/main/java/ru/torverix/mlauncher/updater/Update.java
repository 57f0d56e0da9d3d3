package ru.torverix.mlauncher.updater;

/** An update of the launcher. Only its type is needed: nothing reports updates yet. */
public class Update {
}
