/*
 * Abstract Android activity that hosts the libGDX GL view inside a RelativeLayout, connects the
 * host SDK, and moves UI requests from game code onto the UI thread. setConfig must run first,
 * because it sets $this and context, which every static helper uses. The static helpers build
 * Message objects and post them through MessageHandler, which calls handleMessage. handleMessage
 * then shows toasts, dialogs or a progress dialog, or passes the code to showMsg. The static
 * message flag throttles toasts until a tween callback clears it.
 */
package com.garrilio.lib;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.host.app.sdk.core.SdkManager;
import com.host.app.sdk.core.ad.IAd.AD_MODE;
import com.host.app.sdk.core.ad.IAd.AD_POS;
import com.host.app.sdk.core.listener.SdkListener;
import com.garrilio.lib.actor.BaseFormHandler;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.DialogHelper;
import com.garrilio.lib.util.PlatformInit;
import com.garrilio.lib.util.SoundPlayer;

public abstract class HlgeActivity extends AndroidApplication implements SdkListener, GameCallback, LauncherListener2 {
	private ProgressDialog progressDialog;
	public static RelativeLayout vg;
	public static GLSurfaceView glv;
	public static float ScreenW, ScreenH;
	public static Context context;
	public static HlgeActivity $this;
	/**
	 * Set while a throttled toast is pending; the two flag-reset tween callbacks clear it.
	 */
	static boolean message;
	public static AlertDialog alertDialog;
	/**
	 * Two-way buffer for the text dialog: setText stores the starting text and the confirm
	 * listener writes back what the user entered.
	 */
	public static String text;
	/**
	 * Receives event 0 when the text dialog is confirmed and event 1 when it is cancelled.
	 */
	public static TweenCallback callback;
	/**
	 * True only between onResume and the next onPause or onStop.
	 */
	public static boolean isResume = false;
	public MessageHandler messageHandler = new MessageHandler();

	/**
	 * handleMessage has cases for codes 1, 6, 8, 9, 10, 20 to 26 and returns false for any other
	 * code.
	 */
	public static final byte MSG_ADD_VIEW = 5;
	public static final byte MSG_ALERT_DIALOG = 10;
	public static final byte MSG_BAIDU_TEXT = 23;
	public static final byte MSG_CENTER_AD = 24;
	public static final byte MSG_DISMISS_PROGRESS = 9;
	public static final byte MSG_EMAIL = 25;
	public static final byte MSG_ENTER_GAME = 18;
	public static final byte MSG_ENTER_GL_VIEW = 17;
	public static final byte MSG_EXIT = 14;
	public static final byte MSG_EXIT_GAME = 19;
	public static final byte MSG_FREE_COIN = 13;
	public static final byte MSG_LOAD_SOUND = 16;
	public static final byte MSG_MAX = 27;
	public static final byte MSG_MESSAGE_BOX = 1;
	public static final byte MSG_OPEN_USER_CENTER = 21;
	public static final byte MSG_OPEN_USER_MSG = 20;
	public static final byte MSG_PAUSE_GAME = 11;
	public static final byte MSG_PURE_RMVIEW = 7;
	public static final byte MSG_QUIT = 15;
	public static final byte MSG_RM_VIEW = 4;
	public static final byte MSG_SHOW_BANNER_AD = 12;
	public static final byte MSG_SHOW_PROGRESS = 8;
	public static final byte MSG_SHOW_TOAST = 6;
	public static final byte MSG_SHOW_TOAST_NOMAL = 26;

	public static final byte MSG_TEXT = 22;
	protected GameCallback listener;

	public static final String AD_POINT_GAME_START = "gamestart";
	public static final String AD_POINT_GAME_PAUSE = "gamepause";
	public static final String AD_POINT_GAME_EXIT = "gameexit";

	public static final String MES_TYPE_NOMAL = "0";
	public static final String MES_TYPE_SELF = "1";

