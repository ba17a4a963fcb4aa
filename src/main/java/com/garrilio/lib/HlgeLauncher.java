/*
 * Starts and runs the game around a shared camera and two static batches. initialize copies CONF_
 * settings into AppConfig by reflection and runs the helper inits, a() builds the camera, batches
 * and first screen, and b() draws a frame. Before drawing, b() drains work queued in FeatureFlags
 * maps and lists: queued pixmaps become textures and pending disposables are disposed, each under
 * a FeatureFlags lock. Surface-size ratios go into FeatureFlags.viewportWidth and viewportHeight.
 * An optional shake moves the camera by a SplashSprite's offset for a fixed number of frames.
 */
package com.garrilio.lib;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.a.f;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.c;
import com.badlogic.gdx.graphics.g;
import com.badlogic.gdx.graphics.g2d.r;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.i;
import com.ext.sdk.core.util.helper.ViewHelper;
import com.garrilio.lib.actor.GameLifecycle;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.animation.Animation;
import com.garrilio.lib.animation.SpineAnimation;
import com.garrilio.lib.loader.AsyncLoadable;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.ui.UiManager;
import com.garrilio.lib.util.Initializer;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;

import java.lang.reflect.Field;
import java.util.Iterator;

public final class HlgeLauncher implements com.badlogic.gdx.a_2 {

	private Class configClass;
	/**
	 * Set true by b() and never reset in this class.
	 */
	public static boolean running = false;
	public static GameCallback callback;

	/**
	 * When true, b() records startTime and endTime and logs two millisecond durations at its end.
	 */
	public static boolean debugTiming = false;
	public static i camera;
	// 全局的SpriteBatch
	public static t spriteBatch;
	public static r batch;
	public static ShapeRenderer shapeRenderer;

	public static double startTime = 0;
	public static double endTime = 0;
	public static double frameTime = 0;
	public static boolean logEnabled = false;
	public static int counter = 0;
	public static boolean enabled = true;
	public static boolean paused = false;

	public HlgeLauncher(Class configClass, GameCallback callback) {
		this.configClass = configClass;
		HlgeLauncher.callback = callback;
	}

	/**
	 * Shake state: splashStep picks axis and direction, splashOffset counts pixels within the
	 * step, and splashRepeats counts the cycles left.
	 */
	static boolean splashActive;
	static int splashStep;
	static int splashOffset;
	static int splashRepeats;
	c tempColor = new c();
	f tempBuffer = new f();
	static SplashSprite splashSprite;
	/**
	 * Steps end on >= or <= checks against 3 and 6, so a size that does not divide them overshoots
	 * those limits.
	 */
	static int splashStepSize = 3;

	/**
	 * Disposes every object in FeatureFlags.eventQueue and then calls its d(), holding the
	 * pendingLoads lock; any exception is logged once and ends the pass.
	 */
	private static void disposeResources() {
		try {
			synchronized (FeatureFlags.pendingLoads) {
				for (com.badlogic.gdx.utils.f disposable : (Iterable<com.badlogic.gdx.utils.f>) FeatureFlags.eventQueue) {
					disposable.dispose();
				}
				FeatureFlags.eventQueue.d();
			}
		} catch (Exception ex) {
			ResourceReader.logError("释放资源出错！");
		}
	}

