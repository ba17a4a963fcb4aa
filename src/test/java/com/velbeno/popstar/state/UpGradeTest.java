package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** The level-up reward, opened as the settle screens open it. */
public class UpGradeTest extends ScreensTestSupport {

	/** Grade 1 reached with its reward pending: OK gives 3000 coins, once, and closes. */
	@Test
	public void givesTheGradeRewardOnce() throws Exception {
		ScriptLib.myplayer.grade = 1;
		ScriptLib.myplayer.upgrade = true;
		LocalDB.putInt("player_grade", 0);
		int coins = ScriptLib.myplayer.getCoinsNum();
		assertTrue(UpGrade.beUpGrade());
		ScreenStack.createScreen(UpGrade.FormName, UpGrade.uiName);
		waitTop(UpGrade.class);
		waitFor(() -> top().findByName("btn_ok").isValid(), 20);
		tap("btn_ok");
		run(0.5);
		assertEquals(coins + 3000, ScriptLib.myplayer.getCoinsNum());
		assertTrue(top() instanceof Main);
		assertFalse(UpGrade.beUpGrade());
		assertEquals(1, LocalDB.getInt("player_grade"));
	}
}
