/*
 * Runs the one-time unlock show for the game modes on the level select screen. The constructor
 * takes the head and two mode buttons from the parent, stores their layout positions in posXY and
 * hides them while the static gamePattenLock flag, loaded by init, is true. setLockAni starts the
 * show when enough levels are open; paint then calls logic each frame, which walks
 * gamePattenLockStep through a speech bubble, the head appearing and moving home, a teaching step,
 * a second speech and the buttons flying home, then saves the flag as false. Tween callbacks,
 * isPoint and setHeadTeachOver move waiting steps on, while -1 and 98 are idle states. Once
 * unlocked, logic_pattenRemine starts a repeating highlight on the classic button.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.DrawUtil;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

/**
 * 游戏模式解锁提示
 */
public class GamePattenLock extends SplashSprite {
	private SplashSprite parent;
	/**
	 * Gates the dark overlay drawn in paint.
	 */
	boolean showShadow;
	/**
	 * 提示语动画
	 */
	private SplashSprite actorWordAni;
	SplashSprite btnChallenage;
	SplashSprite btnClassic;
	/**
	 * 模式解锁动画的当前步骤
	 */
	public int gamePattenLockStep;
	/**
	 * 头像后面的画圈
	 */
	private SplashSprite personhead_back;
	/**
	 * Rows 0, 1 and 2 hold the x and y of the classic button, the challenge button and the head,
	 * saved before the show moves them so they can tween back.
	 */
	private float[][] posXY = new float[3][2];
	/**
	 * 头像
	 */
	private SplashSprite personhead;
	/**
	 * 模式解锁的关卡
	 */
	public static int PATTEN_UNLOCK_LEVEL = 4;
	/**
	 * 模式解锁表现动画
	 */
	public boolean lockani;
	/**
	 * 模式解锁表现动画是否结束
	 */
	public boolean lockaniover;
	/**
	 * true means the modes are still locked; stored in LocalDB under "gamePattenLock".
	 */
	public static boolean gamePattenLock = true;

	public GamePattenLock(SplashSprite sprite) {
		// No own texture; paint draws the taken sprites itself.
		super(null);
		parent = sprite;
		personhead = sprite.findByName("personhead");
		btnClassic = sprite.findByName("btnClassic");
		btnChallenage = sprite.findByName("btnChallenage");
		/**
		 * 初始副本选择界面头像,如果模式尚未解锁，隐藏头像和按钮
		 */
		personhead.setTexture(new ParticleAnimation("person", 0));
		((ParticleAnimation) personhead.texture).setMode(
				(byte) 4,
				(short) (PersonalData.headAction));
		personhead_back = new SplashSprite(null);
		personhead_back.setTexture(new ParticleAnimation("person", 4));
		personhead.addDisplayable_bottom(personhead_back);
		personhead_back.setPosition(personhead.width / 2,
				personhead.height / 2);
		btnClassic.setTexture(new SpineActor(
				"12", 7,
				true));
		btnChallenage.setTexture(new SpineActor(
				"12", 9,
				true));
		if (gamePattenLock) {
			personhead.setValid(false);
			btnClassic.setValid(false);
			btnChallenage.setValid(false);
			personhead_back.setValid(false);
		}
		// Read after the show may have hidden the sprites but before it moves them.
		posXY[0][0] = btnClassic.x;
		posXY[0][1] = btnClassic.y;
		posXY[1][0] = btnChallenage.x;
		posXY[1][1] = btnChallenage.y;
		posXY[2][0] = personhead.x;
		posXY[2][1] = personhead.y;
		actorWordAni = new SplashSprite(null);
		actorWordAni.setTexture(new SpineActor(
				"12", 0, false));
		this.actorWordAni.setValid(false);
		showShadow = false;
		
	}

