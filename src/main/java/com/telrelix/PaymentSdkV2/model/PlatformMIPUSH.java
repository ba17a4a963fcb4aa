/*
 * Registers the app with Xiaomi push and sends the push SDK's logging to FALog. The app id and key
 * come from a bundled config file when the application is created. Registration happens only when
 * the current process is the app's main process. pay is empty, so this adapter never answers a
 * payment request.
 */
package com.telrelix.PaymentSdkV2.model;

import android.app.ActivityManager;
import android.content.Context;

import com.fxlib.util.android.FAJson;
import com.fxlib.util.android.FALog;
import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 小米推送Adapter
 * 
 */
public class PlatformMIPUSH extends PlatformAdapter {

    private static String mAppId;
    private static String mAppKey;


	public static void onCreateOfApplication(final Context context) {
        FAJson mPaymentConfig = new FAJson(context, "payment_res/joy_payment_mipush.txt");
        mAppId = mPaymentConfig.optString("miConfig.appId");
        mAppKey = mPaymentConfig.optString("miConfig.appKey");
        FALog.I("AppId:" + mAppId);
        FALog.I("AppKey:" + (mAppKey == null ? "null" : "***"));


		// 仅在主进程中注册推送
		if (shouldInit(context)) {
            // Registration runs only when shouldInit finds this pid under the package name.
            MiPushClient.registerPush(context, mAppId, mAppKey);
		}

        // Both log overloads forward only the content text; the Throwable argument is not written
        // out.
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                FALog.d("setTag:" + tag);
            }

            @Override
            public void log(String content, Throwable t) {
                FALog.d("log:" + content);
            }

            @Override
            public void log(String content) {
                FALog.d("log:" + content);
            }
        };
        Logger.setLogger(context, newLogger);
	}

	/**
	 * Returns true only if some running process entry has this process's pid and a name equal to
	 * the package name. A secondary process such as "pkg:remote" therefore gets false.
	 */
	private static boolean shouldInit(final Context context) {
		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = context.getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The body is empty, so the callback is never called.
	 */
	@Override
	protected void pay(final PaymentCallback callback) {
	}

}
