package com.garrilio.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.garrilio.lib.EngineTestSupport;
import com.garrilio.lib.GameCallback;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.screen.ScreenStack;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The engine started by an activity of its own: the top screen is painted in the frame, and the
 * view's touches and the back key reach it, touches in the virtual screen's coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class InputTest {

	public static class TestConfig {
		public String CONF_SPLASH_FORM_NAME = "splash";
		public String CONF_MAIN_FORM_NAME = "main";
		public int CONF_SCREEN_WIDTH = 720;
		public int CONF_SCREEN_HEIGHT = 1280;
		public String CONF_DATA_FILE = "input.db";
		public float CONF_SPEED = 1;
		public int CONF_CONNECT_TIME_OUT = 1000;
	}

	public static class EngineActivity extends HlgeActivity {
		@Override
		protected void onCreate(android.os.Bundle state) {
			setConfig(TestConfig.class, EngineTestSupport.Handler.class, new GameCallback() {
				public void create() {
				}

				public void load() {
				}

				public void pause() {
				}

				public void quit() {
				}
			});
		}

		@Override
		protected void initializeBannerAd() {
		}

		@Override
		public void LauncherRender() {
		}

		@Override
		public void showMsg(int what) {
		}
	}

	private static void frames() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void theTopScreenIsPaintedInTheFrame() throws Exception {
		EngineTestSupport.engine();
		EngineActivity activity = Robolectric.buildActivity(EngineActivity.class).setup().get();
		frames();

		// The splash layout: its background, and its logo (a yellow disc) in the box 210,440 300x300.
		Bitmap frame = activity.getFrameBitmap();
		assertEquals(Color.rgb(26, 35, 64), frame.getPixel(5, 5));
		assertEquals(Color.rgb(26, 35, 64), frame.getPixel(180, 215));
		assertEquals(Color.rgb(255, 200, 40), frame.getPixel(180, 295));
	}

	@Test
	public void touchesAndTheBackKeyReachTheTopScreen() throws Exception {
		EngineTestSupport.engine();
		EngineActivity activity = Robolectric.buildActivity(EngineActivity.class).setup().get();
		frames();
		EngineTestSupport.RecScene splash = (EngineTestSupport.RecScene) ScreenStack.topScreen();
		splash.calls.clear();

		// The view is 360x640 pixels, half the virtual screen.
		long now = SystemClock.uptimeMillis();
		HlgeActivity.glv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 90, 130, 0));
		HlgeActivity.glv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 130, 0));
		frames();
		assertEquals(Collections.singletonList("down 180,260"), splash.calls);

		HlgeActivity.glv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onBackPressed();
		HlgeActivity.glv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		frames();
		assertEquals(1, Collections.frequency(splash.calls, "key 4"));
		assertTrue(splash.calls.contains("key 82"));
	}
}
