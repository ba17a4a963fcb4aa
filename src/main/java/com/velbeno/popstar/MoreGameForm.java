package com.velbeno.popstar;

import com.velbeno.popstar.script.ScriptLib;

/**
 * The more-games offer shown from the game centre's message dialog while the game waits in state
 * 80.
 */
public class MoreGameForm {

	/** Leaves the waiting state and resumes the game. */
	public static void continueEnterState() {
		ScriptLib.currTopState = 0;
		ScriptLib.gamePause = false;
	}
}
