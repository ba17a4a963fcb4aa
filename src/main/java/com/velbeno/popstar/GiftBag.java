package com.velbeno.popstar;

import com.velbeno.popstar.script.ScriptLib;

/**
 * The play gift bag offered from the game centre's message dialog while the game waits in state
 * 81.
 */
public class GiftBag {
	public static GiftBag giftBagAlertForm = new GiftBag();

	/** Leaves the waiting state and resumes the game. */
	public static void continueEnterState() {
		ScriptLib.currTopState = 0;
		ScriptLib.gamePause = false;
	}

	/** The gift at the given price index was taken: it is remembered and the game resumes. */
	public void clicked(int priceIndex) {
		PaymentLib.onePriceIndex = priceIndex;
		continueEnterState();
	}
}
