/*
 * Builds the player profile screen: name, ID, best single-player score, level reached, title, rank
 * level and a VIP upgrade panel, all read at setup from PersonalData, LocalDB, SaveData and
 * ScriptLib.myplayer. initialize runs initComp, which fills the sprites, then initAni, which
 * starts the intro animation and draws the VIP panel through updateCenterVipAni. Each paint call
 * first advances three per-frame logic steps, then draws the scene, the flying reward text and the
 * finger hint. Taps enter through pointEvent, which waits for the intro to finish. Leaving takes
 * two steps: pointEvent starts the out animation, and logic_pointEvent swaps screens once it ends.
 */
package com.velbeno.popstar.state;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.EffectActor;
import com.garrilio.lib.actor.FontText;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.StyledText;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.VipAppearAni;
import com.velbeno.popstar.ani.WordFlyAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePattenLock;

/***
 * 游戏个人中心
 * 
 */
public class GameCenter extends Scene {

	public static String FormName = "GameCenter";
	public static String uiName = "gamecenter";

	/**
	 * One-shot flag, set on the first frame after the intro animation has finished, so the effect
	 * tween and the VIP appear animation start only once.
	 */
	private boolean particlevip; // 特效动画
	/**
	 * While true, vipappearani.logic runs every frame.
	 */
	private boolean vipappear;

	private boolean compani;
	private boolean couldPoint;
	private MessageFormAni messageformani;
	private FingerAni fingerani;

	private WordFlyAni wordflyani;

	/**
	 * True while the rename dialog is open; pointEvent ignores every tap until the dialog's
	 * callback clears it.
	 */
	boolean changename;

	private SplashSprite center_change_name; // 修改名
	public SplashSprite center_person_head, center_person_name; // 人物头像,人物名
	private SplashSprite person_head_text; // 更换头像的文字
	private SplashSprite center_person_vip; // 玩家的vip等级
	private SplashSprite center_person_id, center_person_id0; // 玩家的id,标题
	private SplashSprite center_basescore, center_basescore0; // 玩家的最高分,标题
	private SplashSprite center_person_lv, center_person_lv0; // 玩家的最高关卡,标题
	private SplashSprite center_pk_success, center_pk_success0; // 玩家的pk等级，标题
	private SplashSprite center_rank_cup, center_rank_cup0; // 玩家的爵位，标题
	private SplashSprite center_person_name0; // 玩家的名字，标题

	// vip相关资源区
	private SplashSprite center_vip_success; // vip升级功能的按钮
	private SplashSprite center_word; // vip升级后的提示文字
	private SplashSprite center_vip_grade_up; // 上面小座的提示
	private SplashSprite center_vip_grade, center_vip_grade0; // 升级规则、按钮
	private SplashSprite center_vip_grade_num; // 红色小点
	private SplashSprite center_vip_info; // 下面小座的提示
	private SplashSprite center_vip_grade_title; // vip标识
	private SplashSprite center_vip_particle; // 精英，尊贵，至尊粒子
	private SplashSprite center_vip_up_price; // 升级花费的钻石
	private SplashSprite center_vip_last_crytal, center_vip_last_add; // 你当前等级
	private SplashSprite center_vip_next_crytal, center_vip_next_add; // 升级后等级

	/**
	 * Drives center_vip_grade; it is started again with the new VIP level after each upgrade.
	 */
	private VipAppearAni vipappearani; // VIP出场动画
	/**
	 * Looping scale tween on center_vip_grade_up, created only while VIP is below 3; at 3 or above
	 * it is stopped and the scale is reset to 1.
	 */
	private Tween scaletween;

	public GameCenter(SplashSprite sptbg) {
		super(sptbg);
	}

	@Override
	protected void initialize() {
		// The ID text below reads PersonalData.UID, so a missing UID, or one shorter than 6
		// characters, is fetched before the sprites are filled.
		if (PersonalData.UID == null || PersonalData.UID.length() < 6) {
			PersonalData.getUserNameUID();// 放在最初的地方
		}
		// initComp must come first, because initAni uses center_vip_grade_up and
		// center_vip_particle, and updateCenterVipAni reads the VIP sprites that initComp finds.
		initComp();
		initAni();
		init();

	}

	@Override
	public void recvParams(Object... obj) {
	}

