/*
 * Runs a scrollable level-selection map. recvParams copies the level rectangles from LoadData,
 * builds the background and node labels, centres the map on a level and wires up the HUD sprites,
 * in that order. Each paint call first runs logic(), which eases the zoom, glides the map after a
 * drag, counts down the entry animation and steps through the reveals that follow a level: unlock
 * animation, pass-level box, treasure boxes, crystal gift, first-level tutorial and auto-start of
 * the next level. The touch handlers share touchType, moveOffset, selectId and mapOffset to tell a
 * tap on a level node from a drag. The flags chain in a fixed order: the node animation enables
 * touch, then the online-reward lock sequence sets mapcompopen, which starts the reveal sequence.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.Actor;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.engine.EngineState;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.PersonInformation;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.classic_model.SaveGameRun;
import com.velbeno.popstar.teach.Teach;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import java.util.ArrayList;

/**
 * Scene for the level map, driven through paint, the touch callbacks, keyDown and the id-based
 * pointEvent.
 */
public class GameSelect extends Scene {
	/**
	 * FormName and uiName are the pair ScreenStack expects, in the same way the pushes below pass
	 * another scene's FormName and uiName.
	 */
	public static String FormName = "GameSelect";
	public static String uiName = "gameselect";;
	public static boolean isFirstGame = true;

	// 当前地图数据
	public Point mapOffset; // 地图滚动坐标
	/**
	 * Zoom factor applied to map coordinates. A map point appears on screen at (point + mapOffset)
	 * * scale, with mapOffset in unscaled map units and kept by adjustMapOffset between the
	 * negative map extent and zero; logic() eases scale back into [minscale, maxscale].
	 */
	private float scale = 1f; // 地图放大倍数
	/**
	 * map_row and map_column multiply the background tile size in adjustMapOffset, so the
	 * scrollable map is one tile wide and eight tiles tall.
	 */
	private int map_row = 8;
	private int map_column = 1;
	private SplashSprite comp_select_exit;
	private SplashSprite comp_energy;
	public SplashSprite comp_coinsnum;
	public SplashSprite comp_crytalnum;
	private SplashSprite comp_minute;
	private SplashSprite comp_second;
	private SplashSprite comp_btn_crytal;
	private SplashSprite comp_btn_coins;
	private SplashSprite comp_energy_num;
	private SplashSprite comp_levelcloud1;
	private SplashSprite comp_levelcloud2;
	private SplashSprite comp_level_lock;
	/**
	 * Screen-independent rectangle of each level node; index i is level number i + 1, as touchUp
	 * passes selectId + 1 to GameStart.
	 */
	private Rect levelRect[];// 关卡位置数组

	// 操作变量
	private final int TOUCH_NONE = 0;
	/**
	 * touchType holds one of these values: TOUCH_PRESS while a finger rests on a selectable node,
	 * TOUCH_MOVE once it drags the map, TOUCH_NONE between gestures.
	 */
	private final int TOUCH_MOVE = 1;
	private final int TOUCH_ZOOM = 2;
	private final int TOUCH_PRESS = 3;
	private Point moveOffset;
	private int touchType; // 触屏事件
	/**
	 * Index of the node under the current press, or -1 when none; it is also passed to the node
	 * painter on every frame.
	 */
	int selectId = -1;

	// 缩放
	private float minscale = 0.9f, maxscale = 1f, changeScale; // 最小地图缩放倍数

	/**
	 * cloudtest and shakeremine guard cloudTest so that a repeated tap does not restart a fade or
	 * shake that is still running.
	 */
	SplashSprite comp_cloudtest;
	boolean cloudtest;
	boolean shakeremine;

	/**
	 * Created in initComp only when the online reward button is hidden, otherwise lazily through
	 * getTeach; the code tests it for null before direct use.
	 */
	private Teach teach;

	// 显示地图节点
	private Map_LevelNodesLabel levelNodesLabel;
	/**
	 * levelnodesani is true while the node animation plays and blocks all touch; levelnodesaniover
	 * stays true afterwards and opens the later sequences.
	 */
	private boolean levelnodesani;
	private boolean levelnodesaniover;

	// 显示地图背景
	private Map_BackGroundMapLabel mapCompLabel;

	// 宝箱
	public Map_TreasureBoxLabel treasureboxlabel;

	// 匣子
	public Map_PassLevelBoxLabel passLevelBoxLabel;
	/**
	 * mapcompopen starts the reveal state machine in logic_mapCompOpen, mapcompopenover marks it
	 * finished, and mapCompOpenStep is its current step.
	 */
	private boolean mapcompopen;
	private boolean mapcompopenover;
	private int mapCompOpenStep;
	private boolean showGift_Crytal;

	// 开启关卡序号，当前最新关卡和下一关卡
	int curLevel;
	/**
	 * Level index handed to the node and head painters; recvParams sets it one below
	 * SaveData.openLevelIndex when opennext is passed.
	 */
	int openLockLevelIndex;
	private boolean opennext;// 标记关卡开启
	private boolean startnext;
	private int curTimer;

	// 加载组件
	private ArrayList compLoadArray = new ArrayList();

	// / 通关后地图解锁标记
	public GamePattenLock gamePattenLockAni;

	// 滑动效果标记
	public boolean showFlingEffect;

	// 画面动画
	int mapAni;
	/**
	 * mapAni counts frames until mapAniOver, after which the node animation begins.
	 */
	private boolean mapAniOver;

	// 在线奖励
	public SplashSprite btn_onlinereward;
	/**
	 * Countdown digits and panel of the online reward; updateOnlineTime hides them once the reward
	 * is ready.
	 */
	private SplashSprite online_minute;
	private SplashSprite online_second;
	private SplashSprite online_time;
	private boolean onLineRewardTimeAni;
	private boolean onlineRewardLockAni;
	private boolean onlineRewardLockAniOver;
	/**
	 * Step of logic_onLineRewardLockAni: 0 checks the unlock, 1 waits for the lock animation, 2
	 * idles until pointEvent(37), and 3 closes the sequence and sets it to -1.
	 */
	public int onlineRewardLockStep;
	private SplashSprite comp_lock,onLineRewardLockAni;
	
	// 是否延娓滑动
	private boolean delaymove;
	/**
	 * startdelaymove is set on release when the drag moved vertically, and logic_delaymove then
	 * glides the map.
	 */
	private boolean startdelaymove;// 标记开始延娓操作
	/**
	 * delaymovedis is the glide distance for the next frame, with -1 meaning not yet started;
	 * delaymovedir is 1 when the finger moved up and 2 when it moved down.
	 */
	private int delaymovedis,
			delaymovedir;// 延娓滑动的距离 // 1上移2下移
	float delaytime = 0.5f;
	
	/**
	 * Stays false until the node animation ends, and pointEvent and all three touch handlers
	 * refuse input while it is false.
	 */
	public boolean couldpoint; // 标记是否可以触摸
	
	/**
	 * Set once the first-level tutorial has been scheduled by step 7 of logic_mapCompOpen.
	 */
	public boolean beTeachFirst; //是否触发过首关教程
	
	public GameSelect(SplashSprite parent){
		super(parent);
	}

