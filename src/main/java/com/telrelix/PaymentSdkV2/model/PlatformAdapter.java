/*
 * Abstract base for per-platform payment adapters, each a class in this package named Platform
 * plus a platform code, found and created by reflection. Static helpers read the shared payment
 * config and the per-platform charge files once and cache them. An instance is used by first
 * calling onCreate with an activity, which stores it in a static field shared by every adapter.
 * doCharge then merges the request into the instance's parameter map and runs the subclass's pay
 * on the UI thread. Results come back through PaymentCallback codes, such as 100 from the default
 * onCreate and 103 from the default exit and more-games handling.
 */
package com.telrelix.PaymentSdkV2.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fxlib.util.android.FAJson;
import com.fxlib.util.android.FALog;
import com.fxlib.util.android.FAProperty;
import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;
import com.telrelix.PaymentSdkV2.Logo.AbsLogo;
import com.telrelix.PaymentSdkV2.Logo.LogoConfig;
import com.telrelix.PaymentSdkV2.Logo.LogoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 
 * @description:渠道适配器（功能全部集成于此；此方法为模板方法）
 */
public abstract class PlatformAdapter {
	/**
	 * 所有SDK渠道配置值单独存放在付费配置文件，SDK方法调用和参数赋值user不需要操心
	 */
	private static final String PAYMENT_CONFIG = "payment_res/config.txt";
	/**
	 * Set only by build; for an adapter created any other way it stays null, and getPaymentConfig
	 * then returns null.
	 */
	private String mPaymentTxt;// 计费配置文件名
	/**
	 * 所有支持渠道集合
	 */
	private static final String[] mSupportAllPlatform = { "CM", "CU", "CT",
			"CMMM", "MM", "360", "MI", "MIPUSH", "BAIDU", "MDO", "WDJ", "UUC",
			"SK", "WX", "CTDM", "UC", "KUGOU", "EXCT", "EXCU", "CM130",
			"AIBEI", "HUAWEIPUSH", "3609028", "ANZHI", "LENOVO", "CM150",
			"JINLI", "JINLIAD", "CU30", "EXCU30"};
	/**
	 * Filled on the first call to getSupportPlatform and reused after that.
	 */
	private static ArrayList<String> mSupportPlatform = null;

	/**
	 * Keyed by the model code exactly as passed, while the file name lower-cases it, so "CM150"
	 * and "cm150" load the same file into two separate entries.
	 */
	private static HashMap<String, FAJson> mPaymentConfigMap = new HashMap<String,FAJson>();
	/**
	 * 默认配置（payment_res/config.txt）
	 */
	private static Properties mDefaultConfig;
	/**
	 * Parsed once; if parsing fails it stays null and the next call tries again.
	 */
	private static JSONObject mChargePrice = null;
	private static Activity mActivity = null;// 上下文
	/**
	 * Accumulates across onCreate and each doCharge: putAll overwrites equal keys but never
	 * removes any, so a key from an earlier charge stays for later ones.
	 */
	private HashMap<String, String> mPaymentMap = new HashMap<String, String>();
	private FAJson mPaymentConfig;// 代理计费配置

