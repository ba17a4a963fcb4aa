/*
 * After a Word's fade, reaches that Word through outer.outer and sets moveaniover so WordAni.Paint
 * removes it.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

class WordFadeCallback implements k {
	final WordDelayCallback outer;

	WordFadeCallback(WordDelayCallback delayCallback) {
		super();
		outer = delayCallback;
	}

	public void onEvent(int i, a_2 atween) {
		outer.outer.word.moveaniover = true;
	}
}
