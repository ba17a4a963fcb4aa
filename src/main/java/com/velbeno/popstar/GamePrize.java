package com.velbeno.popstar;

import com.velbeno.popstar.script.ScriptLib;

/**
 * Outcome of a prize bought through the game centre's message dialog (NewActivity.showMsg 20).
 */
public class GamePrize {

	/** The prize was bought: the paused game goes on. */
	public static void buyPrize() {
		ScriptLib.gamePause = false;
	}

	/** The purchase did not go through: the game stays paused until a continue state resumes it. */
	public static void buyPrizePause() {
		ScriptLib.gamePause = true;
	}
}
