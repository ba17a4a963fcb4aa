package com.garrilio.lib.screen;

import com.badlogic.gdx.Input;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.SplashSprite;

/**
 * A screen built from a named layout (SplashSprite.parseXml), shown and stacked by ScreenStack.
 * The input of the top screen arrives in screen pixels and is scaled to the virtual screen
 * (FeatureFlags.viewportWidth/Height), then given to the component that takes it (focus): the
 * move in that component's parent space; the end of a touch goes to the screen's own onTouchUp,
 * which hands it on to the focus. A quick swipe also goes to the fling listener.
 */
public class Scene extends SplashSprite {

	public boolean isMessageBox;
	private long downTime;
	private float downX;
	private float downY;

	public Scene(SplashSprite parent) {
		super(parent);
	}

	public void setMessageBox(boolean isMessageBox) {
		this.isMessageBox = isMessageBox;
	}

	/**
	 * Called when the screen comes to the top of the stack, new or again.
	 */
	public void _enter() {
	}

	/**
	 * Called when another screen is pushed over this one; a touch going on is let go.
	 */
	public void pause() {
		if (focus != null) {
			focus.setActive(false);
			focus = null;
		}
	}

	/**
	 * Called when the screens above this one are closed.
	 */
	public void resume() {
	}

	/**
	 * Called every frame before the screen is painted.
	 */
	public void run() {
	}

	/**
	 * The back key.
	 */
	public void back() {
		keyDown(Input.Keys.BACK);
	}

	/**
	 * Takes the parameters given to ScreenStack.push; here they go to FeatureFlags.gameInstance.
	 */
	public void recvParams(Object... params) {
		if (FeatureFlags.gameInstance != null) {
			FeatureFlags.gameInstance.recvParams(this, params);
		}
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		downTime = System.currentTimeMillis();
		downX = screenX * FeatureFlags.viewportWidth;
		downY = screenY * FeatureFlags.viewportHeight;
		focus = onTouchDown(downX, downY);
		return true;
	}

	/**
	 * A focus that answers false to the move loses the touch.
	 */
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (focus != null) {
			if (!focus.onTouchMove(screenX * FeatureFlags.viewportWidth - focus.globalx() + focus.x,
					screenY * FeatureFlags.viewportHeight - focus.globaly() + focus.y)) {
				focus.setActive(false);
				focus = null;
			}
		}
		return true;
	}

	/**
	 * A touch that ends within half a second of its start, 30 or more from where it started, is
	 * a fling.
	 */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		float px = screenX * FeatureFlags.viewportWidth;
		float py = screenY * FeatureFlags.viewportHeight;
		long time = System.currentTimeMillis() - downTime;
		if (flingListener != null && time < 500
				&& Math.abs(px - downX) + Math.abs(py - downY) >= 30) {
			float seconds = Math.max(time, 1) / 1000f;
			flingListener.onFling((px - downX) / seconds, (py - downY) / seconds);
		}
		SplashSprite touched = focus;
		// the screen's own onTouchUp sees the touch first; the click may close this screen
		onTouchUp(px, py);
		if (touched != null) {
			touched.setActive(false);
			focus = null;
		}
		return true;
	}

	/**
	 * Hands the end of the touch to the component that took it, in that component's parent space;
	 * a screen that took the touch itself clicks as a component.
	 */
	@Override
	public boolean onTouchUp(float px, float py) {
		SplashSprite touched = focus;
		if (touched == null || touched == this) {
			return super.onTouchUp(px, py);
		}
		return touched.onTouchUp(px - touched.globalx() + touched.x, py - touched.globaly() + touched.y);
	}
}
