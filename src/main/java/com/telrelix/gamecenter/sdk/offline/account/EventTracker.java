/*
 * Holds one shared EventTracker and forwards each event report to a new ServerApi built on the
 * stored Context.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.request.ServerApi;

public final class EventTracker {
	private Context context = null;

	private static EventTracker instance = null;

	private EventTracker(Context context) {
		this.context = context;
	}

	/**
	 * The Context from the first call is kept; the arguments of later calls are ignored.
	 */
	public static EventTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EventTracker(context);
		}
		return instance;
	}

	public final void reportEvent(final String eventId, final int num,
			final int tag) {
		final ServerApi requester = new ServerApi(context);
		requester.reportEvent(eventId, num, tag);
	}
	
	/**
	 * Forwards to reportEventTimes rather than reportEvent, passing times and value along with
	 * eventId and num.
	 */
	public final void reportEventWithValue(final String eventId, final int num,
			final int times, final int value) {
		final ServerApi requester = new ServerApi(context);
		requester.reportEventTimes(eventId, num, times, value);
	}
}
