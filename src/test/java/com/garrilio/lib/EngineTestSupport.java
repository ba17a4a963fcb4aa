package com.garrilio.lib;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.c_2;
import com.garrilio.lib.actor.BaseFormHandler;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * What the engine's tests share: layouts of their own (written to a folder that internal files
 * named layout/... come from), a 720x1280 virtual screen shown 1:1, an empty screen stack, and a
 * form handler standing where the game's script would be.
 */
public final class EngineTestSupport {

	/** Builds "Rec..." screens and "Splash" as RecScene and keeps the clicks and events it is given. */
	public static final class Handler extends BaseFormHandler {
		public final List<String> clicks = new ArrayList<String>();
		public final List<SplashSprite> initialized = new ArrayList<SplashSprite>();

		@Override
		public SplashSprite customComponent(SplashSprite component, String name) {
			return name.startsWith("Rec") || name.equals("Splash") ? new RecScene(component) : null;
		}

		@Override
		public void initialize(SplashSprite component) {
			initialized.add(component);
		}

		@Override
		protected boolean processClick(byte code, String[] args) {
			clicks.add(code + ":" + String.join(",", args) + " on " + sourceComponent.name + " of " + rootComponent.name);
			return true;
		}

		@Override
		public void recvParams(SplashSprite component, Object... params) {
		}

		@Override
		public void toggleAudio() {
		}
	}

	/** A screen that writes down what the stack and the input do to it. */
	public static final class RecScene extends Scene {
		public final List<String> calls = new ArrayList<String>();

		public RecScene(SplashSprite parent) {
			super(parent);
		}

		@Override
		public void _enter() {
			calls.add("enter");
		}

		@Override
		public void pause() {
			super.pause();
			calls.add("pause");
		}

		@Override
		public void resume() {
			calls.add("resume");
		}

		@Override
		public void recvParams(Object... params) {
			calls.add("params " + params.length);
		}

		@Override
		public boolean keyDown(int keycode) {
			calls.add("key " + keycode);
			return true;
		}

		@Override
		public SplashSprite onTouchDown(float px, float py) {
			calls.add("down " + Math.round(px) + "," + Math.round(py));
			return super.onTouchDown(px, py);
		}

		@Override
		public void dispose() {
			calls.add("dispose");
			super.dispose();
		}
	}

	/** Sets up the engine with the given layouts (name, xml, name, xml, ...); answers the handler. */
	public static Handler engine(String... layouts) throws Exception {
		final File dir = java.nio.file.Files.createTempDirectory("layouts").toFile();
		new File(dir, "layout").mkdir();
		for (int i = 0; i < layouts.length; i += 2) {
			FileWriter out = new FileWriter(new File(dir, "layout/" + layouts[i] + ".xml"));
			out.write(layouts[i + 1]);
			out.close();
		}
		c_2.e = new Files(RuntimeEnvironment.getApplication().getAssets()) {
			@Override
			public com.badlogic.gdx.c.a b(String path) {
				return new File(dir, path).exists() ? new com.badlogic.gdx.c.a(new File(dir, path).getPath())
						: super.b(path);
			}
		};
		AppConfig.CONF_SCREEN_WIDTH = 720;
		AppConfig.CONF_SCREEN_HEIGHT = 1280;
		FeatureFlags.viewportWidth = 1;
		FeatureFlags.viewportHeight = 1;
		while (ScreenStack.topScreen() != null) {
			ScreenStack.closeById(ScreenStack.topScreen().id);
		}
		Handler handler = new Handler();
		FeatureFlags.gameInstance = handler;
		return handler;
	}
}
