package com.garrilio.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.c_2;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.screen.ScreenStack;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The engine running in an activity of its own, as the game runs it: the effects are painted after
 * the screens (as NewActivity.LauncherRender does), then the test's own look at the frame.
 */
public final class AnimTestSupport {

	public static class TestConfig {
		public String CONF_SPLASH_FORM_NAME = "splash";
		public String CONF_MAIN_FORM_NAME = "main";
		public int CONF_SCREEN_WIDTH = 720;
		public int CONF_SCREEN_HEIGHT = 1280;
		public String CONF_DATA_FILE = "anim.db";
		public float CONF_SPEED = 1;
		public int CONF_CONNECT_TIME_OUT = 1000;
	}

	/** Run after each frame has been drawn. */
	public static Runnable afterFrame;
	/** The running activity's controller (pause, resume). */
	public static ActivityController<EngineActivity> controller;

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
			EffectManager.paint(HlgeLauncher.spriteBatch);
			if (afterFrame != null) {
				afterFrame.run();
			}
		}

		@Override
		public void showMsg(int what) {
		}
	}

	/** Starts the engine with the given layouts (see EngineTestSupport.engine); answers the top screen. */
	public static EngineTestSupport.RecScene start(String... layouts) throws Exception {
		afterFrame = null;
		EngineTestSupport.engine(layouts);
		// The backend sets its own files up; the test's layouts are put back before the first frame.
		Files files = c_2.e;
		controller = Robolectric.buildActivity(EngineActivity.class).create();
		c_2.e = files;
		controller.start().postCreate(null).resume().visible();
		frames(50);
		return (EngineTestSupport.RecScene) ScreenStack.topScreen();
	}

	/** Lets the frame loop run for this many milliseconds (a frame about every 16). */
	public static void frames(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
