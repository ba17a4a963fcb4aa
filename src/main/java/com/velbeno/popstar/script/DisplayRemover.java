/*
 * Tween callback that detaches a child sprite from its parent, marks it invalid and disposes it.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.SplashSprite;

class DisplayRemover implements TweenCallback {
	private final SplashSprite parent;
	private final SplashSprite child;

	DisplayRemover(SplashSprite contain, SplashSprite pic) {
		parent = contain;
		child = pic;
	}

	@Override
	public void onEvent(int key, BaseTween tween) {
		// With no parent nothing happens; the child is used without a null check, so it must be
		// non-null whenever a parent is given.
		if (parent != null) {
			parent.rmDisplayable(child);
			child.setValid(false);
			child.dispose();
		}
	}
}