	/**
	 * Wraps a string in a TextTexture actor with the same size and colour arguments that cloudTest
	 * uses for its message.
	 */
	private Actor Texture2(String text) {
		Actor comp=new TextTexture(ScriptLib.setString(text, 0, 20, 0, 0, "center", "#ff804000"));
		return comp;
	}

	/**
	 * Answers a tap on the cloud layer (event 9): it shakes the lock sprite and fades a message or
	 * particle in, holds it, then fades it out; each part runs only if it is not already running.
	 */
	private void cloudTest() {
		if(!shakeremine){
			shakeremine=true;
			// comp_lock only carries a transform; paintMapComp copies its scale and position onto
			// the drawn lock, so shaking it shakes the lock.
			PublicAni.shakeRemineAni(comp_lock, 0.02f, new TweenCallback(){
				@Override
				public void onEvent(int eventType, BaseTween<?> source) {
					shakeremine=false;
				}
			});
		}
		if(!cloudtest){
			cloudtest=true;
			comp_cloudtest.setAlpha(0f);
			comp_cloudtest.setValid(true);
			// Below an open level index of 58 the tap shows a text message; from there on it shows
			// the particle animation.
			if(SaveData.openLevelIndex<58){
				comp_cloudtest.setTexture(new TextTexture(ScriptLib.setString("通过60关后才可解锁", 0, 40, 0, 0, "center", "#ff804000")));
			}else{
				comp_cloudtest.setTexture(new ParticleAnimation("map_ditu", 11));
			}
			// 淡入，停留后再淡出
			TweenHelper.tweenValue(comp_cloudtest, 1f, 0.5f).a(new TweenCallback(){
				@Override
				public void onEvent(int eventType, BaseTween<?> source) {
					// The middle tween acts on a fresh sprite that is never drawn, so it only
					// spaces the fade-in and fade-out apart.
					TweenHelper.tweenValue(new SplashSprite(null), 0f, 1f).a(new TweenCallback(){
						@Override
						public void onEvent(int eventType, BaseTween<?> source) {
							// dispose nulls comp_cloudtest, and these callbacks can fire
							// afterwards, so every step checks it before touching it.
							if(comp_cloudtest!=null && comp_cloudtest.texture!=null){
								TweenHelper.tweenValue(comp_cloudtest, 0f, 0.5f).a(new TweenCallback(){
									@Override
									public void onEvent(int eventType, BaseTween<?> source) {
										cloudtest=false;
										if(comp_cloudtest!=null && comp_cloudtest.texture!=null){
											comp_cloudtest.setValid(false);
										}
									}
								});
							}
						}
					});
				}
			});
		}
	}

	/**
	 * Returns an empty RectF, and Android's contains is false for an empty rectangle, so touchUp
	 * always goes on to the node check.
	 */
	private RectF getBackRect() {
		RectF rect=new RectF();
		return rect;
	}

	// 点到了那一个点上
	private int getLevelInRect(int px, int py) {
		// Projects each node to screen space and returns the first hit, or -1. Example: left 300,
		// mapOffset.x -100 and scale 0.9 give a screen left of 180.
		for (int i = 0; i < levelRect.length; i++) {
			Rect rect = new Rect();
			rect.left = (int) ((levelRect[i].left + mapOffset.x) * scale);
			rect.top = (int) ((levelRect[i].top + mapOffset.y) * scale);
			rect.right = rect.left + (int) (levelRect[i].width() * scale);
			rect.bottom = rect.top + (int) (levelRect[i].height() * scale);
			if (rect.contains(px, py)) {
				return i;
			}
		}
		return -1;
	}

	// 初始化组件
	private void initComp() {
		// 退出
		comp_select_exit = findByName("exit");
		// Looks up the HUD sprites by name in the loaded layout and gives each counter a digit
		// texture from the map_ditu sheet.
		comp_energy = findByName("energy");
		comp_energy_num = this.findByName("energy_num");
		comp_energy_num.setTexture(new TextTexture(
				ScriptLib.setTextrueNum("map_ditu", 2, "center")));
		((TextTexture) comp_energy_num.texture).setText("" + ScriptLib.myplayer.energy);
		comp_minute = findByName("minute");
		comp_minute.setTexture(new TextTexture(
				ScriptLib.setTextrueNum("map_ditu", 8, "center")));
		comp_second = findByName("second");
		comp_second.setTexture(new TextTexture(
				ScriptLib.setTextrueNum("map_ditu", 8, "center")));
		// 水晶按钮
		comp_btn_crytal = findByName("btn_crytal");
		comp_crytalnum = this.findByName("crytalnum");
		comp_crytalnum.setTexture(new TextTexture(
				ScriptLib.setTextrueNum("map_ditu", 3, "center")));
		((TextTexture) comp_crytalnum.texture).setText("" + PersonalData.personCrytalNum);
		comp_btn_coins = findByName("btn_coins");
		comp_coinsnum = this.findByName("coinsnum");
		comp_coinsnum.setTexture(new NumberTexture(
				ScriptLib.setTextrueNum("map_ditu", 3, "center")));
		((TextTexture) comp_coinsnum.texture).setText("" + ScriptLib.myplayer.getCoinsNum());
		//关卡显示节点
		comp_levelcloud1=findByName("levelcloud1");
		// The cloud and lock sprites come from the layout, and each cloud's particle animation
		// gets its mode set before it is drawn.
		comp_levelcloud2=findByName("levelcloud2");
		comp_level_lock=findByName("level_lock");
		((ParticleAnimation) comp_levelcloud1.texture).setMode((byte)4, (short)0);
		((ParticleAnimation) comp_levelcloud2.texture).setMode((byte)4, (short)1);
		((ParticleAnimation)findByName("levelcloud20").texture).setMode((byte)4, (short)0);
		((ParticleAnimation)findByName("levelcloud201").texture).setMode((byte)4, (short)1);
		// Sprites made here with no parent go into compLoadArray, so dispose frees them together
		// with the map labels.
		comp_cloudtest=new SplashSprite(null);
		compLoadArray.add(comp_cloudtest);
		comp_cloudtest.setTexture(new ParticleAnimation("map_ditu", 11));
		comp_lock=new SplashSprite(null);
		compLoadArray.add(comp_lock);
		// comp_lock takes the size of the layout lock so that a shake scales about the same box.
		comp_lock.setWidth(comp_level_lock.width);
		comp_lock.setHeight(comp_level_lock.height);
		// 宝箱
		treasureboxlabel = new Map_TreasureBoxLabel(this);
		// Each label holds this scene, and the pass-level box also holds mapOffset, which init
		// must already have created; recvParams therefore calls init before initComp.
		compLoadArray.add(treasureboxlabel);
		// 匣子
		passLevelBoxLabel = new Map_PassLevelBoxLabel(this, mapOffset);
		compLoadArray.add(passLevelBoxLabel);
		// 通关后
		gamePattenLockAni = new GamePattenLock(this);
		// Every helper is registered in compLoadArray for disposal.
		compLoadArray.add(gamePattenLockAni);
		// 在线奖励图标
		btn_onlinereward = findByName("btnonline");
		// If the reward is already collectable, the button shows animation 42 and
		// onLineRewardTimeAni keeps updateOnlineTime from resetting it; otherwise the alternating
		// reminder loop starts from state 0.
		if(OnLineReward.beOnlineTime){
			onLineRewardTimeAni=true;
			btn_onlinereward.setTexture(new SpineActor("12",42,true));
		}else{
			btn_onlinereward.setTexture(new SpineActor("12","40",true));
			onlie_remind=0;
			this.OnLineRewardRemind();
		}
		online_time = findByName("online_time");
		online_minute = findByName("online_minute");
		online_second = findByName("online_second");
		online_minute.setTexture(new TextTexture(
				ScriptLib.setTextrueNum("map_ditu", 12, "center")));
		online_second.setTexture(new TextTexture(
				ScriptLib.setTextrueNum("map_ditu", 12, "center")));
		// openLevelIndex + 2 <= 1 holds only when openLevelIndex is -1 or lower; in that case, or
		// while the reward is locked, the button and timer stay hidden and a tutorial object is
		// made.
		if((SaveData.openLevelIndex+2)<=1 || OnLineReward.onLineRewardLock){
			btn_onlinereward.setValid(false);
			online_time.setValid(false);
			teach = new Teach();
		}
	}

