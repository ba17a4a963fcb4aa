package com.garrilio.lib.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.c_2;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;

/**
 * The engine's input processor: touches (screen pixels) and keys go to the top screen of
 * ScreenStack. The back key is left to the activity (HlgeActivity.onBackPressed), which hands it
 * to the top screen through ScreenStack.back2.
 */
public final class UiManager implements InputProcessor {

	public static void init() {
		c_2.d.setInputProcessor(new UiManager());
	}

	@Override
	public final boolean keyDown(int keycode) {
		Scene top = ScreenStack.topScreen();
		return keycode != Input.Keys.BACK && top != null && top.keyDown(keycode);
	}

	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public final boolean keyTyped(char character) {
		return false;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Scene top = ScreenStack.topScreen();
		return top != null && top.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Scene top = ScreenStack.topScreen();
		return top != null && top.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		Scene top = ScreenStack.topScreen();
		return top != null && top.touchDragged(screenX, screenY, pointer);
	}
}
