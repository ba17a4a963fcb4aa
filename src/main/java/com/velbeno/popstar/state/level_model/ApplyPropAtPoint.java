/*
 * Tween callback holding a point and x, y coordinates; when fired it applies GamePlay's current
 * prop there, then sets usePropAni to false and calls useProp(true).
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ApplyPropAtPoint implements TweenCallback {
	final GamePlay gamePlay;

	private final Point point;
	private final float x;
	private final float y;

	ApplyPropAtPoint(GamePlay gameplay, Point point, float x, float y) {
		this.gamePlay = gameplay;
		this.point = point;
		this.x = x;
		this.y = y;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		if (point != null) {
			gamePlay.gamemanager.doProp(gamePlay.propIndex, x, y, point);
		}
		// This step runs whether or not doProp was called.
		gamePlay.usePropAni = false;
		gamePlay.useProp(true);
	}

}
