package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;

import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** The actor choice, opened as the fight lobby opens it. */
public class ActorSelectTest extends ScreensTestSupport {

	private Player lockedActor1() {
		Player player = ScriptLib.myplayer;
		player.setId(0);
		player.setPlayerPro(1, _Constant.PLAYER_PRO_LOCKED, 0);
		player.setPlayerPro(1, _Constant.PLAYER_PRO_LEVEL, 1);
		return player;
	}

	/** The next actor is locked: buying unlocks it for 120 crystals, then raises it to level 2 for 60. */
	@Test
	public void unlocksAndUpgradesAnActor() throws Exception {
		Player player = lockedActor1();
		PersonalData.personCrytalNum = 300;
		ScreenStack.createScreen(ActorSelect.FormName, ActorSelect.uiName);
		waitTop(ActorSelect.class);
		tap("btn_actorright");
		assertEquals(1, player.getId());
		tap("btn_buy");
		assertEquals(1, player.getPlayerPro(1, _Constant.PLAYER_PRO_LOCKED));
		assertEquals(180, PersonalData.personCrytalNum);
		tap("btn_buy");
		assertEquals(2, player.getPlayerPro(1, _Constant.PLAYER_PRO_LEVEL));
		assertEquals(120, PersonalData.personCrytalNum);
	}

	/** Too few crystals: the payment question opens and the actor stays locked. */
	@Test
	public void tooFewCrystalsKeepItLocked() throws Exception {
		Player player = lockedActor1();
		PersonalData.personCrytalNum = 100;
		ScreenStack.createScreen(ActorSelect.FormName, ActorSelect.uiName);
		waitTop(ActorSelect.class);
		tap("btn_actorright");
		tap("btn_buy");
		waitTop(GameMessage.class);
		assertEquals(0, player.getPlayerPro(1, _Constant.PLAYER_PRO_LOCKED));
		assertEquals(100, PersonalData.personCrytalNum);
	}
}
