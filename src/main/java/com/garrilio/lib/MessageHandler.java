/*
 * Forwards each delivered message to HlgeActivity.$this.handleMessage, so $this must already be
 * set.
 */
package com.garrilio.lib;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		HlgeActivity.$this.handleMessage(msg);
	}
}
