package com.velbeno.popstar;

import com.velbeno.popstar.script.ScriptLib;

/**
 * The start offer shown from the game centre's message dialog while the game waits in state 5.
 */
public class StartForm {

	/** Drops the given waiting state if it is the current one. */
	public static void removeState(byte state) {
		if (ScriptLib.currTopState == state) {
			ScriptLib.currTopState = 0;
		}
	}

	/** Resumes the game. */
	public static void continueEnterState() {
		ScriptLib.gamePause = false;
	}
}
