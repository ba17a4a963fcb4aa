/*
 * Drives a VIP and reward panel scene: it shows the player's VIP level, lets them pay crystals to
 * move up a level, and lets them claim a one-time crystal reward. Setup happens in recvParams,
 * which reads the style and level parameters and then calls initComp, initAni and init in that
 * order. Each paint frame first runs the deferred close logic, the one-time intro and the VIP
 * appear animation, then draws the scene and the flying-word text on top. Clicks go through
 * pointEvent, which acts only once the message form's in-animation has finished. The VIP level,
 * crystal count and claimed flag are shared static state in PersonalData and ScriptLib.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenAction;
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

public class GetReward  extends Scene{
	
	public static String FormName="GetReward";
	public static String uiName="getreward";
	
	private BreathAni reward_get_breathani;
	//每次进来的VIP样式
	private int reward_VIP_Style=0;
	
	private SplashSprite vip_success,label_now_vip,nomal_reward_get,vip_grade,vip_grade_num,vip_grade0,vip_grade_up,
	vip_up_title,vip_grade_title,vip_up_price,vip_last_crytal,vip_last_add,vip_next_crytal,vip_next_add;
	SplashSprite vip_particle;
	private VipAppearAni vipappearani;
	private BreathAni vip_up_breathani;
	private WordFlyAni wordflyani;
	
	private MessageFormAni messageformani;
	
	/**
	 * -1 means no action is pending; case 1 of pointEvent sets it, and logic_pointEvent carries it
	 * out after the out-animation ends.
	 */
	private int pointCode=-1;
	private int levelid=-1;
	private boolean openselect;
	/**
	 * initani makes the intro run only once; vipappear turns on the per-frame vipappearani.logic
	 * call.
	 */
	private boolean initani;
	private boolean vipappear;
	private boolean couldPoint;
	
