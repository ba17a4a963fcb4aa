/*
 * Declares a no-argument render hook and a showMsg hook taking an int code.
 */
package com.garrilio.lib;

public interface LauncherListener2 {
	public void LauncherRender();
	public void showMsg(int what);
}
