/*
 * Static entry points that each log the call to Android logcat under the LogAPI tag. Each then
 * delegates to the LogManager singleton to create a log, send one with a callback, or send an
 * empty one for the given log type.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.log.LogManager;

public final class LogApi {
    public static void initLog(int logT) {
        Log.i("LogAPI", "initLogT : logType = " + logT);
        LogManager.getInstance().createLog(logT);
    }

    public static void sendLogWithCallback(int logT, String callback) {
        Log.i("LogAPI", "sendLogT : logType = " + logT + "callback = " + callback);
        LogManager.getInstance().sendLog(logT, callback);
    }

    public static void sendLog(int logT) {
        Log.i("LogAPI", "sendLogT : logType = " + logT);
        LogManager.getInstance().sendEmptyLog(logT);
    }
}
