/*
 * Shows the player's profile (head, name, ID, level, grade, VIP), the entry points to two battle
 * modes, a fight intro animation and a one-time crystal reward overlay. Each frame, paint runs
 * three logic steps, draws the base scene, and then draws the reward overlay on top. A tap reaches
 * pointEvent, which only records a pending code and starts the form's exit animation.
 * logic_pointEvent acts on that code once the exit animation has finished, closing this scene and
 * pushing the chosen mode screen. The static flags showFightAni and rewardCrytal are shared by
 * every instance, and rewardCrytal is also persisted in LocalDB.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.BattleBtn;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.ActorSelect;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.PersonHead;

public class GameFight extends Scene {
 

	public BattleBtn battlebtn;

	public static String FormName ="GameFight";
	public static String uiName ="gamefight";
	private MessageFormAni messageformani;
	private boolean fightani;
	private boolean fightaniover;
	private boolean couldPoint;
	private boolean particlevip;
	/**
	 * -1 means no navigation is pending. Any other value is a tapped code waiting for the exit
	 * animation, and pointEvent ignores taps while it is set.
	 */
	private int pointCode =-1;
	/**
	 * Set from the first parameter in recvParams and passed to the mode screens. When it is 1,
	 * going back also restores ScriptLib.gamePatten to 1.
	 */
	private int enterForm =0;
 
	/**
	 * When false, init skips the one-shot intro and shows the looping animation and mode labels
	 * straight away.
	 */
	public static boolean showFightAni = true;
	/**
	 * True once the reward has been claimed. It is loaded from LocalDB in initialize and written
	 * back when the reward is claimed.
	 */
	public static boolean rewardCrytal = false;
	private boolean showRewardCrytal;
	/**
	 * 0 starts the reward animation, 1 waits for it to end, and 2 holds the looping state.
	 */
	private int showRewardCrytalStep;
	public static int REWARD_CRYTAL = 10;
	
	public SplashSprite label_player_head;
	public SplashSprite label_player_vip;
	private SplashSprite label_player_lv_bg;
	private SplashSprite label_player_lv;
	private SplashSprite label_player_name_bg;
	private SplashSprite label_player_name;
	private SplashSprite person_head_text;
	private SplashSprite label_player_id_bg;
	private SplashSprite label_player_id;
	private SplashSprite label_player_grade_bg;
	private SplashSprite label_player_grade;
	SplashSprite person_pk_num;
	SplashSprite person_rank_num;
	private SplashSprite fight_ENpk;
	private SplashSprite fight_ENrank; 
	private SplashSprite label_pk;
	private SplashSprite label_rank;
	private SplashSprite label_fight_ani;
	private SplashSprite label_rewardcrytal;
	private SplashSprite btn_reward;
	private SplashSprite label_cha;
	private SplashSprite label_num;
	
	public GameFight(SplashSprite screen) {
		super(screen);
	}

	/**
	 * Arms the overlay and returns true only while the reward is unclaimed. Resetting the step to
	 * 0 makes paint_rewardCtytal start the animation on the next frame; label_num shows
	 * REWARD_CRYTAL, for example 10.
	 */
	private boolean beRewardCrytal(){
		boolean beReward = false;
		if(!rewardCrytal){
			showRewardCrytal = true;
			showRewardCrytalStep = 0;
			btn_reward.setTexture(new ParticleAnimation("chengwei",14));
			label_cha.setTexture(new ParticleAnimation("duizhanmodel",7));
			label_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("duizhanmodel",8,"left")));
			((TextTexture)label_num.texture).setText(""+REWARD_CRYTAL);
			beReward = true;
		}
		return beReward;
	}
	
	private void logic_fightani(){
		// Waits for the form's entry animation. The fightaniover guard stops this block from
		// running once the intro has completed.
		if(messageformani !=null&& messageformani.inAniOver() && !fightaniover ){
			// On the first pass only, this starts the one-shot intro (animation 0, not looping)
			// and plays the fight sound.
			if(!fightani){
				fightani =true;  
				label_fight_ani.setTexture(new SpineActor("13", 0, false));
				SoundPlayer.getSound(LauncherListener.EFF_FIGHT);
			}
			// When the one-shot finishes, the intro switches to looping animation 1 and the mode
			// labels appear. Setting fightaniover also unlocks pointEvent.
			if(fightani && !fightaniover && ((SpineActor)label_fight_ani.texture).isAnimationDone()){
				((SpineActor)label_fight_ani.texture).setAnimation(1, true);
				fightaniover =true;
				label_pk.setValid(true);
				label_rank.setValid(true);
				fight_ENpk.setValid(true);
				fight_ENrank.setValid(true);
				
				beRewardCrytal();
			}
		}
	}

	private void logic_pointEvent(){
		// Runs every frame until outAni has finished, so navigation happens only after the exit
		// animation.
		if(pointCode !=-1 && couldPoint && messageformani !=null){
			if(messageformani.outAniOver()){
				switch(pointCode){
				case 1:
					// Code 1 is back and only closes this scene.
					ScreenStack.closeById(id);
					if(enterForm == 1)ScriptLib.gamePatten =1;
					break;
				case 7:
				case 11:
					ScreenStack.closeById(id);
					ScriptLib.gamePatten = 2;
					// Codes 7 and 11 open the PK screen with {0, enterForm}. Codes 3 and 12 open
					// the rank screen with {enterForm}. Both paths set gamePatten to 2.
					ScreenStack.push(GameFight_PK.FormName, GameFight_PK.uiName, new Object[]{0, enterForm});
					break;
				case 3:
				case 12:
					ScreenStack.closeById(id);
					ScriptLib.gamePatten = 2;
					ScreenStack.push(GameFight_Rank.FormName, GameFight_Rank.uiName, new Object[]{enterForm});
					break;
				}
				// couldPoint stays false afterwards, so pointEvent rejects further taps until
				// initAni runs again.
				pointCode = -1;
				couldPoint =false;
			}
		}
	}
	
	private void logic_praticlevipani(){
		// Attaches the VIP particle to the head only once, after the entry animation ends.
		if(!particlevip && messageformani !=null && messageformani.inAniOver()){
			particlevip = true;
			ScriptLib.addVipParticle(label_player_head, PersonalData.person_VIP);	

		}
	}
	
	// Fetches the online player counts in the background and shows them when available.
	public void updateOnLineNum() {
		// The two server requests run on a separate thread so paint is not blocked, and the
		// results are written into the text textures from that thread.
		new Thread() {
			public void run() {

				try {
					String ret = SeiverData.getPersonNum("11");
					String ret1 = SeiverData.getPersonNum("1");
					// Only the first result is compared with "fail". On "fail", or on any
					// exception, both counts keep the random values set in init.
					if (ret.equals("fail")) {

					} else if (person_pk_num != null
							&& person_pk_num.texture != null) {
						((TextTexture) person_pk_num.texture).setText(ret);
						((TextTexture) person_rank_num.texture).setText(ret1);
					}
				} catch (Exception e){
				}
			}
		}.start();
	}
	
	private void paint_rewardCtytal(t spriteBatch){
		if(showRewardCrytal){
			switch(showRewardCrytalStep){
			case 0:
				label_rewardcrytal.setTexture(new SpineActor("7", 0, false));
				showRewardCrytalStep =1;
				SoundPlayer.getSound(LauncherListener.EFF_AWARD);
				break;
			case 1:
				if(((SpineActor)label_rewardcrytal.texture).isAnimationDone()){
					showRewardCrytalStep =2;
					((SpineActor)label_rewardcrytal.texture).setAnimation(1, true);
					btn_reward.setValid(true);
					label_cha.setValid(true);
				}
				break;
			}
			ResourceReader.setAlpha(0.7f);
			label_rewardcrytal.paint(spriteBatch);
			if(btn_reward.isValid())btn_reward.paint(spriteBatch);
			if(label_cha.isValid())label_cha.paint(spriteBatch);
		}
	}
	
	/**
	 * While the overlay is shown, this returns true for every point, so pointEvent handles no
	 * other tap. Only point 13 claims the reward.
	 */
	private boolean pointEvent_rewardCrytal(int point){
		boolean pointReward = false;
		if(showRewardCrytal){
			if(point ==13){
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				showRewardCrytal = false;
				// Claiming adds REWARD_CRYTAL crystals, marks the reward claimed and saves the
				// flag at once, so the overlay is not armed again on a later visit.
				PersonalData.updatePersonCrytal(REWARD_CRYTAL, null);
				btn_reward.setValid(false);
				label_cha.setValid(false);
				rewardCrytal = true;
				LocalDB.putBoolean("rewardCrytal", rewardCrytal);
				LocalDB.save();
				GiftBag_Crytals.showGiftCrytal(2, 5, -9999);
			}
			pointReward = true;
		}
		return pointReward;
	}
	
	
	@Override
	public boolean keyDown(int keycode) {
		// 4: back key
		if (keycode == 4) {
			// Goes through the same gating as tapping code 1, so back does nothing during
			// animations or while the overlay is shown.
			pointEvent(1);
			return false;
		}
		return false;
	}
	
 
	@Override
	public void dispose() {
		super.dispose();
		// Also clears the static ScriptLib.gamefight reference.
		if (battlebtn != null) {
			battlebtn.dispose();
			battlebtn = null;
		}
		if (messageformani != null)
			messageformani = null;
		if (ScriptLib.gamefight != null)
			ScriptLib.gamefight = null;
	}

	@Override
	protected void initialize() {
		// Fetches the UID again when it is missing or shorter than 6 characters, before init
		// writes it to a label.
		if (PersonalData.UID == null || PersonalData.UID.length() < 6) {
			PersonalData.getUserNameUID();
		}
		// initComp must run first because init and initAni use the sprites it looks up. The stored
		// reward flag is read afterwards, but it is only used later from paint.
		initComp();
		init();
		initAni();
		if (LocalDB.contains("rewardCrytal")) {
			rewardCrytal = LocalDB.getBoolean("rewardCrytal");
		}
	}

	public void paint(t spriteBatch, float x, float y) {
		// The logic steps run before drawing so this frame already shows their state changes. The
		// overlay is painted after super.paint so it sits on top.
		logic_pointEvent();
		logic_praticlevipani();
		logic_fightani();
		super.paint(spriteBatch, x, y);
		paint_rewardCtytal(spriteBatch);
	}

	public void init() {
		
		((ParticleAnimation)label_player_head.texture).setMode((byte) 4, (short) PersonalData.headAction);
		label_player_name_bg.setTexture(new TextTexture(ScriptLib.setString("", 0, 32, 0, 0, "left", "#ff9b4a19")));
		label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 32, 0, 0, "left", "#ffce7750")));
		label_player_name.setPosition(ScriptLib.getStringLen("", 31), label_player_name.y);
		
		label_player_id.setTexture(new TextTexture(ScriptLib.setString(PersonalData.UID, 0, 32, 0, 0, "left", "#ffce7750")));
		label_player_lv.setTexture(new TextTexture(ScriptLib.setTextrueNum("chengwei",2,"left")));
		((TextTexture)label_player_lv.texture).setText(""+ScriptLib.myplayer.exp_level);
		// Grade 0 shows a text label instead of a grade frame. Otherwise the frame is grade-1, so
		// grade 1 uses frame 0.
		if(ScriptLib.myplayer.grade == 0){
			label_player_grade.setTexture(new TextTexture(ScriptLib.setString("无", 0, 32, 0, 0, "left", "#ffce7750")));
		}else{
			((ParticleAnimation)label_player_grade.texture).setMode((byte) 4, (short) (ScriptLib.myplayer.grade-1));
		}
		ScriptLib.setVip(PersonalData.person_VIP, label_player_vip);
		
		((TextTexture)person_pk_num.texture).setText(Integer.toString(ScriptLib.random(15000, 20000)));
		((TextTexture)person_rank_num.texture).setText(Integer.toString(ScriptLib.random(10000, 14000)));

		updateOnLineNum();
		
		// true arms the intro for logic_fightani, and false jumps straight to its end state.
		if(showFightAni){
			fightani =false;
			fightaniover =false;
		}else{
			fightani =true;
			fightaniover =true;
			label_fight_ani.setTexture(new SpineActor("13", 1, true));
			label_pk.setValid(true);
			label_rank.setValid(true);
			fight_ENpk.setValid(true);
			fight_ENrank.setValid(true);
		}
	}

	public void initAni() {
		// pointEvent calls methods on messageformani without a null check, so this must run before
		// any tap arrives.
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this,1);
	}

	public void initComp() {
		label_player_head = findByName("label_player_head");
		label_player_vip = findByName("label_player_vip");
		label_player_name_bg = findByName("label_player_name_bg");
		label_player_name = findByName("label_player_name");
		person_head_text = findByName("person_head_text");
		person_head_text.setTexture(new TextTexture(ScriptLib.setString("更换头像", 0, 28, 0, 0, "center", "#ff804000")));
		if(PersonalData.person_VIP ==0)person_head_text.setPosition(person_head_text.x, person_head_text.y-20);
		label_player_id_bg = findByName("label_player_id_bg");
		label_player_id = findByName("label_player_id");
		label_player_lv_bg = findByName("label_player_lv_bg");
		label_player_lv = findByName("label_player_lv");
		label_player_grade_bg = findByName("label_player_grade_bg"); 
		label_player_grade = findByName("label_player_grade");
		label_fight_ani = findByName("label_fight_ani");
		
		label_rank = findByName("label_rank");
		label_rank.setValid(false);		
		person_rank_num = findByName("person_rank_num");
		person_rank_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("duizhanmodel",4,"left")));
		label_pk = findByName("label_pk");
		label_pk.setValid(false);
		person_pk_num = findByName("person_pk_num");
		person_pk_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("duizhanmodel",4,"left")));
		battlebtn = new BattleBtn(this,"duizhanmodel",6,true);
		fight_ENpk = findByName("fight_ENpk");
		fight_ENpk.setValid(false);
		fight_ENrank = findByName("fight_ENrank");
		fight_ENrank.setValid(false);
		
		label_rewardcrytal = findByName("label_rewardcrytal");
		label_rewardcrytal.setValid(false);
		btn_reward = findByName("btn_reward");
		btn_reward.setValid(false);
		label_cha = findByName("label_cha");
		label_cha.setValid(false);
		label_num = findByName("label_num"); 
		
	}

	

	public void pointEvent(int point) {
		// A tap needs no pending code, taps allowed, the entry animation done, no user message
		// shown and the intro done. pointEvent_rewardCrytal is evaluated last, so the reward is
		// claimed only when all the earlier conditions hold.
		if(pointCode ==-1 && couldPoint && messageformani.inAniOver() && !ScriptLib.showUserMsg && fightaniover && !pointEvent_rewardCrytal(point)){
			switch (point) {
			case 1:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				pointCode = point;
				messageformani.outAni(0);
				break;
			case 3:
			case 12:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				// Rank mode requires SeiverData.isAllPK and PK mode requires isPK. Otherwise a
				// message is shown and no code is recorded.
				if(SeiverData.isAllPK){
					pointCode = point;
					messageformani.outAni(0);
				}else{
					NewActivity.setMessage("此模式即将开启!",true);
				}
				break;
			case 7:
			case 11:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				if(SeiverData.isPK){
					pointCode = point;
					messageformani.outAni(0);
				}else{
					NewActivity.setMessage("此模式即将开启!",true);
				}
				break;
			// Codes 8 and 9 open screens through createScreen without leaving this scene or
			// setting pointCode.
			case 8:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
			    ScreenStack.createScreen(ActorSelect.FormName, ActorSelect.uiName);
			    
				break;
			case 9:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				ScreenStack.createScreen(PersonHead.FormName, PersonHead.uiName);
				
				break;
			case 10:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				NewActivity.openMsg(20);
				break;
			default:
				// Any other code leaves no navigation pending.
				pointCode = -1;
				break;
			}
		}
	}

	public void recvParams(Object... params) {
		// Only the first parameter is read. String.valueOf lets an Integer or a String through,
		// and non-numeric text throws NumberFormatException.
		if(params.length >0){
			enterForm = Integer.parseInt(String.valueOf(params[0]));
		}
	}
}
