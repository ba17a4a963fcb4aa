package com.garrilio.lib;

/**
 * The string ids of the default button labels of DialogHelper's dialogs.
 */
public final class Strings {
	public static final int positiveButton = android.R.string.ok;
	public static final int negativeButton = android.R.string.cancel;
	public static final int neutralButton = com.velbeno.popstar.R.string.neutral_button;
	public static final int altPositiveButton = android.R.string.yes;
	public static final int altNegativeButton = android.R.string.no;
}
