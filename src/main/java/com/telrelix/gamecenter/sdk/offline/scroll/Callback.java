package com.telrelix.gamecenter.sdk.offline.scroll;

/**
 * The game's sink for what the SDK hands to a Java game (a Unity game gets these as messages):
 * the method name as the Unity message would have it, and its data.
 */
public interface Callback {
  void onCallback(String method, String data);
}
