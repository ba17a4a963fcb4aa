package com.telrelix.PaymentSdkV2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fxlib.util.android.FAJson;
import com.fxlib.util.android.FALog;
import com.fxlib.util.android.FAProperty;
import com.garrilio.lib.screen.ScreenStack;
import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;
import com.telrelix.PaymentSdkV2.model.PlatformAdapter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 计费入口：按手机卡运营商选出渠道（payment_res/config.txt中的platform_cm、platform_cu、platform_ct，
 * 其他运营商或无卡时为platform），初始化、计费、退出和更多游戏都交给该渠道的适配器；计费结果交给调用计费的
 * Activity（须实现PaymentCb）。
 */
public class PaymentJoy {

	private static PaymentJoy mInstance;
	private static Activity mActivity;
	/** 当前渠道，""表示没有可用渠道 */
	private static String mPlatform = "";
	private static PlatformAdapter mAdapter;

	public static PaymentJoy getInstance(Activity activity) {
		if (mInstance == null) {
			mInstance = new PaymentJoy();
		}
		mActivity = activity;
		PlatformAdapter.setappContext(activity);
		return mInstance;
	}

	/**
	 * Activity初始化：选出渠道，显示启动logo，初始化渠道（GAME_ID、CHANNEL_ID取自assets中的cha.chg）
	 */
	public static void onCreate(Activity activity) {
		mActivity = activity;
		mPlatform = getPlatform(activity);
		FALog.i("渠道：" + mPlatform);
		mAdapter = "".equals(mPlatform) ? null : PlatformAdapter.build(mPlatform);
		PlatformAdapter.initLogo(activity);
		if (mAdapter != null) {
			Properties cha = FAProperty.getProperty(activity, "cha.chg");
			HashMap<String, String> paymentMap = new HashMap<String, String>();
			paymentMap.put("GAME_ID", cha != null ? cha.getProperty("gameId", "") : "");
			paymentMap.put("CHANNEL_ID", cha != null ? cha.getProperty("channelId", "") : "");
			mAdapter.onCreate(activity, paymentMap, new PaymentCallback() {

				@Override
				public void onCallback(int code, String msg, String json) {
					FALog.i("onCreate:" + code + "," + msg);
				}
			});
		}
	}

	/**
	 * 手机卡运营商对应的渠道；本包中没有的渠道为""
	 */
	private static String getPlatform(Context context) {
		String key = "platform";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSubscriberId();
			if (imsi != null) {
				if (imsi.startsWith("46000") || imsi.startsWith("46002")
						|| imsi.startsWith("46007")) {
					key = "platform_cm";
				} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
					key = "platform_cu";
				} else if (imsi.startsWith("46003") || imsi.startsWith("46005")
						|| imsi.startsWith("46011")) {
					key = "platform_ct";
				}
			}
		} catch (Exception e) {
			// 没有READ_PHONE_STATE权限时按无卡处理
			e.printStackTrace();
		}
		String platform = PlatformAdapter.getDefaultConfig(context, key);
		return PlatformAdapter.getSupportPlatform().contains(platform) ? platform : "";
	}

	public static void onStart() {
		if (mAdapter != null) {
			mAdapter.onStart();
		}
	}

	public static void onStop() {
		if (mAdapter != null) {
			mAdapter.onStop();
		}
	}

	public static boolean isMusicon() {
		return mAdapter != null ? mAdapter.isMusicOn() : true;
	}

	/**
	 * 是否电信渠道
	 */
	public static boolean isCT() {
		return "CT".equals(mPlatform);
	}

	public static String gethelpstr() {
		return PlatformAdapter.getDefaultConfig(mActivity, "help");
	}

	public static String getaboutstr() {
		return PlatformAdapter.getDefaultConfig(mActivity, "about");
	}

	/**
	 * 计费：结果交给Activity的PaymentResult，成功时saveDatas为{计费点, 价格}；当前渠道不支持该计费点时为失败
	 */
	public void startCharge(PaymentParam param) {
		final PaymentCb paymentCb = (PaymentCb) mActivity;
		final int chargePoint = param.getChargePoint();
		if (mAdapter == null || !mAdapter.isSupportCharge(mActivity, chargePoint)) {
			FALog.e("不支持的计费点：" + mPlatform + " " + chargePoint);
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					paymentCb.PaymentResult(PaymentCb.PAYMENT_FAILURE, new String[0]);
				}
			});
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("CHARGE_POINT", String.valueOf(chargePoint));
		mAdapter.doCharge(params, new PaymentCallback() {

			@Override
			public void onCallback(int code, String msg, String json) {
				FALog.i("计费结果：" + code + "," + msg + "," + json);
				switch (code) {
				case 100:
					String[] saveDatas = { String.valueOf(chargePoint), "" };
					try {
						JSONObject obj = new JSONObject(json);
						saveDatas = new String[] { obj.optString("chargeIndex"),
								obj.optString("goodsPrice") };
					} catch (Exception e) {
						e.printStackTrace();
					}
					paymentCb.PaymentResult(PaymentCb.PAYMENT_SUCCESS, saveDatas);
					break;
				case 102:
					paymentCb.PaymentResult(PaymentCb.PAYMENT_CANCEL, new String[0]);
					break;
				default:
					paymentCb.PaymentResult(PaymentCb.PAYMENT_FAILURE, new String[0]);
					break;
				}
			}
		});
	}

	/**
	 * 渠道有没有自己的更多游戏（渠道付费配置文件中的moreGame为1）
	 */
	public boolean isHasMoreGame() {
		if (mAdapter == null) {
			return false;
		}
		FAJson fa = new FAJson(mActivity, "payment_res/joy_payment_"
				+ mPlatform.toLowerCase(Locale.getDefault()) + ".txt");
		return "1".equals(fa.optString("moreGame"));
	}

	/**
	 * 更多游戏
	 */
	public void preEntryMenu(Activity activity) {
		getInstance(activity);
		if (mAdapter != null) {
			mAdapter.moreGame(new PaymentCallback() {

				@Override
				public void onCallback(int code, String msg, String json) {
					FALog.i("moreGame:" + code + "," + msg);
				}
			});
		}
	}

	/** 自定义退出（103）时交给游戏自己的退出询问的exit，询问的退出键运行它 */
	public static Runnable customExit;

	/**
	 * 退出：渠道确认退出（100）时运行exit；交由游戏自己退出（103）时先打开游戏的退出询问（gameexit），
	 * 其退出键才运行exit；取消（102）时不退出
	 */
	public void preExitGame(Activity activity, final Runnable exit) {
		getInstance(activity);
		if (mAdapter == null) {
			exit.run();
			return;
		}
		mAdapter.exitGame(new PaymentCallback() {

			@Override
			public void onCallback(int code, String msg, String json) {
				FALog.i("exitGame:" + code + "," + msg);
				if (code == 103) {
					customExit = exit;
					ScreenStack.push(null, "gameexit");
				} else if (code != 102) {
					exit.run();
				}
			}
		});
	}
}
