/*
 * Shows a VIP privilege dialog: the player's current VIP level, the diamond cost and benefits of
 * the next level, an upgrade button and a one-time reward claim. All setup runs from recvParams,
 * which looks up the child sprites, builds the animations and fills the sprites from PersonalData
 * through updateVipAni. On each frame, paint first handles any pending close request, then starts
 * the level reveal once the entry animation ends, then advances that reveal. Clicks arrive through
 * pointEvent, which upgrades in place, opens payment when diamonds are short, or starts the exit
 * animation that paint later completes.
 */
package com.velbeno.popstar.state;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.EffectActor;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.BreathAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.VipAppearAni;
import com.velbeno.popstar.ani.WordFlyAni;
import com.velbeno.popstar.script.ScriptLib;

public class VipPrivilege extends Scene {

	public static String uiName = "getreward";
	public static String FormName = "GetReward";

	/**
	 * Set once the entry animation has finished, so the start-up work in logic_initani runs a
	 * single time.
	 */
	private boolean initani;

	private SplashSprite vip_success;

	/**
	 * Turned on in logic_initani; until then the VIP appear animation is not advanced.
	 */
	private boolean vipappear;

	private BreathAni vip_up_breathani;

	SplashSprite vip_particle;

	private VipAppearAni vipappearani;

	private SplashSprite vip_grade, vip_grade_title, vip_grade_num, vip_grade_up, vip_up_title, vip_up_price,
			vip_next_crytal, vip_next_add, vip_last_crytal, vip_last_add, vip_grade0;

	private boolean couldPoint;
	/**
	 * Pending click code waiting for the exit animation; -1 means none, and while it is set
	 * pointEvent ignores further clicks.
	 */
	private int pointCode = -1;

	private MessageFormAni messageformani;
	private int levelid = -1;
	private boolean openselect;
	/**
	 * From params[0]; the value 1 selects source code 13 for payment and upgrade calls, and any
	 * other value selects 17.
	 */
	private int reward_VIP_Style = 0;

	private SplashSprite label_now_vip;
	private SplashSprite nomal_reward_get;

	private WordFlyAni wordflyani;
	private BreathAni reward_get_breathani;

	public VipPrivilege(SplashSprite visual) {
		super(visual);
	}

	/**
	 * Only shows a floating message with the amount and does not change the diamond count. The
	 * width is measured at font size 32 before the string is formatted, and the text is centred
	 * horizontally and placed 50 units above the scene's top edge (y + height + 50).
	 */
	private void addCrytal(int add_num) {
		String prompt = "恭喜您，获得" + add_num + "个钻石";
		float w = ScriptLib.getStringLen(prompt, 32);
		prompt = ScriptLib.setString(prompt, 00, 32, -0, -0, "center", ScriptLib.COLOR_WITHE_);
		if (wordflyani != null) {
			wordflyani.initani(prompt, AppConfig.CONF_SCREEN_WIDTH / 2, this.y + this.height + 50f, w, 32, 4, 4,
					1f, 2.0f, 5);
		}
	}

	private void getreward_cancle() {
		ScriptLib.showCenterPromrt();
	}

	@Override
	public void dispose() {
		super.dispose();

		if (vip_up_breathani != null) {
			vip_up_breathani.dispose();
			vip_up_breathani = null;
		}

		if (reward_get_breathani != null) {
			reward_get_breathani.dispose();
			reward_get_breathani = null;
		}

		if (wordflyani != null) {
			wordflyani.dispose();
			wordflyani = null;
		}

		if (ScriptLib.getreward != null)
			ScriptLib.getreward = null;
	}

