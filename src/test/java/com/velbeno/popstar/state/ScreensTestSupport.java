package com.velbeno.popstar.state;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.egame.terminal.paysdk.EgamePay;

import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.telrelix.gamecenter.sdk.offline.SdkTestSupport;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.script.ScriptLib;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the screens' tests share: the game started as its host starts it (a fresh game-centre
 * stand-in and SDK, a telecom SIM so that charges go to the telecom billing stand-in, NewActivity
 * up to the main menu), and a player's hands: taps on a component of the top screen, the text
 * dialog, and time passing frame by frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ScreensTestSupport {
	protected NewActivity activity;

	@Before
	public void startGame() throws Exception {
		// a fresh game-centre stand-in and SDK, as a new process would find them
		SdkTestSupport.newSdkActivity();
		Main before = ScriptLib.main;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460030000000000");
		activity = Robolectric.buildActivity(NewActivity.class).setup().get();
		// Up to the main menu, its intro over and the popups that the server's data brings closed.
		waitFor(() -> ScriptLib.updateGameData && ScriptLib.main != null && ScriptLib.main != before
				&& ScriptLib.main.couldPoint, 60);
		for (int quiet = 0; quiet < 3;) {
			run(1);
			if (top() instanceof Main && !ScriptLib.isGetCenterKeyData) {
				quiet++;
			} else {
				quiet = 0;
				if (!(top() instanceof Main)) {
					ScreenStack.closeById(top().id);
				}
			}
		}
	}

	@After
	public void unpaid() {
		EgamePay.setPaidForTest(false);
	}

	/** Lets the frames (about one every 16 ms) and the tweens run for some seconds. */
	protected static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs frames until the condition holds, for at most some seconds of game time. */
	protected static void waitFor(Callable<Boolean> condition, double seconds) throws Exception {
		for (double t = 0; !condition.call(); t += 0.1) {
			assertTrue("timed out", t < seconds);
			run(0.1);
			Thread.sleep(5);
		}
	}

	protected static Scene top() {
		return ScreenStack.topScreen();
	}

	/** Waits for a screen of the class on top, then for its opening animation. */
	@SuppressWarnings("unchecked")
	protected static <T extends Scene> T waitTop(Class<T> type) throws Exception {
		waitFor(() -> type.isInstance(top()), 10);
		run(1.2);
		return (T) top();
	}

	/** A finger down and up on the middle of the top screen's component. */
	protected void tap(String name) {
		SplashSprite comp = top().findByName(name);
		assertNotNull(name, comp);
		touch(activity, comp.globalx() + comp.width / 2f, comp.globaly() + comp.height / 2f);
	}

	/** A finger down and up at (x, y) of the activity's view, with frames running between. */
	public static void touch(android.app.Activity activity, float x, float y) {
		View view = activity.getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		run(0.1);
		event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		run(0.2);
	}

	/** Types the text into the game's text dialog and confirms it. */
	protected static void enterText(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("text dialog", dialog);
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(0.2);
	}
}
