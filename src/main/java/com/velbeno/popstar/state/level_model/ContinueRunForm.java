/*
 * Prompts the player to keep going in a level, after an optional one-time intro in which the
 * player's actor, a pet and a bird speak in turn. showContinue decides whether the form applies.
 * initialize reads the persisted appearword_once flag and enables the intro on the first showing
 * or in test mode. The intro is a state machine on birdwordstep, advanced each frame in
 * logic_birdword or early by taps in onTouchUp. BirdWord sets up each speaker. When the intro
 * ends, logic_labelform waits for the form's own animation, then enables tapping and the buttons.
 * pointEvent records a code, and logic_pointEvent closes the scene on the next frame.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.gameani.ActorShowStage;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.script.ScriptLib;
import com.garrilio.lib.screen.ScreenStack;

// 继续闯关
public class ContinueRunForm extends Scene {

	/**
	 * Saved in LocalDB under the same key, so the intro plays only the first time across sessions.
	 */
	public static boolean appearword_once = false;//继续闯关的话语只出现第一次
	private SplashSprite label_form;
	private SplashSprite label_bird;
	private SplashSprite label_bird_word;
	private SplashSprite comp_ok,comp_continue;
	private boolean labelformani,labelformaniover;
	private int birdwordstep = 0;
	private int birdwrod_actor = 0;
	private boolean birdword;
	private int birdword_delaytime = 0;

	private boolean couldPoint;// true表示当前状态可以点击，false表示当前状态不可以点击

	private int pointCode = -1;// 点击事件码
	public static String FormName = "ContinueRunForm", uiName = "continue_run";// UI名称
	/**
	 * Persisted by pointEvent code 2. Once it is true, showContinue returns false unless test mode
	 * is on.
	 */
	public static boolean appearContinueRun = false;//为true后不再出现此界面
	public static int APPEAR_LEVEL_ID = 3;
	public static int CONTROL_TIME = 3;
	public static int WORD_DELAYTIME = 150;
	/**
	 * Incremented each time the form finishes its intro animation and compared with CONTROL_TIME
	 * to decide which buttons appear.
	 */
	public static int control_time = 1;
	public ContinueRunForm(SplashSprite splashSprite) {
		super(splashSprite);
	}
	
	/**
	 * Copied from ScriptLib.GameTest when the class loads. It forces both the intro and the form
	 * to show.
	 */
	public static boolean showtest = ScriptLib.GameTest;//测试用
	
	/**
	 * Example: level 5 with no revivals left and appearContinueRun false returns true. Level 2
	 * returns false because it is below APPEAR_LEVEL_ID.
	 */
	public static boolean showContinue(int levelid,int revivalLeftNum){
		if(levelid >= APPEAR_LEVEL_ID  && (!appearContinueRun || showtest) && revivalLeftNum==0)
			return true;
		return false;
	}

	public void init() {
		if(birdword){
			birdwrod_actor = 0;
			BirdWord(birdwrod_actor);
			// label_form is hidden during the intro and shown again by BirdWord(-1).
			label_form.setValid(false);
		}else
			BirdWord(-1);
		
		// Both buttons start hidden and are revealed only by logic_labelform.
		comp_continue.setValid(false);
		comp_ok.setValid(false);
	}

	public void initAni() {

	}

	public void initComp() {
		label_bird = findByName("label_bird");
		label_bird_word = findByName("label_bird_word");
		label_bird_word.setTexture(new SpineActor("32",0,false));
		label_form = findByName("label_form");
		label_bird_word.setTexture(new SpineActor("33",0,false));
		comp_continue = findByName("continue");
		comp_ok = findByName("ok");
	}
	
	private SplashSprite play_bird;

	@Override
	protected void initialize() {
		setClickable(true);
		if(LocalDB.containsBoolean("appearword_once"))
			appearword_once = LocalDB.getBoolean("appearword_once");
		if(!appearword_once || showtest)
			birdword = true;
		else
			birdword = false;
		// The flag is written and saved right away, so even an interrupted intro will not play
		// again.
		if(!appearword_once){
			appearword_once = true;
			LocalDB.putBoolean("appearword_once", appearword_once);
			LocalDB.save();
		}
		initComp();
		initAni();
		init();
	}
	
	@Override
	public SplashSprite onTouchDown (float x, float y) {
		SplashSprite child_t = super.onTouchDown(x, y);
		return child_t;
	}
	
	@Override
	public boolean onTouchUp (float x, float y) {
		// birdwordstep values: 0 while a speech bubble plays its intro, 1 while waiting, 2 while
		// the bird animation plays, 3 when the intro is done. A tap skips the current wait or
		// animation.
		if (!birdword)
			return super.onTouchUp(x, y);
		if (birdwordstep == 0) {
			// The looping bubble animation is 1 for the actor's line and 3 for the pet's line.
			if (birdwrod_actor == 0)
				((SpineActor) label_bird_word.texture).setAnimation(1, true);
			else if (birdwrod_actor == 1)
				((SpineActor) label_bird_word.texture).setAnimation(3, true);
			birdwordstep = 1;
		} else if(birdwordstep == 1){
			birdwordstep = 0;
			birdwrod_actor++;
			birdword_delaytime = 0;
			// After the third speaker, step 3 makes the next logic_birdword call finish the intro.
			if(birdwrod_actor<=2)
				BirdWord(birdwrod_actor);
			else
				birdwordstep = 3;
		}else if(birdwordstep == 2){
			((SpineActor) label_bird.texture).setAnimation(5, true);
			birdwordstep = 1;
			birdword_delaytime = 0;
		}
		return super.onTouchUp(x, y);
	}
	
	@Override
	public boolean onTouchMove (float x, float y) {
		return super.onTouchMove(x, y);
	}
	
	/**
	 * Each speaker is drawn as an overlay copy on top of an in-game sprite, and that sprite is
	 * hidden. The previously hidden sprite is made visible again first.
	 */
	private void BirdWord(int step) {
		if (play_bird != null)
			play_bird.setValid(true);
		if (step == 0) {
			// The copy takes the in-game actor's size and global position, so it sits exactly over
			// the hidden original.
			play_bird = ScriptLib.gameplay.actorshowstage.getActorComp();
			play_bird.setValid(false);

			int actorid = ScriptLib.myplayer.getId();
			label_bird.setTexture(new SpineActor(ActorShowStage.actorname[actorid]));
			((SpineActor) label_bird.texture).setAnimation(ActorShowStage.actorstate[actorid][0], true);
			label_bird.setWidthHeight(play_bird.width, play_bird.height);
			label_bird.setPosition(play_bird.globalx(), play_bird.globaly());

			label_bird_word.setTexture(new SpineActor("32",0,false));
			label_bird_word.setPosition(-150, -250);
		} else if (step == 1) {

			// Pet slot 7 of the actor stage is the pet that speaks.
			play_bird = ScriptLib.gameplay.actorshowstage.getPet(7);
			int petid = ScriptLib.gameplay.actorshowstage.getPetType(7);
			play_bird.setValid(false);
			label_bird.setTexture(new SpineActor(XBox_Pet.PET_ANI[petid]));
			((SpineActor) label_bird.texture).setAnimation(XBox_Pet.getPetState(0, 0), true);
			label_bird.setWidthHeight(play_bird.width, play_bird.height);
			label_bird.setPosition(play_bird.globalx(), play_bird.globaly());

			label_bird_word.setTexture(new SpineActor("32",2,false));
			label_bird_word.setPosition(-30, -90);
		} else if (step == 2) {
			label_bird.setTexture(new SpineActor("32"));
			((SpineActor) label_bird.texture).setAnimation(4, false);
			label_bird.setWidthHeight(10, 10);
			label_bird.setPosition(AppConfig.CONF_SCREEN_WIDTH / 2 - 30, AppConfig.CONF_SCREEN_HEIGHT / 2);
			label_bird_word.setValid(false);
			// BirdWord(2) sets birdwordstep to 2 itself, overriding the 0 set by the caller just
			// before.
			birdwordstep = 2;
		} else {
			// Any step outside 0 to 2 ends the intro: the speaker overlay is hidden and the form's
			// own animation starts.
			label_bird.setValid(false);
			label_form.setValid(true);
			label_form.setTexture(new SpineActor("33",0,false));
			SoundPlayer.playSound(LauncherListener.EFF_START_LEVEL);
			// The extra sound plays only while birdword is still true, that is, when the intro is
			// ending.
			if(birdword)
				SoundPlayer.playSound(LauncherListener.EFF_CLEAR_AGAIN);
		}
	}

	@Override
	public void recvParams(Object... objects) {
	}

	private void logic_pointEvent() {
		// No closing animation here, so the scene closes on the first frame after the tap.
		if (pointCode != -1 && couldPoint) {
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				break;
			case 2:
				ScreenStack.closeById(id);
				break;
			}
			pointCode = -1;
		}
	}
	
	private void logic_birdword(){
		if(birdword)
		switch(birdwordstep){
		case 0:
			if(((SpineActor) label_bird_word.texture).isAnimationDone()){
				if (birdwrod_actor == 0)
					((SpineActor) label_bird_word.texture).setAnimation(1, true);
				else if (birdwrod_actor == 1)
					((SpineActor) label_bird_word.texture).setAnimation(3, true);
				birdwordstep = 1;
			}
			break;
		case 1:
			birdword_delaytime++;
			// WORD_DELAYTIME is counted in paint calls: each line waits 150 frames unless a tap
			// ends it early.
			if(birdword_delaytime>WORD_DELAYTIME){
				birdwordstep = 0;
				birdwrod_actor++;
				birdword_delaytime = 0;
				if(birdwrod_actor<=2)
					BirdWord(birdwrod_actor);
				else
					birdwordstep = 3;
			}
			break;
		case 2:
			if(((SpineActor) label_bird.texture).isAnimationDone()){
				((SpineActor) label_bird.texture).setAnimation(5, true);
				birdwordstep = 1;
				birdword_delaytime = 0;
			}
			break;
		case 3:
			BirdWord(-1);
			birdword = false;
			break;
		}
	}

	private void logic_labelform(){
		if(birdword)
			return;
		if(labelformaniover)
			return;
		// couldPoint starts false and is set only here, so taps do nothing until the form's intro
		// animation has played.
		if (!labelformaniover && ((SpineActor) label_form.texture).isAnimationDone()) {
			labelformaniover = true;
			((SpineActor) label_form.texture).setAnimation(1, true);
			couldPoint = true;
			// With control_time starting at 1 and CONTROL_TIME at 3, the first showing reaches 2:
			// the value is saved and only the centred continue button appears. Later showings
			// reach 3 or more and show both buttons.
			if(++control_time<CONTROL_TIME){
				LocalDB.putInt("control_time", control_time);
				LocalDB.save();
				comp_continue.setValid(true);
				comp_continue.setPosition(AppConfig.CONF_SCREEN_WIDTH / 2 - comp_continue.width / 2, comp_continue.y);
			}else{
				comp_continue.setValid(true);
				comp_ok.setValid(true);
			}
		}
	}
	
	@Override
	public void paint(t spriteBatch, float x, float y) {
		logic_pointEvent();
		logic_birdword();
		logic_labelform();
		// The design size is set again before every draw of this scene.
		ResourceReader.setDesignSize(AppConfig.CONF_SCREEN_WIDTH, AppConfig.CONF_SCREEN_HEIGHT);
		super.paint(spriteBatch, x, y);
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		if (keycode == 4) 
			pointEvent(1);
		return false;
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint) {
			SoundPlayer.playSound(LauncherListener.EFF_SELECT);
			switch (code) {
			case 1:
				pointCode = code;
				break;
			case 2:
				pointCode = code;
				// This choice is saved, so the form stops appearing in showContinue.
				appearContinueRun = true;
				LocalDB.putBoolean("appearContinueRun", appearContinueRun);
				LocalDB.save();
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

}
