/*
 * A scene offered when a level ends, letting the player continue by paying coins or using a prop,
 * or give up and go to settlement. recvParams reads the style, builds the layout and entry
 * animation, and stores a pause start time. Taps go through pointEvent, which checks them and
 * starts the exit animation with a pending code. paint calls logic_pointEvent each frame, which
 * waits for that exit animation before acting on the code and resetting it. The give-up path and
 * relive both turn the stored start time into a pause length and push gameStartTime forward by it,
 * so the time spent here is not counted.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.CountDownAni;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;

public class GameLevelRelive extends Scene {
	public static String FormName = "GameLevelRelive";
	/**
	 * Cleared to null in dispose.
	 */
	public static GameLevelRelive uiForm;
	public static String uiName = "gamelevelrelive";

	private SplashSprite comp_destroynull;
	private SplashSprite comp_petdie;
	private boolean countdown;

	private CountDownAni countdownani;
	public boolean countdownover;
	private SplashSprite label_needcrytal;
	/**
	 * Steps given back through updateStep when reliveStyle is 0.
	 */
	private int RELIVE_STEP = 10;
	private int RELIVE_TIME = 20;
	/**
	 * -1 means no pending action; pointEvent accepts no new tap while a code is pending.
	 */
	private int pointCode = -1;
	/**
	 * Set from params[0]; chooses the layout in initComp and the effect in relive.
	 */
	private int reliveStyle;
	/**
	 * Set by prop codes 14 to 17 just before relive, which reads it in styles 1 and 2.
	 */
	private int usePropIndex;
	private SplashSprite comp_relive_time;
	private SplashSprite comp_levelrelive;
	/**
	 * Stays false until initAni, so earlier taps are ignored.
	 */
	private boolean couldPoint;
	private MessageFormAni messageformani;
	private FingerAni fingerani;

	public GameLevelRelive(SplashSprite sprite) {
		super(sprite);
	}

	private void logic_countdownani() {

	}

	private void logic_pointEvent() {
		if (pointCode == -1 || !couldPoint) {
			return;
		}
		// The screen closes only after the exit animation has fully played.
		if (!messageformani.outAniOver()) {
			return;
		}
		switch (pointCode) {
		case 1:
			// 结算关卡
			ScriptLib.gameplay.gamePauseTime = System.currentTimeMillis()
					- ScriptLib.gameplay.gamePauseTime;
			ScriptLib.gameplay.gameStartTime += ScriptLib.gameplay.gamePauseTime;
			ScreenStack.closeById(this.id);
			ScriptLib.relive = false;

			// In mode 6 with the target met (e.g. target 1000, score 1200) the level is ended as a
			// success instead of showing GameLevelOver.
			if (ScriptLib.gameplay.level.gameMode == 6
					&& ScriptLib.gameplay.targetScore <= ScriptLib.gameplay.curScore) {
				ScriptLib.gameplay.gamemanager.success = true;

				ScriptLib.gameplay.gamemanager.gameend = true;
				ScriptLib.gameplay.gamemanager.dogameend = true;
				ScriptLib.gameplay.gamemanager.dogame = true;
				ScriptLib.gameplay.setPause(true);
				break;
			}

			ScreenStack.push(GameLevelOver.FormName, GameLevelOver.uiName,
					new Object[] { false });

			break;
		case 2:
			// 复活
			ScreenStack.closeById(this.id);
			// Coins are taken only here; pointEvent already checked the balance before setting
			// code 2.
			ScriptLib.myplayer
					.ModifyCoinsNumProcess(-PaymentLib.GAME_LEVEL_RELIVE_COINS);
			if (ScriptLib.gameplay != null) {
				ScriptLib.gameplay.updateCoinsNum();
			}
			relive();

			break;
		case 17:
			// 使用道具复活
			ScreenStack.closeById(this.id);
			usePropIndex = 5;
			relive();
			ScriptLib.addPropUse(usePropIndex, 1);

			break;
		case 14:
			// 使用道具复活
			ScreenStack.closeById(this.id);
			usePropIndex = 4;
			relive();
			ScriptLib.addPropUse(usePropIndex, 1);

			break;
		case 15:
			// 使用道具复活
			ScreenStack.closeById(this.id);
			usePropIndex = 3;
			relive();
			ScriptLib.addPropUse(usePropIndex, 1);

			break;
		case 16:
			// 使用道具复活
			ScreenStack.closeById(this.id);
			usePropIndex = 2;
			relive();
			ScriptLib.addPropUse(usePropIndex, 1);

			break;
		}

		// Cleared after handling so the next tap can be accepted.
		pointCode = -1;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		if (uiForm != null) {
			uiForm = null;
		}
	}

	public void initAni() {
		// 允许点击
		couldPoint = true;

		// pointEvent and logic_pointEvent use this animation, so initAni must run before any tap;
		// recvParams calls it after initComp.
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {
		this.comp_destroynull = this.findByName("destroynull");
		this.comp_petdie = this.findByName("petdie");
		this.comp_relive_time = this.findByName("relive_time");
		comp_relive_time.setValid(false);
		this.comp_levelrelive = this.findByName("levelrelive");
		this.label_needcrytal = this.findByName("label_needcrytal");

		// Styles 0 and 4 show the coin cost and a finger on the relive button, differing only in
		// the animation mode value; style 2 shows pet-death text, style 3 empty-board text; 1 and
		// 5 keep the layout.
		switch (reliveStyle) {
		case 0:
			((ParticleAnimation) this.texture).setIndex((short) 0);
			((ParticleAnimation) this.texture).setMode((byte) 4,
					(short) 0);
			this.label_needcrytal.setTexture(new TextTexture(ScriptLib
					.setString("消耗" + PaymentLib.GAME_LEVEL_RELIVE_COINS
							+ "金币", 0, 26, 0, 0, "center", "#ff804000")));
			this.comp_destroynull.setValid(false);
			this.comp_petdie.setValid(false);
			fingerani = new FingerAni(this.comp_levelrelive);
			break;
		case 1:
			break;
		case 2:
			((ParticleAnimation) this.texture).setIndex((short) 1);
			comp_petdie
					.setTexture(new TextTexture(
							ScriptLib.setString(
									"宠物死亡，是否重新生成宠物,使用道具，继续游戏", 0, 32, 0, 0,
									"center", ScriptLib.COLOR_BLACK_)));
			this.comp_destroynull.setValid(false);
			comp_relive_time.setValid(false);
			break;
		case 3:
			this.comp_destroynull.setTexture(new TextTexture(
					ScriptLib.setString("目标未达成，棋盘中没有方块，是否生成方块", 0,
							32, 0, 0, "center", ScriptLib.COLOR_BLACK_)));
			this.comp_petdie.setValid(false);
			break;
		case 4:
			((ParticleAnimation) this.texture).setIndex((short) 0);
			((ParticleAnimation) this.texture).setMode((byte) 4,
					(short) 1);
			this.label_needcrytal.setTexture(new TextTexture(ScriptLib
					.setString("消耗" + PaymentLib.GAME_LEVEL_RELIVE_COINS
							+ "金币", 0, 26, 0, 0, "center", "#ff804000")));
			this.comp_destroynull.setValid(false);
			this.comp_petdie.setValid(false);
			fingerani = new FingerAni(this.comp_levelrelive);
			break;
		case 5:
			break;
		}
		// In this method fingerani is made only for styles 0 and 4.
		if (fingerani != null) {
			fingerani.setShow(true);
		}
	}

	@Override
	protected void initialize() {

	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == 4) {
			this.pointEvent(1);
		}
		return super.keyDown(keycode);
	}

	@Override
	public void paint(t batch, float x, float y) {
		// 逻辑处理
		logic_pointEvent();
		super.paint(batch, x, y);

		// The finger is drawn only while this scene is on top, so it does not show over a screen
		// pushed above it such as BuyCoins.
		if (fingerani != null && ScreenStack.currentScreen() != null
				&& ScreenStack.currentScreen().id == this.id) {
			fingerani.Paint(batch);
		}
	}

	public void pointEvent(int eventCode) {
		// 判断是否可以点击
		if (pointCode != -1 || !couldPoint) {
			return;
		}
		// 判断动画是否结束
		if (!messageformani.inAniOver()) {
			return;
		}
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		switch (eventCode) {
		case 1:
			pointCode = eventCode;
			messageformani.outAni(1);

			break;
		case 2:
			/**
			 * 决定购买金币
			 */
			if (ScriptLib.myplayer.getCoinsNum() < PaymentLib.GAME_LEVEL_RELIVE_COINS) {
				if (reliveStyle == 2) {
				} else {
					if (reliveStyle == 3) {
					}
				}
				ScriptLib.ChargeFormID = 11;
				ScriptLib.ChargeLevelID = ScriptLib.gameplay.levelId;
				// In payTest mode, payment 3 starts at once.
				if (ScriptLib.payTest) {
					PaymentLib.setPaymentID(3);
					return;
				}

				// 判断支付渠道
				if (!ScriptLib.checkPayChannelId()) {
					// 判断开关
					if (PaymentLib.gamePaymentMap.c("message_pay")) {
						if (!PaymentLib.gamePaymentMap.a("message_pay").equals(
								"1")) {
							// 不符合开关直接支付

							PaymentLib.setPaymentID(3);
							return;
						}
					}
				}

				ScreenStack.push(BuyCoins.FormName, BuyCoins.uiName,
						new Object[] { 1 });
				return;
			}

			// Enough coins: the relive itself runs later in logic_pointEvent, once the exit
			// animation ends.
			pointCode = eventCode;
			messageformani.outAni(0);
			break;
		case 3:
			break;
		case 4:
			break;
		}
	}

	@Override
	public void recvParams(Object... params) {
		// With no params reliveStyle keeps its current value, 0 for a new scene.
		if (params.length > 0) {
			reliveStyle = Integer.parseInt(String.valueOf(params[0]));
		}

		initComp();
		initAni();

		SoundPlayer.getSound(LauncherListener.EFF_LEVEL_RELIVE);
		ScriptLib.gameplay.gamePauseTime = System.currentTimeMillis();
	}

	/**
	 * Clears the end flags, restarts play and subtracts pause time, then applies the style: 0
	 * clears bomb step animations and adds RELIVE_STEP steps, 4 unpauses, both logging the coin
	 * use; 1 and 2 use the chosen prop; 3 asks for new blocks.
	 */
	public void relive() {
		ScriptLib.gameplay.gamemanager.success = false;
		ScriptLib.gameplay.gamemanager.fial = false;
		ScriptLib.gameplay.gamemanager.gameend = false;
		ScriptLib.gameplay.gamemanager.dogame = true;
		ScriptLib.gameplay.gamemanager.dogameendtime = 0;
		ScriptLib.gameplay.gamePauseTime = System.currentTimeMillis()
				- ScriptLib.gameplay.gamePauseTime;
		ScriptLib.gameplay.gameStartTime += ScriptLib.gameplay.gamePauseTime;
		ScriptLib.reliveTime++;
		GiftBag_Coins.beInformtime = false;
		switch (reliveStyle) {
		case 0:

			ScriptLib.gameplay.gamemanager.bombtimestepani.clear();
			ScriptLib.gameplay.updateStep(RELIVE_STEP, false);
			// 上传日志
			SendLog.addConsumeLog(
					13,
					SendLog.getNewConsumeHeroID(1,
							13, 0,
							ScriptLib.myplayer.getPlayerPro(2), 1), 2,
					PaymentLib.GAME_LEVEL_RELIVE_COINS,
					ScriptLib.gameplay.levelId, 11);
			break;
		case 1:
			ScriptLib.relive = true;

			ScriptLib.gameplay.pointProp(usePropIndex);
			break;
		case 2:
			ScriptLib.relive = true;
			ScriptLib.gameplay.pointProp(usePropIndex);
			break;
		case 3:
			ScriptLib.gameplay.gamemanager.relive_birth = true;
			break;
		case 4:
			ScriptLib.gameplay.setPause(false);
			// 上传日志
			SendLog.addConsumeLog(
					14,
					SendLog.getNewConsumeHeroID(1,
							14, 0,
							ScriptLib.myplayer.getPlayerPro(2), 1), 2,
					PaymentLib.GAME_LEVEL_RELIVE_COINS,
					ScriptLib.gameplay.levelId, 11);
			break;
		case 5:
			break;
		}
		// Mode 6 is unpaused whatever the style.
		if (ScriptLib.gameplay.level.gameMode == 6) {
			ScriptLib.gameplay.setPause(false);
		}
	}
}
