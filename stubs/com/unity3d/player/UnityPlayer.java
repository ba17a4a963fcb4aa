package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's UnityPlayer: this game is not a Unity game, so the messages that the SDK
 * sends to Unity objects are only logged (tag "UnityPlayer").
 */
public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("UnityPlayer", object + "." + method + "(" + message + ")");
    }
}
