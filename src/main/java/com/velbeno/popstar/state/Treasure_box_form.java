package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

/**
 * A treasure box of the level map (boxIndex, 0 to 7). Each box has three rewards, each for a
 * condition on the levels up to the box's level: that level passed, two stars a level on
 * average, three stars on every level. flag holds the rewards taken and boxRemind the ones the
 * map has already pointed at (both saved by SaveData as boxreward and box_remind).
 * <p>
 * Layout: level_num1 (the box's level), label1 to label3 (the conditions), num1 to num3 (the
 * rewards), btn1 to btn3 (take, click codes 27 to 29), reward_exit (close, code 1).
 */
public class Treasure_box_form extends Scene {
	public static String FormName = "Treasure_box_form";
	public static String uiName = "treasure_box_form";

	/** The level each box is reached at. */
	public static final int[] BOX_LEVEL = { 5, 12, 20, 28, 36, 44, 52, 60 };
	public static final int REWARD_NUM = 3;
	/** Per reward: coins, crystals, bombs. */
	public static final int[][] REWARD = { { 300, 0, 0 }, { 0, 5, 0 }, { 0, 0, 1 } };
	private static final String[] CONDITION = { "通过第%d关", "前%d关获得%d颗星", "前%d关全部三星" };

	public static int boxIndex;
	public static boolean[][] flag = new boolean[8][REWARD_NUM];
	public static boolean[][] boxRemind = new boolean[8][REWARD_NUM];

	private MessageFormAni messageformani;
	private boolean couldPoint;
	private int pointCode = -1;
	private boolean showGiftCoins;
	private SplashSprite[] btn = new SplashSprite[REWARD_NUM];

	public Treasure_box_form(SplashSprite parent) {
		super(parent);
	}

	/** Stars won on levels 1 to count. */
	private static int stars(int count) {
		int n = 0;
		for (int i = 0; i < count && i < SaveData.levelstars.length; i++) {
			n += SaveData.levelstars[i];
		}
		return n;
	}

	/**
	 * Reward cond of box: 0 its condition is not met, 1 met and waiting, 2 taken.
	 */
	public static int checkCondition(int box, int cond) {
		if (flag[box][cond])
			return 2;
		int level = BOX_LEVEL[box];
		boolean met;
		switch (cond) {
		case 0:
			met = SaveData.openLevelIndex + 1 >= level;
			break;
		case 1:
			met = stars(level) >= 2 * level;
			break;
		default:
			met = stars(level) >= 3 * level;
			break;
		}
		return met ? 1 : 0;
	}

	/**
	 * state 1: 0 when a reward of the box waits, 1 when none does; state 2: the rewards taken,
	 * 3 meaning all.
	 */
	public static int getTreasuerBoxState(int box, int state) {
		int taken = 0;
		boolean waiting = false;
		for (int i = 0; i < REWARD_NUM; i++) {
			int c = checkCondition(box, i);
			if (c == 2)
				taken++;
			else if (c == 1)
				waiting = true;
		}
		if (state == 1)
			return waiting ? 0 : 1;
		return taken;
	}

	private void initComp() {
		int level = BOX_LEVEL[boxIndex];
		findByName("level_num1").setTexture(new TextTexture(ScriptLib.setString("第" + level + "关宝箱", 0, 36, 0, 0,
				"center", ScriptLib.COLOR_WITHE_)));
		for (int i = 0; i < REWARD_NUM; i++) {
			String text = String.format(CONDITION[i], level, 2 * level);
			findByName("label" + (i + 1)).setTexture(new TextTexture(ScriptLib.setString(text, 0, 26, 0, 0, "left",
					ScriptLib.COLOR_BLACK_)));
			findByName("num" + (i + 1)).setTexture(new TextTexture(ScriptLib.setString(ScriptLib.getOBJNumStr(
					new int[] { 0, 0, REWARD[i][2], 0, REWARD[i][1], REWARD[i][0] }), 0, 24, 0, 0, "left",
					ScriptLib.COLOR_BLUE_)));
			btn[i] = findByName("btn" + (i + 1));
		}
		updateBtn();
	}

	/** A take button shows only while its reward waits. */
	private void updateBtn() {
		for (int i = 0; i < REWARD_NUM; i++) {
			btn[i].setValid(checkCondition(boxIndex, i) == 1);
		}
	}

	private void getReward(int cond) {
		flag[boxIndex][cond] = true;
		SaveData.setDB("boxreward");
		if (REWARD[cond][0] > 0)
			ScriptLib.myplayer.ModifyCoinsNumProcess(REWARD[cond][0]);
		if (REWARD[cond][1] > 0)
			PersonalData.updatePersonCrytal(REWARD[cond][1], this);
		if (REWARD[cond][2] > 0)
			ScriptLib.myplayer.addPropNum(2, REWARD[cond][2]);
		LocalDB.save();
		SoundPlayer.getSound(LauncherListener.EFF_REWARD_GET);
		updateBtn();
		if (ScriptLib.gameselect != null && ScriptLib.gameselect.treasureboxlabel != null)
			ScriptLib.gameselect.treasureboxlabel.initTreasure();
	}

	@Override
	protected void initialize() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0)
			showGiftCoins = Boolean.valueOf(String.valueOf(params[0]));
		initComp();
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			ScreenStack.closeById(id);
			if (showGiftCoins)
				GiftBag_Coins.showGiftCoins(-1, 1, -9999);
			pointCode = -1;
		}
	}

	@Override
	public void paint(t batch, float x, float y) {
		logic_pointEvent();
		super.paint(batch, x, y);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == 4)
			pointEvent(1);
		return false;
	}

	public void pointEvent(int code) {
		if (pointCode != -1 || !couldPoint || !messageformani.inAniOver())
			return;
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		if (code == 1) {
			pointCode = code;
			messageformani.outAni(0);
		} else if (code >= 27 && code < 27 + REWARD_NUM && checkCondition(boxIndex, code - 27) == 1) {
			getReward(code - 27);
		}
	}
}
