package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;

import com.velbeno.popstar.PersonalData;

import org.junit.Test;

/** VIP privileges and their one-time reward (the main menu's VIP button), and the game centre's VIP. */
public class VipTest extends ScreensTestSupport {

	/**
	 * VIP 0 to 1 takes 100 crystals and gives its 100 back; the one-time reward then gives 10
	 * crystals once, also after the screen is opened again.
	 */
	@Test
	public void raisesVipAndTakesTheRewardOnce() throws Exception {
		PersonalData.person_VIP = 0;
		PersonalData.personCrytalNum = 150;
		tap("vipbtn");
		waitTop(GetReward.class);
		tap("vip_grade_up");
		assertEquals(1, PersonalData.person_VIP);
		assertEquals(150, PersonalData.personCrytalNum);
		tap("nomal_reward_get");
		assertEquals(160, PersonalData.personCrytalNum);
		tap("nomal_reward_get");
		tap("reward_exit");
		waitTop(Main.class);
		run(1);
		tap("vipbtn");
		waitTop(GetReward.class);
		tap("nomal_reward_get");
		assertEquals(160, PersonalData.personCrytalNum);
	}

	/** Short of the next level's 200 crystals, the upgrade asks for the crystal pack; VIP stays. */
	@Test
	public void shortOfCrystalsOffersThePack() throws Exception {
		PersonalData.person_VIP = 1;
		PersonalData.personCrytalNum = 50;
		tap("vipbtn");
		waitTop(GetReward.class);
		tap("vip_grade_up");
		waitTop(GameMessage.class);
		assertEquals(1, PersonalData.person_VIP);
		assertEquals(50, PersonalData.personCrytalNum);
	}

	/** The game centre (more functions) raises VIP 2 to 3 for 400 crystals and gives its 200. */
	@Test
	public void gameCentreRaisesVip() throws Exception {
		PersonalData.person_VIP = 2;
		PersonalData.personCrytalNum = 450;
		tap("btn_morefuction");
		waitTop(MoreFuction.class);
		tap("btn_1");
		waitTop(GameCenter.class);
		tap("center_vip_grade_up");
		assertEquals(3, PersonalData.person_VIP);
		assertEquals(250, PersonalData.personCrytalNum);
		tap("center_exit");
		waitTop(MoreFuction.class);
	}
}
