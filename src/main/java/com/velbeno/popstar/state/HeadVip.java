/*
 * Shows a dialog that offers a VIP upgrade paid with diamonds, using balances from PersonalData.
 * initialize fills the price label first. init then compares the diamond balance with
 * person_vip_info[1][2] and either shows a top-up prompt or hides that label, and initAni starts
 * the MessageFormAni entry animation. Taps and the back key go through pointEvent, which acts only
 * after the entry animation ends and while no action is pending. It stores the action in pointCode
 * and starts the exit animation, and paint, through logic_pointEvent, closes the scene once that
 * animation finishes.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.script.ScriptLib;

public class HeadVip extends Scene {
	private int pointCode = -1;
	private int chooseIndex;
	public static String FormName = "HeadVip";
	public static String uiName = "headvip";

	/**
	 * Static flag set when the upgrade sends the player to payment to cover missing diamonds.
	 */
	public static boolean buyCrytal = false;// 判断购买消费
	private MessageFormAni messageformani;
	private SplashSprite label_price;
	private SplashSprite label_word;
	private boolean couldPoint;
	private boolean needCrytal;// 水晶

	public HeadVip(SplashSprite parent) {
		super(parent);
	}

	/**
	 * Floats the reward message, centred horizontally at three quarters of the screen height.
	 */
	private void addCrytal(int i) {
		WordAni.addWord(ScriptLib.setString("恭喜您，获得" + i + "个钻石", 0, 40, 0, 0, "center", ScriptLib.COLOR_WITHE_), AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT * 3 / 4, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_WIDTH / 2, 1f, 0, null);
	}

	private void logic_pointEvent() {
		// Runs every frame but acts only once an action is recorded and the exit animation has
		// completed.
		if (pointCode != -1 && couldPoint) {
			if (messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:
				case 7:
					ScreenStack.closeById(this.id);
					break;
				}
				pointCode = -1;
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Clears the shared ScriptLib handle so it no longer points at this disposed scene.
		if (ScriptLib.headvip != null) {
			ScriptLib.headvip = null;
		}
	}

	public void init() {
		if (PersonalData.personCrytalNum < PersonalData.person_vip_info[1][2]) {
			needCrytal = true;
		} else {
			needCrytal = false;
		}
		// Alongside showing or hiding the prompt, the scene texture, cast to ParticleAnimation, is
		// set to mode 4 with 1 or 0.
		if (needCrytal) {
			label_word
					.setTexture(new TextTexture(
							ScriptLib
									.setString(
											"钻石不足，是否花费"
													+ "12元"
													+ "购买优惠礼包，礼包内含200钻石\n",
											0, 24, 0, 0, "center", "#ff804000")));
			((ParticleAnimation) texture).setMode((byte) 4, (short) 1);
		} else {
			label_word.setValid(false);
			((ParticleAnimation) texture).setMode((byte) 4, (short) 0);
		}
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {
		label_price = findByName("label_price");
		label_word = findByName("label_word");
		label_price.setTexture(new TextTexture(ScriptLib.setString("消耗钻石"
				+ PersonalData.person_vip_info[1][2], 0, 30, 0, 0, "center",
				"#ff804000")));
	}

	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == 4) {
			pointEvent(1);
		}
		// Returns false, so the key is not reported as consumed.
		return false;
	}

	@Override
	public void paint(t batch,float x, float y) {
		logic_pointEvent();
		super.paint(batch, x, y);
	}

	public void pointEvent(int index) {
		// Input is ignored while an action is pending or the entry animation is still running.
		if (pointCode == -1 && couldPoint) {
			if (messageformani.inAniOver()) {
				pointCode = index;
				SoundPlayer.playEffect(LauncherListener.EFF_SELECT);
				switch (index) {
				case 1:
					messageformani.outAni(0);
					break;
				case 7: {
					// Already VIP, so it just exits; pointCode stays 7, so logic_pointEvent closes
					// the dialog.
					if (PersonalData.person_VIP > 0) {
						messageformani.outAni(0);
						return;
					}
					// Cleared so the dialog stays open if payment is shown; it is set again below
					// on success.
					pointCode = -1;
					// Balance minus the cost of the next VIP level; for example, 30 diamonds
					// against a cost of 50 gives -20, so 20 is passed to payment.
					int num = PersonalData.personCrytalNum
							- PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
					if (num < 0) {
						num = -num;// 计算需要充值钻石
						buyCrytal = true;
						PaymentLib.showPaymentStatice(num, -9999, 25, false);
					} else {// 购买
						ScriptLib.upVIPLevel(null, 0, 25);
						// The reward amount comes from the row of the new VIP level, because
						// upVIPLevel has already run.
						addCrytal(PersonalData.person_vip_info[PersonalData.person_VIP][1]);
						SoundPlayer.playEffect(LauncherListener.EFF_PK_S);
						if (ScriptLib.personhead != null) {
							ScriptLib.personhead.setHeadAction(chooseIndex);
						}
						pointCode = index;
						messageformani.outAni(0);
					}
				}
					break;
				default:
					pointCode = -1;
					break;
				}
			}
		}
	}

	@Override
	public void recvParams(Object... array) {
		if (array.length > 0) {
			// Goes through String.valueOf, so both Integer and String params parse; non-numeric
			// text throws NumberFormatException.
			chooseIndex = Integer.parseInt(String.valueOf(array[0]));
		}
	}
}
