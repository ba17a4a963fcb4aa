/*
 * Pays out the shown rewards when the claim button is pressed: it sends them to Unity, counts one
 * more lottery use, runs the callback and closes the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.account.LotteryBiz;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.model.Reward;

final class RewardClaimListener implements View.OnClickListener {
	final RewardDialog dialog;

	RewardClaimListener(RewardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The string is built as a JSON array of "1_type_count" items; e.g. a type 2 count 100 and
		// a type 1 count 5 give {"status":1,"data":["1_2_100","1_1_5"]}, and an empty list gives
		// "data":[].
		Object json = "{\"status\":1,\"data\":[";
		for (int i = 0; i < this.dialog.rewards.size(); i++) {
			Reward reward = (Reward) this.dialog.rewards.get(i);
			json = (String) json + "\"" + "1" + "_"
					+ reward.getType() + "_" + reward.getCount() + "\"";
			// A comma is added after every item but the last.
			if (i != -1 + this.dialog.rewards.size())
				json = (String) json + ",";
		}
		json = (String) json + "]}";
		SingleAPI.sendMessageToUnity("giveUserReward", (String) json);
		// The use is counted before the callback resets the lottery board.
		LotteryBiz.getInstance(this.dialog.context).addLotteryTimes();
		if (this.dialog.callback != null)
			this.dialog.callback.onClaimed();
		this.dialog.dismiss();
	}
}
