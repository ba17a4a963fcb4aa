package com.velbeno.popstar.state.classic_model;

import com.garrilio.lib.util.LocalDB;

/**
 * The player's PK record: the winning streak and the medal points (stars) won in PK matches,
 * kept in LocalDB and synced with the server's pk_win and pk_medal (SeiverData.upuser).
 */
public class PKData {
	public static int PK_Winning;
	public static int PK_Medal;

	public static void initPKData() {
		if (LocalDB.containsInt("PK_Winning"))
			PK_Winning = LocalDB.getInt("PK_Winning");
		if (LocalDB.containsInt("PK_Medal"))
			PK_Medal = LocalDB.getInt("PK_Medal");
	}

	/** Sets the winning streak; a lost match ends it with 0. */
	public static void saveWinning(int winning) {
		PK_Winning = winning;
		LocalDB.putInt("PK_Winning", PK_Winning);
		LocalDB.save();
	}

	/**
	 * Adds a match's points: 2 for a win, 3 for a revenge win, -1 for a loss. The medal points
	 * never go below 0, and a win adds one to the streak.
	 */
	public static void addIntergal(int intergal) {
		if (intergal > 0)
			saveWinning(PK_Winning + 1);
		PK_Medal += intergal;
		if (PK_Medal < 0)
			PK_Medal = 0;
		LocalDB.putInt("PK_Medal", PK_Medal);
		LocalDB.save();
	}
}
