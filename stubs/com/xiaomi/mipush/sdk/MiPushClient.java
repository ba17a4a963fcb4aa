/** Stand-in for Xiaomi push (MiPushClient): there is no push service, registering does nothing. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
	public static void registerPush(Context context, String appId, String appKey) {
		Log.i("MiPushClient", "registerPush " + appId + ": no push service");
	}
}
