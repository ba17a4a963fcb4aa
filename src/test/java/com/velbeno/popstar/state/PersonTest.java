package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.screen.InputDialog;
import com.garrilio.lib.screen.ScreenStack;
import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.velbeno.popstar.PersonalData;

import org.junit.Test;

/** The person info (as the level map opens it), its nickname and head picker, and the profile. */
public class PersonTest extends ScreensTestSupport {

	/**
	 * A new nickname goes to the server and is kept, also where a screen reads it again; the head
	 * picker keeps a free head on OK.
	 */
	@Test
	public void changesNicknameAndHead() throws Exception {
		PersonalData.headAction = 0;
		ScreenStack.push(PersonInformation.FormName, PersonInformation.uiName, new Object[] { false });
		waitTop(PersonInformation.class);
		tap("change_name");
		enterText("Nova");
		waitFor(() -> "Nova".equals(PersonalData.personName), 10);
		tap("label_player_head");
		waitTop(PersonHead.class);
		tap("head_change2");
		tap("person_ok");
		waitTop(PersonInformation.class);
		assertEquals(1, PersonalData.headAction);
		// The game centre reads the name again from the SDK's account (while the uid is short),
		// here from the account the SDK stored, as a restart finds it: the new name stays.
		PersonalData.personName = "";
		SdkState.handler = null;
		ScreenStack.push(GameCenter.FormName, GameCenter.uiName);
		waitFor(() -> PersonalData.personName.length() > 0, 10);
		assertEquals("Nova", PersonalData.personName);
	}

	/** A name the player has is kept when the game centre's account has none. */
	@Test
	public void keepsTheNameWhenTheAccountHasNone() throws Exception {
		PersonalData.personName = "Star";
		PersonalData.UID = "";
		SdkState.handler.nickname = "";
		ScreenStack.push(PersonInformation.FormName, PersonInformation.uiName, new Object[] { false });
		waitTop(PersonInformation.class);
		// the uid is fetched after the name is settled
		waitFor(() -> PersonalData.UID.length() > 0, 10);
		assertEquals("Star", PersonalData.personName);
	}

	/** The game centre, from More functions, renames too: a tap on its Edit opens the text dialog. */
	@Test
	public void gameCentreEditRenames() throws Exception {
		tap("btn_morefuction");
		waitTop(MoreFuction.class);
		tap("btn_1");
		waitTop(GameCenter.class);
		tap("center_change_name");
		enterText("Vega");
		waitFor(() -> "Vega".equals(PersonalData.personName), 10);
	}

	/** Heads 3 to 14 need VIP: without it the VIP head offer opens and the head stays. */
	@Test
	public void vipHeadNeedsVip() throws Exception {
		PersonalData.person_VIP = 0;
		PersonalData.headAction = 0;
		ScreenStack.push(PersonInformation.FormName, PersonInformation.uiName, new Object[] { false });
		waitTop(PersonInformation.class);
		tap("label_player_head");
		waitTop(PersonHead.class);
		tap("head_change5");
		waitTop(HeadVip.class);
		assertEquals(0, PersonalData.headAction);
	}

	/** The profile refuses an empty name: nothing is saved and the screen stays. */
	@Test
	public void profileRefusesAnEmptyName() throws Exception {
		PersonalData.personName = "Star";
		ScreenStack.push(GamePerson.FormName, GamePerson.uiName);
		GamePerson person = waitTop(GamePerson.class);
		((InputDialog) person.findByName("person_name")).setText("");
		tap("person_save");
		run(1);
		assertEquals("Star", PersonalData.personName);
		assertTrue(top() instanceof GamePerson);
	}
}
