/*
 * Runs a lucky wheel scene. initComp builds the wheel view on lucky_pan with a lights texture, or
 * resets the existing view, and initAni adds the dialog animation and a Spine sprite for reward
 * effects. pointEvent(2) checks the diamond balance, then either spins the wheel with weights from
 * getProbilityLogic, deducts the spin cost and logs it, or opens payment when the player is short.
 * selectMessage hands the stored slot to getLucky, which grants the prize and starts its
 * animation. paint draws that animation above the scene until it ends or the screen is touched,
 * and closing reopens the MoreFuction menu.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.script.zhuanpanLights16;

public class Lucky extends Scene {
	public static String FormName = "Lucky";
	public static String uiName = "lucky";

	/**
	 * Wheel view; its isRun and flagRotate fields gate input and resets.
	 */
	private thisFormzhuanpanView pointer;
	private MessageFormAni messageformani;

	private SplashSprite lucky_ok_Btn;
	private SplashSprite lucky_exit_Btn;
	private SplashSprite lucky_p_Btn;
	private SplashSprite label_needcrytal;

	private SplashSprite showGetAni;// 要显示的获得动画
	private int showGetIndex;

	private SplashSprite showword;
	private boolean showgetani;// 显示获得

	private boolean couldPoint;

	private boolean thisFormDebug = false;
	/**
	 * Slot chosen by the last successful startRotate; it keeps its old value when startRotate
	 * returns -1.
	 */
	private int selectNum = -1; // 转盘指针指向结果
	private boolean isFirstUseZhuanpan = false; // 是否是第一次使用转盘
	private int pointCode = -1;

	public Lucky(SplashSprite parent) {
		super(parent);
	}

	/**
	 * Maps each slot to a prize: slots 1, 3 and 6 add 1, 3 and 50 diamonds, and slots 2, 7 and 5
	 * add one of prop 1, 2 and 3. Slot 0 raises VIP to at least 3, and slot 4 has no case, so it
	 * only plays the sound.
	 */
	private void getLucky(int index) {
		SoundPlayer.playEffect(LauncherListener.EFF_LUCKY_GET);
		showGetIndex = index;
		switch (index) {
		case 0:
			// Uploads only the difference; for example, VIP 1 sends 2 and sets the level to 3,
			// while VIP 3 or above is left alone.
			if (PersonalData.person_VIP < 3) {
				int vip = 3 - PersonalData.person_VIP;
				PersonalData.person_VIP = 3;
				PersonalData.upUserData("vip", vip);
			}
			break;
		case 1:
			PersonalData.updatePersonCrytal(1, null);
			setShowGetAni(0);
			break;
		case 2:
			ScriptLib.myplayer.addPropNum(1, 1);
			setShowGetAni(1);
			break;
		case 3:
			PersonalData.updatePersonCrytal(3, null);
			setShowGetAni(2);
			break;
		case 5:
			setShowGetAni(3);
			ScriptLib.myplayer.addPropNum(3, 1);
			break;
		case 6:
			PersonalData.updatePersonCrytal(50, null);
			setShowGetAni(4);
			break;
		case 7:
			setShowGetAni(5);
			ScriptLib.myplayer.addPropNum(2, 1);
			break;
		}
	}

	/**
	 * 逻辑处理的概率需求值
	 * */
	private int[] getProbilityLogic() {
		// 转盘每个格子的概率权重
		int[] lucky_lv = { 0, 14, 15, 40, 0, 15, 1, 15 };
		int[] lucky_lvvimp = { 0, 14, 15, 40, 0, 15, 1, 15 };

		int[] lucky_lv_first = { 0, 14, 15, 40, 0, 15, 1, 15 };

		int[] lucky_lv_vip = { 0, 14, 15, 40, 0, 15, 1, 15 };

		// Each table holds eight weights, one per slot, summing to 100, so slot 3 wins 40 times in
		// 100 and slots 0 and 4 never win. The first-use flag is cleared on read, so the first-use
		// tables apply at most once.
		if (isFirstUseZhuanpan) {
			isFirstUseZhuanpan = false;
			if (PersonalData.person_VIP > 0)
				return lucky_lv;
			return lucky_lv_first;
		} else {
			if (PersonalData.person_VIP > 0)
				return lucky_lvvimp;
			return lucky_lv_vip;
		}
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint) {
			if (messageformani != null && messageformani.outAniOver()) {
				switch (pointCode) {
				// Back closes the wheel and reopens the MoreFuction menu in its place.
				case 1:
					ScreenStack.closeById(this.id);
					ScreenStack.createScreen(MoreFuction.FormName,
							MoreFuction.uiName);
					break;
				}
				pointCode = -1;
			}
		}
	}

	private void lucky_cancle() {
		// Resets only when the wheel is not rotating; otherwise the call does nothing.
		if (!pointer.flagRotate) {
			pointer.reset();
			pointer = null;
		}
	}

	private void paint_showgetani(t batch) {
		if (showgetani) {
			ResourceReader.setAlpha(0.6f);
			if (showGetAni != null) {
				showGetAni.paint(batch, AppConfig.CONF_SCREEN_WIDTH / 2,
						AppConfig.CONF_SCREEN_HEIGHT / 2+50);
			}
			// Once the Spine animation completes, the overlay stops drawing and input is accepted
			// again.
			if (showGetAni.texture != null
					&& ((SpineActor) showGetAni.texture).isAnimationDone()) {
				showgetani = false;
			}
		}
	}

	/**
	 * index selects the Spine animation, and false plays it once without looping.
	 */
	private void setShowGetAni(int index) {
		showgetani = true;
		((SpineActor) showGetAni.texture).setAnimation(index, false);
		SoundPlayer.playEffect(LauncherListener.EFF_LUCKY_GET);
	}

	private void toast(int index, int num) {
	}

	@Override
	public void dispose() {
		super.dispose();
		if (showGetAni != null) {
			showGetAni.dispose();
			showGetAni = null;
		}
		if (pointer != null) {
			pointer = null;
		}
		if (messageformani != null) {
			messageformani = null;
		}
		// Clears the static ScriptLib handle to this scene.
		if (ScriptLib.luckyform != null) {
			ScriptLib.luckyform = null;
		}
	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);

		showword = new SplashSprite(null);
		showGetAni = new SplashSprite(null);
		showGetAni.setTexture(new SpineActor("20"));
	}

	public void initComp() {
		lucky_ok_Btn = findByName("lucky_ok");
		lucky_exit_Btn = findByName("lucky_exit");
		lucky_p_Btn = findByName("lucky_pan");

		if (pointer == null) {
			zhuanpanLights16 lights = new zhuanpanLights16();
			pointer = new thisFormzhuanpanView(this, lucky_p_Btn, 0, 0, lights);

			pointer.degreeAdjust(0f);
			// The pivot's x is the centre of the wheel image; its y is fixed at 172.
			pointer.setCenter(lucky_p_Btn.width / 2, 172);
			pointer.pointerCenter = false;
			findByName("label_light").setTexture(lights);
		} else {
			pointer.reset();
		}

		label_needcrytal = findByName("label_needcrytal");
		label_needcrytal.setTexture(new TextTexture(ScriptLib.setString(
				"每次消耗5钻石", 0, 28, 0, 0, "center",
				"#ff804000")));
		// The cost label is given its text but kept hidden.
		label_needcrytal.setValid(false);
		if (thisFormDebug) {
			SoundPlayer.playEffects("zhuandong.mp3", "zhuandong_js.mp3");// 背景音
		}
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(t batch,float x, float y) {
		logic_pointEvent();
		// Alpha 0.6 is set before the scene and the reward effect are drawn this frame.
		ResourceReader.setAlpha(0.6f);
		super.paint(batch, x, y);
		paint_showgetani(batch);
		if (showword != null) {
			showword.paint(batch);
		}
	}

	public void pointEvent(int index) {
		if (pointCode == -1 && couldPoint) {
			if (messageformani != null && messageformani.inAniOver()) {
				// No input is taken while the wheel spins or a reward animation plays.
				if (pointer.isRun || showgetani) {
					return;
				}
				SoundPlayer.playEffect(LauncherListener.EFF_SELECT);
				switch (index) {
				case 1:
					pointCode = index;
					messageformani.outAni(0);
					break;
				case 2:// 抽取转盘
					if (!pointer.isRun) {
						// Spins only with 5 or more diamonds; the amount then deducted is
						// PaymentLib.GAME_LUCKY.
						if (PersonalData.personCrytalNum >= 5) {
							int mselect = pointer.startRotate(getProbilityLogic());
							if (mselect != -1) {
								selectNum = mselect;
							}
							int index2 = selectNum;
							// The cost is taken when the spin starts; the prize is granted
							// separately, through selectMessage.
							PersonalData.updatePersonCrytal(-PaymentLib.GAME_LUCKY, null);
							SendLog.addConsumeLog(11, SendLog.getNewConsumeHeroID(1, 11, 0, ScriptLib.myplayer.getPlayerPro(2), 0), 1, PaymentLib.GAME_LUCKY, -9999, 16);
						} else {// 进入购买界面
							PaymentLib.showPayment(PaymentLib.CHARGE, 16,
									-9999, false);
						}
					}
					break;
				}
			}
		}
	}

	@Override
	public void recvParams(Object... array) {
	}

	public void selectMessage() {
		int index2 = selectNum;
		getLucky(selectNum);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// The scene handles the touch first, then any touch-up dismisses a reward animation that
		// is showing.
		boolean a = super.touchUp(x, y, pointer, button);
		if (showgetani) {
			showgetani = false;
		}
		return a;
	}
}
