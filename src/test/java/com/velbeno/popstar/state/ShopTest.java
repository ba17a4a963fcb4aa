package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** The shop, from the main menu: crystals for coins, and the real-money packs through PaymentLib. */
public class ShopTest extends ScreensTestSupport {

	/** The coin tab's first row exchanges 5 crystals for 3000 coins. */
	@Test
	public void exchangesCrystalsForCoins() throws Exception {
		PersonalData.personCrytalNum = 20;
		int coins = ScriptLib.myplayer.getCoinsNum();
		tap("main_shop");
		waitTop(Shop.class);
		tap("btn_coins");
		tap("shopItemBuy1");
		assertEquals(15, PersonalData.personCrytalNum);
		assertEquals(coins + 3000, ScriptLib.myplayer.getCoinsNum());
	}

	/** Short of crystals, the exchange offers the crystal pack instead and exchanges nothing. */
	@Test
	public void shortOfCrystalsOffersThePack() throws Exception {
		PersonalData.personCrytalNum = 4;
		int coins = ScriptLib.myplayer.getCoinsNum();
		tap("main_shop");
		waitTop(Shop.class);
		tap("btn_coins");
		tap("shopItemBuy1");
		waitTop(GameMessage.class);
		assertEquals(4, PersonalData.personCrytalNum);
		assertEquals(coins, ScriptLib.myplayer.getCoinsNum());
	}

	/**
	 * A crystal row asks first (GameMessage); its OK charges pack 1 through the payment SDK, whose
	 * billing answers unpaid: no crystals, nothing left pending, the question stays for another try.
	 */
	@Test
	public void realMoneyPackEndsUnpaid() throws Exception {
		PersonalData.personCrytalNum = 7;
		tap("main_shop");
		waitTop(Shop.class);
		tap("shopItemBuy2");
		waitTop(GameMessage.class);
		tap("btn_messageok");
		run(1);
		assertEquals(PaymentLib.SMS_CRYTAL, PaymentLib.paymentStyleID);
		assertFalse(PaymentLib.sh);
		assertFalse(PaymentLib.isPayment);
		assertEquals(7, PersonalData.personCrytalNum);
		assertTrue(top() instanceof GameMessage);
	}

	/**
	 * The gift rows' buy buttons, which the shop draws over its list and hit-tests in its own
	 * onTouchUp, charge points 1, 3, 2, 10 and 11; the billing answers unpaid, nothing is granted.
	 */
	@Test
	public void giftRowsChargeTheirPoints() throws Exception {
		PersonalData.personCrytalNum = 7;
		tap("main_shop");
		waitTop(Shop.class);
		tap("btn_gift");
		int[] points = { 1, 3, 2, 10, 11 };
		for (int i = 0; i < points.length; i++) {
			PaymentLib.paymentStyleID = 0;
			tap("shopItemBuy" + (i + 1));
			run(1);
			assertEquals(points[i], PaymentLib.paymentStyleID);
			assertFalse(PaymentLib.sh);
			assertFalse(PaymentLib.isPayment);
		}
		assertEquals(7, PersonalData.personCrytalNum);
		assertTrue(top() instanceof Shop);
	}

	/** Only a paid answer (set here by the test) grants the 200 crystals of pack 1. */
	@Test
	public void paidAnswerGrantsThePack() throws Exception {
		EgamePay.setPaidForTest(true);
		PersonalData.personCrytalNum = 7;
		tap("main_shop");
		waitTop(Shop.class);
		tap("btn_buycrytal");
		run(1);
		assertEquals(207, PersonalData.personCrytalNum);
	}
}