	///////////////// 逻辑
	// 延缓滑动效果逻辑
	private void logic_delaymove() {
		// Runs every frame. Without a pending glide it resets the glide state; once a release
		// starts a glide, it moves the map by 15, 14, …, 1 units divided by scale, 120 units in
		// all at scale 1, and stops when the count reaches 0.
		if(!delaymove){
			startdelaymove=false;
			delaymovedir=0;
			delaymovedis=-1;
		}else if(startdelaymove){
			// -1 marks a glide that touchUp has just started, so the first frame loads the
			// starting distance.
			if(delaymovedis==-1) delaymovedis=15;
			if(delaymovedir==1){
				mapOffset.y-=(delaymovedis/scale);
			}else if(delaymovedir==2){
				mapOffset.y+=(delaymovedis/scale);
			}
			adjustMapOffset(scale);
			delaymovedis--;
			if(delaymovedis==0){
				startdelaymove=false;
				delaymovedir=0;
				delaymovedis=-1;
				delaymove=false;
			}
		}
	}
	
	// 逻辑_地图节点动画
	private void logic_levelNodesLabelAni() {
		// Waits for the node label to clear its own animation flag, then enables touch and starts
		// the online-reward lock sequence.
		if (levelnodesani && !levelnodesaniover && levelnodesani) {
			if (!levelNodesLabel.levelNodesAni) {
				// 动画结束
				levelnodesani = false;
				levelnodesaniover = true;
				couldpoint = true;
				onlineRewardLockAni = true;
			}
		}
	}

	/**
	 * Auto-starts the next level only when it was requested through startnext, the pattern lock is
	 * still active and openLevelIndex + 2 is below PATTEN_UNLOCK_LEVEL. It advances curLevelId,
	 * stores it under the same encrypted key init reads, and pushes GameStart with curLevelId + 1
	 * as the level number.
	 */
	private boolean openNextLevel() {
		boolean result=true;
		if (startnext && GamePattenLock.gamePattenLock
				&& (SaveData.openLevelIndex + 2) < GamePattenLock.PATTEN_UNLOCK_LEVEL) {
			startnext = false;
			SaveData.curLevelId =SaveData.curLevelId+1;
			LocalDB.putString("lastLevelIndex",DataEncryption.setInt(SaveData.curLevelId,11));
			LocalDB.save();
			// 开始游戏
			ScreenStack.push(GameStart.FormName, GameStart.uiName,
					new Object[]{SaveData.curLevelId+1,false});
		}else{
			// startnext is cleared on both branches, so one request triggers at most one start.
			startnext = false;
			result=false;
		}
		return result;
	}
	
	/**
	 * obset shortens the vertical scroll range in adjustMapOffset; at 0 the whole map height is
	 * used.
	 */
	private int obset=0;
	private void outAni(){
	}
	
	// 逻辑_地图背景动画处理
	private void logic_mapAni() {
		// Counts frames and needs 11 calls, with mapAni going from 0 past 10, before it hands over
		// to the node animation.
		if (!mapAniOver) {
			mapAni++;
			if (mapAni > 10) {
				mapAniOver=true;
				// 下次开始地图节点动画
				levelnodesani = true;
			}
		}
	}
	
	// 逻辑_地图组件动画处理
	private void logic_mapCompOpen() {
		// Runs only after the node animation, while the sequence is open, with no tutorial on
		// screen and with this scene on top of ScreenStack. Steps 0 and 2 start an animation and
		// the odd steps wait for it; steps 5 and 6 end the sequence if they show something; step 7
		// may schedule the first-level tutorial; step 8 may auto-start the next level. There is no
		// step 4.
		if (!levelnodesani && levelnodesaniover && mapcompopen && !mapcompopenover) {
			if ((teach==null ||(teach!=null && !teach.teaching)) && 
				ScreenStack.currentScreen()==this) {
				switch (mapCompOpenStep) {
				case 0: 
					// A true result means the unlock animation started, and then the crystal gift
					// and the auto-start are both cancelled.
					if(gamePattenLockAni!=null && gamePattenLockAni.setLockAni(0)){
						mapCompOpenStep = 1;
						showGift_Crytal=false;
						startnext = false;
					}else{
						mapCompOpenStep=2;
					}
					break;
				case 1:
					if(gamePattenLockAni!=null && gamePattenLockAni.isPlayerOver()){
						mapCompOpenStep=2;
					}
					break;
				case 2:
					// The pass-level box receives the negated result of the plain treasure-box
					// check as its second argument.
					boolean  showTounchBox=treasureboxlabel.checkBoxReward();
					if(passLevelBoxLabel!=null
							 && passLevelBoxLabel.setBoxOpen(false,!showTounchBox)){
						mapCompOpenStep = 3;
						showGift_Crytal=false;
					}else{
						mapCompOpenStep=5;
					}
					break;
				case 3:
					if(passLevelBoxLabel!=null && passLevelBoxLabel.isPlayerOver()){
						mapCompOpenStep=5;
					}
					break;
				case 5:
					if( treasureboxlabel!=null && treasureboxlabel.checkBoxReward(mapOffset)){
						setMapCompOpenOver();
					}else{
						mapCompOpenStep=6;
					}
					break;
				case 6:
					// Runs only when recvParams passed showGift_Crytal; the gift gets level number
					// curLevel + 1, and the flag is cleared either way.
					if(showGift_Crytal && GiftBag_Crytals.showGiftCrytal(0, 33, curLevel + 1)){
						setMapCompOpenOver();
					}else{
						mapCompOpenStep=7;
					}
					showGift_Crytal=false;
					break;
				case 7:
					// Applies only when no level is open, so index is 1 and the node used is
					// levelRect[0]. The last-level key is reset to 0 and the map is centred on
					// that node with the formula init uses.
					int index = SaveData.openLevelIndex + 2;
					if((SaveData.openLevelIndex + 2)<=1 && !getTeach().getTeachOver(0)){
						Rect rect = levelRect[(index - 1)];
						LocalDB.putString("lastLevelIndex",DataEncryption.setInt(0,11));   
						LocalDB.save();
						if (rect != null) {
							// Centring: cx = -(node centre x) + screen width / (2 * scale). For a
							// node with left 100 and width 80 on a 720-wide screen at scale 1, cx
							// = -140 + 360 = 220.
							int cx = (int) (-(rect.left + rect.width() / 2) + AppConfig.CONF_SCREEN_WIDTH
									/ (scale * 2));
							int cy = (int) (-(rect.top + rect.height() / 2) + AppConfig.CONF_SCREEN_HEIGHT
									/ (scale * 2));
							mapOffset.set(cx, cy);
						}
						adjustMapOffset(scale);
						setMapCompOpenOver();
						// The highlight box is the node's screen rectangle, moved by this scene's
						// own x and y and widened by 20 units on each side. Teach exists here
						// because getTeach() in the condition creates it.
						float tx = (x + levelRect[(index - 1)].left + mapOffset.x)* scale - 20;
						float ty = (y + levelRect[(index - 1)].top+ mapOffset.y) * scale - 20;
						float bx = tx + levelRect[(index - 1)].width() + 40;
						float by = ty + levelRect[(index - 1)].height() + 40;
						teach.setTeach(0, tx, ty, bx, by, true, AppConfig.CONF_SCREEN_WIDTH/2, AppConfig.CONF_SCREEN_HEIGHT/4);
						beTeachFirst=true;
					}else{
						mapCompOpenStep=8;
					}
					break;
				case 8:
					openNextLevel();
					setMapCompOpenOver();
					break;
				}
			}
		}
	}

