package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;

class WordMoveCallback implements k {
	final Word word;

	WordMoveCallback(Word word) {
		super();
		this.word = word;
	}

	public void onEvent(int i, a_2 atween) {
		// Skips the wait if the word was disposed during the slide.
		if(word.comp_word != null && word.comp_word.texture!=null)
		{
			// tween on a throwaway sprite only to wait for the delay
			TweenHelper.tweenValue(new SplashSprite(null), 1, word.delay)
			.a(new WordDelayCallback(this));
		}else{
			// Marks the move as over, so WordAni can drop the word from its list.
			word.moveaniover = true;	
		}
	}
}
