package com.telrelix.gamecenter.sdk.offline.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势处理
 * 
 * 
 */
final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * Writes the controller's scrollOffset and scroller fields directly.
	 */
	final FlingScroller controller;

	FlingGestureListener(FlingScroller controller) {
		this.controller = controller;
	}

	/**
	 * Y velocity is negated so the content follows the finger, and the near-int bounds let the
	 * fling run unclamped. The X range is 0 to 0, so only vertical motion counts.
	 */
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// set the scrollOffset is 0
		controller.scrollOffset = 0;
		// fling - Start a fling with a lot of information about the velocity and
		// scroll limits. Often times we will call startScroll() and fling() at
		// the same time. This tells the scroller to move along with velocity and
		// then start a scroll from there.
		/*
		 * startX - The starting position of the scroll along the x axis. startY
		 * - The starting position of the scroll along the y axis.
		 * 
		 * velocityX - The initial velocity along the x axis. velocityY - The
		 * initial velocity along the y axis. minX - The minimum value along the
		 * x axis for the scroller to scroll to. maxX - The maximum value along
		 * the x axis for the scroller to scroll to. minY - The minimum value
		 * along the y axis for the scroller to scroll to. maxY - The maximum
		 * value along the y axis for the scroller to scroll to.
		 */
		controller.scroller.fling(0, controller.scrollOffset, 0, (int) -velocityY, 0, 0, -2147483647, 2147483647);
		// message type is continue
		controller.scheduleScroll(0);
		// Returning true consumes the fling.
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		// Drag scrolls are consumed but not acted on; only flings move the content.
		return true;
	}
}