	/**
	 * Left empty because setup runs from recvParams, so paint and pointEvent depend on recvParams
	 * having been called first; messageformani is created there.
	 */
	@Override
	protected void initialize() {

	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == 4) // 返回键
			pointEvent(1);
		// Returns false in every case, so the key is not marked as handled.
		return false;
	}

	@Override
	public void paint(t spriteBatch, float x, float y) {
		// Pending clicks and animation state are updated before the scene draws.
		logic_pointEvent();
		logic_initani();
		logic_vipappear();
		super.paint(spriteBatch, x, y);

		// Drawn after the scene, so the floating diamond message appears on top of it.
		if (wordflyani != null)
			wordflyani.Paint(spriteBatch);
	}

	@Override
	public void recvParams(Object... params) {
		// Each value goes through String.valueOf before parsing, so it may arrive as a number or a
		// string. A missing value keeps its default, and a malformed number throws
		// NumberFormatException.
		if (params.length > 0)
			reward_VIP_Style = Integer.parseInt(String.valueOf(params[0]));

		if (params.length > 1)
			levelid = Integer.parseInt(String.valueOf(params[1]));

		if (params.length > 2)
			openselect = Boolean.parseBoolean(String.valueOf(params[2]));

		// initComp must run before initAni, because the breathing animations wrap sprites that
		// initComp looks up.
		initComp(); // 加载组件

		initAni(); // 初始化动画

		init(); // 初始化变量数据

	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;

		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);

		wordflyani = new WordFlyAni();

		if (!ScriptLib.isRewardGet)
			reward_get_breathani = new BreathAni(nomal_reward_get);

		// vip_up_breathani stays null at level 3 or above, which is why updateVipAni null-checks
		// it.
		if (PersonalData.person_VIP < 3)// vip<3允许显示
			vip_up_breathani = new BreathAni(vip_grade_up);
	}

	public void initComp() {
		// Restores the saved claim flag; when no value has been saved, the reward counts as
		// unclaimed.
		if (LocalDB.containsBoolean("isRewardGet"))
			ScriptLib.isRewardGet = LocalDB.getBoolean("isRewardGet");
		else
			ScriptLib.isRewardGet = false;

		vip_success = findByName("vip_success");

		label_now_vip = findByName("label_now_vip");
		if (PersonalData.person_VIP < 3)
			((ParticleAnimation) label_now_vip.texture).setIndex(10 + PersonalData.person_VIP);
		else
			((ParticleAnimation) label_now_vip.texture).setIndex((short) 12);

		nomal_reward_get = findByName("nomal_reward_get");
		// Frame 2 marks the button as claimed, and frame 1 marks it as claimable.
		if (ScriptLib.isRewardGet)
			((ParticleAnimation) nomal_reward_get.texture).setIndex((short) 2);
		else
			((ParticleAnimation) nomal_reward_get.texture).setIndex((short) 1);

		vip_grade = findByName("vip_grade");
		vip_grade_num = findByName("vip_grade_num");
		vip_grade0 = findByName("vip_grade0");
		vip_grade_up = findByName("vip_grade_up");
		vip_up_title = findByName("vip_up_title");
		vip_grade_title = findByName("vip_grade_title");
		vip_particle = findByName("vip_particle");

		vip_up_price = findByName("vip_up_price");
		vip_last_crytal = findByName("vip_last_crytal");
		vip_last_add = findByName("vip_last_add");
		vip_next_crytal = findByName("vip_next_crytal");
		vip_next_add = findByName("vip_next_add");

		// Runs before the breathing animations exist, so on this first call vip_up_breathani is
		// still null and nothing is stopped.
		updateVipAni();

		vipappearani = new VipAppearAni(vip_grade);
		// Hidden until logic_initani reveals it after the entry animation.
		vip_grade.setValid(false);

	}

	private void logic_initani() {
		if (!initani && messageformani.inAniOver()) {
			initani = true;
			// 0.2秒后加载粒子特效
			TweenHelper.createTween(new SplashSprite(null), 0f, 0.2f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					vip_particle.setTexture(new EffectActor("sanshe", 0, 0, true));
				}
			});
			vipappear = true;
			vipappearani.init(PersonalData.person_VIP);
			vip_grade.setValid(true);
		}
	}

	private void logic_pointEvent() {
		// Acts only after the exit animation started by pointEvent has finished, so the dialog
		// closes after it has animated out.
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);

				ScriptLib.showCenterPromrt();
				break;
			default:
				break;
			}

			pointCode = -1;
		}
	}

	private void logic_vipappear() {
		if (vipappear)
			vipappearani.logic();
	}

	public void pointEvent(int code) {
		// Clicks are ignored while a close is pending or before the entry animation has finished.
		// Only case 1 stores the code; upgrades and claims act at once and leave pointCode at -1.
		if (pointCode != -1 || !couldPoint || !messageformani.inAniOver())
			return;

		switch (code) {
		case 1:// 取消
			SoundPlayer.playSound(LauncherListener.EFF_SELECT);
			pointCode = code;
			messageformani.outAni(0);
			break;
		case 3: // 选中升级
			if (PersonalData.person_VIP >= 3)
				return;

			SoundPlayer.playSound(LauncherListener.EFF_SELECT);
			// Shortfall check against the next level's cost in column 2. With 50 diamonds and a
			// cost of 80, fund is -30 and the payment dialog asks for 30. With 100 diamonds, fund
			// is 20 and the upgrade goes ahead.
			int fund = PersonalData.personCrytalNum
					- PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
			if (fund < 0) {

				if (reward_VIP_Style == 1)
					PaymentLib.showPaymentStatice(-fund, -9999, 13, true);
				else
					PaymentLib.showPaymentStatice(-fund, -9999, 17, true);

				return;
			}

			// The refresh and the message below read person_VIP after upVIPLevel returns, so they
			// reflect whatever level it leaves.
			if (reward_VIP_Style == 1)
				ScriptLib.upVIPLevel(vip_success, 0, 13);
			else
				ScriptLib.upVIPLevel(vip_success, 0, 17);

			updateVipAni();
			addCrytal(PersonalData.person_vip_info[PersonalData.person_VIP][1]);
			vipappearani.init(PersonalData.person_VIP);
			break;
		case 7: // 普通领取奖励
			// Only a player at VIP level 1 or above can claim, and each claim sets the flag that
			// blocks the next one.
			if (ScriptLib.isRewardGet || PersonalData.person_VIP == 0)
				return;

			ScriptLib.isRewardGet = true;
			// Written to LocalDB and saved, so initComp restores the claim as used on later
			// setups.
			LocalDB.putBoolean("isRewardGet", ScriptLib.isRewardGet);
			LocalDB.save();

			SoundPlayer.playSound(LauncherListener.EFF_SELECT);

			// Row 0, column 1 of person_vip_info gives the amount, which is used both for the
			// message and for the actual credit.
			addCrytal(PersonalData.person_vip_info[0][1]);
			PersonalData.updatePersonCrytal(PersonalData.person_vip_info[0][1], null);
			((ParticleAnimation) nomal_reward_get.texture).setIndex((short) 2);

			ScriptLib.addRewardParticle(ScreenStack.currentScreen(), nomal_reward_get);

			// Stops the pulse and resets the scale, so the button is not left mid-breath.
			if (reward_get_breathani != null) {
				reward_get_breathani.stop();
				nomal_reward_get.setScale(1f, 1f);
			}
			break;
		default:
			pointCode = -1;
			break;
		}
	}

	/**
	 * Refreshes every level-dependent sprite from PersonalData; it is called at setup and after
	 * each upgrade. The background frame is 13 at level 0 or below and 0 otherwise, then 3 at
	 * level 3 or above, which overrides the earlier choice. For example, VIP 1 gives label frame
	 * 11, title frame 8 and remaining-level text 2, takes the price from row 2 column 2, and shows
	 * the level 1 and level 2 benefit strings.
	 */
	private void updateVipAni() {
		if (PersonalData.person_VIP <= 0) {
			nomal_reward_get.setValid(false);

			((ParticleAnimation) this.texture).setIndex((short) 13);
		} else {
			nomal_reward_get.setValid(true);

			((ParticleAnimation) this.texture).setIndex((short) 0);
		}

		if (PersonalData.person_VIP < 3)
			((ParticleAnimation) label_now_vip.texture).setIndex(10 + PersonalData.person_VIP);
		else
			((ParticleAnimation) label_now_vip.texture).setIndex((short) 12);

		// vip等级显示
		if (PersonalData.person_VIP == 3) {
			((ParticleAnimation) vip_grade_title.texture).setIndex((short) 9);

			((ParticleAnimation) vip_grade_up.texture).setIndex((short) 6);
			vip_up_price.setValid(false);

			if (vip_up_breathani != null) {
				vip_up_breathani.stop();
				vip_grade_up.setScale(1f, 1f);
			}
			vip_grade0.setValid(false);
		} else {
			((ParticleAnimation) vip_grade_title.texture).setIndex((short) (7 + PersonalData.person_VIP));

			((ParticleAnimation) vip_grade_up.texture).setIndex((short) 5);
			vip_up_price.setTexture(new TextTexture(ScriptLib.setString(
					"消耗钻石" + PersonalData.person_vip_info[PersonalData.person_VIP + 1][2], 0, 28, -0, -0, "center",
					"#ff804000")));
			vip_up_price.setValid(true);

			vip_grade0.setValid(true);
			vip_grade_num.setTexture(new TextTexture(ScriptLib.setString((3 - PersonalData.person_VIP) + "", 0, 28, -0, -0,
					"center", ScriptLib.COLOR_WITHE_)));
		}

		// At level 3 or above, the lines for the current level are hidden, and row 3 (columns 3
		// and 1) supplies the final benefit text.
		if (PersonalData.person_VIP >= 3) {
			vip_last_crytal.setValid(false);
			vip_last_add.setValid(false);

			((ParticleAnimation) this.texture).setIndex((short) 3);
			vip_next_crytal.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[3][3], 0, 28, -0, -0,
					"left", "#ff804000")));
			vip_next_add.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[3][1], 0, 28, -0, -0, "left",
					"#ff804000")));
		} else {
			vip_last_crytal.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP][0],
					0, 28, -0, -0, "left", ScriptLib.COLOR_WITHE_)));
			vip_last_add.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP][1],
					0, 28, -0, -0, "left", ScriptLib.COLOR_WITHE_)));

			vip_next_crytal.setTexture(new TextTexture(ScriptLib.setString(
					PersonalData.person_vip_str[PersonalData.person_VIP + 1][0], 0, 28, -0, -0, "left", ScriptLib.COLOR_WITHE_)));
			vip_next_add.setTexture(new TextTexture(ScriptLib.setString(
					PersonalData.person_vip_str[PersonalData.person_VIP + 1][1], 0, 28, -0, -0, "left", ScriptLib.COLOR_WITHE_)));
		}

		// Column 3 of the current level's row supplies the percentage shown in the upgrade prompt.
		vip_up_title.setTexture(new TextTexture(ScriptLib.setString(
				PersonalData.person_vip_info[PersonalData.person_VIP][3] + "%用户选择升级", 0, 26, -0, -0, "center",
				ScriptLib.COLOR_BLUE_)));
	}
}
