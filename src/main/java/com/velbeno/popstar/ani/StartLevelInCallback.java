/*
 * Ends StartLevelAni's entry phase: clearing inAni lets _Paint start counting frames toward the
 * exit.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

class StartLevelInCallback implements k {
	final StartLevelAni outer;

	StartLevelInCallback(StartLevelAni startlevelani) {
		super();
		outer = startlevelani;
	}

	public void onEvent(int i, a_2 atween) {
		outer.inAni = false;
	}
}
