/** Stand-in for China Telecom's egame billing SDK (EgamePay): every charge answers unpaid. */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	/** Error code handed to payFailed: no billing service. */
	private static final int ERROR_NO_SERVICE = -1;

	/** Set only by a test's own call to setPaidForTest. */
	private static boolean paidForTest = false;

	/** For tests only: makes the following charges answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public static void init(Activity activity) {
		Log.i("EgamePay", "init");
	}

	/** No billing service here: answers payFailed on the main thread. */
	public static void pay(Activity activity, final Map<String, String> params,
			final EgamePayListener listener) {
		final boolean paid = paidForTest;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.paySuccess(params);
				} else {
					listener.payFailed(params, ERROR_NO_SERVICE);
				}
			}
		});
	}

	/** The SDK's exit dialog: the player confirms. */
	public static void exit(Activity activity, final EgameExitListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.exit();
			}
		});
	}

	public static void moreGame(Activity activity) {
		Log.i("EgamePay", "moreGame: no page here");
	}
}
