/*
 * Animates a dialog sprite onto and off the screen in one of six styles and reports when each move
 * has finished. initAni records the sprite's current position as its rest point and starts an
 * entry. outAni starts an exit measured from that same rest point. Slides are chains of tweens
 * whose callbacks start the next stage and finally set inAni or outAni; scale and fade pass a
 * table to setScreenEff. Nothing else signals completion, so callers poll inAniOver, outAniOver or
 * isFormInOrOut.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.tween.TweenFactory;

public class MessageFormAni {

	/**
	 * These rows are handed unchanged to setScreenEff. The first two values of each row equal the
	 * third and fourth of the row before, so the rows chain into one run; formscaleout chains the
	 * same way.
	 */
	final float[][] formscalein = { { -2.0F, -2.0F, 1.0F, 1.0F, 8.0F },
			{ 1.0F, 1.0F, 0.9F, 1.1F, 4.0F },
			{ 0.9F, 1.1F, 1.05F, 0.95F, 1.0F },
			{ 1.05F, 0.95F, 0.98F, 1.02F, 2.0F },
			{ 0.98F, 1.02F, 1.0F, 1.0F, 6.0F } };
	final float[][] formscaleout = new float[][] {
			new float[] { 1.0F, 1.0F, 1.2F, 1.2F, 5 },
			new float[] { 1.2F, 1.2F, -1.0F, -1.0F, 16 }, };
	SplashSprite form;
	/**
	 * Rest position captured by initAni. Every slide lands on or leaves from these values, so the
	 * form must already sit at its rest point when initAni is called.
	 */
	float initForm_y;
	float initForm_x;

	public boolean in;//提示框淡入
	public boolean inAni;//提示框淡入事件
	public boolean out;//提示框淡出
	public boolean outAni;//提示框淡出事件

	/**
	 * 淡入
	 */
	private void formAlphaIn() {
		this.form.setAlpha(0.0F);
		// Both the scale table and the alpha tween end by setting inAni, so the entry is reported
		// over when the first of the two finishes.
		this.form.setScreenEff(false, this.formscalein, new FadeInScaleDone(this));
		TweenHelper.tweenValue(this.form, 1.0F, 0.8F).a(new FadeInAlphaDone(this));
	}

	/**
	 * 淡出
	 */
	private void formAlphaOut() {
		// As with the fade-in, either callback sets outAni, so the exit is reported over when the
		// first of the two completes.
		this.form.setScreenEff(true, this.formscaleout, new FadeOutScaleDone(this));
		TweenHelper.tweenValue(this.form, 0.0F, 0.8F).a(new FadeOutAlphaDone(this));
	}

	/**
	 * 从底部移入
	 */
	private void formMoveBottomIn() {
		// Each slide-in starts off screen and overshoots the rest point by 25 or 30 pixels over
		// 0.45. Its settle callback then tweens it onto the rest point. Here the form starts at y
		// equal to the screen height and overshoots to initForm_y - 25.
		this.form.setPosition(this.form.x, AppConfig.CONF_SCREEN_HEIGHT);
		TweenFactory
				.createTween(this.form, this.initForm_x, this.initForm_y - 25,
						0.45F, aurelienribon.tweenengine.a.e.c)
				.a(new BottomInSettle(this));
	}

	/**
	 * 移出底部
	 */
	private void formMoveBottomOut() {
		// Each exit starts with a short 0.1 or 0.08 nudge of 25 or 30 pixels the opposite way, and
		// its slide callback then takes the form off screen. Here y drops by 25 before
		// BottomOutSlide moves it to the screen height.
		TweenFactory.createTween(this.form, this.initForm_x,
				this.form.y - 25.0F, 0.1F, aurelienribon.tweenengine.a.e.c)
				.a(new BottomOutSlide(this));
	}

	/**
	 * 从左侧移入
	 */
	private void formMoveLeftIn() {
		// The start point is one screen width plus 10 left of the current x, which is the same
		// target LeftOutSlide uses on the way out.
		this.form.setPosition(this.form.x - AppConfig.CONF_SCREEN_WIDTH - 10.0F,
				this.form.y);
		TweenFactory
				.createTween(this.form, this.initForm_x + 30.0F,
						this.initForm_y, 0.45F,
						aurelienribon.tweenengine.a.e.c).a(new LeftInSettle(this));
	}

	/**
	 * 移出左侧
	 */
	private void formMoveLeftOut() {
		TweenFactory
				.createTween(this.form, this.initForm_x + 30.0F, this.form.y,
						0.08F, i.a).a(new LeftOutSlide(this));
	}

	/**
	 * 从右侧移入
	 */
	private void formMoveRightIn() {
		this.form.setPosition(this.form.x + AppConfig.CONF_SCREEN_WIDTH, this.form.y);
		TweenFactory
				.createTween(this.form, this.initForm_x - 30.0F,
						this.initForm_y, 0.45F,
						aurelienribon.tweenengine.a.e.c).a(new RightInSettle(this));
	}

	/**
	 * 移出右侧
	 */
	private void formMoveRightOut() {
		TweenFactory
				.createTween(this.form, this.initForm_x - 30.0F, this.form.y,
						0.08F, i.a).a(new RightOutSlide(this));
	}

	/**
	 * 从顶部移入
	 */
	private void formMoveTopIn() {
		// The top entry starts at y = -height, then tweens down past rest to initForm_y + 25.
		this.form.setPosition(this.form.x, 0-this.form.height);
		TweenFactory
				.createTween(this.form, this.initForm_x, this.initForm_y + 25.0F,
						0.45F, aurelienribon.tweenengine.a.e.c)
				.a(new TopInSettle(this));
	}

	/**
	 * 移出顶部
	 */
	private void formMoveTopOut() {
		TweenFactory
				.createTween(this.form, this.initForm_x, this.form.y + 25.0F,
						0.1F, aurelienribon.tweenengine.a.e.c).a(new TopOutSlide(this));
	}

	/**
	 * 缩放移入
	 */
	private void formScaleIn() {
		this.form.setScreenEff(false, this.formscalein, new ScaleInDone(this));
	}

	/**
	 * 缩放移出
	 */
	private void formScaleOut() {
		this.form.setScreenEff(true, this.formscaleout, new ScaleOutDone(this));
	}

	/**
	 * A type outside -1 to 5 matches no case, so nothing animates and inAni stays false. inAniOver
	 * then never becomes true; out behaves the same for outAni.
	 */
	private void in(int type) {
		switch (type) {
		case 0://右侧移入
			formMoveRightIn();
			break;
		case 1://左侧移入
			formMoveLeftIn();
			break;
		case 2://从顶部移入
			formMoveTopIn();
			break;
		case 3://从底部移入
			formMoveBottomIn();
			break;
		case 4://缩放移入
			formScaleIn();
			break;
		case 5://淡入
			formAlphaIn();
			break;
		case -1://无参数，直接取消
			// Skips the animation, so inAniOver is already true when initAni returns.
			this.inAni = true;
			break;
		}
	}

	private void out(int type) {
		switch (type) {
		case 0://右侧移出
			formMoveRightOut();
			break;
		case 1://左侧移出
			formMoveLeftOut();
			break;
		case 2://顶部移出
			formMoveTopOut();
			break;
		case 3://底部移出
			formMoveBottomOut();
			break;
		case 4://缩放移出
			formScaleOut();
			break;
		case 5://淡出
			formAlphaOut();
			break;
		case -1://无参数，直接取消
			this.outAni = true;
			break;
		}
	}

	public boolean inAniOver() {
		return (this.in) && (this.inAni);
	}

	/**
	 * 提示框进入
	 * @param form 提示框
	 * @param type 0右侧移入，1左侧移入，2上侧移入，3底部移入，4缩放移入，5淡入，-1无参数，直接取消
	 */
	public void initAni(SplashSprite form, int type) {
		this.form = form;
		this.initForm_x = form.x;
		this.initForm_y = form.y;
		// Clearing out and outAni keeps the result of an earlier exit from showing through in this
		// run.
		this.in = true;
		this.inAni = false;
		this.out = false;
		this.outAni = false;
		in(type);
	}

	public boolean isFormInOrOut() {
		// This is false only after both an entry and an exit have completed. It is true before the
		// first initAni, because all flags start false.
		return (!this.inAni) || (!this.outAni);
	}

	/**
	 * 提示框退出
	 * @param type 0右侧移出，1左侧移出，2上侧移出，3底部移出，4缩放移出，5淡出，-1无参数，直接取消
	 */
	public void outAni(int type) {
		// inAni is left as it was, so inAniOver still reports the earlier entry as finished while
		// this exit runs.
		this.out = true;
		this.outAni = false;
		out(type);
	}

	public boolean outAniOver() {
		return (this.out) && (this.outAni);
	}

	/**
	 * Second stage of the left entry: from initForm_x + 30 it tweens the form onto the rest point
	 * over 0.08, and only that tween's completion ends the entry.
	 */
	private static class LeftInSettle implements TweenCallback {
		final MessageFormAni outer;

		LeftInSettle(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			TweenFactory
					.createTween(this.outer.form, this.outer.initForm_x,
							this.outer.initForm_y, 0.08F, i.a)
					.a(new LeftInDone(this));
		}
	}

	/**
	 * Last stage of an entry: the form is at rest, so the entry is over.
	 */
	private static class LeftInDone implements TweenCallback {
		/**
		 * Holds the settle callback rather than the MessageFormAni, so the flag is reached through
		 * outer.outer; every Done callback built by a stage callback works the same way.
		 */
		final LeftInSettle outer;

		LeftInDone(LeftInSettle outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outer.inAni = true;
		}
	}

	/**
	 * Second stage of the left exit: after the 30-pixel nudge to the right, the form slides to one
	 * screen width plus 10 left of its rest x, keeping its current y.
	 */
	private static class LeftOutSlide implements TweenCallback {
		final MessageFormAni outer;

		LeftOutSlide(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {

			TweenFactory.createTween(this.outer.form, this.outer.initForm_x - AppConfig.CONF_SCREEN_WIDTH - 10.0F,
					this.outer.form.y, 0.45F, aurelienribon.tweenengine.a.e.c).a(new LeftOutDone(this));
		}
	}

	/**
	 * Last stage of an exit: the form is off screen, so the exit is over.
	 */
	private static class LeftOutDone implements TweenCallback {
		final LeftOutSlide outer;

		LeftOutDone(LeftOutSlide outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outer.outAni = true;
		}
	}

	/**
	 * Second stage of the right entry: it pulls the form back from initForm_x - 30 onto the rest
	 * point.
	 */
	private static class RightInSettle implements TweenCallback {
		final MessageFormAni outer;

		RightInSettle(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			TweenFactory
					.createTween(this.outer.form, this.outer.initForm_x,
							this.outer.initForm_y, 0.08F, i.a)
					.a(new RightInDone(this));
		}
	}

	/**
	 * Last stage of an entry: the form is at rest, so the entry is over.
	 */
	private static class RightInDone implements TweenCallback {
		final RightInSettle outer;

		RightInDone(RightInSettle outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outer.inAni = true;
		}
	}

	/**
	 * Second stage of the right exit: it sends the form to its rest x plus one screen width, where
	 * the right entry starts.
	 */
	private static class RightOutSlide implements TweenCallback {
		final MessageFormAni outer;

		RightOutSlide(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {

			TweenFactory.createTween(this.outer.form, this.outer.initForm_x + AppConfig.CONF_SCREEN_WIDTH, this.outer.form.y, 0.45F, aurelienribon.tweenengine.a.e.c).a(new RightOutDone(this));
		}
	}

	/**
	 * Last stage of an exit: the form is off screen, so the exit is over.
	 */
	private static class RightOutDone implements TweenCallback {
		final RightOutSlide outer;

		RightOutDone(RightOutSlide outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outer.outAni = true;
		}
	}

	/**
	 * Second stage of the top entry: it settles from initForm_y + 25 onto the rest point over 0.1.
	 */
	private static class TopInSettle implements TweenCallback {
		final MessageFormAni outer;

		TopInSettle(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {

			TweenFactory.createTween(this.outer.form, this.outer.initForm_x, this.outer.initForm_y, 0.1F, aurelienribon.tweenengine.a.e.c).a(new TopInDone(this));
		}
	}

	/**
	 * Last stage of an entry: the form is at rest, so the entry is over.
	 */
	private static class TopInDone implements TweenCallback {
		final TopInSettle outer;

		TopInDone(TopInSettle outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outer.inAni = true;
		}
	}

	/**
	 * Second stage of the top exit: after the 25-pixel nudge it moves the form to y = -height, the
	 * start point of the top entry.
	 */
	private static class TopOutSlide implements TweenCallback {
		final MessageFormAni outer;

		TopOutSlide(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {

			TweenFactory.createTween(this.outer.form, this.outer.initForm_x, 0-this.outer.form.height, 0.45F, aurelienribon.tweenengine.a.e.c).a(new TopOutDone(this));
		}
	}

	/**
	 * Last stage of an exit: the form is off screen, so the exit is over.
	 */
	private static class TopOutDone implements TweenCallback {
		final TopOutSlide outer;

		TopOutDone(TopOutSlide outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outer.outAni = true;
		}
	}

	/**
	 * Second stage of the bottom entry: it settles from initForm_y - 25 onto the rest point over
	 * 0.1.
	 */
	private static class BottomInSettle implements TweenCallback {
		final MessageFormAni outer;

		BottomInSettle(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {

			TweenFactory.createTween(this.outer.form, this.outer.initForm_x, this.outer.initForm_y, 0.1F, aurelienribon.tweenengine.a.e.c).a(new BottomInDone(this));
		}
	}

	/**
	 * Last stage of an entry: the form is at rest, so the entry is over.
	 */
	private static class BottomInDone implements TweenCallback {
		final BottomInSettle outer;

		BottomInDone(BottomInSettle outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outer.inAni = true;
		}
	}

	/**
	 * Second stage of the bottom exit: it moves the form to the screen height at its rest x, the
	 * start point of the bottom entry.
	 */
	private static class BottomOutSlide implements TweenCallback {
		final MessageFormAni outer;

		BottomOutSlide(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {

			TweenFactory.createTween(this.outer.form, this.outer.initForm_x,
					AppConfig.CONF_SCREEN_HEIGHT, 0.45F, aurelienribon.tweenengine.a.e.c).a(new BottomOutDone(this));
		}
	}

	/**
	 * Last stage of an exit: the form is off screen, so the exit is over.
	 */
	private static class BottomOutDone implements TweenCallback {
		final BottomOutSlide outer;

		BottomOutDone(BottomOutSlide outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outer.outAni = true;
		}
	}

	/**
	 * End of the scale or fade entry: the entry is over.
	 */
	private static class ScaleInDone implements TweenCallback {
		final MessageFormAni outer;

		ScaleInDone(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.inAni = true;
		}
	}

	/**
	 * End of the scale or fade exit: the exit is over.
	 */
	private static class ScaleOutDone implements TweenCallback {
		final MessageFormAni outer;

		ScaleOutDone(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outAni = true;
		}
	}

	/**
	 * End of the scale or fade entry: the entry is over.
	 */
	private static class FadeInScaleDone implements TweenCallback {
		final MessageFormAni outer;

		FadeInScaleDone(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.inAni = true;
		}
	}

	/**
	 * End of the scale or fade entry: the entry is over.
	 */
	private static class FadeInAlphaDone implements TweenCallback {
		final MessageFormAni outer;

		FadeInAlphaDone(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.inAni = true;
		}
	}

	/**
	 * End of the scale or fade exit: the exit is over.
	 */
	private static class FadeOutScaleDone implements TweenCallback {
		final MessageFormAni outer;

		FadeOutScaleDone(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outAni = true;
		}
	}

	/**
	 * End of the scale or fade exit: the exit is over.
	 */
	private static class FadeOutAlphaDone implements TweenCallback {
		final MessageFormAni outer;

		FadeOutAlphaDone(MessageFormAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			this.outer.outAni = true;
		}
	}
}