	/**
	 * Returns true as soon as any network reports CONNECTED; any exception, such as a null context
	 * before setConfig, yields false.
	 */
	public static boolean isNetworkAvailable() {
		try {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (conn != null) {
				NetworkInfo[] info = conn.getAllNetworkInfo();

				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {

							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * arg1 is left at 0, which Toast reads as LENGTH_SHORT; this overload ignores the throttle
	 * flag.
	 */
	public static void setMessage(String message) {
		Message msg = new Message();
		msg.what = MSG_SHOW_TOAST_NOMAL;
		msg.obj = message;
		$this.sendMessage(msg);
	}

	public static void setMessage(String message, boolean override) {
		// With override true, the toast is dropped while the flag is set; with override false, it
		// is always sent and the flag is set again.
		if (!HlgeActivity.message || !override) {
			HlgeActivity.message = true;
			Message msg = new Message();
			msg.what = MSG_SHOW_TOAST_NOMAL;
			msg.obj = message;
			$this.sendMessage(msg);
			final SplashSprite sprite = new SplashSprite(null);
			// The callback on this tween of a new SplashSprite clears the flag, which opens the
			// throttle again.
			TweenHelper.tweenValue(sprite, 0, 2).a(new MessageFlagResetListener());
		}
	}

	/**
	 * The array must follow the layout showToast expects: text, type "0" or "1", then x, y and
	 * duration for type "1".
	 */
	public static void setMessage(String[] message, boolean override) {
		if (!HlgeActivity.message || !override) {
			HlgeActivity.message = true;
			Message msg = new Message();
			msg.what = HlgeActivity.MSG_SHOW_TOAST;
			msg.obj = message;
			$this.sendMessage(msg);
			final SplashSprite sprite = new SplashSprite(null);
			TweenHelper.tweenValue(sprite, 0, 2).a(new ArrayMessageFlagResetListener());
		}
	}

	/**
	 * The dialog itself is built by dialog() when MSG_TEXT reaches the UI thread.
	 */
	public static void setText(TweenCallback callback, String text) {
		HlgeActivity.text = text;
		HlgeActivity.callback = callback;
		Message msg = new Message();
		msg.what = HlgeActivity.MSG_TEXT;
		msg.obj = null;
		$this.sendMessage(msg);
	}

	public void closeBannerAd() {
		SdkManager.getInstance().closeBanner();
	}

	@Override
	public void create() {
		listener.create();
		
		// PlatformInit runs only when bit 64 is set, the bit that AppConfig maps to the "shortcut"
		// key.
		if (FeatureFlags.isFeatureEnabled(64)) {
			PlatformInit.init(this);
		}
	}

	public void dialog() {
		final EditText inputServer = new EditText($this);
		inputServer.setText(text);
		AlertDialog.Builder builder = new AlertDialog.Builder($this);
		builder.setView(inputServer).setPositiveButton(Strings.positiveButton, new TextDialogConfirmListener(this, inputServer))
				.setNegativeButton(Strings.negativeButton, new TextDialogCancelListener(this));
		AlertDialog dialog = builder.create();
		// The dialog cannot be dismissed by the back key or an outside touch, so it closes only
		// through a button and the callback gets 0 or 1.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Returns true for the codes it handles and false otherwise, so callers can tell whether a
	 * message was consumed.
	 */
	protected boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_SHOW_TOAST:
			showToast(msg);
			break;
		case MSG_MESSAGE_BOX:
			DialogHelper.showFromBundle(msg.getData());
			break;
		case MSG_ALERT_DIALOG:
			DialogHelper.show2();
			break;
		case MSG_SHOW_PROGRESS:

			// A show request is ignored while a dialog is already up. For example,
			// {"Loading","Wait"} gives a title and a message, while a one-element array gives a
			// bare spinner.
			if (progressDialog == null) {
				String[] titles = (String[]) msg.obj;
				if (titles.length > 1) {
					progressDialog = ProgressDialog.show(HlgeActivity.this, titles[0], titles[1]);
				} else {
					progressDialog = ProgressDialog.show(HlgeActivity.this, "", "");
					ProgressBar p = new ProgressBar(HlgeActivity.this);
					progressDialog.setContentView(p);
				}
				progressDialog.setCancelable(false);
			}
			break;
		case MSG_DISMISS_PROGRESS:
			// Nulling the field lets the next MSG_SHOW_PROGRESS create a new dialog.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			break;
		case MSG_OPEN_USER_CENTER:
			showMsg(MSG_OPEN_USER_CENTER);
			break;
		case MSG_OPEN_USER_MSG:
			showMsg(MSG_OPEN_USER_MSG);
			break;
		case MSG_TEXT:
			dialog();
			break;
		case MSG_BAIDU_TEXT:
			showMsg(MSG_BAIDU_TEXT);
			break;
		case MSG_CENTER_AD:
			showMsg(MSG_CENTER_AD);
			break;
		case MSG_EMAIL:
			showMsg(MSG_EMAIL);
			break;
		case MSG_SHOW_TOAST_NOMAL:
			// obj must be a CharSequence, and arg1 supplies the toast duration.
			Toast.makeText(this, (CharSequence) msg.obj, msg.arg1).show();
			break;
		default:
			return false;
		}
		return true;

	}

	public boolean hasFreeCoin() {
		return SdkManager.getInstance().hasFreeCoin();
	}

	public void hideInterstitialAd() {
		SdkManager.getInstance().hideAd(AD_MODE.INTERSTITIAL);

	}

	protected abstract void initializeBannerAd();

	@Override
	public void load() {
		// Skips the call when the activity is its own listener, which would otherwise recurse into
		// itself.
		if (listener != this) {
			listener.load();
		}
	}

	public void moreGame() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The SDK gets the result first, but only when bit 32 is set and it reports that it
		// handles results; in every other case the superclass does.
		if (!FeatureFlags.isFeatureEnabled(32) || !SdkManager.getInstance().handlesActivityResult()) {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onBackPressed() {
		ScreenStack.back2();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		isResume = false;
		super.onPause();
		// Bit 2 shows the in-game pause screen whenever the activity pauses.
		if (FeatureFlags.isFeatureEnabled(2)) {
			FeatureFlags.showPauseScreen();
		}
		FeatureFlags.isFeatureEnabled(32);
		SoundPlayer.pauseMusic();
		SoundPlayer.pauseAllSounds();
	}

	@Override
	public void onResume() {
		super.onResume();
		isResume = true;
		SoundPlayer.resumeMusic();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		isResume = false;
		SoundPlayer.pauseAllSounds();
	}

	@Override
	public void pause() {
		// Game-level pause shows an interstitial at the GAME_PAUSE position.
		showInterstitialAd(AD_POS.GAME_PAUSE);
	}

	@Override
	public void quit() {

	}

	public void sendEmptyMessage(int messageType) {
		messageHandler.sendEmptyMessage(messageType);
	}

	public void sendMessage(Message msg) {
		messageHandler.sendMessage(msg);
	}

	/**
	 * Stands in for onCreate: it calls super.onCreate itself and requests the window features
	 * before setContentView, which Android requires. $this and context are set before anything
	 * that depends on them. The game instance is created by reflection, and a failure is only
	 * printed, leaving gameInstance and adManager unset. The SDK starts only when bit 32 is set.
	 */
	public void setConfig(Class activity, Class gameInstance,
			GameCallback callback, AndroidApplicationConfiguration config) {
		super.onCreate(null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		$this = this;
		context = this;
		vg = new RelativeLayout(this);
		this.listener = callback;
		ScreenW = getWindowManager().getDefaultDisplay().getWidth();
		ScreenH = getWindowManager().getDefaultDisplay().getHeight();
		HlgeLauncher launcher = new HlgeLauncher(activity, this);
		glv = (GLSurfaceView) initializeForView(launcher, config);
		vg.addView(glv);
		try {
			FeatureFlags.gameInstance = (BaseFormHandler) gameInstance.newInstance();
			FeatureFlags.adManager = new AdAdapter(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The launcher is initialized after the GL view exists and the game and ad objects are
		// assigned.
		launcher.initialize(this);
		setContentView(vg);
		if (FeatureFlags.isFeatureEnabled(32)) {
			SdkManager.getInstance().init(this);
			SdkManager.getInstance().start();
		}
	}

	public void setConfig(Class activity, Class gameInstance,
			GameCallback callback, boolean... useAccelerometer) {
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// No extra argument means false; only the first value is read.
		config.a = useAccelerometer.length > 0 && useAccelerometer[0] ? true : false;
		setConfig(activity, gameInstance, callback, config);

	}

	public void showBannerAd(AD_POS position) {
		SdkManager.getInstance().showAd(AD_MODE.BANNER, position);
	}

	public void showInterstitialAd(AD_POS position) {
		SdkManager.getInstance().showAd(AD_MODE.INTERSTITIAL, position);
	}

	/**
	 * Type "0" shows a plain toast with duration arg1. Type "1" shows a short toast offset from
	 * the top centre; for example, {"Hi","1","0","100","3"} places it 100 pixels down. Bad numbers
	 * or a short array are swallowed silently.
	 */
	public void showToast(Message msg) {
		try {
			String[] msgs = (String[]) msg.obj;
			String message = msgs[0];
			if (msgs[1].equals(MES_TYPE_NOMAL)) {
				Toast.makeText(this, message, msg.arg1).show();
			} else if (msgs[1].equals(MES_TYPE_SELF)) {
				int x, y;
				x = Integer.parseInt(msgs[2]);
				y = Integer.parseInt(msgs[3]);
				int duration = Integer.parseInt(msgs[4]);
				Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER, x, y);
				toast.show();
			}
		} catch (Exception e) {

		}
	}
}
