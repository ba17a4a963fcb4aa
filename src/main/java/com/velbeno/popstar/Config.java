package com.velbeno.popstar;

/**
 * Launcher settings. HlgeLauncher.initialize copies every CONF_ field of this class into
 * AppConfig by name, so the names must match AppConfig's.
 */
public class Config {
	// 启动时的载入界面和主界面
	public static String CONF_SPLASH_FORM_NAME = "splash";
	public static String CONF_MAIN_FORM_NAME = "main";
	// 屏幕设计尺寸，与 _Constant.SCREEN_WIDTH/SCREEN_HEIGHT 相同
	public static int CONF_SCREEN_WIDTH = _Constant.SCREEN_WIDTH;
	public static int CONF_SCREEN_HEIGHT = _Constant.SCREEN_HEIGHT;
	// LocalDB 存档文件名
	public static String CONF_DATA_FILE = "popstar.db";
	public static float CONF_SPEED = 1.0F;
	// 连接超时（毫秒）
	public static int CONF_CONNECT_TIME_OUT = 10000;
}