	public void initComp() {
		center_vip_success = this.findByName("center_vip_success");// vip升级功能的按钮

		center_word = this.findByName("center_word");// vip升级后的提示文字
		center_word.setTexture(new StyledText(ScriptLib.setString("VIP特权：快速称霸星球", 0, 26, 0, 0, "center",
				ScriptLib.COLOR_WITHE_)));

		center_person_head = this.findByName("center_person_head");// 人物头像
		((ParticleAnimation) center_person_head.texture).setMode(
				(byte) 4, (short) PersonalData.headAction);
		center_person_vip = this.findByName("center_person_vip");// 玩家的vip等级
		ScriptLib.setVip(PersonalData.person_VIP, center_person_vip);

		person_head_text = this.findByName("person_head_text");

		// The head-change label is hidden under the pattern lock, matching pointEvent case 7,
		// which ignores head taps then.
		if (GamePattenLock.gamePattenLock) {
			person_head_text.setValid(false);
		} else {
			person_head_text.setTexture(new StyledText(ScriptLib.setString("更换头像", 0,
					28, 0, 0, "center", "#ff804000")));
			// With VIP 0 the label is moved 20 units up.
			if (PersonalData.person_VIP == 0) {
				person_head_text.setPosition(person_head_text.x,
						person_head_text.y - 20);
			}
		}

		center_person_name = this.findByName("center_person_name");// 人物名称 标题
		center_person_name0 = this.findByName("center_person_name0");// 人物名称
																		// 内容
		center_change_name = this.findByName("center_change_name");// 修改名字
		center_person_name.setTexture(new StyledText(ScriptLib.setString(
				PersonalData.personName, 0, 30, 0, 0, "left", "#ffce7750")));
		if (ScriptLib.useFont) {
			center_person_name0.setTexture(new FontText("", 0, 30));
			((FontText) center_person_name0.texture).refresh();
		} else {
			center_person_name0.setTexture(new StyledText(ScriptLib.setString("", 0, 30,
					0, 0, "left", "#ff9b4a19")));
		}
		// Each value sprite is placed to the right of its caption, offset by the caption's
		// measured width at size 30.
		center_person_name.setPosition(ScriptLib.getStringLen("", 30),
				center_person_name.y);

		center_person_id = this.findByName("center_person_id");// 玩家的id
		center_person_id0 = this.findByName("center_person_id0");// 玩家的id
																	// 内容
		center_person_id.setTexture(new StyledText(ScriptLib.setString(PersonalData.UID,
				0, 30, 0, 0, "left", "#ffce7750")));
		center_person_id0.setTexture(new StyledText(ScriptLib.setString("ID号:", 0, 30,
				0, 0, "left", "#ff9b4a19")));

		center_person_id.setPosition(ScriptLib.getStringLen("ID号:", 30),
				center_person_id.y);

		center_basescore = this.findByName("center_basescore");// 根据玩家的数据，设置现在的背景
		center_basescore0 = this.findByName("center_basescore0");
		int maxscore = 0;
		// With no saved best_score the value shows 0.
		if (LocalDB.containsInt("best_score")) {
			maxscore = LocalDB.getInt("best_score");
		}
		center_basescore.setTexture(new StyledText(ScriptLib.setString(maxscore + "", 0,
				30, 0, 0, "left", "#ffce7750")));
		if (ScriptLib.useFont) {
			center_basescore0
					.setTexture(new FontText("单机最高分：", 0, 30));
		} else {
			center_basescore0.setTexture(new StyledText(ScriptLib.setString("单机最高分：",
					0, 30, 0, 0, "left", "#ff9b4a19")));
		}
		center_basescore.setPosition(ScriptLib.getStringLen("单机最高分：", 30),
				center_basescore.y);

		center_person_lv = this.findByName("center_person_lv");// 关卡数据背景
		center_person_lv0 = this.findByName("center_person_lv0");
		// Shows openLevelIndex plus 2, e.g. index 5 displays "7关".
		center_person_lv.setTexture(new StyledText(ScriptLib.setString(
				(SaveData.openLevelIndex + 2) + "关",

				0, 30, 0, 0, "left", "#ffce7750")));
		if (ScriptLib.useFont) {
			center_person_lv0.setTexture(new FontText("关卡模式：", 0, 30));
		} else {
			center_person_lv0.setTexture(new StyledText(ScriptLib.setString("关卡模式：", 0,
					30, 0, 0, "left", "#ff9b4a19")));
		}
		center_person_lv.setPosition(ScriptLib.getStringLen("关卡模式：", 30),
				center_person_lv.y);

		center_pk_success = this.findByName("center_pk_success");// 玩家的pk等级
		center_pk_success0 = this.findByName("center_pk_success0");
		center_pk_success0.setTexture(new StyledText(ScriptLib.setString("称谓：", 0, 30,
				0, 0, "left", "#ff9b4a19")));
		// The title text is looked up in PersonGrade.word_grade by the player's grade.
		center_pk_success.setTexture(new StyledText(ScriptLib.setString(
				PersonGrade.word_grade[ScriptLib.myplayer.grade], 0, 30, 0, 0,
				"left", "#ffce7750")));
		center_pk_success.setPosition(ScriptLib.getStringLen("称谓：", 30),
				center_pk_success.y);

		center_rank_cup = this.findByName("center_rank_cup");// 玩家的爵位
		center_rank_cup0 = this.findByName("center_rank_cup0");
		center_rank_cup0.setTexture(new StyledText(ScriptLib.setString("级别： ", 0, 30,
				0, 0, "left", "#ff9b4a19")));
		center_rank_cup.setTexture(new StyledText(ScriptLib.setString("Lv"
				+ ScriptLib.myplayer.exp_level, 0, 30, 0, 0, "left",
				"#ffce7750")));

		center_rank_cup.setPosition(ScriptLib.getStringLen("级别：", 30),
				center_rank_cup.y);

		center_vip_grade_up = this.findByName("center_vip_grade_up");// 上面小座的提示
		center_vip_grade = this.findByName("center_vip_grade");// 升级规则、按钮
		center_vip_grade0 = this.findByName("vip_grade0");// 花费多少钻石
		center_vip_grade_num = this.findByName("center_vip_grade_num");// 红色小点
		center_vip_info = this.findByName("center_vip_info");// 下面小座的提示
		center_vip_grade_title = this.findByName("center_vip_grade_title");// vip标识
		center_vip_particle = this.findByName("center_vip_particle");// 精英，尊贵，至尊粒子
		center_vip_up_price = this.findByName("center_vip_up_price");// 升级花费的钻石
		center_vip_last_crytal = this.findByName("center_vip_last_crytal");// 你当前等级递补钻石
		center_vip_last_add = this.findByName("center_vip_last_add");// 你当前等级送兑换卡
		center_vip_next_crytal = this.findByName("center_vip_next_crytal");// 下一级等级递补钻石
		center_vip_next_add = this.findByName("center_vip_next_add");// 下一级等级送兑换卡

		// The grade sprite stays hidden until logic_praticlevipani shows it after the intro
		// finishes.
		vipappearani = new VipAppearAni(center_vip_grade);
		center_vip_grade.setValid(false);

	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 2);