	/**
	 * Closes the reveal sequence and clears the flags that could rerun it, then re-arms the
	 * GiftBag_Coins form timer.
	 */
	private void setMapCompOpenOver(){
		startnext=false;
		opennext=false;
		showGift_Crytal=false;
		mapCompOpenStep=0;
		mapcompopenover=true;
		mapcompopen=false;
		GiftBag_Coins.changeForm();
		GiftBag_Coins.beInformtime=true;
		GiftBag_Coins.startFormTime();
	}
	
	//通关后
	private void logic_onLineRewardLockAni() {
		// Runs once after the node animation while this scene is on top. If checkOnlineTimeLock
		// reports an unlock, the button appears, tutorial 34 may point at it, and a lock animation
		// plays at screen centre. Otherwise it jumps straight to step 3, which sets mapcompopen
		// and so starts logic_mapCompOpen.
		if (!levelnodesani && levelnodesaniover && ScreenStack.currentScreen()==this) {
			if (onlineRewardLockAni && !onlineRewardLockAniOver) {
				switch (onlineRewardLockStep) {
				case 0:
					if(OnLineReward.checkOnlineTimeLock()){
						btn_onlinereward.setValid(true);
						// getTeach() in this condition creates teach if needed, so the setTeach
						// call that follows cannot find it null.
						if(!getTeach().getTeachOver(34)){
							teach.setTeach(34, 
									btn_onlinereward.x,
									btn_onlinereward.y,
									btn_onlinereward.x+btn_onlinereward.width,
									btn_onlinereward.y+btn_onlinereward.height,
									true,AppConfig.CONF_SCREEN_WIDTH/2,AppConfig.CONF_SCREEN_HEIGHT/2);
						}
						onlineRewardLockStep = 1;
						showGift_Crytal=false;
						startnext = false;
						btn_onlinereward.setTexture(new SpineActor("12",42,true));
						// The lock animation sprite is created once and added to compLoadArray so
						// dispose frees it.
						if(onLineRewardLockAni==null){
							onLineRewardLockAni=new SplashSprite(null);
							compLoadArray.add(onLineRewardLockAni);
						} 
						onLineRewardLockAni.setTexture(new SpineActor("12",38,false));
						onLineRewardLockAni.setPosition(AppConfig.CONF_SCREEN_WIDTH/2, AppConfig.CONF_SCREEN_HEIGHT/2);
					}else{
						onlineRewardLockStep=3;
					}
					break;
					
				case 1:
					// When the one-shot animation ends, a looping animation replaces it and the
					// step waits at 2 for pointEvent(37) to move it to 3.
					if(((SpineActor)onLineRewardLockAni.texture).isAnimationDone()){
						((SpineActor)onLineRewardLockAni.texture).setAnimation(39, true);
						onlineRewardLockStep=2;
					}
					break;
				case 3:
					// Ending this sequence opens the map reveal sequence.
					onlineRewardLockAni=false;
					onlineRewardLockAniOver=true;
					onlineRewardLockStep=-1;
					mapcompopen=true;
					if(onLineRewardLockAni!=null){
						onLineRewardLockAni.setValid(false);
					}
					break;
				}
			}
		}
	}
	
	///////////////////////// 地图以外的组件

	private void paintMap(t g) {
		// The background label draws itself from mapOffset and so scrolls with the map.
		if(mapCompLabel != null){
			mapCompLabel.paintMap(g, mapOffset.x, mapOffset.y);
		}
	}

	/**
	 * The cloud message is drawn at a fixed screen point, a third of the way down, only while its
	 * fade is running.
	 */
	private void paintCloudTest(t g){
		if(cloudtest){
			comp_cloudtest.paint(g, AppConfig.CONF_SCREEN_WIDTH/2, AppConfig.CONF_SCREEN_HEIGHT/3);
		}
	}
	/**
	 * cloud_obest moves by obest, which is +1 or -1, each frame, turning at +30 and -30, so the
	 * cloud bobs through a 120-frame cycle.
	 */
	int cloud_obest=0;
	int obest=1;
	// 按钮
	private void paintComp(t g) {
		// HUD buttons draw at their own layout positions and do not scroll with the map.
		comp_select_exit.paint(g, comp_select_exit.x, comp_select_exit.y);
		comp_energy.paint(g, comp_energy.x, comp_energy.y);
		comp_btn_crytal.paint(g, comp_btn_crytal.x, comp_btn_crytal.y);
		comp_btn_coins.paint(g, comp_btn_coins.x, comp_btn_coins.y);
		if(btn_onlinereward.isValid()) btn_onlinereward.paint(g);
	}

	private void paintMapComp(t g) {
		if(comp_levelcloud1.isValid()){
			// Centres the cloud horizontally on the map and places it at map y 200, both scaled
			// with the map.
			float offset_x=(AppConfig.CONF_SCREEN_WIDTH/2+mapOffset.x-comp_levelcloud1.width/2)*scale;
			float offset_y=(mapOffset.y+200)*scale;
			// 云层上下浮动
			if(cloud_obest==30) obest=-1;
			else if(cloud_obest==-30) obest=1;
			cloud_obest+=obest;
			comp_levelcloud1.setPosition(offset_x, offset_y+cloud_obest);
			comp_levelcloud1.paint(g);
		}
		if(comp_level_lock.isValid()){
			float offset_x=(AppConfig.CONF_SCREEN_WIDTH/2+mapOffset.x-comp_level_lock.width/2)*scale;
			float offset_y=(mapOffset.y+80)*scale;
			// Copies the shake transform of comp_lock onto the visible lock, which sits at map y
			// 80.
			comp_level_lock.setScale(comp_lock.scalex, comp_lock.scaley);
			comp_level_lock.setPosition(offset_x+comp_lock.x, offset_y+comp_lock.y);
			comp_level_lock.paint(g);
		}
		paintCloudTest(g);
	}