	/**
	 * 创建一个支持的渠道适配器
	 */
	public static PlatformAdapter build(String platform) {
		PlatformAdapter pa = null;
		try {
			String platformClassName = "com.telrelix.PaymentSdkV2.model.Platform" + platform;
			Class<?> c = Class.forName(platformClassName);
			Object obj = null;
			// Needs a public no-argument constructor. A missing class, or one that is not a
			// PlatformAdapter, makes build return null. For "CM150" the charge file is
			// payment_res/joy_payment_cm150.txt.
			obj = c.newInstance();
			if (obj instanceof PlatformAdapter) {
				pa = (PlatformAdapter) obj;
			}
			// 代理计费配置文件（每个SDK一份）
			pa.mPaymentTxt = "payment_res/joy_payment_"
					+ platform.toLowerCase(Locale.getDefault()) + ".txt";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pa;
	}

	/**
	 * @return 支持渠道集合
	 */
	public static ArrayList<String> getSupportPlatform() {
		if (mSupportPlatform != null) {
			return mSupportPlatform;
		}

		mSupportPlatform = new ArrayList<String>();
		for (String platform : mSupportAllPlatform) {
			try {
				String className = "com.telrelix.PaymentSdkV2.model.Platform" + platform;
				// A class that loads marks its platform as supported, and the list keeps the order
				// of mSupportAllPlatform. With only PlatformCM150 present, the list is ["CM150"].
				Class.forName(className);
				mSupportPlatform.add(platform);
			} catch (ClassNotFoundException e) {

			}
		}

		return mSupportPlatform;
	}

	/**
	 * 获取默认配置值(渠道SDK参数拼接为UID等值用)
	 */
	public static String getDefaultConfig(Context context, String key) {
		return getDefaultConfig(context, key, "");
	}

	public static String getDefaultConfig(Context context, String key,
			String defval) {
		// Loaded once; if loading yields null, every call returns defval and retries the load.
		if (mDefaultConfig == null) {
			mDefaultConfig = FAProperty.getProperty(context, PAYMENT_CONFIG);
		}
		return mDefaultConfig != null ? mDefaultConfig.getProperty(key, defval)
				: defval;
	}

	/**
	 * 在"PAYMENT_CONFIG"读取配置的指定计费点的价格
	 */
	public static String getChargePrice(Context context, String key) {
		if (mChargePrice == null) {
			try {
				String charge_price = FAProperty.getProperty(context,
						PAYMENT_CONFIG).getProperty("charge_price", "");
				// charge_price must hold JSON object text. The method returns that object's value
				// for key, or an empty string when the key is absent.
				mChargePrice = new JSONObject(charge_price);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mChargePrice != null ? mChargePrice.optString(key) : "";
	}

	/**
	 * 获取“支付配置文件”某项支付点值
	 */
	public static JSONObject getPaymentChargeInfo(Context content, String model,
			String chargePoint) {
		FAJson fa = mPaymentConfigMap.get(model);
		if(fa ==null){
			fa = new FAJson(content, "payment_res/joy_payment_"
					+ model.toLowerCase(Locale.getDefault()) + ".txt");
			mPaymentConfigMap.put(model, fa);
		}
		JSONObject json = null;
		if (fa != null) {
			// Looks up the entry named charges.chargePoint_ followed by the point, for example
			// charges.chargePoint_3; null means the point is not configured.
			json = fa.optJSONObject("charges.chargePoint_" + chargePoint);
		}
		return json;
	}

	// /////////////////////////////////////////
	// --------------模版方法
	// -------------------------------------
	// /////////////////////////////////////////
	/**
	 * 初始化渠道
	 * 
	 * @param activity
	 * @param paymentMap
	 *            客户端用到的进来的数值（比如USER_ID）
	 * @param callback
	 *            返回“初始化结果”
	 */
	public final void onCreate(Activity activity,
			HashMap<String, String> paymentMap, PaymentCallback callback) {
		// Stored before the subclass hook runs, so that hook can call getActivity.
		mActivity = activity;
		if (paymentMap != null) {
			mPaymentMap.putAll(paymentMap);
		}
		this.onCreate(callback);
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		// Clears the activity shared by all adapters, so onCreate or setappContext must run again
		// before doCharge can run.
		mActivity = null;
	}

	/**
	 * 
	 * @param params
	 *            计费点参数
	 * @param callback
	 *            返回“计费结果”
	 */
	public final void doCharge(HashMap<String, String> params,
			final PaymentCallback callback) {
		if (params != null) {
			mPaymentMap.putAll(params);
		}
		FALog.i("doCharge:" + mPaymentMap.toString());

		// pay runs later on the UI thread; doCharge returns at once, and results arrive only
		// through callback.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				pay(callback);
			}
		});
	}

	/**
	 * 是否开起音乐（返回true：代表播放音乐；反之关闭音乐）
	 */
	public boolean isMusicOn() {
		return true;
	}

