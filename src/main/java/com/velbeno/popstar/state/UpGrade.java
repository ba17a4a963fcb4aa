/*
 * Runs the level-up reward screen. For each grade the player has reached but not yet claimed, it
 * plays that grade's animation, lays out the grade's nonzero rewards in up to six slots and grants
 * them when event 2 arrives. It then moves to the next pending grade, switches to a paid reward
 * offer, or closes and refreshes any open result screens. The static player_grade, persisted in
 * LocalDB, marks the next grade to claim and is compared with the player's current grade. paint
 * drives the animation each frame: logic_initani waits for the intro, rewardListAppear staggers
 * the slots, and logic_rewardlistAni steps each slot through a state machine.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GameLevelOver;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class UpGrade extends Scene {

	public static String uiName = "upgrade";
	public static String FormName = "UpGrade";

	//等级礼包
	public static int SPINE_REWARD_COINS=20;
	/**
	 * These reward animation bases sit three apart: a slot plays its base once on appearing, then
	 * loops base + 1, with base + 2 used as a periodic highlight.
	 */
	public static int SPINE_REWARD_CRYTAL=23;
	public static int SPINE_REWARD_BOMB=26;
	public static int SPINE_REWARD_LINE=29;
	/**
	 * Six slots, matching the six rows of labelname and reward types 0 to 5 (0-3 props, 4 crystal,
	 * 5 coins).
	 */
	public static int REWARD_NUM=6;
	
	/**
	 * Number of times the paid offer has been shown, persisted under "showGradePayTime" and capped
	 * below three by showGradePay.
	 */
	public static int showGradePayTime=0;
	public static int GRADE_REWARD_PAY=12;
	/**
	 * Amounts per reward type index, granted by getGradeRewardPay; with these values, types 2, 3,
	 * 4 and 5 are nonzero, so the paid offer fills four slots.
	 */
	public static int []G_grade_Pay={
			 0 
		    ,0
		    ,1
		    ,1
		    ,150
		    ,20000
			};
	
	SplashSprite label_reward[]=new SplashSprite[REWARD_NUM];	
	private SplashSprite label_reward_num[]=new SplashSprite[REWARD_NUM];
	private SplashSprite label_cha[]=new SplashSprite[REWARD_NUM];
	/**
	 * Each row holds reward type, count and animation base, compacted so the active rows come
	 * first.
	 */
	int[][]rewardList=new int[REWARD_NUM][3];
	/**
	 * Per slot: 0 idle or waiting on a tween, 1 due to appear, 2 intro playing, 3 looping, 4
	 * waiting for a highlight to end.
	 */
	int[] rewardlist_state=new int[REWARD_NUM];
	private SplashSprite btn_ok;
	private SplashSprite btn_cancle;
	private SplashSprite label_word;
	/**
	 * The next grade whose reward is unclaimed; getGradereward grants it and then increments it.
	 */
	public static int player_grade;
	/**
	 * Set once the screen switches to the paid offer; it changes what event 2 does and skips the
	 * grade loop animation in logic_initani.
	 */
	private boolean grade_reward_pay;
	/**
	 * Gates pointEvent and the highlight tween callbacks; cleared while an intro plays, set when
	 * the first slot finishes its intro.
	 */
	boolean couldPoint;
	private int pointCode = -1;
	private boolean initani;
	private boolean initaniover;
	private SplashSprite grade_reward_pay_ani;
	String[][] labelname = {
			{"label1","num1","label_cha1"},
			{"label2","num2","label_cha2"},
			{"label3","num3","label_cha3"},
			{"label4","num4","label_cha4"},
			{"label5","num5","label_cha5"},
			{"label6","num6","label_cha6"}
		};
	
	public UpGrade(SplashSprite parent) {
		super(parent);
	}

	/**
	 * 判断升级
	 */
	public static boolean beUpGrade(){
		// Loads the stored grade if one exists; a pending reward needs both the player's upgrade
		// flag and a stored grade below the current grade.
		boolean beUpGrade=false;
		if(LocalDB.containsInt("player_grade"))
			player_grade=LocalDB.getInt("player_grade");
		if (ScriptLib.myplayer.upgrade) {
			if(player_grade<ScriptLib.myplayer.grade)
				beUpGrade=true;
		}else{
			// With no upgrade pending, the stored grade is synced to the current grade so that
			// later grade-ups start counting from here.
			player_grade=ScriptLib.myplayer.grade;
			LocalDB.putInt("player_grade", player_grade);
			LocalDB.save();
		}
		return beUpGrade;
	}

	/**
	 * 点击按钮逻辑
	 */
	private void btnLogic() {
		// Granting first advances player_grade, so the check below asks whether any grade is still
		// unclaimed after this one.
		getGradereward();
		if(!beUpGrade()){
			if(showGradePay()){
				grade_reward_pay=true;
				initPayAni();
			}else{
				// Closes this screen and rebuilds the buttons of whichever result screens are
				// open.
				ScreenStack.closeById(id);
				if(ScriptLib.gamesettle!=null){
					ScriptLib.gamesettle.initBtn();
				}
				if(ScriptLib.fight_pk_over!=null){
					ScriptLib.fight_pk_over.initBtn();
				}
				if(ScriptLib.fight_rank_over!=null){
					ScriptLib.fight_rank_over.initBtn();
				}
				if(GameLevelOver.uiForm != null){
					GameLevelOver.uiForm.initBtn();
				}
			}
		}else{//还有待领的等级
			// Shows the next pending grade on the same screen.
			initAni();
		}
	}
	
	/** 获取充值礼包 */
	public static void getGradeRewardPay(Scene scene){
		// Uses the same type-to-effect mapping as getGradereward: indices 0-3 are prop ids.
		for (int i = 0; i < G_grade_Pay.length; i++) {
			int value = G_grade_Pay[i];
			switch (i) {
			case 0:
			case 1:
			case 2:
			case 3:
				ScriptLib.myplayer.addPropNum(i, value);
				break;
			case 4:
				PersonalData.updatePersonCrytal(value, null);
				break;
			case 5:
				ScriptLib.myplayer.ModifyCoinsNumProcess(value);
				break;
			default:
				break;
			}
			// A floating text line is shown only for a granted amount above zero and only when a
			// scene is given.
			if (value > 0 && scene != null) {
				String str = "奖励" + _Constant.obj_word[i]+ value + "个";
				WordAni.addWord(
						ScriptLib.setString(str, 0, 45, 0, 0, "center",
								ScriptLib.COLOR_WITHE_),
						AppConfig.CONF_SCREEN_WIDTH / 2,
						AppConfig.CONF_SCREEN_HEIGHT * 3 / 4,
						AppConfig.CONF_SCREEN_WIDTH / 2,
						AppConfig.CONF_SCREEN_WIDTH / 2, 1, 0, scene);
			}
		}
	}
	
	public static void getGradereward(){
		// Indexes by player_grade before the increment, so the grade being claimed decides the
		// gifts.
		int[] gliftlist = PersonGrade.grade_reward[player_grade];
		for (int i = 0; i < gliftlist.length; i++) {
			int value=gliftlist[i];
			switch (i) {
			case 0:
			case 1:
			case 2:
			case 3:
				ScriptLib.myplayer.addPropNum(i, value);
			break;
			case 4:
				PersonalData.updatePersonCrytal(value, null);
			break;
			case 5:
				ScriptLib.myplayer.ModifyCoinsNumProcess(value);
			break;
			default:
			break;
			}
		}
		player_grade++;
		// When the claimed grade catches up with the player's grade, the upgrade flag is cleared
		// and the player record saved. For example, grades 3 to 5 claim at 3 and 4 and then stop.
		if(player_grade==ScriptLib.myplayer.grade){
			ScriptLib.myplayer.upgrade =false;
			SaveData.setDB("player");
		}
		LocalDB.putInt("player_grade", player_grade);
		LocalDB.save();
	}

	private void initAni(){
		initani = true;
		initaniover = false;
		couldPoint = false;
		// The intro uses animation player_grade * 2, and logic_initani later loops player_grade *
		// 2 + 1; for grade 3 those are 6 and 7.
		setTexture(new SpineActor("25", player_grade * 2, false));
		int[] gliftlist = PersonGrade.grade_reward[player_grade];
		int k = 0;
		// Compacts nonzero gifts into rows; for gifts {0,0,1,0,0,500}, k = 2 with rows [2,1,26]
		// and [5,500,20].
		for (int i = 0; i < gliftlist.length; i++) {
			if(gliftlist[i] != 0){
				rewardList[k][0] = i;
				rewardList[k][1] = gliftlist[i];
				if(rewardList[k][0] == 4){
					rewardList[k][2] = SPINE_REWARD_CRYTAL;
				}else if(rewardList[k][0] == 5){
					rewardList[k][2] = SPINE_REWARD_COINS;
				}else if(rewardList[k][0] == 2){
					rewardList[k][2] = SPINE_REWARD_BOMB;
				}else if(rewardList[k][0] == 3){
					rewardList[k][2] = SPINE_REWARD_LINE;
				}
				k++;
			}
		}
		// Centres k slots of width + 40 each; for a width of 100, k = 2 and a scene width of 720,
		// w = 280, x = 220 and slot i sits at 140 * i + 240.
		int w = (label_reward[0].width + 40) * k;
		int x = (this.width - w)/2;
		for (int i = 0; i < REWARD_NUM; i++) {
			label_reward[i].setValid(false);
			label_cha[i].setValid(false);
			rewardlist_state[i] = 0;
			label_reward[i].setPosition((label_reward[0].width + 40)*i+x + 20, label_reward[i].y);
			// Rows at or beyond k get a zero count here. Only the nonzero count
			// decides whether a slot is treated as active.
			if(i >= k) rewardList[i][1] = 0;
			if(rewardList[i][1] != 0){
				((TextTexture)label_reward_num[i].texture).setText(""+ rewardList[i][1]);
				// The text length is estimated at 28 px per digit. For example, "150" adds 84 to
				// x before the width is halved to centre label_cha.
				float n_longth = label_reward_num[i].x+ (""+ rewardList[i][1]).length()*28;
				label_cha[i].setPosition(label_reward[0].width/2 - n_longth/2, label_cha[i].y);
			}
		}
		btn_ok.setValid(false);
		btn_cancle.setValid(false);
	}
	
	private void initPayAni(){
		initani = true;
		initaniover = false;
		couldPoint = false;
		if(grade_reward_pay_ani == null)
			grade_reward_pay_ani = new SplashSprite(null);
		// The offer animation plays on a separate sprite, which paint draws over the scene and
		// hides once it is done.
		grade_reward_pay_ani.setTexture(new SpineActor("25",32,false));
		grade_reward_pay_ani.setPosition(AppConfig.CONF_SCREEN_WIDTH/2,824);
		// Each showing counts toward the cap checked in showGradePay.
		showGradePayTime++;
		LocalDB.putInt("showGradePayTime", showGradePayTime);
		LocalDB.save();
		int k = 0;
		for (int i = 0; i < G_grade_Pay.length; i++) {
			if(G_grade_Pay[i] != 0){
				rewardList[k][0] = i;
				rewardList[k][1] = G_grade_Pay[i];
				if(rewardList[k][0] == 4){
					rewardList[k][2] = SPINE_REWARD_CRYTAL;
				}else if(rewardList[k][0] == 5){
					rewardList[k][2] = SPINE_REWARD_COINS;
				}else if(rewardList[k][0] == 2){
					rewardList[k][2] = SPINE_REWARD_BOMB;
				}else if(rewardList[k][0] == 3){
					rewardList[k][2] = SPINE_REWARD_LINE;
				}
				k++;
			}
		}
		int w = (label_reward[0].width + 40) * k;
		int x = (this.width - w)/2;
		for (int i = 0; i < REWARD_NUM; i++) {
			label_reward[i].setValid(false);
			label_cha[i].setValid(false);
			rewardlist_state[i] = 0;
			label_reward[i].setPosition((label_reward[0].width + 40)*i+x, label_reward[i].y);
			if(i >= k) rewardList[i][1] = 0;
			if(rewardList[i][1] != 0){
				((TextTexture)label_reward_num[i].texture).setText(""+ rewardList[i][1]);
				float n_longth = label_reward_num[i].x+ (""+ rewardList[i][1]).length()*28;
				label_cha[i].setPosition(label_reward[0].width/2 - n_longth/2, label_cha[i].y);
			}
		}
		btn_ok.setValid(false);
	}
	
	/** 动画结束 逻辑 */
	private void logic_initani() {
		// Polled from paint; the flags make the transition run once per intro.
		if (!initaniover && initani
				&& ((SpineActor) texture).isAnimationDone()) {
			initaniover = true;
			initani = false;
			// In pay mode the scene's own texture is left as is, since the offer animation is on
			// grade_reward_pay_ani.
			if (!grade_reward_pay)
				((SpineActor) texture).setAnimation(player_grade * 2 + 1, true);
			rewardListAppear();
		}
	}
	
	/** 点击事件 逻辑 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint) {
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				break;
			}
			pointCode = -1;
		}
	}
	
	private void logic_rewardlistAni() {
		if (!initani && initaniover) {
			int k = 0;
			// k grows by 2 for each slot handled earlier in this frame, so slots reaching state 3
			// together get highlights 2 s apart.
			for (int i = 0; i < REWARD_NUM; i++) {
				if (rewardlist_state[i] != 0) {
					final int j = i;
					if (rewardlist_state[i] == 1 && rewardList[j][1] != 0) {
						label_reward[j].setValid(true);
						label_reward[j].setTexture(new SpineActor("25",
								rewardList[j][2], false));
						rewardlist_state[j] = 2;
					}

					// The first slot to finish its intro enables input and the OK button; in pay
					// mode it also shows cancel and the price text.
					if (rewardlist_state[j] == 2) {
						if (((SpineActor) label_reward[j].texture)
								.isAnimationDone()) {
							((SpineActor) label_reward[j].texture)
									.setAnimation(rewardList[j][2] + 1, true);
							rewardlist_state[j] = 3;
							label_cha[j].setValid(true);
							couldPoint = true;
							btn_ok.setValid(true);
							if (grade_reward_pay) {
								btn_cancle.setValid(true);
								btn_ok.setTexture(new ParticleAnimation(
										"chengwei", 17));
								label_word.setValid(true);
							}
						}
					} else if (rewardlist_state[j] == 3) {
						// The slot drops to state 0 so the per-frame loop skips it while the
						// tweens are pending; the highlight starts after 2 + k seconds and returns
						// to the loop after 2 more.
						rewardlist_state[j] = 0;
						label_cha[j].setValid(true);
						SplashSprite splashSprite = new SplashSprite(null);
						TweenHelper.tweenValue(splashSprite, 0, 2 + k)
								.a(new TweenCallback() {
									@Override
									public void onEvent(int type,
											BaseTween<?> source) {
										// A new intro clears couldPoint, so late callbacks from an
										// earlier grade leave the slot alone.
										if (couldPoint
												&& label_reward[j] != null
												&& label_reward[j].texture != null) {
											((SpineActor) label_reward[j].texture)
													.setAnimation(
															rewardList[j][2] + 2,
															true);
											SplashSprite splashSprite = new SplashSprite(
													null);
											TweenHelper
													.tweenValue(
															splashSprite, 0, 2)
													.a(new TweenCallback() {
														@Override
														public void onEvent(
																int type,
																BaseTween<?> source) {
															if (couldPoint
																	&& label_reward[j] != null
																	&& label_reward[j].texture != null) {
																((SpineActor) label_reward[j].texture)
																		.setAnimation(
																				rewardList[j][2] + 1,
																				true);
																rewardlist_state[j] = 4;
															}
														}
													});
										}
									}
								});
					} else if (rewardlist_state[j] == 4) {
						// Once the loop cycle ends, the slot goes back to state 3, which schedules
						// the next highlight, so highlights repeat.
						label_cha[j].setValid(true);
						if (((SpineActor) label_reward[j].texture)
								.isAnimationDone()) {
							((SpineActor) label_reward[j].texture)
									.setAnimation(rewardList[j][2] + 1, true);
							rewardlist_state[j] = 3;
						}
					}
					k = k + 2;
				}
			}

		}
	}
	
	private void rewardListAppear(){
		// Slots are released 0.5 s apart, so slot 5 becomes due at 2.5 s.
		float time=0;
		for (int i = 0; i < REWARD_NUM; i++) {
			final int j =i;
			SplashSprite splashSprite = new SplashSprite(null);
			TweenHelper.tweenValue(splashSprite, 0, time).a(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					if(label_reward[j] != null && label_reward[j].texture != null){
							// Empty slots stay in state 0 and never appear.
							if(rewardList[j][1] != 0)
								rewardlist_state[j] = 1;
					}
				}
			});
			time +=0.5;
		}
	}
	
	/** 判断显示等级礼包充值 */
	public static boolean showGradePay() {
		boolean is = false;
		// The offer is shown only when the pay channel check fails, and then needs the dialog
		// check with fewer than three showings, or libtest.
		if (!ScriptLib.checkPayChannelId()) {
			if (LocalDB.containsInt("showGradePayTime"))
				showGradePayTime = LocalDB.getInt("showGradePayTime");
			if ((PaymentLib.checkShowPayDialog("upgrade_pay") && showGradePayTime < 3) || ScriptLib.libtest) {
				is = true;
			}
		}
		return is;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (grade_reward_pay_ani != null) {
			grade_reward_pay_ani.dispose();
			grade_reward_pay_ani = null;
		}
		// Clears the shared reference to this screen when it is disposed.
		if (ScriptLib.upgrade != null) {
			ScriptLib.upgrade = null;
		}
	}

	@Override
	public void paint(t batch, float x, float y) {
		// Logic runs before painting, so state changes show in the same frame.
		logic_initani();
		logic_rewardlistAni();
		super.paint(batch, x, y);
	
		if (grade_reward_pay_ani != null && grade_reward_pay_ani.isValid()) {
			grade_reward_pay_ani.paint(batch);
			if (((SpineActor) grade_reward_pay_ani.texture).isAnimationDone())
				grade_reward_pay_ani.setValid(false);
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Returning false leaves every key unhandled by this screen.
		return false;
	}

	public void pointEvent(int eventcode) {
		// Events are ignored until couldPoint is set.
		if (pointCode == -1 && couldPoint) {
			switch (eventcode) {
			case 1:
				ScreenStack.closeById(id);
				if(ScriptLib.gamesettle!=null){
					ScriptLib.gamesettle.initBtn();
				}
				if(ScriptLib.fight_pk_over!=null){
					ScriptLib.fight_pk_over.initBtn();
				}
				if(ScriptLib.fight_rank_over!=null){
					ScriptLib.fight_rank_over.initBtn();
				}
				if (GameLevelOver.uiForm != null) {
					GameLevelOver.uiForm.initBtn();
				}
				break;
			case 2:
				// In pay mode, event 2 starts a payment instead of claiming the grade.
				if (grade_reward_pay) {
					ScriptLib.ChargeFormID = 28;
					ScriptLib.ChargeLevelID = -9999;
					PaymentLib.setPaymentID(10);
					return;
				}
				btnLogic();
				break;
			default:
				pointCode = -1;
			}
		}
	}
	
	@Override
	protected void initialize() {
		// initComp must run first, since initAni uses the sprites and buttons it finds.
		initComp();
		initAni();
		init();
	}
	
	public void init(){
		SoundPlayer.getSound(LauncherListener.EFF_GET_GRADE);
	}
	
	public void initComp() {
				
		for (int i = 0; i < REWARD_NUM; i++) {
			// Looks up each slot's sprites by the names in labelname; the reward labels get spine
			// set "25", and the counts get a number texture.
			label_reward[i] = findByName(labelname[i][0]);
			label_reward_num[i] = findByName(labelname[i][1]);
			label_cha[i] = findByName(labelname[i][2]);
			label_cha[i].setValid(false);
			label_reward[i].setTexture(new SpineActor("25"));
			label_reward_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("chengwei", 15, "left")));
		}
		btn_ok = findByName("btn_ok");
		btn_cancle = findByName("btn_cancle");
		label_word = findByName("label_word");
		// The price text is built from GRADE_REWARD_PAY and stays hidden until the paid offer's
		// first slot finishes its intro.
		label_word.setTexture(new TextTexture(ScriptLib.setString("需要信息费"+ GRADE_REWARD_PAY+ "元", 0, 26, 0, 0,"center", "#ffce7700")));
		label_word.setValid(false);
	}

	@Override
	public void recvParams(Object... params) {
	}
	

}
