package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Log;

/**
 * The SDK's log: messages under the caller's tag, exceptions with their stack trace under "sdk".
 */
public final class Logger2 {
    private static final String TAG = "sdk";

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logError(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void printException(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
