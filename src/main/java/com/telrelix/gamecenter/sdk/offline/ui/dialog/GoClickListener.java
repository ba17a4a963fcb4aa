/*
 * Handles a press of the spin button. It reports the attempt on a background thread, then charges
 * the spin against the local diamond or coin balance kept in LotteryDialog. If the balance is
 * short, the charge is undone and the next discounted offer is posted to Unity instead. If the
 * balance is enough, the cost goes to Unity, the outcome is rolled and the three wheels are
 * scrolled, each stopping later than the one before.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.account.LotteryBiz;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

import org.json.JSONObject;

final class GoClickListener implements View.OnClickListener {
	final LotteryDialog owner;

	GoClickListener(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View paramView) {
		// All three flags must be true; while a spin runs, the third wheel's listener has cleared
		// wheelsIdle, so extra taps do nothing.
		if ((owner.canSpin) && (owner.wheelsIdle)
				&& (owner.dataLoaded)) {
			new GoRequestThread(this).start();
			if (owner.costType == 1) {
				// The cost is subtracted before the check, e.g. diamondCount 30 and costAmount 50
				// give -20, so the next line restores it to 30.
				owner.diamondCount -= owner.costAmount;
				if (owner.diamondCount < 0) {
					owner.diamondCount += owner.costAmount;
					try {
						String str1 = LotteryBiz.getInstance(
								owner.context).getNextLabel();
						JSONObject localJSONObject2 = new JSONObject(str1);
						int i;
						// The offer is used only when the label has a chargeId. Without one, the
						// method returns with the balance restored and the dialog left
						// open.
						if (localJSONObject2.has("chargeId")) {
							i = localJSONObject2.getInt("chargeId");
							SingleAPI.sendMessageToUnity(
									"discountForLottery",
									LotteryBiz.getInstance(owner.context)
											.getNextLabel());
							new ChargeThread(owner, i).start();
							owner.dismiss();
						}
					} catch (Exception localException2) {
						localException2.printStackTrace();
						owner.dismiss();
					}
					// Both the offer path and a failed label parse return here, so no spin starts
					// and no cost is reported.
					return;
				}
			}else{
					// Every costType other than 1, including the starting value 0, is charged as
					// coins; e.g. coinCount 25 and costAmount 10 leave 15.
					owner.coinCount -= owner.costAmount;
					if (owner.coinCount < 0) {
						owner.coinCount += owner.costAmount;
						try {
							String str2 = LotteryBiz.getInstance(
									owner.context).getNextLabel();
							JSONObject localJSONObject3 = new JSONObject(str2);
							int j;
							if (localJSONObject3.has("chargeId")) {
								j = localJSONObject3.getInt("chargeId");
								SingleAPI
										.sendMessageToUnity(
												"discountForLottery",
												LotteryBiz
														.getInstance(
																owner.context)
														.getNextLabel());
								new ChargeThread(owner, j)
										.start();
								owner.dismiss();
							}
					} catch (Exception localException3) {
						localException3.printStackTrace();
						owner.dismiss();
					}
						return;
					}
					}
			// Unity is told which items to take as "type_amount", e.g. "2_10" for ten coins; the
			// local count has already been reduced to match.
			SingleAPI.sendMessageToUnity(
					"reduceUserItems",
					owner.costType + "_"
							+ owner.costAmount);
			owner.redLine.setVisibility(8);
			// rollDice is read only after redLine is hidden, so a marker from a previous win never
			// stays shown during the new spin.
			owner.pendingResults = LotteryBiz.getInstance(
					owner.context).rollDice();
			owner.handler.sendEmptyMessage(1);
			// Each result is negated before it is passed as the scroll distance; a result of 0
			// skips that wheel, which then keeps its current item. The durations are 3500, 4500
			// and 5500 ms, so the wheels stop left to right.
			if (-owner.pendingResults[0] != 0)
				owner.wheelOne.scroll(
						-owner.pendingResults[0], 3500);
			if (-owner.pendingResults[1] != 0)
				owner.wheelTwo.scroll(
						-owner.pendingResults[1], 4500);
			if (-owner.pendingResults[2] != 0)
				owner.wheelThree.scroll(
						-owner.pendingResults[2], 5500);
		}
	}
}
