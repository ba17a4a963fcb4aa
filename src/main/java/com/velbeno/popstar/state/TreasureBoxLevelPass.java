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
 * The box that waits on the map above a level (every STEP levels, saved as levelPassBox): once
 * that level is passed it gives coins and crystals and moves on to the next one.
 * <p>
 * Layout: Info (what the box needs or gives), num1 and num2 (coins, crystals), btn (take or
 * close, click code 2), exit (close, code 1).
 */
public class TreasureBoxLevelPass extends Scene {
	public static final int STEP = 5;
	public static final int COINS = 200;
	public static final int CRYTALS = 3;
	private static final String KEY = "levelPassBox";

	private MessageFormAni messageformani;
	private boolean couldPoint;
	private int pointCode = -1;

	public TreasureBoxLevelPass(SplashSprite parent) {
		super(parent);
	}

	/** The level (1-based) the box waits on. */
	public static int getCurlevel() {
		return LocalDB.containsInt(KEY) ? LocalDB.getInt(KEY) : STEP;
	}

	/** Whether the level the box waits on is passed. */
	public static boolean attachCondition() {
		return SaveData.openLevelIndex + 1 >= getCurlevel();
	}

	@Override
	protected void initialize() {
		String info;
		if (attachCondition()) {
			info = "恭喜通过第" + getCurlevel() + "关，获得奖励";
		} else {
			info = "通过第" + getCurlevel() + "关即可打开";
		}
		findByName("Info").setTexture(new TextTexture(ScriptLib.setString(info, 0, 30, 0, 0, "center",
				ScriptLib.COLOR_BLACK_)));
		findByName("num1").setTexture(new TextTexture(ScriptLib.setString("x" + COINS, 0, 30, 0, 0, "left",
				ScriptLib.COLOR_BLUE_)));
		findByName("num2").setTexture(new TextTexture(ScriptLib.setString("x" + CRYTALS, 0, 30, 0, 0, "left",
				ScriptLib.COLOR_BLUE_)));
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	private void getReward() {
		ScriptLib.myplayer.ModifyCoinsNumProcess(COINS);
		PersonalData.updatePersonCrytal(CRYTALS, this);
		LocalDB.putInt(KEY, getCurlevel() + STEP);
		LocalDB.save();
		SoundPlayer.getSound(LauncherListener.EFF_REWARD_GET);
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			ScreenStack.closeById(id);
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
		if (code == 1 || code == 2) {
			if (code == 2 && attachCondition())
				getReward();
			pointCode = code;
			messageformani.outAni(0);
		}
	}
}
