package com.telrelix.gamecenter.sdk.offline.scroll;

import android.os.Handler;
import android.os.Message;

/**
 * 滚动消息回调
 * 
 * 
 */
final class ScrollHandler extends Handler {
	/**
	 * Each message is one animation tick for this controller.
	 */
	final FlingScroller controller;

	ScrollHandler(FlingScroller controller) {
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message message) {
		int msgType = message.what;
		// Call this when you want to know the new location.If it returns true,
		// the animation is not yet finished. loc will be altered to provide the
		// new location.
		controller.scroller.computeScrollOffset();
		// Returns the current Y
		int currY = controller.scroller.getCurrY();
		// Delta is old minus new, e.g. offset 10 and currY 25 gives -15.
		int delta = controller.scrollOffset - currY;
		controller.scrollOffset = currY;
		// Zero deltas are not reported to the listener.
		if (delta != 0) {
			// Callback interface used to notify the user when scrolling has
			// occured.
			controller.listener.onScrolled(delta);
		}
		// Returns the final Y
		if (Math.abs(currY - controller.scroller.getFinalY()) <= 0) {
			// Reaching the final Y ends the scroller at once.
			currY = controller.scroller.getFinalY();
			controller.scroller.forceFinished(true);
		}
		// isFinished - true if the scroll is finished, otherwise false.
		if (!controller.scroller.isFinished()) {
			// Re-posts the same message type, looping once per message until the scroller
			// finishes.
			controller.handler.sendEmptyMessage(message.what);
		} else if (msgType == 0) { // message type is continue
			controller.listener.onFlingEnd();
			controller.scheduleScroll(1);
		} else {
			controller.finishScroll();
		}

	}
}
