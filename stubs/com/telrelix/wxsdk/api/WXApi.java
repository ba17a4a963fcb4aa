package com.telrelix.wxsdk.api;

import android.util.Log;

import android.content.Context;

/**
 * Stand-in for the WeChat share wrapper: there is no WeChat on this device, so a share request
 * is only logged (tag "WXApi").
 */
public class WXApi {
    public static void shareWeiXin(Context context, int scene) {
        Log.i("WXApi", "shareWeiXin scene=" + scene);
    }
}
