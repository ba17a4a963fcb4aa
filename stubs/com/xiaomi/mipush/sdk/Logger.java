/** Stand-in for Xiaomi push's logger switch: there is no push service to log, so it does nothing. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
	public static void setLogger(Context context, LoggerInterface newLogger) {
	}
}
