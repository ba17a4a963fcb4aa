/*
 * Ends StartLevelAni's exit: clearing ani stops _Paint from drawing, and setValid(false) hides the
 * title again.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

class StartLevelOutCallback implements k {
	final StartLevelAni outer;

	StartLevelOutCallback(StartLevelAni startlevelani) {
		super();
		outer = startlevelani;
	}

	public void onEvent(int i, a_2 atween) {
		outer.ani = false;
		outer.comp_title_target.setValid(false);
	}
}