//	通用领取奖励界面
	public GetReward(SplashSprite splash) {
		super(splash);
	}
	@Override
	protected void initialize() {
	}
	/**
	 * Must run after initComp, because the BreathAni objects wrap sprites that initComp looks up;
	 * the claim button breathes only while the reward is unclaimed, and the upgrade button only
	 * below VIP 3.
	 */
	public void initAni() {
		couldPoint=true;
		messageformani=new MessageFormAni();
		messageformani.initAni(this,1);
		wordflyani=new WordFlyAni();
		if(!ScriptLib.isRewardGet){
			reward_get_breathani=new BreathAni(nomal_reward_get);
		}
		if(PersonalData.person_VIP<3){
			vip_up_breathani=new BreathAni(vip_grade_up);
		}
	}
	public void initComp() {
		// Restores the saved claimed flag; when the key is absent it defaults to false.
		if(LocalDB.containsBoolean("isRewardGet")){
			ScriptLib.isRewardGet=LocalDB.getBoolean("isRewardGet");
		}else{
			ScriptLib.isRewardGet=false;
		}
		vip_success=findByName("vip_success");
		
		label_now_vip=findByName("label_now_vip");
		// For levels 0 to 2 the label index is level plus 10 (VIP 1 gives 11); from level 3 up it
		// stays at 12.
		if(PersonalData.person_VIP<3){
			((ParticleAnimation)label_now_vip.texture).setIndex(PersonalData.person_VIP+10);
		}else{
			((ParticleAnimation)label_now_vip.texture).setIndex((short)12);
		}
		
		nomal_reward_get=findByName("nomal_reward_get");
		if(ScriptLib.isRewardGet){
			((ParticleAnimation)nomal_reward_get.texture).setIndex((short)2);
		}else{
			((ParticleAnimation)nomal_reward_get.texture).setIndex((short)1);
		}
		vip_grade=findByName("vip_grade");
		vip_grade_num=findByName("vip_grade_num");
		vip_grade0=findByName("vip_grade0");
		vip_grade_up=findByName("vip_grade_up");
		vip_up_title=findByName("vip_up_title");
		vip_grade_title=findByName("vip_grade_title");
		vip_particle=findByName("vip_particle");
		vip_up_price=findByName("vip_up_price");
		vip_last_crytal=findByName("vip_last_crytal");
		vip_last_add=findByName("vip_last_add");
		vip_next_crytal=findByName("vip_next_crytal");
		vip_next_add=findByName("vip_next_add");
		// vip_up_breathani is still null here, so the breath-stop branch inside updateVipAni is
		// skipped on first setup.
		updateVipAni();
		
		vipappearani=new VipAppearAni(vip_grade);
		
		// Stays hidden until logic_initani shows it with the appear animation.
		vip_grade.setValid(false);
	}
	public void init() {
	}
	
	/**
	 * Refreshes every VIP-dependent sprite from PersonalData.person_VIP; it is called at setup and
	 * again after each upgrade, so it must set every state both ways.
	 */
	private void updateVipAni(){
		
		if(PersonalData.person_VIP<=0){
			nomal_reward_get.setValid(false);
			((ParticleAnimation)texture).setIndex((short)13);
		}else{
			nomal_reward_get.setValid(true);
			((ParticleAnimation)texture).setIndex((short)0);
		}
		//VIP等级;
		if(PersonalData.person_VIP<3){
			((ParticleAnimation)label_now_vip.texture).setIndex(PersonalData.person_VIP+10);
		}else{
			((ParticleAnimation)label_now_vip.texture).setIndex((short)12);
		}
		//如果等于忠实级，升级事件无效化
		if(PersonalData.person_VIP==3){
			((ParticleAnimation)vip_grade_title.texture).setIndex((short)9);
			((ParticleAnimation)vip_grade_up.texture).setIndex((short)6);
			vip_up_price.setValid(false);
			if(vip_up_breathani!=null){
				vip_up_breathani.stop();
				vip_grade_up.setScale(1,1);
			}
			vip_grade0.setValid(false);
		}else{
			((ParticleAnimation)vip_grade_title.texture).setIndex((short)(PersonalData.person_VIP+7));
			((ParticleAnimation)vip_grade_up.texture).setIndex((short)5);
			// The upgrade cost comes from column 2 of the next level's row; at VIP 1 it reads
			// person_vip_info[2][2].
			vip_up_price.setTexture(new TextTexture(ScriptLib.setString("消耗钻石"+PersonalData.person_vip_info[PersonalData.person_VIP+1][2],0,28,0,0,"center","#ff804000")));
			vip_up_price.setValid(true);
			vip_grade0.setValid(true);
			// Shows how many levels are left: VIP 1 shows "2".
			vip_grade_num.setTexture(new TextTexture(ScriptLib.setString(""+(3-PersonalData.person_VIP),0,28,0,0,"center",ScriptLib.COLOR_WITHE_)));
		}
		
		// At the top level there is no next row, so the "last" pair is hidden and the "next" pair
		// shows columns 3 and 1 of row 3.
		if(PersonalData.person_VIP>=3){
			vip_last_crytal.setValid(false);
			vip_last_add.setValid(false);
			((ParticleAnimation)texture).setIndex((short)3);
			vip_next_crytal.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[3][3],0,28,0,0,"left","#ff804000")));
			vip_next_add.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[3][1],0,28,0,0,"left","#ff804000")));
		}else{
			vip_last_crytal.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP][0],0,28,0,0,"left",ScriptLib.COLOR_WITHE_)));
			vip_last_add.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP][1],0,28,0,0,"left",ScriptLib.COLOR_WITHE_)));
			vip_next_crytal.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP+1][0],0,28,0,0,"left",ScriptLib.COLOR_WITHE_)));
			vip_next_add.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_str[PersonalData.person_VIP+1][1],0,28,0,0,"left",ScriptLib.COLOR_WITHE_)));
		}
		vip_up_title.setTexture(new TextTexture(ScriptLib.setString(PersonalData.person_vip_info[PersonalData.person_VIP][3]+"%用户选择升级",0,26,0,0,"center",ScriptLib.COLOR_BLUE_)));
	}
	
	/**
	 * Runs every frame and does a pending close only after the form's out-animation is over, so
	 * the panel slides out before it is removed from the ScreenStack.
	 */
	private void logic_pointEvent(){
		if(pointCode!=-1){
			if(couldPoint&&messageformani.outAniOver()){
				switch(pointCode){
				case 1:
					ScreenStack.closeById(id);
					ScriptLib.showCenterPromrt();
					break;
				}
				pointCode=-1;
			}
		}
	}
	/**
	 * Ignores input while an action is pending or the in-animation is still playing. Only case 1
	 * is deferred; the other cases act at once and leave pointCode at -1.
	 */
	public void pointEvent(int event) {
		if(pointCode==-1&&couldPoint&&messageformani.inAniOver()){
			switch(event){
			case 1:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				pointCode=event;
				messageformani.outAni(0);
				break;
			case 3://购买
				if(PersonalData.person_VIP<3){
					SoundPlayer.getSound(LauncherListener.EFF_SELECT);
					int vipcost=PersonalData.person_vip_info[PersonalData.person_VIP+1][2];
					// With 50 crystals and a cost of 80, value is -30, so the payment screen opens
					// asking for 30.
					int value=PersonalData.personCrytalNum-vipcost;
					if(value<0){
						if(reward_VIP_Style==1){
							PaymentLib.showPaymentStatice(-value,-9999,13,true);
						}else{
							PaymentLib.showPaymentStatice(-value,-9999,17,true);
						}
					}else{
						if(reward_VIP_Style==1){
							ScriptLib.upVIPLevel(vip_success,0,13);
						}else{
							ScriptLib.upVIPLevel(vip_success,0,17);
						}
						// Refresh after the level rises; addCrytal then reads the bonus from the
						// new level's row.
						updateVipAni();
						addCrytal(PersonalData.person_vip_info[PersonalData.person_VIP][1]);
						vipappearani.init(PersonalData.person_VIP);
					}
				}
				break;
			case 7:
				// Can be claimed only once and not at VIP 0, where updateVipAni also hides the
				// button.
				if(!ScriptLib.isRewardGet&&PersonalData.person_VIP!=0){
					ScriptLib.isRewardGet=true;
					// Saved at once so that initComp restores the claimed state the next time the
					// scene opens.
					LocalDB.putBoolean("isRewardGet",ScriptLib.isRewardGet);
					LocalDB.save();
						SoundPlayer.getSound(LauncherListener.EFF_SELECT);
					addCrytal(PersonalData.person_vip_info[0][1]);
					PersonalData.updatePersonCrytal(PersonalData.person_vip_info[0][1],null);
					((ParticleAnimation)nomal_reward_get.texture).setIndex((short)2);
					ScriptLib.addRewardParticle(ScreenStack.currentScreen(),nomal_reward_get);
					if(reward_get_breathani!=null){
						reward_get_breathani.stop();
						nomal_reward_get.setScale(1,1);
					}
				}
				break;
			default:
				// Unknown events leave nothing pending.
				pointCode=-1;
				break;
			}
		}
	}
	
	private void logic_vipappear(){
		if(vipappear){
			vipappearani.logic();
		}
	}
	private void getreward_cancle(){
		ScriptLib.showCenterPromrt();
	}
	
	/**
	 * Fires once, on the first frame after the in-animation ends.
	 */
	private void logic_initani(){
		if (!initani&&messageformani.inAniOver()) {
			initani=true;
			// Tweens a new blank sprite for 0.2 s only to get the ActionStart callback, which
			// plays the diamond sound for VIP players and the trophy sound otherwise.
			TweenHelper.tweenValue(new SplashSprite(null),0,0.2f).addCallback(
					new TweenAction() {
						@Override
						public void ActionStart() {
							if(PersonalData.person_VIP>0){
								SoundPlayer.getSound(LauncherListener.EFF_VIP_DIAMOND);
							}else{
								SoundPlayer.getSound(LauncherListener.EFF_TRPHY);
							}
						}
		
					});	
			vipappear=true;
			vipappearani.init(PersonalData.person_VIP);
			vip_grade.setValid(true);
		}
	}
	
	/**
	 * Logic runs before super.paint so state changes show in the same frame; the word fly is drawn
	 * last so it sits on top.
	 */
	@Override
	public void paint(t batch, float parentX,
			float parentY) {
		logic_pointEvent();
		logic_initani();
		logic_vipappear();
		super.paint(batch, parentX, parentY);
		if(wordflyani!=null){
			wordflyani.Paint(batch);
		}
	}
	
	/**
	 * Builds the congratulation text at font size 32, measures its width and starts it flying from
	 * the horizontal screen centre, 50 units above the scene's top edge.
	 */
	private void addCrytal(int crytal){
		String Words="恭喜您，获得"+crytal+"个钻石";
		float wordsWidth=ScriptLib.getStringLen(Words,32);
		String allword=ScriptLib.setString(Words,0,32,0,0,"center",ScriptLib.COLOR_WITHE_);
		if(wordflyani!=null)
			wordflyani.initani(allword,AppConfig.CONF_SCREEN_WIDTH/2,y+height+50, wordsWidth,32,4,4,1,2,5);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		switch(keycode){
		case Keys.BACK:
			pointEvent(1);
			break;
		}
		return false;
	}
	@Override
	public void recvParams(Object... params) {
		if(params.length>0){
			reward_VIP_Style=Integer.parseInt(String.valueOf(params[0]));
		}
		if(params.length>1){
			levelid=Integer.parseInt(String.valueOf(params[1]));
		}
		if(params.length>2){
			openselect=Boolean.parseBoolean(String.valueOf(params[2]));
		}
		initComp();
		initAni();
		init();
	}
	@Override
	public void dispose() {
		super.dispose();
		if(vip_up_breathani!=null){
			vip_up_breathani.dispose();
			vip_up_breathani=null;
		}
		if(reward_get_breathani!=null){
			reward_get_breathani.dispose();
			reward_get_breathani=null;
		}
		if(wordflyani!=null){
			wordflyani.dispose();
			wordflyani=null;
		}
		if(ScriptLib.getreward!=null){
			ScriptLib.getreward=null;
		}
	}
}
