/*
 * One floating word for WordAni: its texture is drawn at the position of comp_move, an invisible
 * sprite tweened from (x, y) to (_x, _y) over 0.5 as soon as the Word is built. Then
 * WordMoveCallback waits for delay, WordDelayCallback fades comp_word to 0, and WordFadeCallback
 * sets moveaniover.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.NamedTexture;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;

class Word {
	int word_x;
	int word_y;
	int _word_x;
	int _word_y;
	float delay;
	int duation;
	boolean moveani;
	boolean moveaniover;

	SplashSprite comp_word;
	private SplashSprite comp_move;
	private Scene form;

	public Word(String texture, int x, int y, int _x, int _y, float delay,
			int duation, Scene form) {
		this.form = form;
		comp_word = new SplashSprite(null);
		comp_word.setTexture(new NamedTexture(texture));

		comp_move = new SplashSprite(null);
		comp_move.setPosition(x, y);

		this.word_x = x;
		this.word_y = y;
		this._word_x = _x;
		this._word_y = _y;
		this.delay = delay;
		this.duation = duation;

		moveani = true;

		doMoveAni();
	}

	private void doMoveAni() {
		TweenHelper.tweenXY(comp_move, _word_x, _word_y, 0.5F).a(
				new WordMoveCallback(this));
	}

	public void dispose() {
		if (comp_word != null)
			comp_word.dispose();
		comp_word = null;
		if (comp_move != null)
			comp_move.dispose();
		comp_move = null;
		form = null;
	}

	public void paint(t batch) {
		// Draws only while form is the current screen or no form was given; the tweens keep
		// running either way.
		if (ScreenStack.currentScreen() == form || form == null) {
			comp_word.paint(batch, comp_move.x, comp_move.y);
		}
	}
}
