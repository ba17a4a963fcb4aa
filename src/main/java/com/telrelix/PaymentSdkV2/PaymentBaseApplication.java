/*
 * Application subclass that stores itself for static access, sets payment logging from the bundled
 * config, and forwards both startup callbacks to every available platform class by reflection.
 * attachBaseContext runs first and sets mApplication, which onCreate then uses to fill
 * mAppContext, so getAppContext returns null until onCreate has run. Each platform hook must be a
 * public static method taking a Context. A hook that fails is printed and skipped, and the loop
 * goes on.
 */
package com.telrelix.PaymentSdkV2;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.fxlib.util.android.FALog;
import com.fxlib.util.android.FAProperty;
import com.telrelix.PaymentSdkV2.model.PlatformAdapter;
import com.secneo.mmb.Helper;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PaymentBaseApplication extends Application {

	private static Application mApplication;
	private static Context mAppContext;

	public static Application getApplication() {
		return mApplication;
	}

	public static Context getAppContext() {
		return mAppContext;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		mApplication = this;
		FALog.TAG = "Payment";
		// Debug logging is on only when the config's debug key reads true, in any letter case;
		// when the key is absent it is off.
		FALog.DEBUG = FAProperty
				.getString(base, "payment_res/config.txt", "debug", "false").equalsIgnoreCase("true");

		// MM&CMMM渠道初始化第三方库
		if (PlatformAdapter.getSupportPlatform().contains("CMMM")
				|| PlatformAdapter.getSupportPlatform().contains("MM")) {
			// Helper.install runs only when the CMMM or MM platform is present and isCM returns
			// true.
			if (isCM()) {
				Helper.install(PaymentBaseApplication.getApplication());
			}
		}

		ArrayList<String> supportList = PlatformAdapter.getSupportPlatform();
		for (String platform : supportList) {
			if (!"".equals(platform)) {
				String platformClassName = "com.telrelix.PaymentSdkV2.model.Platform"
						+ platform;
				try {
					Class<?> c = Class.forName(platformClassName);
					Method m = c.getMethod("attachBaseContextOfApplication",
							Context.class);
					if (m != null) {
						m.invoke(null, base);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		mAppContext = mApplication.getApplicationContext();
		ArrayList<String> supportList = PlatformAdapter.getSupportPlatform();
		for (String platform : supportList) {
			FALog.i("初始化Application：" + platform);
			if (!"".equals(platform)) {
				String platformClassName = "com.telrelix.PaymentSdkV2.model.Platform"
						+ platform;
				try {
					Class<?> c = Class.forName(platformClassName);
					Method m = c.getMethod("onCreateOfApplication",
							Context.class);
					if (m != null) {
						m.invoke(null, getApplicationContext());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	public boolean isCM() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// A null IMSI counts as true; otherwise the IMSI must start with one of the three listed
		// prefixes.
		String imsi = tm.getSubscriberId();
		if (imsi == null || imsi.startsWith("46000") || imsi.startsWith("46002")
				|| imsi.startsWith("46007")) {
			return true;
		}
		return false;
	}
}
