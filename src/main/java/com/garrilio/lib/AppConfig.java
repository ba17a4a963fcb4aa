/*
 * Holds app-wide static settings and refreshes some of them from the SDK's online configuration.
 * loadRemoteConfig reads that JSON object, or builds one from defaults when the SDK returns null.
 * It then turns each of five keys on or off as a bit in FeatureFlags. Last, it overwrites the URL,
 * app id and shortcut fields with any values the JSON carries.
 */
package com.garrilio.lib;

import org.json.JSONException;
import org.json.JSONObject;

import com.host.app.sdk.core.SdkManager;

public class AppConfig {
	public static String voteUrl = "";
	public static String moreUrl = "http://games.example/mobile/more";
	public static String extraText = "";
	public static boolean flagEnabled = false;
	public static String CONF_SPLASH_FORM_NAME = "splash";
	public static String CONF_MAIN_FORM_NAME = "main";
	public static int appId = 0;
	public static String shortcutUrl = "";// 桌面快捷方式url
	public static String shortcutName = "";// 桌面快捷方式名称
	public static String CONF_DATA_FILE; // 文件名
	public static float CONF_SPEED;
	public static int CONF_SCREEN_WIDTH; // 屏幕宽度
	public static int CONF_SCREEN_HEIGHT; // 屏幕高度
	public static int CONF_CONNECT_TIME_OUT; // 连接超时

	public static void loadRemoteConfig() {

		JSONObject o = SdkManager.getInstance().getOnlineConfig();
		// The keys, the default values below and the bit masks further down pair up by index;
		// "vote" is index 2, with default 1 and bit 4.
		String key[] = new String[] { "payment", "splash", "vote", "more", "shortcut" };
		if (o == null) {
			o = new JSONObject();
			// With no online config, every key except "shortcut" defaults to 1, so bits 32, 1, 4
			// and 8 are enabled and bit 64 is disabled.
			int v[] = new int[] { 1, 1, 1, 1, 0 };
			for (int i = 0; i < key.length; i++) {
				try {
					o.put(key[i], v[i]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		short f[] = new short[] { 32, 1, 4, 8, 64 };
		for (byte i = 0; i < key.length; i++) {
			// A missing key or any value other than 1 clears the bit, because optInt falls back to
			// 0.
			if (o.optInt(key[i], 0) == 1) {
				FeatureFlags.enableFeature(f[i]);
			} else {
				FeatureFlags.disableFeature(f[i]);
			}
		}
		// optString keeps the current value when the key is absent, so moreUrl's built-in default
		// survives a config that lacks "moreurl".
		voteUrl = o.optString("voteurl", voteUrl);
		moreUrl = o.optString("moreurl", moreUrl);
		appId = o.optInt("appid", appId);
		shortcutUrl = o.optString("shortcut_url", shortcutUrl);
		shortcutName = o.optString("shortcut_name", shortcutName);
	}
}
