package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Reports the claim of an activity reward, by its id and type.
 */
final class RewardThread extends Thread {
	final RewardDialog2 dialog;

	RewardThread(RewardDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			EventTracker.getInstance(dialog.context).reportEvent(SdkAPI.getToken(), dialog.reward.getId(),
					dialog.reward.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
