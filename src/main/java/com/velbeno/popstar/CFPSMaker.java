package com.velbeno.popstar;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FontRenderer;

/**
 * Frame counter: makeFPS counts frames and works out the rate once a second from System.nanoTime.
 */
public class CFPSMaker {
	private static final long SECOND = 1000000000L;
	private long nowFPS;
	private int frames;
	private float fps;

	public void setNowFPS(long nanoTime) {
		nowFPS = nanoTime;
	}

	public void makeFPS() {
		frames++;
		long now = System.nanoTime();
		if (now - nowFPS >= SECOND) {
			fps = frames * (float) SECOND / (now - nowFPS);
			frames = 0;
			nowFPS = now;
		}
	}

	public String getFPS() {
		return String.format("%.1f", fps);
	}

	/**
	 * Draws "title fps" at the top left with the given font; without a font the rate goes to the
	 * log instead.
	 */
	public void drawFps(String title, FontRenderer font, t batch) {
		String text = (title == null ? "FPS:" : title) + getFPS();
		if (font != null) {
			font.drawText(batch, text, 10, 30);
		} else if (frames == 0) {
			Log.i("CFPSMaker", text);
		}
	}
}
