/** Stand-in for the Xiaomi game SDK (MiCommplatform): login answers refused, a charge answers unpaid. */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {

	/** finishLoginProcess code: login failed. */
	private static final int LOGIN_FAILED = -102;
	/** finishPayProcess code: payment failed. */
	private static final int PAY_FAILED = -18003;

	private static MiCommplatform instance;

	/** Null until Init has been called, as with the SDK. */
	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform();
	}

	/** No account service here: the login is refused on the main thread. */
	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.finishLoginProcess(LOGIN_FAILED, null);
			}
		});
	}

	/** No billing service here: answers failed on the main thread. */
	public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.finishPayProcess(PAY_FAILED);
			}
		});
	}
}