	/////////////////////////////
	
	public void update() {
		((TextTexture) comp_energy_num.texture).setText(""+ ScriptLib.myplayer.energy);
		// The energy timer shows subtime as mm:ss while energy is below its maximum; for example
		// 125 seconds gives "02" and "05". At full energy it shows 00:00.
		if (ScriptLib.myplayer.energy< ScriptLib.myplayer.max_energy) {
			int min = (int) (ScriptLib.myplayer.subtime / 60);
			int sec = (int) (ScriptLib.myplayer.subtime % 60);
			String smin = "";
			String sse = "";
			if (min < 10) smin = "0";
			((TextTexture) comp_minute.texture).setText(smin + min);
			if (sec < 10) sse = "0";
			((TextTexture) comp_second.texture).setText(sse + sec);
		} else {
			((TextTexture) comp_minute.texture).setText("00");
			((TextTexture) comp_second.texture).setText("00");
		}
	}

	/**
	 * Reminder loop on the online reward button. Each tween on the undrawn remind sprite waits 10
	 * units in state 0 and 3 units in state 1, then toggles onlie_remind between 0 and 1, shows
	 * animation 40 or 41 and schedules itself again. Setting onlie_remind to -1, or disposing the
	 * button, ends the chain.
	 */
	public void OnLineRewardRemind(){
		if(remind!=null){
			TweenHelper.tweenValue(remind, (float)0,(float)(onlie_remind==0?10:3)).a(new TweenCallback(){
				@Override
				public void onEvent(int eventType, BaseTween<?> source) {
					if(onlie_remind==-1 || btn_onlinereward==null || btn_onlinereward.texture==null){
						return;
					}
					onlie_remind++;
					if(onlie_remind>1){
						onlie_remind=0;
					}
					btn_onlinereward.setTexture(new SpineActor("12",onlie_remind+40,true));
					OnLineRewardRemind();
				}
			});
		}
	}
	/**
	 * Reminder state: 0 or 1 while the loop runs, -1 to stop it.
	 */
	int onlie_remind;
	private void updateOnlineTime() {
		// Nothing changes while the online reward is locked.
		if (!OnLineReward.onLineRewardLock) {
			if (OnLineReward.beOnlineTime || OnLineReward.beOnlineRewardEonough) {
				online_time.setValid(false);
				if(OnLineReward.beOnlineRewardEonough) btn_onlinereward.setTexture(new SpineActor("12",40,true));
				// On the first frame the reward becomes ready, it switches to animation 42 once
				// and stops the reminder loop.
				if(OnLineReward.beOnlineTime && !onLineRewardTimeAni){
					onLineRewardTimeAni = true;
					btn_onlinereward.setTexture(new SpineActor("12",42,true));
					onlie_remind=-1;
				}
			} else {
				if (!OnLineReward.onLineRewardLock) {
					online_time.setValid(true);
				}
				// Remaining seconds become zero-padded minutes and seconds, as in update().
				int ti = OnLineReward.getOnLineSubTime();
				int min = ti / 60;
				int sec = ti % 60;
				String smin = "";
				String sse = "";
				if (min < 10)
					smin = "0";
				((TextTexture) online_minute.texture).setText(smin + min);
				if (sec < 10)
					sse = "0";
				((TextTexture) online_second.texture).setText(sse + sec);
				// When a collected reward starts a new countdown, the reminder loop restarts from
				// state 0.
				if (onLineRewardTimeAni) {
					onLineRewardTimeAni = false;
					btn_onlinereward.setTexture(new SpineActor("12",40,true));
					onlie_remind=0;
					this.OnLineRewardRemind();
				}
			}
		}
	}

	/**
	 * Used only as a tween target that times the reminder loop.
	 */
	SplashSprite remind=new SplashSprite(null);
	/////////////////功能运行

	// 初始化指定ID的地图数据
	public void init() {
		// Needs levelRect and mapCompLabel, which recvParams sets up before calling this.
		touchType = TOUCH_NONE;
		Rect rect = null;
		// On the first visit it centres on openLevelIndex + 1, the next playable level, and stores
		// it under lastLevelIndex with the same key argument 11 that is used for reading.
		if (!LocalDB.containsString("lastLevelIndex")) {
			// 保存玩家当前所玩关卡
			rect = levelRect[(SaveData.openLevelIndex + 1)];
			LocalDB.putString("lastLevelIndex",DataEncryption.setInt(SaveData.openLevelIndex+1,11));
			LocalDB.save();
			curLevel = SaveData.openLevelIndex + 1;
		} else {
			// 关卡最新的一次打开记录坐标
			// 记录当前关卡位置，越界时限制到有效范围
			int levelId = DataEncryption.getInt(LocalDB.getString("lastLevelIndex"),11);
			// A stored index outside the node array is clamped, so 500 with 100 nodes becomes 99
			// and -3 becomes 0.
			if (levelId >= levelRect.length) {
				levelId = levelRect.length - 1; 
			} else if (levelId < 0) {
				levelId = 0;
			}
			rect = levelRect[(levelId)];
			curLevel = (levelId);
		}
		// Centres the chosen node on screen, after which adjustMapOffset pulls the offset back
		// inside the map.
		if (rect != null) {
			int cx = (int) (-(rect.left + rect.width() / 2) + AppConfig.CONF_SCREEN_WIDTH
					/ (scale * 2));
			int cy = (int) (-(rect.top + rect.height() / 2) + AppConfig.CONF_SCREEN_HEIGHT
					/ (scale * 2));
			mapOffset = new Point(cx, cy);
		}
		adjustMapOffset(scale);
		mapCompLabel.init(mapOffset);
		moveOffset = new Point();
		changeScale = scale;
	}
	
	// 系统动画初始化
	public void initAni() {
		mapAni = 0;
	}
	
	/**
	 * Must run after opennext is set, because the node label receives its value at construction.
	 */
	public void initMapNode(){
		// 地图背景
		mapCompLabel = new Map_BackGroundMapLabel(this);
		// Both labels go into compLoadArray for disposal.
		compLoadArray.add(mapCompLabel);
		// 地图节点
		levelNodesLabel = new Map_LevelNodesLabel(this,opennext);
		compLoadArray.add(levelNodesLabel);
		
	}
	
	// 设置地图偏移量到适合范围
	public void adjustMapOffset(float fscale) {
		// Clamps x to [-(map width - screen width / fscale), 0] and y likewise, less obset.
		// Example: tiles 1000 high, 8 rows, screen 1280 and fscale 1 give a lowest y of -6720.
		// Hitting the zero edge clears showFlingEffect, and a map shorter than the screen is
		// pinned at y 0.
		if (mapCompLabel != null) {
			if (mapOffset.x < -(mapCompLabel.size.width * map_column - AppConfig.CONF_SCREEN_WIDTH
					/ fscale)) {
				mapOffset.x = (int) -(mapCompLabel.size.width * map_column - AppConfig.CONF_SCREEN_WIDTH
						/ fscale);
			} else if (mapOffset.x > 0) {
				mapOffset.x = (int) 0;
				showFlingEffect = false;
			}
			if (mapOffset.y < -(mapCompLabel.size.height * map_row - obset - AppConfig.CONF_SCREEN_HEIGHT
					/ fscale)) {
				mapOffset.y = (int) -(mapCompLabel.size.height * map_row -obset - AppConfig.CONF_SCREEN_HEIGHT
						/ fscale);
			} else if (mapOffset.y > 0) {
				mapOffset.y = (int) 0;
				showFlingEffect = false;
			}
			if (mapCompLabel.size.height * map_row * fscale <= AppConfig.CONF_SCREEN_HEIGHT) {
				mapOffset.y = 0;
			}
		}
	}

