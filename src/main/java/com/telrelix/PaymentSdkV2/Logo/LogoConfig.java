package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;

import com.fxlib.util.android.FAProperty;

import java.util.Properties;

/**
 * Logo配置（assets中的joy_logo.chg，键值对：logo名=图片，logo名_time=显示毫秒）
 */
public class LogoConfig {
	private static LogoConfig mInstance;
	private Properties mConfig = new Properties();

	public static LogoConfig getIntance() {
		if (mInstance == null) {
			mInstance = new LogoConfig();
		}
		return mInstance;
	}

	/**
	 * 读取配置文件；读取失败时没有任何logo
	 */
	public void loadConfigFile(String file, Activity activity) {
		Properties config = FAProperty.getProperty(activity, file);
		mConfig = config != null ? config : new Properties();
	}

	public String getString(String key, String defval) {
		return mConfig.getProperty(key, defval);
	}
}
