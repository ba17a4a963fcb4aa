/** Stand-in for China Mobile's game billing SDK (GameInterface): every charge answers unpaid. */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GameInterface {

	/** Result codes of IPayCallback.onResult: 1 paid, 2 failed. */
	private static final int BILLING_SUCCESS = 1;
	private static final int BILLING_FAILED = 2;

	/** Set only by a test's own call to setPaidForTest. */
	private static boolean paidForTest = false;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** For tests only: makes the following charges answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public static void initializeApp(Activity activity, String gameName, String provider,
			String servicePhone, String a, String b) {
		Log.i("GameInterface", "initializeApp " + servicePhone);
	}

	/** No billing service here: answers failed on the main thread, as the SDK's dialog would. */
	public static void doBilling(Activity activity, boolean useSms, boolean repeat,
			final String billingIndex, String cpParam, final IPayCallback callback) {
		final boolean paid = paidForTest;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(paid ? BILLING_SUCCESS : BILLING_FAILED, billingIndex, "");
			}
		});
	}

	/** The SDK's exit dialog: the player confirms. */
	public static void exit(Activity activity, final GameExitCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onConfirmExit();
			}
		});
	}

	public static void viewMoreGames(Activity activity) {
		Log.i("GameInterface", "viewMoreGames: no page here");
	}

	public static boolean isMusicEnabled() {
		return true;
	}
}
