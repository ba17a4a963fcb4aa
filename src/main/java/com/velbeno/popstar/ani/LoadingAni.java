/*
 * Fades a full-screen white overlay in and straight back out, changing alpha by 0.02 on each Paint
 * call. initani starts it, and after 50 frames alpha reaches 1. At that point inaniover turns true
 * and the fade-out begins at once. After another 50 frames alpha is 0, painting stops and
 * outaniover is true.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.util.ResourceReader;

public class LoadingAni {
	public boolean paint;
	private boolean logic;
	private boolean inaniover;
	private boolean outaniover;
	private boolean inani;
	private boolean outani;
	private float alpha;

	private void logic() {
		if (inani) {
			alpha += 0.02F;
			if (alpha >= 1.0F) {
				alpha = 1.0F;
				inani = false;
				inaniover = true;
				outani();
			}
		}
		if (outani) {
			alpha -= 0.02F;
			if (alpha <= 0.0F) {
				alpha = 0.0F;
				outaniover = true;
				outani = false;
				logic = false;
			}
		}
	}

	public void Paint(t batch) {
		if (!logic)
			return;
		logic();
		ResourceReader.fillScreen(batch, new Color(1.0F, 1.0F, 1.0F, alpha), null);
	}

	public boolean inaniover() {
		return inaniover;
	}

	public void init() {
		inani = false;
		inaniover = false;
		outani = false;
		outaniover = false;
		logic = false;
	}

	public void initani() {
		inani = true;
		inaniover = false;
		logic = true;
		alpha = 0.0F;
		logic = true;
	}

	public boolean isLogic() {
		return logic;
	}

	public void outani() {
		outani = true;
		outaniover = false;
	}

	public boolean outaniover() {
		return outaniover;
	}
}