	public static void init() {
		// If the key was never saved, the flag keeps its current value, true at start.
		if (LocalDB.containsBoolean("gamePattenLock")) {
			gamePattenLock = LocalDB.getBoolean("gamePattenLock");
		}
	}
	/**
	 * Bubble height, 300 above screen centre.
	 */
	int word_y=AppConfig.CONF_SCREEN_HEIGHT/2 + 300;
	/**
	 * Length of the tween used as a timer before a bubble auto-closes.
	 */
	float delaytime=5;
	private void logic() {
		if(!lockani) return;
		switch (gamePattenLockStep) {
		case 0://模式解锁出现提示语
			// Each case sets its next step first; cases that wait on an animation check it again
			// every frame.
			gamePattenLockStep=1;
			actorWordAni.setValid(true);
			actorWordAni.setTexture(new SpineActor(
					"12", 0, false));
			actorWordAni.setPosition(AppConfig.CONF_SCREEN_WIDTH/2, word_y);
			showShadow=true;
			break;
		case 1://开始讲话
			if(((SpineActor)actorWordAni.texture).isAnimationDone()){
				showShadow=true;
				((SpineActor)actorWordAni.texture).setAnimation(1, true);
				gamePattenLockStep=2;
				// A tween on a throwaway sprite acts as a timer; the callback moves to 3 only if
				// still at 2, as isPoint may already have moved it.
				TweenHelper.tweenXY(new SplashSprite(null), 0, 0, delaytime).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if(gamePattenLockStep==2){
							gamePattenLockStep=3;
						}
					}
				});
			}
			break;
		case 2://自动消除提示语
			
			break;
		case 3://角色出现
			showShadow=true;
			actorWordAni.setValid(false);	
			personhead.setValid(true);
			SoundPlayer.getSound(LauncherListener.EFF_HEAD_LOCK);
			personhead.setPosition(AppConfig.CONF_SCREEN_WIDTH/2-personhead.width/2, AppConfig.CONF_SCREEN_HEIGHT/2);
			personhead.setTexture(new SpineActor(
					"12", 2, false));
			gamePattenLockStep=4;
			break;
		case 4://出现后的第一次循环完毕，开始主角移动
			if(((SpineActor)personhead.texture).isAnimationDone()){
				showShadow=false;
				// -1 parks the machine while the head tweens home; the callback then sets 6.
				gamePattenLockStep=-1;
				personhead.setTexture(new SpineActor(
						"12", 3,true));
				TweenHelper.tweenXY(personhead, posXY[2][0], posXY[2][1], 0.5f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						gamePattenLockStep=6;
					}
				});
			}
			break;
		case 5://主角移动到后，结束logic
			showShadow=false;
			lockani=false;
			lockaniover=true;
			gamePattenLockStep=-1;
			gamePattenLock=false;
			// Saves the unlocked state so later runs skip the show.
			LocalDB.putBoolean("gamePattenLock", gamePattenLock);
			LocalDB.save();
			break;
		case 6:
			showShadow=true;
			// 99 waits for animation 16, then loops 17 at step 98, which idles until
			// setHeadTeachOver sets step 7.
			gamePattenLockStep=99;
			actorWordAni.setTexture(new SpineActor(
					"12",
					16, false));
			((SpineActor)actorWordAni.texture).setAnimation(
					16, false);
			
			personhead.setValid(true);
			actorWordAni.setValid(true);
			if(ScriptLib.gameselect!=null){
				// Starts teaching 32 over the head's global rectangle.
				ScriptLib.gameselect.getTeach().setTeach(
						32,
						personhead.globalx(), personhead.globaly(),
						personhead.globalx() + personhead.width,
						personhead.globaly() + personhead.height,
						true, AppConfig.CONF_SCREEN_WIDTH / 2,
						AppConfig.CONF_SCREEN_HEIGHT / 2);
			}
			break;
		case 7:
			showShadow=true;
			gamePattenLockStep=8;
			actorWordAni.setValid(true);	
			((SpineActor)actorWordAni.texture).setAnimation(4, false);
			actorWordAni.setPosition(AppConfig.CONF_SCREEN_WIDTH/2, word_y);
			SoundPlayer.getSound(LauncherListener.EFF_WORD);
			break;
		case 8://开始讲话
			if(((SpineActor)actorWordAni.texture).isAnimationDone()){
				showShadow=true;
				gamePattenLockStep=9;
				((SpineActor)actorWordAni.texture).setAnimation(5, true);
				TweenHelper.tweenXY(new SplashSprite(null), 0, 0, delaytime).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if(gamePattenLockStep==9){
							gamePattenLockStep=10;
						}
					}
				});

			}
			break;
		case 9://自动消除提示语
			
			break;
		case 10:
			showShadow=true;
			((SpineActor)actorWordAni.texture).setAnimation(6, false);
			btnClassic.setValid(true);
			btnChallenage.setValid(true);
			((SpineActor)btnClassic.texture).setAnimation(7, true);
			((SpineActor)btnChallenage.texture).setAnimation(9, true);
			// Buttons start almost invisible at scale 0.01.
			btnClassic.setScale(0.01f, 0.01f);
			btnChallenage.setScale(0.01f, 0.01f);
			actorWordAni.setPosition(AppConfig.CONF_SCREEN_WIDTH/2, AppConfig.CONF_SCREEN_HEIGHT/2-100);
			btnClassic.setPosition(AppConfig.CONF_SCREEN_WIDTH/2-250,AppConfig.CONF_SCREEN_HEIGHT/2+100);
			btnChallenage.setPosition(AppConfig.CONF_SCREEN_WIDTH/2+100,AppConfig.CONF_SCREEN_HEIGHT/2+100);
			gamePattenLockStep=11;
			SoundPlayer.getSound(LauncherListener.EFF_BTN_APP);
			TweenHelper.tweenXYRelative(btnClassic, 1, 1, 0.5f);
			TweenHelper.tweenXYRelative(btnChallenage, 1, 1, 0.5f);
			// 继续检查提示语动画是否结束
		case 11:
			if(((SpineActor)actorWordAni.texture).isAnimationDone()){
				gamePattenLockStep=-1;
				showShadow=false;
				TweenHelper.tweenXY(btnClassic, posXY[0][0], posXY[0][1], 0.8f);
				// Only the challenge button's tween carries the callback, which saves the flag and
				// keeps lockani true while teaching runs, so isPlayerOver stays false until then.
				TweenHelper.tweenXY(btnChallenage, posXY[1][0], posXY[1][1], 0.8f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						lockaniover = true;
						gamePattenLock = false;
						LocalDB.putBoolean("gamePattenLock",
								gamePattenLock);
						LocalDB.save();
						/**
						 * 所有的Step做完，开启新手引导
						 */
						lockani = ScriptLib.gameselect.teachIsRunning();
					}
				});
			}
			break;
		case 97:
			actorWordAni.setValid(false);
			gamePattenLockStep=-1;
			break;
		case 98:
			break;
		case 99:
			if(((SpineActor)actorWordAni.texture).isAnimationDone()){
				actorWordAni.setTexture(new SpineActor(
						"12", 0, false));
				((SpineActor)actorWordAni.texture).setAnimation(17, true);
				actorWordAni.setPosition(AppConfig.CONF_SCREEN_WIDTH/2, word_y);
				gamePattenLockStep=98;
			}
			break;
		default:
			break;
		}
	}
	
	
	 private void logic_pattenRemine() {
		// Runs once per instance, as soon as the modes are unlocked.
		if(pattemremine==false&&  gamePattenLock==false) {
			pattemremine=true;
			setPattemRemine(0);
		} 
	}
	 
	 private boolean pattemremine;

	/**
	 * remine 0 plays animation 8 on the classic button, others 10 on the challenge button; after a
	 * 2-length tween it goes back to 7 or 9, and after 5 more it calls itself, looping until a
	 * button or texture is null.
	 */
	final void setPattemRemine(final int remine) {
		 if(btnClassic!=null&&btnClassic.texture!=null&&btnChallenage!=null&&btnChallenage.texture!=null){
			 if(remine==0) {
					((SpineActor)btnClassic.texture).setAnimation(8, true);

			 }else {
					((SpineActor)btnChallenage.texture).setAnimation(10, true);

			 }
			 TweenHelper.tweenValue(new SplashSprite(null), 0, 2).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					if(btnClassic!=null&&btnClassic.texture!=null&&btnChallenage!=null&&btnChallenage.texture!=null){
						 if(remine==0) {
								((SpineActor)btnClassic.texture).setAnimation(7, true);
						
						 }else {
								((SpineActor)btnChallenage.texture).setAnimation(9, true);
							
						 }
						 TweenHelper.tweenValue(new SplashSprite(null), 0, 5).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								setPattemRemine(remine);
							}
						});
					}
				}
			});
			}
		
	}

	@Override
	public void dispose() {
		super.dispose();
		if(actorWordAni!=null){
			actorWordAni.dispose();
		}
		actorWordAni=null;
		if(personhead_back!=null){
			personhead_back.dispose();
		}
		personhead_back=null;
	}

	public boolean isPlayerOver() {
		// true once the show is not running and has finished, or was skipped by setLockAni.
		if (lockani == false && lockaniover == true) {
			return true;
		}
		return false;
	}
	public boolean isPoint(){
		// A tap during step 2 skips the bubble timer; the method itself returns true.
		if(gamePattenLockStep==2){
			gamePattenLockStep=3;
		}
		return true;
	}
	@Override
	public void paint(t batch) {
		logic();
		logic_pattenRemine();
		// The first overlay is drawn before the head for steps up to 6 and 97 to 99, so the head
		// shows above it; the second is drawn after the head for steps 8 to 11, dimming it below
		// the buttons and bubble. Both need the parent on top.
		if(showShadow&&ScreenStack.currentScreen()==parent&&(gamePattenLockStep<=6||gamePattenLockStep==99||gamePattenLockStep==98||gamePattenLockStep==97)){
			DrawUtil.drawShadow(0.7f);
		}
		if(personhead.isValid()) {
			personhead.paint(batch, personhead.x, personhead.y);
		}
		if(showShadow&&ScreenStack.currentScreen()==parent&&(gamePattenLockStep>=8&&gamePattenLockStep<=11)){
			DrawUtil.drawShadow(0.7f);
		}
		if(btnClassic.isValid()) {
			btnClassic.paint(batch, btnClassic.x,btnClassic.y);
		}
		if(btnChallenage.isValid()) {
			btnChallenage.paint(batch, btnChallenage.x,btnChallenage.y);
		}
		if(actorWordAni!=null){
			if(actorWordAni.isValid()){
				actorWordAni.paint(batch);
			}
			
		}
	}

	public void setHead(int head) {
		personhead.setTexture(new ParticleAnimation("person", 0));
		((ParticleAnimation) personhead.texture).setMode(
				(byte) 4,
				(short) (head));
		// Shows the ring behind the head that the constructor hid while locked.
		personhead_back.setValid(true);
	}
	public void setHeadTeachOver(){
		// Ends teaching 32 if it is running, then step 7 starts the second speech.
		if(ScriptLib.gameselect.getTeach() != null&&ScriptLib.gameselect.getTeach().teaching&&ScriptLib.gameselect.getTeach().getTeachIndex()==32){
			ScriptLib.gameselect.getTeach().teachOver(false, null);
		}
		gamePattenLockStep=7;
	}
	public boolean setLockAni(int currentLevel) {
		boolean checkPattenUnLock = true;
		if (gamePattenLock
				&& lockani == false
				&& (SaveData.openLevelIndex + 2) >= GamePattenLock.PATTEN_UNLOCK_LEVEL) {
			lockani = true;
			gamePattenLockStep=0;	
		} else {
			lockani = false;
			lockaniover = true;
			checkPattenUnLock = false;
		}
		return checkPattenUnLock;
	}

	
}
