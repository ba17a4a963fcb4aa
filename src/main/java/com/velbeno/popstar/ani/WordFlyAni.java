/*
 * Flies one text sprite onto the screen, holds it, then flies it off. initani builds a fresh
 * NamedTexture sprite and stores the rest position and sizes. init then starts the entry chosen by
 * instyle, paired with an arrival callback that sets inani and stamps starttime. Paint runs logic
 * each frame; after delaytime whole seconds, logic calls out, which starts the exit chosen by
 * outstyle. That exit's callback sets outani, after which Paint stops drawing and isPlayOver
 * returns true.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.NamedTexture;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.tween.TweenFactory;

public class WordFlyAni {
	private SplashSprite word;

	private float intime;
	private float outtime;
	/**
	 * An instyle outside 0 to 5 starts no entry, so inani never turns true and the word stays
	 * drawn at (c_x, c_y) with no exit.
	 */
	private int instyle;
	/**
	 * An outstyle outside 0 to 4 sets out but starts no exit, so outani stays false and the word
	 * stays on screen.
	 */
	private int outstyle;
	/**
	 * Hold time in whole seconds after arrival; a value of 0 or less starts the exit on the first
	 * Paint after arrival.
	 */
	private int delaytime;
	/**
	 * Rest position: every entry tween targets (c_x, c_y), and each moving exit keeps one of the
	 * two coordinates.
	 */
	private float c_x;
	private float c_y;
	private float initx;
	private float inity;
	private boolean in;
	private boolean out;
	boolean inani;
	boolean outani;
	/**
	 * Offsets past the screen edges for the left, right, top and bottom entries and for the top
	 * and bottom exits.
	 */
	private float c_width;
	private float c_height;
	double starttime;
	public WordFlyAni() {
		word = new SplashSprite(null);
	}

	private void inAlpha() {
		// Alpha starts at 0 and rises to 1, while the position stays at the (c_x, c_y) that
		// initani set.
		word.setAlpha(0.0F);
		TweenHelper.tweenValue(word, 1, intime).a(new FadeInArrived(this));
	}

	private void inBottom() {
		// With a screen height of 800 and c_height 50, the word starts at y 850 and moves to c_y.
		word.setPosition(c_x, AppConfig.CONF_SCREEN_HEIGHT + c_height);
		TweenFactory.createTween(word, c_x, c_y, intime, i.a).a(new BottomInArrived(this));
	}

	private void inBottom2() {
		// Like inBottom, but starting from half the screen height plus c_height: 400 + 50 = 450
		// for a height of 800.
		word.setPosition(c_x, AppConfig.CONF_SCREEN_HEIGHT / 2 + c_height);
		TweenFactory.createTween(word, c_x, c_y, intime, i.a).a(new HalfBottomInArrived(this));
	}

	private void inLeft() {
		word.setPosition(-c_width, c_y);
		TweenFactory.createTween(word, c_x, c_y, intime, i.a).a(new LeftInArrived(this));
	}

	private void inRight() {
		word.setPosition(AppConfig.CONF_SCREEN_WIDTH + c_width, c_y);
		TweenFactory.createTween(word, c_x, c_y, intime, i.a).a(new RightInArrived(this));
	}

	private void inTop() {
		word.setPosition(c_x, -c_height);
		TweenFactory.createTween(word, c_x, c_y, intime, i.a).a(new TopInArrived(this));
	}

	private void init() {
		in = true;
		if (instyle == 0)
			inLeft();
		else if (instyle == 1)
			inRight();
		else if (instyle == 2)
			inTop();
		else if (instyle == 3)
			inBottom();
		else if (instyle == 4)
			inAlpha();
		else if (instyle == 5)
			inBottom2();
	}

	private void logic() {
		if (inani && !out) {
			// Integer division truncates, so 1999 ms gives 1 and 2000 ms gives 2; a delaytime of 2
			// exits on the first frame at or after 2000 ms.
			int time = (int) ((System.currentTimeMillis() - starttime) / 1000);
			if (delaytime <= time)
				out();
		}
	}

	private void moveposition() {
		// Starts at (initx, inity) and moves to the rest position, with the same arrival handling
		// as the other entries.
		word.setPosition(initx, inity);
		TweenFactory.createTween(word, c_x, c_y, intime, i.a).a(new MoveArrived(this));
	}

	private void out() {
		// out is set before the exit starts, so logic does not start the exit again on the next
		// frame.
		out = true;
		if (outstyle == 0)
			outLeft();
		else if (outstyle == 1)
			outRight();
		else if (outstyle == 2)
			outTop();
		else if (outstyle == 3)
			outBottom();
		else if (outstyle == 4)
			outAlpha();
	}

	private void outAlpha() {
		TweenHelper.tweenValue(word, 0, outtime).a(new FadeOutGone(this));
	}

	private void outBottom() {
		TweenFactory.createTween(word, c_x, AppConfig.CONF_SCREEN_HEIGHT + c_height, outtime, i.a).a(
				new BottomOutGone(this));
	}

	private void outLeft() {
		// Ends at x = -screen width + c_width: -480 + 100 = -380 for a width of 480 and a c_width
		// of 100.
		TweenFactory.createTween(word, -AppConfig.CONF_SCREEN_WIDTH + c_width, c_y, outtime, i.a)
				.a(new LeftOutGone(this));
	}

	private void outRight() {
		// Ends at screen width + c_x, so from the rest position the word moves right by one full
		// screen width.
		TweenFactory.createTween(word, AppConfig.CONF_SCREEN_WIDTH + c_x, c_y, outtime, i.a)
				.a(new RightOutGone(this));
	}

	private void outTop() {
		TweenFactory.createTween(word, c_x, -c_height, outtime, i.a).a(new TopOutGone(this));
	}

	public void Paint(t batch) {
		// logic runs only while the word is drawn, so the hold timer is checked once per painted
		// frame.
		if(in && !outani)
		{
			logic();
			if (word != null && word.texture != null)
				word.paint(batch,word.x,word.y);
		}
	}

	public void dispose() {
		if (word != null) {
			word.dispose();
			word = null;
		}
	}

	

	public void initani(String s, float initx, float inity, float c_x, float c_y, float c_width,
			float c_height, int instyle, int outstyle, float intime, float outtime, int delaytime) {
		if (word != null) {
			word.dispose();
			word = null;
		}
		word = new SplashSprite(null);
		word.setTexture(new NamedTexture(s));
		this.initx = initx;
		this.inity = inity;
		this.c_x = c_x;
		this.c_y = c_y;
		this.c_width = c_width;
		this.c_height = c_height;
		this.intime = intime;
		this.outtime = outtime;
		word.setPosition(this.c_x, this.c_y);
		this.instyle = instyle;
		this.outstyle = outstyle;
		in = true;
		// The flags are reset before init, so the new entry's arrival callback sets inani for this
		// run.
		inani = false;
		out = false;
		outani = false;
		this.delaytime = delaytime;
		init();
	}

	/**
	 * Same as the longer initani, except that initx and inity keep their earlier values.
	 */
	public void initani(String s, float c_x, float c_y, float c_width, float c_height, int instyle,
			int outstyle, float intime, float outtime, int delaytime) {
		if (word != null) {
			word.dispose();
			word = null;
		}
		word = new SplashSprite(null);
		word.setTexture(new NamedTexture(s));
		this.c_x = c_x;
		this.c_y = c_y;
		this.c_width = c_width;
		this.c_height = c_height;
		this.intime = intime;
		this.outtime = outtime;
		word.setPosition(this.c_x, this.c_y);
		this.instyle = instyle;
		this.outstyle = outstyle;
		in = true;
		inani = false;
		out = false;
		outani = false;
		this.delaytime = delaytime;
		init();
	}

	public boolean isPlayOver() {
		// True before the first initani and after the exit finishes; false while entering or
		// holding, and false for good if outstyle matched no exit.
		return !in || outani;
	}

	/**
	 * End of an in-tween: the word has arrived, so the hold time starts now.
	 */
	private static class MoveArrived implements TweenCallback {
		final WordFlyAni outer;

		MoveArrived(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// inani lets logic start comparing elapsed seconds with delaytime.
			this.outer.inani = true;
			this.outer.starttime = System.currentTimeMillis();
		}
	}

	/**
	 * End of an in-tween: the word has arrived, so the hold time starts now.
	 */
	private static class LeftInArrived implements TweenCallback {
		final WordFlyAni outer;

		LeftInArrived(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.inani = true;
			this.outer.starttime = System.currentTimeMillis();
		}
	}

	/**
	 * End of an out-tween: the word has left, so the animation is over.
	 */
	private static class LeftOutGone implements TweenCallback {
		final WordFlyAni outer;

		LeftOutGone(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// outani stops Paint from drawing and makes isPlayOver true; the sprite itself is kept
			// until dispose.
			this.outer.outani = true;
		}
	}

	/**
	 * End of an in-tween: the word has arrived, so the hold time starts now.
	 */
	private static class RightInArrived implements TweenCallback {
		final WordFlyAni outer;

		RightInArrived(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.inani = true;
			this.outer.starttime = System.currentTimeMillis();
		}
	}

	/**
	 * End of an out-tween: the word has left, so the animation is over.
	 */
	private static class RightOutGone implements TweenCallback {
		final WordFlyAni outer;

		RightOutGone(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outani = true;
		}
	}

	/**
	 * End of an in-tween: the word has arrived, so the hold time starts now.
	 */
	private static class TopInArrived implements TweenCallback {
		final WordFlyAni outer;

		TopInArrived(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.inani = true;
			this.outer.starttime = System.currentTimeMillis();
		}
	}

	/**
	 * End of an out-tween: the word has left, so the animation is over.
	 */
	private static class TopOutGone implements TweenCallback {
		final WordFlyAni outer;

		TopOutGone(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outani = true;
		}
	}

	/**
	 * End of an in-tween: the word has arrived, so the hold time starts now.
	 */
	private static class BottomInArrived implements TweenCallback {
		final WordFlyAni outer;

		BottomInArrived(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.inani = true;
			this.outer.starttime = System.currentTimeMillis();
		}
	}

	/**
	 * End of an in-tween: the word has arrived, so the hold time starts now.
	 */
	private static class HalfBottomInArrived implements TweenCallback {
		final WordFlyAni outer;

		HalfBottomInArrived(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.inani = true;
			this.outer.starttime = System.currentTimeMillis();
		}
	}

	/**
	 * End of an out-tween: the word has left, so the animation is over.
	 */
	private static class BottomOutGone implements TweenCallback {
		final WordFlyAni outer;

		BottomOutGone(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outani = true;
		}
	}

	/**
	 * End of an in-tween: the word has arrived, so the hold time starts now.
	 */
	private static class FadeInArrived implements TweenCallback {
		final WordFlyAni outer;

		FadeInArrived(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.inani = true;
			this.outer.starttime = System.currentTimeMillis();
		}
	}

	/**
	 * End of an out-tween: the word has left, so the animation is over.
	 */
	private static class FadeOutGone implements TweenCallback {
		final WordFlyAni outer;

		FadeOutGone(WordFlyAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// Paired only with outAlpha, so this runs after alpha reaches 0.
			this.outer.outani = true;
		}
	}
}