		// fingerani must exist before updateCenterVipAni runs, because that method calls setShow
		// on it in both branches.
		fingerani = new FingerAni(center_vip_grade_up);
		updateCenterVipAni();

		wordflyani = new WordFlyAni();
		center_vip_particle.setTexture(new EffectActor("sanshe", 0, 0, true));
	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == 4) {
			// Key code 4 is the Android back key; it acts like tapping button 1, and the key is
			// reported as not consumed.
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(t spriteBatch, float parentAlpha,
			float panelAlpha) {
		// The logic steps run before drawing on every frame, so a queued close or a newly started
		// animation takes effect in the same frame.
		logic_pointEvent();
		logic_praticlevipani();
		logic_vipappear();
		super.paint(spriteBatch, parentAlpha, panelAlpha);

		if (wordflyani != null) {
			wordflyani.Paint(spriteBatch);
		}

		// The finger hint is drawn only while this scene is on top of ScreenStack, so it does not
		// show over a screen opened above it, such as PersonHead.
		if (fingerani != null && ScreenStack.currentScreen().id == id) {
			fingerani.Paint(spriteBatch);
		}

	}

	/**
	 * -1 means idle; any other value is an action waiting for the out animation to finish, and
	 * while it is set pointEvent ignores further taps.
	 */
	private int pointCode = -1;

	public void pointEvent(int id) {
		// Taps count only when no action is pending, the intro animation is done and no rename is
		// open.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()
				&& !changename) {
			switch (id) {
			case 1:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				pointCode = id;
				// Only records the action; logic_pointEvent closes the screen once the out
				// animation ends.
				messageformani.outAni(2);
				break;
			case 3:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				// The return value of changeNameText is kept in changename, which blocks taps
				// until the callback below runs.
				changename = ScriptLib.changeNameText(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween source) {
						switch (type) {
						case 1:
							// 换名字了呀，更新服务器，更新自己的数据
							if (SeiverData
									.updateNickName(ScriptLib.nickname)) {
								PersonalData.personName = ScriptLib.nickname;
								PersonalData.savePlayerDataOnFile();
								center_person_name.setTexture(new StyledText(ScriptLib
										.setString(PersonalData.personName, 0,
												30, 0, 0, "left", "#ffce7750")));
							}
							break;
						}
						// Cleared for every callback type, so a cancelled dialog also unblocks
						// taps.
						changename = false;
					}
				});
				break;
			case 7:
				if (GamePattenLock.gamePattenLock) {
					break;
				}
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				ScreenStack.createScreen(PersonHead.FormName,
						PersonHead.uiName);
				break;
			case 9:
				// At VIP 3 or above there is no next level, so the next-level row of
				// person_vip_info is read only below 3.
				if (PersonalData.person_VIP >= 3) {
					break;
				}
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				// 检测钻石够不够
				int v = PersonalData.personCrytalNum
						- PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
				if (v < 0) {
					PaymentLib.showPaymentStatice(-v, -9999, 15, true);
				} else {
					upVipLv();

				}
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	private void logic_pointEvent() {
		// Runs the queued action only after the out animation started by pointEvent has finished,
		// then returns to idle.
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				// Closes this scene before opening MoreFuction.
				ScreenStack.closeById(id);
				ScreenStack.createScreen(MoreFuction.FormName,
						MoreFuction.uiName);
				break;
			}
			pointCode = -1;
		}
	}

	private void logic_praticlevipani() {

		// Does nothing until the intro animation ends; after that particlevip stays true, and this
		// method only returns.
		if (!particlevip) {
			if (messageformani.inAniOver()) {
				particlevip = true;
				// A tween on a throwaway sprite serves as a timer: for the t_ALL and t_COMPLETE
				// event types its callback starts the downward flow effect and sets compani.
				TweenHelper.tweenValue(new SplashSprite(null), 0, 0.1f).a(
						new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween source) {
								switch (type) {
								case t_ALL:

								case t_COMPLETE:
									EffectActor.createFlowEffect(
											EffectActor.FLOW_SENGJI, 0, 0, 3,
											EffectActor.MOTION_DOWN, 0);
									// 出现精英动画
									compani = true;
									break;
								}
							}

						});

				vipappear = true;
				// The appear animation starts for the current VIP level at the same moment the
				// grade sprite becomes visible.
				vipappearani.init(PersonalData.person_VIP);
				center_vip_grade.setValid(true);
			}
			return;
		}

	}

	private void logic_vipappear() {
		if (vipappear) {
			vipappearani.logic();
		}
	}

	private void upVipLv() {

		// person_vip_info is read after this call, so whatever level upVIPLevel leaves in
		// PersonalData.person_VIP selects the row. addCrytal only shows that row's column 1 as
		// flying text.
		ScriptLib.upVIPLevel(center_vip_success, 0, 15);

		// 递补钻石
		addCrytal(PersonalData.person_vip_info[PersonalData.person_VIP][1]);

		// Redraws the panel and restarts the appear animation for the level now in person_VIP.
		updateCenterVipAni();
		vipappearani.init(PersonalData.person_VIP);
	}

	@Override
	public void dispose() {
		// Releases the flying text, the pulse tween and the finger hint, then clears
		// ScriptLib.gamecenter.
		super.dispose();

		if (wordflyani != null) {
			wordflyani.dispose();
			wordflyani = null;
		}
		if (scaletween != null) {
			scaletween.d();
			scaletween = null;
		}

		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		if (ScriptLib.gamecenter != null) {
			ScriptLib.gamecenter = null;
		}

	}

	/**
	 * Redraws the VIP panel for PersonalData.person_VIP; it is called at setup and after each
	 * upgrade.
	 */
	public void updateCenterVipAni() {

		ScriptLib.setVip(PersonalData.person_VIP, center_person_vip);

		// 当vip等级为3，将其他东西没有了
		if (PersonalData.person_VIP >= 3) {
			// 没有下一级，总不能播放动画吧
			((ParticleAnimation) center_vip_grade_title.texture).setIndex((short) 4);
			((ParticleAnimation) center_vip_grade_up.texture).setIndex((short) 6);
			// At VIP 3 or above the price, the upgrade button and the finger hint are hidden, and
			// the pulse stops with the scale reset to 1.
			center_vip_up_price.setValid(false);
			if (scaletween != null) {
				scaletween.d();
				scaletween = null;
				center_vip_grade_up.setScale(1, 1);
			}
			center_vip_grade0.setValid(false);
			fingerani.setShow(false);
		} else {
			fingerani.setShow(true);
			// The null check keeps repeated calls from starting a second pulse tween.
			if (scaletween == null) {
				scaletween = Tween
						.a(center_vip_grade_up, 1, 1).a(-1).a(1.15f, 1.15f)
						.a(FeatureFlags.tweenManager);
			}
			((ParticleAnimation) center_vip_grade_title.texture)
					.setIndex((short) (PersonalData.person_VIP + 2));
			((ParticleAnimation) center_vip_grade_up.texture).setIndex((short) 5);
			// The price is column 2 of the next level's row, e.g. at VIP 1 it shows the cost
			// stored for level 2.
			String price = "消耗钻石"
					+ PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
			if (ScriptLib.useFont) {
				center_vip_up_price.setTexture(new FontText(price,
						2, 24));
			} else {
				center_vip_up_price.setTexture(new StyledText(ScriptLib.setString(price,
						0, 24, 0, 0, "left", "#ff804000")));
			}
			center_vip_up_price.setValid(true);
			center_vip_grade0.setValid(true);

			// The red dot shows the levels left, 3 minus the current VIP, e.g. 2 at VIP 1.
			center_vip_grade_num.setTexture(new StyledText(ScriptLib.setString(""
					+ (3 - PersonalData.person_VIP), 0, 28, 0, 0, "center",
					ScriptLib.COLOR_WITHE_)));

		}

		// 当前vip等级信息检查
		if (PersonalData.person_VIP >= 3) {
			// At the top level the current-level row is hidden and the background switches to
			// frame 7. The next-level row shows columns 3 and 1 of person_vip_str row 3. Below 3
			// the background uses frame 0.
			center_vip_last_crytal.setValid(false);
			center_vip_last_add.setValid(false);
			((ParticleAnimation) texture).setIndex((short) 7);
			// 设置无限信息
			center_vip_next_crytal
					.setTexture(new StyledText(ScriptLib.setString(
							PersonalData.person_vip_str[3][3], 0, 28, 0, 0,
							"left", "#ff804000")));
			center_vip_next_add.setTexture(new StyledText(ScriptLib.setString(
					PersonalData.person_vip_str[3][1], 0, 28, 0, 0, "left",
					"#ff804000")));
		} else {
			((ParticleAnimation) texture).setIndex((short) 0);
			// 设置当前vip信息
			center_vip_last_crytal
					.setTexture(new StyledText(ScriptLib
							.setString(
									PersonalData.person_vip_str[PersonalData.person_VIP][0],
									0, 28, 0, 0, "left",
									ScriptLib.COLOR_WITHE_)));
			center_vip_last_add.setTexture(new StyledText(
					ScriptLib.setString(
							PersonalData.person_vip_str[PersonalData.person_VIP][1],
							0, 28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
			// 设置下一vip等级信息
			center_vip_next_crytal
					.setTexture(new StyledText(ScriptLib.setString(
							PersonalData.person_vip_str[PersonalData.person_VIP + 1][0],
							0, 28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
			center_vip_next_add
					.setTexture(new StyledText(
							ScriptLib.setString(
									PersonalData.person_vip_str[PersonalData.person_VIP + 1][1],
									0, 28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
		}

		// 设置下面的提示语
		center_vip_info.setTexture(new StyledText(ScriptLib.setString(
				PersonalData.person_vip_info[PersonalData.person_VIP][3]
						+ "%用户选择升级", 0, 26, 0, 0, "center",
				ScriptLib.COLOR_BLUE_)));

	}

	/**
	 * Only shows text and changes no diamond count. The width is measured on the plain message
	 * before that message is replaced by the styled string. The text flies from the screen's
	 * center x, at y plus height plus 50.
	 */
	private void addCrytal(int num) {
		String _addcrystal = "恭喜您，获得" + num + "个钻石";
		float _stringLen = ScriptLib.getStringLen(_addcrystal, 32);
		_addcrystal = ScriptLib.setString(_addcrystal, 0, 32, 0, 0, "center",
				ScriptLib.COLOR_WITHE_);
		if (wordflyani != null) {
			wordflyani.initani(_addcrystal, AppConfig.CONF_SCREEN_WIDTH / 2, y
					+ height + 50, _stringLen, 32, 4, 4, 1F, 2F, 5);
		}
	}
}
