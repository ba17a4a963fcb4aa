package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.actor.TweenHelper;

class WordDelayCallback implements k {
	final WordMoveCallback outer;

	WordDelayCallback(WordMoveCallback moveCallback) {
		super();
		outer = moveCallback;
	}

	public void onEvent(int i, a_2 atween) {
		// If the word was disposed during the wait, no fade is started.
		if(outer.word.comp_word!=null && outer.word.comp_word.texture!=null)
		{
		TweenHelper.tweenValue(outer.word.comp_word, 0, 0.5F).a(
				new WordFadeCallback(this));
		}else
		{
			// Marks the move as over, so WordAni can drop the word from its list.
			outer.word.moveaniover = true;	
		}
	}
}
