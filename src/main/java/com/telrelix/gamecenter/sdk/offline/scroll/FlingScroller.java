/*
 * Runs vertical scroll animations for a ScrollListener. startScroll, or a fling caught by
 * FlingGestureListener, primes the Scroller and posts a message. ScrollHandler then steps the
 * Scroller, reports the Y change since scrollOffset and reposts until done, ending through
 * onFlingEnd and finishScroll.
 */
package com.telrelix.gamecenter.sdk.offline.scroll;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.Scroller;

/**
 * 滚动处理 .
 * 
 * 
 */
public final class FlingScroller {
	ScrollListener listener;
	private Context context;
	/**
	 * 获取手势
	 */
	private GestureDetector gestureDetector;
	/**
	 * Values 0 and 1 match the literal message types that ScrollHandler and FlingGestureListener
	 * use.
	 */
	private final int messageContinue = 0;
	private final int messageFinish = 1;
	Scroller scroller;
	int scrollOffset;
	Handler handler;
	private GestureDetector.SimpleOnGestureListener gestureListener = new FlingGestureListener(this);

	private boolean isScrolling;

	@SuppressWarnings("deprecation")
	public FlingScroller(Context context, ScrollListener listener) {
		handler = new ScrollHandler(this);
		this.gestureDetector = new GestureDetector(context, gestureListener);
		// Don't want the long-press behavior
		this.gestureDetector.setIsLongpressEnabled(false);

		this.scroller = new Scroller(context);
		this.listener = listener;
		this.context = context;
		
	}

	/**
	 * Clearing both pending message types first keeps only one message chain alive.
	 */
	final void scheduleScroll(int message_type) {
		handler.removeMessages(messageContinue);
		handler.removeMessages(messageFinish);
		handler.sendEmptyMessage(message_type);
	}

	public final void stopScroll() {
		scroller.forceFinished(true);
	}

	/**
	 * velocity is used as the Y distance, so startScroll(300, 0) moves 300 px over the default 400
	 * ms.
	 */
	public final void startScroll(int velocity, int duration) {
		scroller.forceFinished(true);

		scrollOffset = 0;
		// Starts scrolling by providing a starting point, distance to travel
		// the duration of the scroll.
		scroller.startScroll(0, 0, 0, velocity, (duration != 0) ? duration : 400);
		// message type is continue
		scheduleScroll(messageContinue);

		if (!isScrolling) {
			isScrolling = true;
			listener.onStartScroll();
		}
	}

	final void finishScroll() {
		if (isScrolling) {
			this.listener.onEndScroll();
			isScrolling = false;
		}
	}
}
