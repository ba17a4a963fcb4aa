package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** The gift bags and the pay prompt after them, opened the way the map and the fights open them. */
public class GiftBagTest extends ScreensTestSupport {

	/**
	 * The map's coin bag: its buy ends unpaid and gives nothing; closing it unbought asks once
	 * more (PaymentPrompt), and that buy ends unpaid too.
	 */
	@Test
	public void coinBagAndPromptEndUnpaid() throws Exception {
		int coins = ScriptLib.myplayer.getCoinsNum();
		assertTrue(GiftBag_Coins.showGiftCoins(-1, 1, -9999));
		waitTop(GiftBag_Coins.class);
		tap("btn_ok");
		run(1);
		assertTrue(top() instanceof GiftBag_Coins);
		tap("btn_exit");
		waitTop(PaymentPrompt.class);
		tap("btn");
		run(1);
		assertTrue(top() instanceof PaymentPrompt);
		assertEquals(coins, ScriptLib.myplayer.getCoinsNum());
	}

	/** A paid answer (set by the test) gives the bag's coins and closes it as bought, unprompted. */
	@Test
	public void paidCoinBagGivesCoins() throws Exception {
		EgamePay.setPaidForTest(true);
		int coins = ScriptLib.myplayer.getCoinsNum();
		GiftBag_Coins.showGiftCoins(-1, 1, -9999);
		waitTop(GiftBag_Coins.class);
		tap("btn_ok");
		run(2);
		assertEquals(coins + 160000, ScriptLib.myplayer.getCoinsNum());
		assertTrue(top() instanceof Main);
	}

	/** The crystal bag's buy ends unpaid; closing it unbought brings the crystal prompt. */
	@Test
	public void crystalBagEndsUnpaid() throws Exception {
		PersonalData.personCrytalNum = 3;
		GiftBag_Crytals.showGiftCrytal(-1, 5, -9999);
		waitTop(GiftBag_Crytals.class);
		tap("btn_ok");
		run(1);
		assertEquals(3, PersonalData.personCrytalNum);
		tap("btn_exit");
		waitTop(PaymentPrompt.class);
	}

	/** Offers that the payment settings switch off ("showcoins", "showcrytal" at "0") don't open. */
	@Test
	public void switchedOffOffersStayClosed() throws Exception {
		assertFalse(GiftBag_Coins.showGiftCoins(GiftBag_Coins.GIFT_COINS_ONLINE_FIRST, 39, -9999));
		assertFalse(GiftBag_Crytals.showGiftCrytal(GiftBag_Crytals.GIFT_CRYTAL_LEVEL_OVER, 33, 1));
		run(1);
		assertTrue(top() instanceof Main);
	}
}