	/**
	 * dispose nulls the references that late tween callbacks check, so the cloud and reminder
	 * chains stop. It then disposes each registered sprite from last to first and finally clears
	 * the global ScriptLib.gameselect.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if(remind!=null) remind.dispose(); remind=null;
		if(teach!=null) teach.dispose();
		teach = null;
		mapCompLabel = null;
		comp_cloudtest = null;
		comp_lock = null;
		gamePattenLockAni = null;
		treasureboxlabel=null;
		levelNodesLabel=null;
		// 匣子
		passLevelBoxLabel=null; 
		if(levelRect!=null) levelRect=null;
		// 通关后
		onLineRewardLockAni=null;
		// compLoadArray is a raw list, and every entry is cast to SplashSprite here.
		for(int i=compLoadArray.size()-1;i>=0;i--){
			(((SplashSprite)compLoadArray.get(i))).dispose();
			compLoadArray.remove(i);
		}
		compLoadArray.clear();
		compLoadArray=null;
		if(ScriptLib.gameselect!=null)ScriptLib.gameselect=null;
	}

	/**
	 * Creates the tutorial object on first use, so callers through this method never see null.
	 */
	public Teach getTeach() {
		if (teach == null) {
			teach = new Teach();
		}
		return teach;
	}

	/** Says whether a tutorial of the map runs. */
	public boolean teachIsRunning() {
		// Goes through getTeach, which creates the object if it is missing.
		return getTeach().teaching;
	}

	/**
	 * Resets EngineState and stops the GiftBag_Coins inform timer when the scene starts.
	 */
	@Override
	protected void initialize() {
		EngineState.reset();
		GiftBag_Coins.beInformtime = false;
	}
	