	@Override
	public final void a() {
		// Centres the camera on the configured screen; b() repeats this with the shake offset
		// added.
		camera = new i(AppConfig.CONF_SCREEN_WIDTH,
				AppConfig.CONF_SCREEN_HEIGHT);
		camera.a.a(AppConfig.CONF_SCREEN_WIDTH / 2,
				AppConfig.CONF_SCREEN_HEIGHT / 2, 0.0F);
		camera.a();
		spriteBatch = new t();
		spriteBatch.a(camera.f);
		// Same blend value setBlend uses for the non-additive case.
		spriteBatch.a(771);
		batch = new r();
		batch.a(camera.f);
		batch.c();
		int width = com.badlogic.gdx.c_2.b.c();
		int height = com.badlogic.gdx.c_2.b.d();
		// Scale ratios exist before the callback or any screen is created.
		updateScale(width, height);

		callback.create();
		FeatureFlags.startLoadThread();
		shapeRenderer = new ShapeRenderer();

		ScreenStack.showSplash();
		UiManager.init();
		GameLifecycle.init();
		// Feature 1 decides whether the first screen is the splash form or the main form.
		if (FeatureFlags.isFeatureEnabled(1)) {
			ScreenStack.createScreen("Splash", AppConfig.CONF_SPLASH_FORM_NAME);
		} else {
			ScreenStack.createScreen(null, AppConfig.CONF_MAIN_FORM_NAME);
		}
	}

	@Override
	public final void a(int width, int height) {
		updateScale(width, height);
	}

	/**
	 * Switches the sprite batch between 1 for additive drawing and 771, the value a() and the
	 * shake also set.
	 */
	public static void setBlend(boolean additive) {
		if (additive) {
			spriteBatch.a(1);
		} else {
			spriteBatch.a(771);
		}
	}

	/**
	 * Loads the frame animations named ahead of their first use (each keeps one reference).
	 */
	public static void preload(String[] names) {
		for (String name : names) {
			Animation.obtain(name);
		}
	}

	/**
	 * A short buzz of the device.
	 */
	public static void vibrate() {
		((android.os.Vibrator) HlgeActivity.context.getSystemService(android.content.Context.VIBRATOR_SERVICE)).vibrate(100);
	}

	/**
	 * For each path, disposes its texture and removes it from pendingActions, and drops its
	 * pendingLoads entry, all under the pendingActions lock. An exception is logged and ends the
	 * call, so later paths are left untouched.
	 */
	public static void disposeTextures(String[] paths) {
		try {
			synchronized (FeatureFlags.pendingActions) {
				for (int index = 0; index < paths.length; ++index) {
					String path = paths[index];
					Texture texture;
					if (FeatureFlags.pendingActions.c(path)) {
						texture = (Texture) FeatureFlags.pendingActions.a(path);
						FeatureFlags.pendingActions.b(path);
						texture.dispose();
					}

					if (FeatureFlags.pendingLoads.c(path)) {
						FeatureFlags.pendingLoads.b(path);
					}
				}

				String pending;
				for (int index = 0; index < paths.length; ++index) {
					pending = paths[index];
					if (FeatureFlags.pendingLoads.c(pending)) {
						FeatureFlags.pendingLoads.b(pending);
					}
				}

			}
		} catch (Exception ex) {
			ResourceReader.logError("销毁图片出错！");
		}
	}

	/**
	 * Stores configured-over-actual size ratios: a 480 by 800 config on a 1080 by 1920 surface
	 * gives 0.444 and 0.417.
	 */
	private static void updateScale(int width, int height) {
		int screenWidth = width;
		int screenHeight = height;
		// on Android, swap the reported size when its orientation differs from the configured one
		if (com.badlogic.gdx.c_2.a.getType() == ApplicationType.Android) {
			if (AppConfig.CONF_SCREEN_WIDTH < AppConfig.CONF_SCREEN_HEIGHT) {
				if (width > height) {
					// Swaps the sizes using sums: for 1920 by 1080, screenWidth is 3000,
					// screenHeight 3000 - 1080 = 1920, then screenWidth 3000 - 1920 = 1080.
					screenWidth = width + height;
					screenHeight = screenWidth - height;
					screenWidth -= screenHeight;
				}
			} else if (width < height) {
				screenWidth = width + height;
				screenHeight = screenWidth - height;
				screenWidth -= screenHeight;
			}
		}
		FeatureFlags.viewportWidth = (float) AppConfig.CONF_SCREEN_WIDTH
				/ (float) screenWidth;
		FeatureFlags.viewportHeight = (float) AppConfig.CONF_SCREEN_HEIGHT
				/ (float) screenHeight;
	}

