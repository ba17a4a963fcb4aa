/*
 * Exit-confirmation scene whose back key, code 4, cancels the exit through
 * ScriptLib.gameexit_cancle, then passes the key to Scene's default handling.
 */
package com.velbeno.popstar.state;

import com.garrilio.lib.screen.Scene;
import com.velbeno.popstar.script.ScriptLib;

public class GameExit_Form extends Scene {

	public GameExit_Form(Scene _parent) {
		super(_parent);
	}

	@Override
	public void initialize() {
		super.initialize();
	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == 4) {
			ScriptLib.gameexit_cancle();
		}
		return super.keyDown(keycode);
	}

	@Override
	public void resume() {
		super.resume();
	}

}
