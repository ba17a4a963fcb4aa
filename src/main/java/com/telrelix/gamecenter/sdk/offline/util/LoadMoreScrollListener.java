/*
 * Tracks the visible range of a list and, when scrolling stops near the end of the adapter, posts
 * a load-more Message to a Handler. onScroll only records positions, and onScrollStateChanged acts
 * on them once the list is idle.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;

public final class LoadMoreScrollListener implements OnScrollListener {
	private BaseAdapter adapter;
	
	private int lastVisibleItem;
	private int firstVisibleItem;
	private int totalItemCount = 0;
	
	private String loadMoreArg = null;
	private boolean enabled = true;
	private int threshold = 0;
	private int preloadCount = 0;
	private int loadMoreWhat = -1;
	private Handler handler = null;
	
	public LoadMoreScrollListener(BaseAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Inclusive index of the last visible row: first row 10 with 5 rows visible gives 14.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Every condition must hold. With 20 items and preloadCount 2, it fires once the last
		// visible index reaches 18, provided totalItemCount is at most threshold and a handler is
		// set. With the default values shown (threshold 0, handler null), nothing is sent.
		if (enabled
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleItem >= adapter.getCount() - preloadCount
				&& totalItemCount <= threshold && handler != null) {
			// A fresh Message is built for each trigger, carrying loadMoreWhat and loadMoreArg.
			Message msg = new Message();
			msg.what = loadMoreWhat;
			msg.obj = loadMoreArg;
			
			handler.sendMessage(msg);
		}
	}
}
