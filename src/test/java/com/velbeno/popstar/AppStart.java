package com.velbeno.popstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.telrelix.gamecenter.server.GameCenterServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Not a unit test: the host's part of a start. It starts the game-centre stand-in (which points
 * the SDK at it), creates NewActivity (or the activity named by -Dactivity=class, e.g. the SDK's
 * demo activities), lets its frames run at the wall clock's pace (-Dboot seconds, default 8),
 * sends the taps of -Dtaps='x,y;x,y' (screen pixels of the 720x1280 screen, -Dwait seconds after
 * each, default 3), prints the top of the screen stack and saves the last frame (with an open
 * SDK dialog drawn over it) as target/start.png. Its name does not end in Test, so a plain `mvn test` skips it (README, Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		// On mounted storage the SDK's files go to Robolectric's temporary folders, not the host's /data.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Frames come as the clock moves, so that a dialog's endless animation (the SDK's loading
		// wheel) can't keep the main looper drawing frames at one instant.
		ShadowChoreographer.setPaused(true);
		GameCenterServer.start();
		String name = System.getProperty("activity", "");
		Activity activity = name.isEmpty() ? Robolectric.buildActivity(NewActivity.class).setup().get()
				: Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		run(Double.parseDouble(System.getProperty("boot", "8")));
		double wait = Double.parseDouble(System.getProperty("wait", "3"));
		String taps = System.getProperty("taps", "").trim();
		for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
			String[] xy = tap.trim().split(",");
			tap(activity, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			run(wait);
			System.out.println("TAP " + tap.trim() + " -> " + top());
		}
		File png = new File("target/start.png");
		png.getParentFile().mkdirs();
		Bitmap frame = frame(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			// An SDK dialog is on the screen above the activity: the frame shows it too.
			frame = frame.copy(Bitmap.Config.ARGB_8888, true);
			dialog.getWindow().getDecorView().draw(new Canvas(frame));
		}
		try (FileOutputStream out = new FileOutputStream(png)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("STARTED " + activity.getClass().getName() + ": top screen " + top() + ", frame " + png
				+ " " + frame.getWidth() + "x" + frame.getHeight());
		GameCenterServer.stop();
	}

	/**
	 * Lets the main looper (and so the frame loop, about every 16 ms) run for some seconds, in step
	 * with the wall clock that some of the game's timers read.
	 */
	private static void run(double seconds) throws InterruptedException {
		long start = Instant.now().toEpochMilli(), last = start;
		while (last - start < seconds * 1000) {
			Thread.sleep(16);
			long now = Instant.now().toEpochMilli();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
		}
	}

	/** A touch down and, a tenth of a second later, up at x,y on the activity's window. */
	private static void tap(Activity activity, float x, float y) throws InterruptedException {
		View view = activity.getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		run(0.1);
		event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The game's last frame, or a drawing of the window for an activity without one. */
	private static Bitmap frame(Activity activity) {
		if (activity instanceof AndroidApplication && ((AndroidApplication) activity).getFrameBitmap() != null) {
			return ((AndroidApplication) activity).getFrameBitmap();
		}
		View root = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		return shot;
	}

	/** The screen on top of the engine's stack, as class/layout. */
	private static String top() {
		Scene top = ScreenStack.topScreen();
		return top == null ? "none" : top.getClass().getSimpleName() + "/" + top.name;
	}
}