	/**
	 * Keycode 4 is Android's back key and is routed to event 1, which opens the Music screen;
	 * every key is reported as consumed.
	 */
	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if(keycode==4){
			// Reuses the normal back-button path, including its tutorial and animation gating.
			pointEvent(1);
		}
		return true;
	}

	/**
	 * 1：返回键,3:水晶键,7:精力键,8:开始键,9:云层解锁提示,11:金币键,12：模式键
	 * 27~34：宝箱,35:个人信息,36:匣子,37:在线奖励
	 * @param id 事件编号
	 */
	public void pointEvent(int id) {
		// openfrom tells PersonInformation whether it was opened from the unlock tutorial.
		boolean openfrom=false;
		// During a tutorial only the event it expects gets through. For tutorial 3 that is id 27
		// at teachState 0, otherwise id 27 + teachState - 1, so teachState 2 admits 28. Tutorial
		// 32 admits only 35, and tutorial 34 admits 37 only at lock step 2.
		if (teach !=null && teach.teaching) {
			//宝箱教程
			if (teach.getTeachIndex() == 3) {
				if ( !((teach.teachState == 0 && id == 27)
						|| teach.teachState == (id -27+1))) {
					return;
				}
				teach.teachOver(true,null);
			//通关后地图解锁显示教程	
			} else if (teach.getTeachIndex() == 32) {
				if (id != 35) {
					return;
				}
				openfrom=true;
				teach.teachOver(true,null);
				// Moves the unlock animation from step 98 to 97 after its tutorial is closed.
				if(gamePattenLockAni.gamePattenLockStep==98){
					gamePattenLockAni.gamePattenLockStep=97;
				}
			//在线奖励教程	
			} else if (teach.getTeachIndex() != 34 || onlineRewardLockStep != 2 || id != 37) {
				return;
			}
		} else if (levelRect == null || mapOffset == null || levelnodesani || !couldpoint
				|| (mapcompopen && !mapcompopenover) || (onlineRewardLockAni && !onlineRewardLockAniOver)) {
			// Without a tutorial, events are refused until the node animation has ended and while
			// the unlock or reveal sequences run.
			return;
		}

		// Every accepted event resets the GiftBag_Coins point form and plays the select sound
		// before it is dispatched.
		GiftBag_Coins.setPointForm(1, -9999, -1);
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		switch (id) {
		case 1:
			ScreenStack.push(Music.FormName, Music.uiName,
					new Object[]{true});
			break;
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
			// Ids 27 to 34 select treasure boxes 0 to 7.
			if (treasureboxlabel != null) {
				treasureboxlabel.setShowTreasureBox(id-27);
			}
			break;
		case 35:
			ScreenStack.push(PersonInformation.FormName, PersonInformation.uiName,new Object[]{openfrom});
			break;
		case 36:
			if (passLevelBoxLabel != null) {
				passLevelBoxLabel.setBoxOpen(true,true);
			}
			break;
		case 9:
			cloudTest();
			break;
		case 3:
			// The crystal and coin shops first call changeForm, as energy and mode entry do.
			GiftBag_Coins.changeForm();
			GiftBag_Crytals.showGiftCrytal(-1, 1,
					-9999);
			break;
		case 7:
			// Opens the energy shop only when energy is below its maximum.
			if(ScriptLib.myplayer.energy>=ScriptLib.myplayer.max_energy){
				NewActivity.setMessage("体力已满", true);
			}else{
				GiftBag_Coins.changeForm();// 修改游戏返回商店跳转界面
				ScreenStack.push(BuyEnergy.FormName, BuyEnergy.uiName,new Object[]{1});
			}
			break;
		case 11:
			GiftBag_Coins.changeForm();
			GiftBag_Coins.showGiftCoins(-1, 1,
					-9999);
			break;
		case 37:
			// Tapping the reward during tutorial 34 also ends the lock sequence by moving it to
			// step 3.
			if (teach != null && teach.teaching && teach.getTeachIndex() == 34) {
				teach.teachOver(true,null);
				onlineRewardLockStep=3;
				if(onLineRewardLockAni!=null){
					onLineRewardLockAni.setValid(false);
				}
			}
			ScreenStack.createScreen(OnLineReward.FormName, OnLineReward.uiName);
			break;
		case 8:
			// Ids 8 and 12 stay closed while GamePattenLock.gamePattenLock is set.
			if (GamePattenLock.gamePattenLock) {
				NewActivity.setMessage("未解锁", true);
			} else {
				ScreenStack.push(GameFight.FormName, GameFight.uiName,new Object[]{1});
			}
			break;
		case 12:
			if (GamePattenLock.gamePattenLock) {
				NewActivity.setMessage("模式未解锁，无法进入", true);
			} else {
				GiftBag_Coins.changeForm();// 修改游戏返回商店跳转界面
				ScriptLib.gamePatten=0;
				//判断是否开始新游戏或继续之前暂停游戏
				if(SaveGameRun.getGameScore()!=null){
					// A saved game run offers Resume; otherwise a new game starts.
					ScreenStack.push(Resume.FormName, Resume.uiName,new Object[]{1});
				}else{
					//当前场景带到游戏场景为游戏模式
					if(ScriptLib.myplayer.getPlayerPro(1)<=0) ScriptLib.myplayer.setId(0);
					//打开模式选择界面
					if(ScriptLib.isShowMusic || SoundPlayer.musicEnabled){
						// Once music is on, or the Music screen has been shown before, this scene
						// closes and GameForm opens; the first time, the Music screen is shown
						// instead and the flag is set.
						SoundPlayer.getSound(LauncherListener.EFF_START);
						ScreenStack.closeById(this.id);
						ScriptLib.gamePatten=0;
						ScreenStack.open(GameForm.FormName, GameForm.uiName,true,new Object[]{false,1});
					}else{
						ScreenStack.push(Music.FormName, Music.uiName,new Object[]{false,1});
						ScriptLib.isShowMusic=true;
					}
				}
			}
			break;
		}
	}
	
	// 按下事件
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Every touch re-arms the GiftBag_Coins form timer, even one that is rejected.
		GiftBag_Coins.startFormTime();
		
		// Touch stays disabled until init has run and the node animation has finished.
		if (levelRect == null || mapOffset == null || levelnodesani || !couldpoint) {
			return false;
		}
		// During the lock sequence only the base scene's buttons get the touch; during the reveal
		// sequence only the unlock animation at step 1 does.
		if (onlineRewardLockAni && !onlineRewardLockAniOver) {
			return super.touchDown(screenX, screenY, pointer, button);
		} else if (mapcompopen && !mapcompopenover) {
			//判断点到通关后动画
			if(mapCompOpenStep==1 && gamePattenLockAni!=null && gamePattenLockAni.isPoint()){
				return super.touchDown(screenX, screenY, pointer, button);
			}
			return false;
		}
		// A treasure-box popup or a pass-level box animation that is still running blocks the map.
		if (treasureboxlabel.bePointTreasureBox()||
			passLevelBoxLabel != null && !passLevelBoxLabel.isPlayerOver()) {
			return false;
		}
		// Screen coordinates are scaled into viewport pixels, the space getLevelInRect compares
		// against.
		int px = (int) (screenX*FeatureFlags.viewportWidth);
		int py = (int) (screenY*FeatureFlags.viewportHeight);
		// A new gesture starts only from TOUCH_NONE, so a second pointer does not reclassify it.
		if (touchType == TOUCH_NONE) {
			// 控制查找和移动时候点到合法的关卡数据区域
			int index = 0;
			boolean findLevel = false;
			// -1 when no node is under the finger.
			index = getLevelInRect(px, py);
			Rect rect = new Rect();
			findLevel = rect.contains(px, py);
			boolean gamerdown = false;
			// openIndex is the next unopened level, capped at the last level. With openLevelIndex
			// 4 and 100 levels, nodes 0 to 5 are tappable, plus any node whose levelLock entry is
			// 1, or any node in test mode.
			int openIndex=0;
			//最多可点到已开启关卡的下一关
			if((SaveData.openLevelIndex + 1)<SaveData.level_count){
				openIndex=(SaveData.openLevelIndex + 1);
			}else{
				openIndex=SaveData.level_count - 1;
			}
			if (index >= 0 && index <= openIndex) {
				gamerdown = true;
			}else if(index >= 0 && index < SaveData.level_count
					&& (SaveData.levelLock[index] == 1 || ScriptLib.GameTest)){
				//可点击
				gamerdown = true;
			}
			// A tappable node begins a press; anything else begins a map drag.
			if (gamerdown) {
				touchType = TOUCH_PRESS;
				selectId = index;
			} else {
				// 移动点到空域中。
				touchType = TOUCH_MOVE;
			}
			// The touch point is stored so that drags measure from it.
			moveOffset.set(px, py);
		}
		// A new touch cancels any glide, which logic_delaymove resets on the next frame.
		delaymove=false;
		return super.touchDown(screenX, screenY, pointer, button);
	}

	// 滑动事件
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Drags are ignored during any tutorial, and while the reveal sequence is open or touch is
		// disabled.
		GiftBag_Coins.startFormTime();
		
		if((teach != null && teach.teaching) 
			|| levelRect == null || mapOffset == null || levelnodesani || !couldpoint
			|| (mapcompopen && !mapcompopenover)){
			return false;
		}
		
		int px = (int) (screenX*FeatureFlags.viewportWidth);
		int py = (int) (screenY*FeatureFlags.viewportHeight);

		// A press becomes a drag once the finger moves more than 10 pixels on either axis, and the
		// node selection is then dropped.
		if (touchType == TOUCH_PRESS) {
			//如果滑动的坐标超过了点按的偏移值，则执行地图移动操作
			if (Math.abs(px - moveOffset.x) > 10  || Math.abs(py - moveOffset.y) > 10) {
				touchType = TOUCH_MOVE;
				selectId = -1;
				moveOffset.set(px, py);
			}
		}else if (touchType == TOUCH_MOVE) {
			//延娓滑动
			if(moveOffset.y-py>0){
				// The last vertical direction is kept for the glide after release, and a purely
				// horizontal move cancels it.
				delaymove=true;
				delaymovedir=1;
			}else if(moveOffset.y-py<0){
				delaymove=true;
				delaymovedir=2;
			}else{
				delaymove=false;
				delaymovedir=0;
			}
			// Finger movement is divided by scale to get map units. With mapOffset.y at -100, a
			// 30-pixel upward move at scale 0.9 gives -133.33, which the int assignment stores as
			// -133.
			mapOffset.x -= ((moveOffset.x - px)/scale);
			mapOffset.y -= ((moveOffset.y - py)/scale);
			adjustMapOffset(scale);
			moveOffset.set(px, py);
		}
		// Always returns false, so the base scene never sees drags.
		return false;
	}

	// 抬起事件
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Release applies the same gating as touchDown before it looks at nodes.
		GiftBag_Coins.startFormTime();
		
		if (levelRect == null || mapOffset == null || levelnodesani || !couldpoint) {
			return false;
		}
		
		if (onlineRewardLockAni && !onlineRewardLockAniOver) {
			return super.touchUp(screenX,screenY,pointer, button);
		} else if (mapcompopen && !mapcompopenover) {
			if(mapCompOpenStep==1 && gamePattenLockAni!=null && gamePattenLockAni.isPoint()){
				return super.touchUp(screenX, screenY, pointer, button);
			}
			return false;
		}
		
		// An open treasure box or running pass-level box swallows the release.
		if (treasureboxlabel.bePointTreasureBox()||
			passLevelBoxLabel != null && !passLevelBoxLabel.isPlayerOver()) {
			return false;
		}
		
		int px = (int) (screenX*FeatureFlags.viewportWidth);
		int py = (int) (screenY*FeatureFlags.viewportHeight);
		// Only a press that never turned into a drag can start a level.
		if (touchType == TOUCH_PRESS) {
			if (getBackRect().contains(px, py)) {
				return super.touchUp(screenX,screenY,pointer, button);
			} else {
				int index = 0;
				boolean findLevel = false;
				// The level starts only if the finger lifts over the same node it went down on.
				index = getLevelInRect(px, py);
				Rect rect = new Rect();
				findLevel = rect.contains(px, py);
				if (selectId == index) {
					// In tutorial 0 only the next unopened level starts, and only when the
					// tutorial's own animation is not running; the game opens in the tutorial's
					// completion callback.
					if(teach!=null && teach.teaching && teach.getTeachIndex()==0){
						if(!teach.teachAni && selectId==(SaveData.openLevelIndex + 1)){
							outAni();
							// levelNumber is 1-based, while selectId indexes levelRect.
							final int levelNumber=selectId+1;
							SoundPlayer.getSound(LauncherListener.EFF_SELECT);
							//教程模式操作点击下一关
							teach.teachOver(true,new TweenCallback() {
			  					@Override
			  					public void onEvent(int eventType, BaseTween<?> source) {
			  						LocalDB.putInt("lastLevelIndex", selectId);
			  						LocalDB.putString("lastLevelIndex",DataEncryption.setInt(selectId,11));
			  						ScreenStack.push(GameStart.FormName, GameStart.uiName,
			  								new Object[]{levelNumber,false});
			  					}
			  				});
							// Returning early here skips the reset below, so selectId stays set
							// for the callback.
							return false;
						}
					}else if(teach==null || !teach.teaching || teach.getTeachIndex()!=3){
						// Outside tutorials 0 and 3 a tap starts the level at once and stores it
						// as the last level for init.
						outAni();
						final int levelNumber=selectId+1;
						SoundPlayer.getSound(LauncherListener.EFF_SELECT);
						LocalDB.putInt("lastLevelIndex", selectId);
						LocalDB.putString("lastLevelIndex",DataEncryption.setInt(selectId,11));
						// 开始游戏
						ScreenStack.push(GameStart.FormName, GameStart.uiName,
								new Object[]{levelNumber,false,false,true});
						GiftBag_Coins.changeForm();
						return false;
					}
				}
			}
		}
		// 点到空域中执行放回返回键,结束标记
		if((teach==null || !teach.teaching) && !onlineRewardLockAni && !mapcompopen){
			// The back-key form is restored only when no tutorial or sequence is running.
			GiftBag_Coins.setPointForm(1, -9999, 1);
		}
		// The gesture state is reset so the next touchDown classifies anew.
		selectId = -1;
		touchType = 0;
		changeScale = scale;
		// A vertical drag leaves delaymove set, and the release starts the glide from distance 15.
		if(delaymove){
			startdelaymove=true;
			delaymovedis=-1;
		}
		return super.touchUp(screenX,screenY,pointer, button);
	}
	
	// 绘制
	@Override
	public void paint(t g, float x, float y) {
		// State advances in paint, so logic and the HUD counters update once per drawn frame.
		logic();
		update();
		// Layers go back to front: background, nodes, clouds and lock, treasure, pass-level box,
		// player head, then the HUD.
		paintMap(g);
		if (levelNodesLabel != null) {
			levelNodesLabel.paintLevelNodesLabel(g, openLockLevelIndex,
					selectId, mapOffset.x, mapOffset.y);
		}
		paintMapComp(g);
		if (treasureboxlabel != null) {
			treasureboxlabel.PaintTreasure(g, mapOffset.x, mapOffset.y);
		}
		if (passLevelBoxLabel != null) {
			passLevelBoxLabel.paintPassLevelBox(g, levelRect);
		}
		if (levelNodesLabel != null) {
			levelNodesLabel.paintHead(g, openLockLevelIndex, mapOffset.x,
					mapOffset.y);
		}
		paintComp(g);
		updateOnlineTime();
		logic_onLineRewardLockAni();
		if (gamePattenLockAni != null) {
			gamePattenLockAni.paint(g);
		}
		// The tutorial overlay is drawn only while this scene is the top screen.
		if (teach != null && ScreenStack.currentScreen().id == id) {
			teach.Paint(g);
		}
		// The lock animation is drawn last so it covers everything else.
		if(onLineRewardLockAni!=null && onLineRewardLockAni.isValid()){
			onLineRewardLockAni.paint(g);
		}
	}
	
	/**
	 * Runs each frame from paint: zoom easing, glide, entry animation counter, node animation end
	 * check, then the reveal sequence.
	 */
	public void logic(){
		// 按缩放过程逻辑调整
		if(touchType!=TOUCH_ZOOM){
			// Scale rises by 0.005 toward minscale or falls by 0.01 toward maxscale per frame,
			// clamped at the limit. With scale at its initial 1, inside [0.9, 1], neither branch
			// runs.
			if (scale < minscale) {
				//如果缩放值小于最小缩放倍数，逐步放大
				scale += 0.005f;// 放大
				if (scale > minscale)
					scale = minscale;
				changeScale = scale;
				adjustMapOffset(scale);
			} else if (scale > maxscale) {
				scale -= 0.01f;// 缩小
				if (scale < maxscale)
					scale = maxscale;
				changeScale = scale;
				adjustMapOffset(scale);
			}
		}
		//地图延娓滑动
		logic_delaymove();
		//进入场景动画
		logic_mapAni();
		//地图节点动画
		logic_levelNodesLabelAni();
		//地图组件
		logic_mapCompOpen();
	}

	@Override
	public void recvParams(Object... params) {
		// Parameters are read through String.valueOf and Boolean.valueOf, so a Boolean or the
		// string "true" gives true and anything else gives false.
		ScriptLib.gamePatten=1;
		// 是否是从关卡游戏界面点击‘下一关’时进入
		openLockLevelIndex = SaveData.openLevelIndex;
		// params[0] is opennext, params[1] startnext and params[2] showGift_Crytal; a missing
		// entry keeps the field's current value.
		if (params.length > 0) {
			opennext = Boolean.valueOf(String.valueOf(params[0]));
			if (opennext) {
				openLockLevelIndex -=1;
			}
		}
		// 标记关卡开启
		if (params.length > 1) {
			// startnext is consumed by openNextLevel at step 8 of the reveal sequence.
			startnext = Boolean.valueOf(String.valueOf(params[1]));
		}
		if (params.length > 2) {
			showGift_Crytal = Boolean.valueOf(String.valueOf(params[2]));
		}
		// 载入地图关卡数据
		if( LoadData.levelRect == null){
			// The level rectangles are loaded once and shared through LoadData.
			LoadData.loadBigMapData(NewActivity.instance);
		}
		
		// Copies every LoadData rectangle except the last into new Rect objects, so changes here
		// do not touch the shared array.
		levelRect=new Rect[LoadData.levelRect.length-1];
		for (int i = 0; i < LoadData.levelRect.length-1; i++) {
			levelRect[i]=new Rect();
			levelRect[i].left = LoadData.levelRect[i].left;
			levelRect[i].top = LoadData.levelRect[i].top;
			levelRect[i].right = LoadData.levelRect[i].right;
			levelRect[i].bottom = LoadData.levelRect[i].bottom;
		}
		//初始化地图节点组件
		initMapNode();
		// The order is fixed: initMapNode creates mapCompLabel for init, and init creates
		// mapOffset for initComp.
		init();
		initComp();
		SoundPlayer.playMusic(LauncherListener.S_MAP);
	
		// 动画标记初始化
		initAni();
		// Drops the global gameplay reference on entry to the map.
		if(ScriptLib.gameplay!=null) ScriptLib.gameplay=null;
	}
}
