/*
 * Push-message receiver whose five callbacks only write their own name to the debug log; neither
 * the context nor the message content is read or acted on.
 */
package com.telrelix.PaymentSdkV2.model;

import android.content.Context;

import com.fxlib.util.android.FALog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MIMessageReceiver extends PushMessageReceiver {

	@Override
	public void onReceivePassThroughMessage(Context context,
			MiPushMessage message) {
		FALog.d("onReceivePassThroughMessage()");
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		FALog.d("onNotificationMessageClicked()");
	}

	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		FALog.d("onNotificationMessageArrived()");
	}

	/**
	 * Command and registration results are not inspected, so the log shows only that the callback
	 * fired.
	 */
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		FALog.d("onCommandResult()");
	}

	@Override
	public void onReceiveRegisterResult(Context context,
			MiPushCommandMessage message) {
		FALog.d("onReceiveRegisterResult()");
	}

}
