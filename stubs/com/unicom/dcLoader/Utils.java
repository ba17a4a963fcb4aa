/** Stand-in for China Unicom's unipay billing SDK (dcLoader Utils): every charge answers unpaid. */
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Utils {

	/** PayResult flags: 1 paid, 2 failed, 3 cancelled. */
	private static final int FLAG_SUCCESS = 1;
	private static final int FLAG_FAILED = 2;

	private static Utils instance;

	/** Set only by a test's own call to setPaidForTest. */
	private static boolean paidForTest = false;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	/** For tests only: makes the following charges answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i("Utils", "initSDK");
	}

	/** No billing service here: answers flag 2 (failed) on the main thread. */
	public void pay(Context context, final String payCode, final UnipayPayResultListener listener) {
		final boolean paid = paidForTest;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.PayResult(payCode, FLAG_SUCCESS, 0, "");
				} else {
					listener.PayResult(payCode, FLAG_FAILED, 0, "no billing service");
				}
			}
		});
	}

	public void MoreGame(Activity activity) {
		Log.i("Utils", "MoreGame: no page here");
	}
}