	public static void initLogo(Activity activity) {
		LogoConfig.getIntance().loadConfigFile("joy_logo.chg", activity);
		LogoManager.initLogos();
		if (LogoManager.getInstance().getLogoMap().containsKey("begin_logo")) {
			try {
				// 判断Log是否需要显示，并作出相应的显示处理
				((AbsLogo) LogoManager.getInstance().getLogoMap().get("begin_logo"))
						.showLoge(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// /////////////////////////////////////////
	// --------------渠道功能方法
	// -------------------------------------
	// /////////////////////////////////////////

	/**
	 * 检测当前计费配置是否支持该付费点
	 * 
	 * @param context
	 * @param chargepoint
	 *            计费点
	 * @return true：支持。反之不支持
	 */
	public boolean isSupportCharge(Context context,int chargepoint){
		// Uses this adapter's own charge file; the context argument is not read.
		FAJson fa = getPaymentConfig();
		JSONObject json = null;
		if (fa != null) {
			json = fa.optJSONObject("charges.chargePoint_" + chargepoint);
		}
		return json != null;
	}
	
	public static void setappContext(Activity act){
		mActivity= act;
	}
	
	public void exitGame(PaymentCallback callback) {
		callback.onCallback(103, "自定义退出", null);
	}

	/**
	 * 初始化
	 */
	public void onCreate(final PaymentCallback callback) {
		callback.onCallback(100, "初始化成功", null);
	}

	/**
	 * 计费两大注意点
	 * 
	 * 
	 * 1、计费成功/失败/异常处理；必须处理三个状态下的UI逻辑，以及逻辑提示（比如计费成功弹出提示“计费成功”）
	 * 
	 * 2、计费点使用描述
	 * ；必须区分CHARGE_POINT为“平台1（CM/CU）计费点”还是“平台2（CT/AIBEI）计费点”（统一和策划沟通后使用区别于上面两个平台的另一个算法，
	 * 比如：
	 * 将“平台1（CM/CU）计费点”算法定位为CHARGE_POINT=platform_charge_point，
	 * 而“平台2（CT
	 * /AIBEI）计费点”算法定位为CHARGE_POINT=ct_aibei_charge_point）；目标是让user使用统一
	 * ，同时屏蔽平台包含关系
	 * 
	 * @param callback
	 *            返回“计费结果”
	 */
	protected abstract void pay(final PaymentCallback callback);

	/**
	 * 更多游戏
	 */
	public void moreGame(PaymentCallback callback) {
		callback.onCallback(103, "自定义更多游戏", null);
	}

	/**
	 * 返回资源（一般指游戏内置的资源，比如各个计费点）
	 */
	protected final FAJson getPaymentConfig() {
		// Built once, from whichever activity is set at the first call.
		if (mPaymentConfig == null && mPaymentTxt != null) {
			FALog.I("PAYMENT_TXT:" + mPaymentTxt);
			mPaymentConfig = new FAJson(getActivity(), mPaymentTxt);
		}
		return mPaymentConfig;
	}

	protected final Activity getActivity() {
		return mActivity;
	}

	protected final HashMap<String, String> getPaymentMap() {
		return mPaymentMap;
	}

	protected final String getVersion() {
		int versionCode;
		String versionName;
		try {
			PackageManager manager = getActivity().getPackageManager();
			PackageInfo info = null;
			info = manager.getPackageInfo(getActivity().getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
			// Dots are stripped and versionCode is appended, so "1.2.3" with code 45 gives
			// "12345"; any failure gives "1000".
			String verName = versionName.replace(".", "");
			versionName = verName + versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "1000";
		}

		return versionName;
	}

	public void onNewIntent(Intent paramIntent) {

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	

	public static boolean isSupportPaymentCharge(Context context,String model,int chargePoint){
		// Same lookup as isSupportCharge, but by model code and through the shared static cache.
		JSONObject json = getPaymentChargeInfo(context, model, chargePoint+"");
		return json!=null;
	}
}
