package com.garrilio.lib.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * The end of a PagedView's settling tween: the drag is over and the tween is let go.
 */
final class PageEndListener implements TweenCallback {

	final PagedView view;

	PageEndListener(PagedView view) {
		this.view = view;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		view.tween = null;
		view.dragging = false;
	}
}