	/**
	 * Ignored while a shake runs, so repeated calls cannot restart it. splashRepeats 2 gives three
	 * cycles, because the shake ends only once it drops below zero.
	 */
	public static void startSplash() {
		if (!splashActive) {
			splashActive = true;
			splashRepeats = 2;
			splashOffset = 0;
			splashStep = 0;
			if (splashSprite == null) {
				splashSprite = new SplashSprite(null);
			}
		}
	}

	@Override
	public final void b() {
		if (debugTiming) {
			HlgeLauncher.startTime = System.currentTimeMillis();
		}
		running = true;

		// Turns queued Pixmaps into linear-filtered Textures stored under the same key, then lets
		// each waiting AsyncLoadable bind them. A key that already has a texture keeps it, and
		// each pixmap is disposed either way.
		if (FeatureFlags.tempBuffer.b > 0) {
			try {
				synchronized (FeatureFlags.pendingUpdates) {
					for (String key : (Iterable<String>) FeatureFlags.pendingUpdates.d()) {
						if (FeatureFlags.pendingUpdates.c(key)) {
							Pixmap pixmap = (Pixmap) FeatureFlags.pendingUpdates.a(key);
							if (!FeatureFlags.pendingActions.c(key)) {
								try {
									Texture texture = new Texture(pixmap);
									texture.setFilter(TextureFilter.Linear,
											TextureFilter.Linear);
									FeatureFlags.pendingActions.a(key, texture);
								} catch (Exception ex) {
									ResourceReader.logError(key + "载入图片出错！");
								}
							}
							pixmap.dispose();
						}
					}

					FeatureFlags.pendingUpdates.a();
					Iterator it = FeatureFlags.tempBuffer.iterator();

					while (it.hasNext()) {
						AsyncLoadable ref = (AsyncLoadable) it.next();
						ref.bindTextures();
					}

					FeatureFlags.tempBuffer.d();
				}
			} catch (Exception ex) {
				ResourceReader.logError("load texture出错！");
			}
		}

		if (FeatureFlags.eventQueue.b > 0) {
			disposeResources();
		}

		g gl = com.badlogic.gdx.c_2.g;
		gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		gl.glClear(16640);
		// The shared tween manager advances before any drawing.
		TweenHelper.tweenManager.a(com.badlogic.gdx.c_2.b.e());
		if (splashActive) {
			if (splashActive) {
				// Each step moves the sprite on one axis by splashStepSize per frame and resets
				// splashOffset at its limit. With size 3 the steps take 1, 1, 2, 2, 1 and 1
				// frames: 8 per cycle, 24 for three cycles.
				switch (splashStep) {
				case 0:
					splashOffset += splashStepSize;
					splashSprite.setPosition((float) splashOffset,
							splashSprite.y);
					if (splashOffset >= 3) {
						splashOffset = 0;
						splashStep = 1;
					}
					break;
				case 1:
					splashOffset -= splashStepSize;
					splashSprite.setPosition(splashSprite.x, splashOffset);
					if (splashOffset <= -3) {
						splashOffset = 0;
						splashStep = 2;
					}
					break;
				case 2:
					splashOffset -= splashStepSize;
					splashSprite.setPosition((float) splashOffset,
							splashSprite.y);
					if (splashOffset <= -6) {
						splashOffset = 0;
						splashStep = 3;
					}
					break;
				case 3:
					splashOffset += splashStepSize;
					splashSprite.setPosition(splashSprite.x, splashOffset);
					if (splashOffset >= 6) {
						splashOffset = 0;
						splashStep = 4;
					}
					break;
				case 4:
					splashOffset += splashStepSize;
					splashSprite.setPosition((float) splashOffset,
							splashSprite.y);
					if (splashOffset >= 3) {
						splashOffset = 0;
						splashStep = 5;
					}
					break;
				case 5:
					splashOffset -= splashStepSize;
					splashSprite.setPosition(splashSprite.x, splashOffset);
					if (splashOffset <= -3) {
						--splashRepeats;
						splashOffset = 0;
						splashStep = 0;
						if (splashRepeats < 0) {
							// The sprite is reset before the camera update below, so the last
							// shake frame recentres the camera.
							splashActive = false;
							splashSprite.setPosition(0.0F, 0.0F);
						}
					}
				}
			}

			// Rebuilds the camera with the shake offset and passes the moved camera's matrix to
			// both batches, as a() does.
			camera.a.a((float) (AppConfig.CONF_SCREEN_WIDTH / 2)
					+ splashSprite.x, (float) (AppConfig.CONF_SCREEN_HEIGHT / 2)
					+ splashSprite.y, 0.0F);
			camera.a();
			spriteBatch.a(camera.f);
			spriteBatch.a(771);
			batch.a(camera.f);
			batch.c();
		}
		SpineAnimation.disposeAll();

		// Taken before drawing, so the tweenlog value covers only the work done ahead of the
		// screens.
		if (debugTiming) {
			HlgeLauncher.endTime = System.currentTimeMillis();
		}
		spriteBatch.a();
		try {
			// Screen drawing exceptions are discarded so the activity hook and spriteBatch.b()
			// still run.
			ScreenStack.draw(spriteBatch);
		} catch (Exception ex) {
		}

		HlgeActivity.$this.LauncherRender();

		spriteBatch.b();

		// Reads GL errors until glGetError returns 0, logging each code; the timing logs are
		// written on that final pass.
		while (true) {
			int glError;
			if ((glError = com.badlogic.gdx.c_2.g.glGetError()) == 0) {
				if (debugTiming) {
					Log.e("log---------------", "tweenlog=======" + (endTime - startTime));
					Log.e("log---------------", "log=======" + (System.currentTimeMillis() - startTime));
				}
				return;
			}
			com.badlogic.gdx.c_2.a.error("error", "code " + glError);
		}
	}

