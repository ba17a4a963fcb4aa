package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** The seven-day sign-in, as the main menu opens it. */
public class SevenDayRewardTest extends ScreensTestSupport {

	private void openAndSignIn() throws Exception {
		ScreenStack.push("SevenDayReward", "sevenDayReward");
		waitTop(SevenDayReward.class);
		tap("btn");
	}

	/** Day 1 gives 1000 coins and 5 crystals; the day is then taken, and the tip closes both. */
	@Test
	public void signsInOnceADay() throws Exception {
		assertTrue(SevenDayReward.canReward());
		PersonalData.personCrytalNum = 0;
		int coins = ScriptLib.myplayer.getCoinsNum();
		openAndSignIn();
		waitTop(SevenDayReward_Tip.class);
		assertEquals(coins + 1000, ScriptLib.myplayer.getCoinsNum());
		assertEquals(5, PersonalData.personCrytalNum);
		assertFalse(SevenDayReward.canReward());
		waitFor(() -> top().findByName("btn").isValid(), 60);
		tap("btn");
		run(0.5);
		assertTrue(top() instanceof Main);
	}

	/** Day 2, signed in on another date after day 1, draws lots: the dial stops on a 15-crystal wedge. */
	@Test
	public void secondDayDrawsLots() throws Exception {
		LocalDB.putInt(DataEncryption.Encryption("SevenDayReward_DayIndex", 53417), 1);
		LocalDB.putString(DataEncryption.Encryption("SevenDayReward_PreDate", 53417),
				DataEncryption.Encryption("2000/01/01", 53417));
		assertTrue(SevenDayReward.canReward());
		PersonalData.personCrytalNum = 0;
		openAndSignIn();
		SplashSprite pan = waitTop(SevenDayReward_Lucky.class).findByName("lucky_pan");
		tap("lucky_ok");
		waitTop(SevenDayReward_Tip.class);
		assertEquals(0, Math.round((360 - pan.rotate % 360) / 45f) % 2);
		assertEquals(15, PersonalData.personCrytalNum);
		assertFalse(SevenDayReward.canReward());
	}
}
