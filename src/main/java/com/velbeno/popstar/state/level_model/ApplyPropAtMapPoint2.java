/*
 * Does the same as ApplyPropAtMapPoint: on the tween event it passes the stored point and
 * coordinates to doProp, then resets usePropAni and calls useProp(true).
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ApplyPropAtMapPoint2 implements TweenCallback {
	final GamePlay gamePlay;

	private final Point mapPoint;
	private final float x;
	private final float y;

	ApplyPropAtMapPoint2(GamePlay gameplay, Point mapPoint, float x, float y) {
		this.gamePlay = gameplay;
		this.mapPoint = mapPoint;
		this.x = x;
		this.y = y;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		if (mapPoint != null) {
			// propIndex is read when the event fires, not when the callback is built.
			gamePlay.gamemanager.doProp(gamePlay.propIndex, x, y, mapPoint);
		}
		gamePlay.usePropAni = false;
		gamePlay.useProp(true);
	}

}
