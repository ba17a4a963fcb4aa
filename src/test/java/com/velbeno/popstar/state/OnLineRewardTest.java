package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;

import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.OnLineReward;

import org.junit.Test;

/** The online reward, opened as the level map opens it. */
public class OnLineRewardTest extends ScreensTestSupport {

	private void open() throws Exception {
		ScreenStack.createScreen(OnLineReward.FormName, OnLineReward.uiName);
		waitTop(OnLineReward.class);
	}

	/**
	 * The first open unlocks it with a first reward ready (1 crystal, 1000 coins); then the button
	 * waits 3 minutes, and buying all ends unpaid. Once the time has passed (the saved start read
	 * back 181 s earlier, as at the game's start) the next reward comes: 1 crystal, 1500 coins.
	 */
	@Test
	public void claimsThenWaitsForTheTimer() throws Exception {
		OnLineReward.onLineRewardLock = true;
		OnLineReward.beOnlineRewardEonough = false;
		PersonalData.personCrytalNum = 0;
		int coins = ScriptLib.myplayer.getCoinsNum();
		open();
		tap("btn_onlinereward");
		assertEquals(1, PersonalData.personCrytalNum);
		assertEquals(coins + 1000, ScriptLib.myplayer.getCoinsNum());
		tap("btn_onlinereward");
		tap("btn_buy");
		run(1);
		assertEquals(1, PersonalData.personCrytalNum);
		assertEquals(coins + 1000, ScriptLib.myplayer.getCoinsNum());
		tap("leveloverexit");
		waitTop(Main.class);

		LocalDB.putLong("online_starttime", System.currentTimeMillis() - 181000);
		OnLineReward.initOnlineTime(false);
		open();
		tap("btn_onlinereward");
		assertEquals(2, PersonalData.personCrytalNum);
		assertEquals(coins + 2500, ScriptLib.myplayer.getCoinsNum());
	}

	/** Closed unclaimed on its first open, it still pays the first reward when opened again. */
	@Test
	public void firstRewardWaitsForTheNextOpen() throws Exception {
		OnLineReward.onLineRewardLock = true;
		OnLineReward.beOnlineRewardEonough = false;
		PersonalData.personCrytalNum = 0;
		int coins = ScriptLib.myplayer.getCoinsNum();
		open();
		tap("leveloverexit");
		waitTop(Main.class);
		open();
		tap("btn_onlinereward");
		assertEquals(1, PersonalData.personCrytalNum);
		assertEquals(coins + 1000, ScriptLib.myplayer.getCoinsNum());
	}
}
