package com.garrilio.lib;

/**
 * The drawable ids the engine shows: the app icon of DialogHelper's dialogs.
 */
public final class Drawables {
	public static final int icon = com.velbeno.popstar.R.drawable.icon;
}
