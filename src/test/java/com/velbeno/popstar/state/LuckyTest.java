package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.actor.SplashSprite;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** The lucky wheel of the more-functions menu. */
public class LuckyTest extends ScreensTestSupport {

	/** Crystals and props that segments 0..7 give (Lucky.getLucky); prop -1: none. */
	private static final int[] CRYSTALS = {0, 1, 0, 3, 0, 0, 50, 0};
	private static final int[] PROP = {-1, -1, 1, -1, -1, 3, -1, 2};

	/** A spin costs 5 crystals and gives the prize of the segment that stops under the pointer. */
	@Test
	public void spinGivesThePrizeOfItsSegment() throws Exception {
		PersonalData.personCrytalNum = 20;
		Player player = ScriptLib.myplayer;
		int[] props = {player.getPropNum(0), player.getPropNum(1), player.getPropNum(2), player.getPropNum(3)};
		tap("btn_morefuction");
		waitTop(MoreFuction.class);
		tap("btn_2");
		SplashSprite pan = waitTop(Lucky.class).findByName("lucky_pan");
		tap("lucky_ok");
		assertEquals(15, PersonalData.personCrytalNum);
		run(5);
		int segment = Math.round((360 - pan.rotate % 360) / 45f) % 8;
		assertEquals(15 + CRYSTALS[segment], PersonalData.personCrytalNum);
		for (int i = 0; i < props.length; i++) {
			assertEquals("prop " + i, props[i] + (PROP[segment] == i ? 1 : 0), player.getPropNum(i));
		}
	}

	/** With fewer than 5 crystals the button offers the crystal pack and the dial stays still. */
	@Test
	public void tooFewCrystalsOfferThePack() throws Exception {
		PersonalData.personCrytalNum = 4;
		tap("btn_morefuction");
		waitTop(MoreFuction.class);
		tap("btn_2");
		SplashSprite pan = waitTop(Lucky.class).findByName("lucky_pan");
		tap("lucky_ok");
		waitTop(GameMessage.class);
		assertEquals(4, PersonalData.personCrytalNum);
		assertTrue(pan.rotate % 360 == 0);
	}
}