	@Override
	public final void c() {
		GameLifecycle.onPause();
	}

	@Override
	public final void d() {
		GameLifecycle.onResume();
	}

	@Override
	public final void e() {
		// After GameLifecycle.onDispose, disposes every texture held in pendingActions, then calls
		// a() on both maps.
		GameLifecycle.onDispose();
		com.badlogic.gdx.c_2.a.error("HlgeLauncher", "dispose");
		for (Texture texture : (Iterable<Texture>) FeatureFlags.pendingActions.c()) {
			texture.dispose();
		}

		FeatureFlags.pendingActions.a();
		FeatureFlags.pendingLoads.a();

	}

	/**
	 * Copies each AppConfig field whose name starts with CONF_ from a new configClass instance,
	 * then runs the remote config load and the helper inits, which run even if the copy fails.
	 */
	public final void initialize(Activity activity) {
		try {
			AppConfig config = new AppConfig();
			Object source = this.configClass.newInstance();
			Field[] fields;
			int count = (fields = AppConfig.class.getDeclaredFields()).length;

			for (int index = 0; index < count; ++index) {
				Field field = fields[index];
				try {
					// A field missing from configClass is logged and skipped; any other reflection
					// error reaches the outer catch and stops copying the remaining fields.
					if (field.getName().startsWith("CONF_")) {
						field.set(config, this.configClass.getDeclaredField(
								field.getName()).get(source));
					}
				} catch (NoSuchFieldException ex) {
					com.badlogic.gdx.c_2.a.error("HlgeLauncher::setConfig",
							(new StringBuilder(String
									.valueOf(this.configClass.getName())))
									.append(" has no field: ")
									.append(field.getName()).toString());
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		AppConfig.loadRemoteConfig();
		Initializer.init();
		ViewHelper.init(activity);
		LocalDB.load();
		SoundPlayer.init();
	}
}
