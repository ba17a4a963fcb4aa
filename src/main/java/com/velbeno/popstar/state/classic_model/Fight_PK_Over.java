/*
 * Shows the result screen after a PK match. It decides win or loss from the two scores, updates
 * local stats and points, and reports the result to the server on a background thread. It then
 * plays a chain of animations driven each frame from paint() through boolean latches: the message
 * form in-animation, the actor animation and a 0.6 s delay, the player and rival labels sliding
 * in, the win or loss effects, the exp bar, the gift check, and finally the upgrade check that
 * unlocks input. Input only takes effect after that chain; continue or exit waits for the
 * out-animation before switching screens.
 */
package com.velbeno.popstar.state.classic_model;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.AbstractTween;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextLabel;
import com.garrilio.lib.actor.TweenCallBack;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.effect.Effect;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.FireWorksAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.gameani.LabelActorAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.PlayerExpLabel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.level_model.GameSelect;

public class Fight_PK_Over extends Scene{
	public static String uiName = "fight_pk_over";
	public static String FormName = "Fight_PK_Over";
	
	private SplashSprite pk_over_reward,pk_over_self_rank,pk_over_rival_rank;
	private SplashSprite label_player_head,label_player_bg,label_player_name,
	label_player_vip,label_player_score,label_player_score_bg;
	private SplashSprite label_rival_head,label_rival_bg,label_rival_name,
	label_rival_score_bg,label_rival_score;
	private SplashSprite label_rival_vip;
	private SplashSprite btn_buy;
	private SplashSprite label_needcrytal;
	private SplashSprite label_red_back;
	private SplashSprite label_red_num;
	public int buyIndex;
	
	/**
	 * Row 0 holds the player background and row 1 the rival background, with column 0 for x and
	 * column 1 for y; they are saved in initComp before both labels are moved off-screen, and only
	 * x is used when sliding back.
	 */
	private float [][] pos_playerbg = new float [2][2];
	private SplashSprite pk_over_continue;
	private SplashSprite pk_over_exit;
	private boolean success = false;

	private MessageFormAni messageformani;
	private FireWorksAni fireWorksAni;
	private boolean effover;
	private boolean checkGift;
	private boolean upgrade;
	private boolean playerExpaniover;
	private boolean playerExpani;
	boolean playerlabelmoveover;
	private boolean successaniover;
	boolean playerlabelmove;
	PlayerExpLabel playerexplabel;
	LabelActorAni labelactorani;
	boolean actorani;
	
	int _exp;
	private boolean effani;
	private boolean successani;
	private Effect particleani;
	private Effect particleani1;
	public int enterForm;
	private boolean couldPoint;//可响应事件
	/**
	 * -1 means no pending action; pointEvent stores 1 or 2 here and logic_pointEvent consumes it
	 * once the out-animation ends.
	 */
	private int pointCode = -1;
	/**
	 * Set when the rival map carries a msg_id; it selects reward mode 1 with 3 points and the
	 * server type "-1".
	 */
	boolean revenge;
	int score;//这场分数
	
	public Fight_PK_Over(SplashSprite splashSprite) {
		super(splashSprite);
		enterForm = 0;
		upgrade = false;
	}
	/**
	 * Runs its body once, guarded by upgrade, after effects, the gift check and the exp animation
	 * are done; it unlocks input and either opens the UpGrade screen or fades the buttons in, so
	 * initBtn is not called here when UpGrade opens.
	 */
	private void checkUpGrade(){
		if(effover && !upgrade && checkGift && playerexplabel.initaniover){
			// Requiring this scene on top of the stack makes the check wait while a gift screen
			// opened by showGiftCrytal is still showing.
			if(messageformani.inAniOver()&&ScreenStack.currentScreen().id==id){
				couldPoint = true;
				upgrade = true;
				if(UpGrade.beUpGrade()){
					ScreenStack.createScreen(UpGrade.FormName, UpGrade.uiName);
				}else{
					initBtn();
				}
			}
		}
		
	}
	/**
	 * Starts only after the delay callback in logic_actorshowani sets playerlabelmove; both
	 * backgrounds slide to their saved x in 0.3 s, and the rival tween's completion sets
	 * playerlabelmoveover, which gates the success and exp animations.
	 */
	private void logic_PlayerLabelMove(){
		if(playerlabelmoveover){
			return;
		}
		if(playerlabelmove){
			playerlabelmove = false;
			TweenHelper.tweenXY(label_player_bg, pos_playerbg[0][0],label_player_bg.y, 0.3f);
			TweenHelper.tweenXY(label_rival_bg, pos_playerbg[1][0],label_rival_bg.y, 0.3f).setCallback(new TweenCallBack() {
				
				@Override
				public void completed(AbstractTween tween) {
					playerlabelmoveover = true;
					SoundPlayer.getSound(LauncherListener.EFF_BAT);
				}
			});
		}
	}
	/**
	 * Does nothing until the message form has finished entering; after that it ticks labelactorani
	 * every frame and, the first time only, plays the fail sound on a loss and starts the delay.
	 */
	private void logic_actorshowani(){
		if(messageformani.inAniOver()){
			labelactorani.logic();
		}
		else {
			return;
		}
		if(!actorani){
			actorani = true;
			if(!success)
				SoundPlayer.getSound(LauncherListener.EFF_PK_FAIL);
			// A tween on a throwaway sprite serves only as a 0.6 s timer before the labels move.
			TweenHelper.tweenValue(new SplashSprite(null), 0,0.6f).setCallback(new TweenCallBack() {
				
				@Override
				public void completed(AbstractTween tween) {
					playerlabelmove = true;

				}
			});
			
		}
		
	}
	private void logic_countdownani(){
		
	}
	/**
	 * Starts the exp label animation once after the labels have arrived, then latches
	 * playerExpaniover as soon as the label reports initaniover.
	 */
	private void logic_playerExpLabelani(){
		if(messageformani.inAniOver()&&!playerExpaniover&&playerlabelmoveover){
			if(!playerExpani){
				playerexplabel.initani();
				playerExpani = true;
			}
			if(playerexplabel.initaniover){
				playerExpaniover = true;
			}
		}
	}
	/**
	 * Waits for the out-animation; codes 1 and 2 share one path that closes this scene, reopens
	 * Main when enterForm is 0 or GameSelect otherwise, and pushes a new PK fight with {2,
	 * enterForm}.
	 */
	private void logic_pointEvent(){
		if (pointCode!=-1&&couldPoint&&messageformani.outAniOver()){
			switch (pointCode) {
			case 1:;
			case 2:
				ScreenStack.closeById(id);
				if(enterForm == 0)
					ScreenStack.open(Main.FormName, Main.uiName,true,new Object[]{false});
				else
					ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true, new Object[]{false});
				ScreenStack.push(GameFight_PK.FormName, GameFight_PK.uiName, new Object[]{2,enterForm});
				break;
			}
			// Clearing the code keeps the screen switch from running on the next frame.
			pointCode = -1;
		}
	}
	/**
	 * Win only: after the labels arrive it swaps the self rank texture for spine "6", plays
	 * animation 8 once, then loops animation 9 and calls addSuccessEff, which is what sets effover
	 * on a win.
	 */
	private void logic_successani(){
		if(!effani||!messageformani.inAniOver()||!success||successaniover||!playerlabelmoveover){
			return;
		}
		if(!successani&&pk_over_self_rank!=null&&pk_over_self_rank.texture!=null){
			successani = true;
			SoundPlayer.getSound(LauncherListener.EFF_PK_S);
			pk_over_self_rank.setTexture(new SpineActor("6"));
			((SpineActor)pk_over_self_rank.texture).setAnimation(8, false);
		}
		if(successani&&pk_over_self_rank!=null&&((SpineActor)pk_over_self_rank.texture).isAnimationDone()){
			((SpineActor)pk_over_self_rank.texture).setAnimation(9, true);
			successaniover = true;
			addSuccessEff();
		}
	}
	/**
	 * Sends the rival uid, the point result (2, 3 or -1) and the adjusted score off the UI thread;
	 * revenge matches use type "-1". Exceptions are swallowed, so a failed upload changes nothing
	 * on screen.
	 */
	private void updatePKScore(final int result){
		new Thread(){
			public void run() {
				try {
					if(!revenge)
						SeiverData.upMatchScore(PersonalData.TYPE_PK, (String)SeiverData.PK_Rival.get("uid"),Integer.toString(result),score+"");
					else
						SeiverData.upMatchScore("-1", (String)SeiverData.PK_Rival.get("uid"),Integer.toString(result),score+"");
				} catch (Exception e) {
				}
			}
		}.start();
	}
	/**
	 * Fireworks only on a win, but effover is set on both paths, and input, the gift check and the
	 * upgrade check all wait for it.
	 */
	public void addSuccessEff(){
		if(success){
			if(fireWorksAni!=null&&fireWorksAni!=null)
				fireWorksAni.starani(80,0,-1);
		}
		effover = true;
	}
	@Override
	public void dispose() {
		super.dispose();
		if(playerexplabel!=null)
			playerexplabel.dispose();
		playerexplabel = null;
		if(fireWorksAni!=null)
		fireWorksAni.dispose();
		fireWorksAni = null;
		if(particleani!=null){
			EffectManager.remove(particleani);
			particleani = null;
		}
		if(particleani1!=null){
			EffectManager.remove(particleani1);
			particleani1 = null;
		}
		// Clears the static handle to this screen so it is not reached after disposal.
		if(ScriptLib.fight_pk_over!=null)
			ScriptLib.fight_pk_over = null;
	}
	/**
	 * Needs success and the widgets set by initComp, so it must run after it. The rival head image
	 * and vip strings go through Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException and aborts setup.
	 */
	public void init() {
		_exp = ScriptLib.myplayer.getExp(2, 0, ScriptLib.gameForm.score, success);
		ScriptLib.myplayer.setUpExp(_exp);
		playerexplabel = new PlayerExpLabel(this, _exp);
		//我
		((ParticleAnimation) label_player_head.texture).setMode((byte) 4, (short) PersonalData.headAction);
		label_player_name.setTexture(new TextLabel(ScriptLib.setString(PersonalData.personName, 0, 30, 0, 0, "left", "#ff9b4a19")));
		((TextLabel) label_player_score.texture).setText(""+ScriptLib.gameForm.score);
		ScriptLib.setVip(PersonalData.person_VIP, label_player_vip);
		
		//rival
		String headImg = (String)ScriptLib.myplayer.rival.get("headimg");
		((ParticleAnimation) label_rival_head.texture).setMode((byte) 4, (short) Integer.parseInt(headImg));
		String nickname =(String)ScriptLib.myplayer.rival.get("nickname");
		// This local shadows the score field and holds the rival's score string, shown unchanged.
		String score =(String)ScriptLib.myplayer.rival.get("score");
		label_rival_name.setTexture(new TextLabel(ScriptLib.setString(nickname, 0, 30, 0, 0, "left", "#ff9b4a19")));
		ScriptLib.setVip(Integer.parseInt((String)ScriptLib.myplayer.rival.get("vip")), label_rival_vip);
		ScriptLib.addVipParticle(label_rival_head, Integer.parseInt((String)ScriptLib.myplayer.rival.get("vip")));
		((TextLabel) label_rival_score.texture).setText(score);

		SeiverData.upuser();
		initIntergal();
	}
	/**
	 * messageformani must exist before the first paint, because most logic methods call it without
	 * a null check.
	 */
	public void initAni(){
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 2);
		fireWorksAni = new FireWorksAni();
	}
	/**
	 * Both buttons become valid at alpha 0 and fade to 1 over 0.3 s before the buy button is
	 * configured.
	 */
	public void initBtn() {
		pk_over_continue.setValid(true);
		pk_over_exit.setValid(true);
		pk_over_continue.setAlpha(0);
		pk_over_exit.setAlpha(0);
		TweenHelper.tweenValue(pk_over_continue, 1, 0.3f);
		TweenHelper.tweenValue(pk_over_exit, 1, 0.3f);
		initBuyBtn();
	}
	/**
	 * The buy button stays invalid until initBuyBtn runs at the end of the animation chain.
	 */
	public void initBuy() {
		btn_buy = findByName("btn_buy");
		label_needcrytal = findByName("label_needcrytal");
		label_red_back = findByName("label_red_back");
		label_red_num = findByName("label_red_num");
		label_needcrytal.setTexture(new TextLabel(ScriptLib.setTextrueNum("anniu_tongyong", 1, "left")));
		label_red_num.setTexture(new TextLabel(ScriptLib.setTextrueNum("anniu_tongyong", 9, "center")));
		btn_buy.setValid(false);
	}
	/**
	 * Picks what the buy button sells. With actor level below 5 it is an upgrade: cost comes from
	 * player_func[id][level-1][3], and the badge shows 5 minus the level, e.g. level 3 shows 2.
	 * Otherwise, with VIP below 3, the texture index is VIP+3 and the badge shows 3-VIP (VIP 1
	 * gives index 4, badge 2). Otherwise it offers the gift bag at texture 6 with no badges.
	 */
	public void initBuyBtn(){
		btn_buy.setValid(true);
		int personid = ScriptLib.myplayer.getId();
		int actorlv = ScriptLib.myplayer.getPlayerPro(2);
		if(actorlv<5){
			buyIndex = 1;
			btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", 0));
			((TextLabel)label_needcrytal.texture).setText(""+_Constant.player_func[personid][actorlv-1][3]);
			((TextLabel)label_red_num.texture).setText(""+(5-actorlv));
			label_red_back.setValid(true);
			label_needcrytal.setValid(true);
		}else if(PersonalData.person_VIP<3){
			buyIndex = 2;
			int toindex = PersonalData.person_VIP+3;
			btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", toindex));
			((TextLabel)label_red_num.texture).setText(""+(3-PersonalData.person_VIP));
			label_red_back.setValid(true);
			label_needcrytal.setValid(false);
		}else{
			buyIndex = 3;
			btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", 6));
			label_red_back.setValid(false);
			label_needcrytal.setValid(false);
		}
	}
	/**
	 * The reported score adds disscore when the score is nonzero, e.g. 1200 with "-150" gives
	 * 1050. Win is judged on the raw game score, strictly greater than the rival's, so a tie
	 * counts as a loss.
	 */
	public void initComp() { 
		//本次分数
		score = ScriptLib.gameForm.score;
		if(score!=0&&SeiverData.PK_Rival.containsKey("disscore")){//不为0 且又距离变化
			score = score + Integer.parseInt((String) SeiverData.PK_Rival.get("disscore"));
			Log.i("over匹配对手", "score == "+score+"    disscore === "+(String) SeiverData.PK_Rival.get("disscore"));
		}
		if(ScriptLib.gameForm.score>Integer.parseInt((String)SeiverData.PK_Rival.get("score"))){
			success = true;
		}else{
			//PK 失敗后 如果有复仇定时记录终止掉
			PKData.saveWinning(0);
		}
		
		if(SeiverData.PK_Rival.containsKey("msg_id")){//有值就是复仇者
			revenge = true;
		}
		
		pk_over_reward = findByName("pk_over_reward");
		pk_over_self_rank = findByName("pk_over_self_rank");
		pk_over_rival_rank = findByName("pk_over_rival_rank");
		label_player_bg = findByName("label_player_bg");
		// Positions are saved first, then the player label moves left and the rival label right,
		// both off-screen, so logic_PlayerLabelMove can slide them back.
		pos_playerbg[0][0] = label_player_bg.x;
		pos_playerbg[0][1] = label_player_bg.y;
		label_player_bg.setPosition(-AppConfig.CONF_SCREEN_WIDTH-x, label_player_bg.y);
		label_player_head = findByName("label_player_head");
		label_player_vip = findByName("label_player_vip");
		label_player_name = findByName("label_player_name");
		label_player_score_bg = findByName("label_player_score_bg");
		label_player_score = findByName("label_player_score");
		label_player_score.setTexture(new TextLabel(ScriptLib.setTextrueNum("dantiao_result", 5, "left")));
		label_rival_bg = findByName("label_rival_bg");
		pos_playerbg[1][0] = label_rival_bg.x;
		pos_playerbg[1][1] = label_rival_bg.y;
		label_rival_bg.setPosition(AppConfig.CONF_SCREEN_WIDTH-x, label_rival_bg.y);
		label_rival_head = findByName("label_rival_head");
		label_rival_vip = findByName("label_rival_vip");
		label_rival_name = findByName("label_rival_name");
		label_rival_score_bg = findByName("label_rival_score_bg");
		label_rival_score = findByName("label_rival_score");
		label_rival_score.setTexture(new TextLabel(ScriptLib.setTextrueNum("dantiao_result", 5, "left")));
		labelactorani =new LabelActorAni(this,ScriptLib.myplayer.getId(),success);

		pk_over_continue = findByName("pk_over_continue");
		pk_over_exit = findByName("pk_over_exit");
		pk_over_continue.setValid(false);
		pk_over_exit.setValid(false);
		initBuy();
	}
	/**
	 * On a win it grants crystals, counts a PK win and sets reward mode 0 with 2 points, or mode 1
	 * with 3 points for revenge. On a loss it switches the scene texture, hides the reward, counts
	 * a PK loss, loops the rival rank spine and scores -1. The points go to PKData and the server.
	 */
	public void initIntergal(){
		int starnNum = 0;
		if(success){
			((ParticleAnimation) texture).setIndex((short)0);
			//宝石
			PersonalData.updatePersonCrytal(PaymentLib.PK_OVER_CRYTAL_GET, null);
			
			++PersonalData.gamePK_S;
			PersonalData.upUserData("pk_s", 1);
			if(!revenge){
				pk_over_reward.setTexture(new ParticleAnimation("dantiao_result", 1));
				((ParticleAnimation) pk_over_reward.texture).setMode((byte) 4, (short) 0);
				starnNum = 2;
			}
			else{
				pk_over_reward.setTexture(new ParticleAnimation("dantiao_result", 1));
				((ParticleAnimation) pk_over_reward.texture).setMode((byte) 4, (short) 1);
				starnNum = 3;
			}
		}else{
			setTexture(new ParticleAnimation("dantiao_result", 4));
			pk_over_reward.setValid(false);
			
			++PersonalData.gamePK_F;
			PersonalData.upUserData("pk_f", 1);
			pk_over_rival_rank.setTexture(new SpineActor("6"));
			((SpineActor)pk_over_rival_rank.texture).setAnimation(9, true);
			starnNum = -1;
		}
		PKData.addIntergal(starnNum);
		updatePKScore(starnNum);
		
	}
	/**
	 * Order matters: initComp sets success and finds widgets, init fills them and scores, and
	 * initAni creates the animations that paint depends on.
	 */
	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
	
	SendLog.addSettleLog(success?1:0, ScriptLib.gameForm.score, 0, 0, ScriptLib.propuse, 2, 0, 0, 0);
	}
	/**
	 * Key code 4 is handled as menu 1, the same path as continue or exit; false is returned in
	 * every case.
	 */
	@Override
	public boolean keyDown(int keyCode) {
		switch (keyCode) {
		case 4://返回键
			pointEvent(1);
			break;
		}
		return false;
	}
	
	/**
	 * Runs once after the in-animation: the loss sound and effects, plus VIP particles on both
	 * heads.
	 */
	public void logic_eff_ani(){
		if(effani)
				return;
		if(messageformani.inAniOver()){
			effani = true;
			pk_over_eff();
			ScriptLib.addVipParticle(label_player_head, PersonalData.person_VIP);
			ScriptLib.addVipParticle(label_rival_head, Integer.parseInt((String)SeiverData.PK_Rival.get("vip")));
		}
	}

	/**
	 * All per-frame logic runs before drawing; the exp progress and fireworks are drawn over the
	 * scene.
	 */
	@Override
	public void paint(t batch, float parentAlpha,float wc) {
		logic_pointEvent();
		
		logic_actorshowani();//演员显示
		logic_eff_ani();
		logic_PlayerLabelMove();
		
		logic_successani();
		logic_playerExpLabelani();
		checkUpGrade();
		showGiftCrytal();
		super.paint(batch, parentAlpha,wc);
		if(playerexplabel!=null)
			playerexplabel.paintExpProgress(batch);
		if(fireWorksAni!=null)
			fireWorksAni.Paint(batch);
	}
	/**
	 * On a loss effover is set immediately; on a win it waits for logic_successani to finish.
	 */
	public void pk_over_eff(){
		if(!success){
			SoundPlayer.getSound(LauncherListener.EFF_FAIL);
			addSuccessEff();
		}
	}
	/**
	 * Acts on the buyIndex chosen by initBuyBtn. In case 2, vipcost is the crystal balance minus
	 * the next VIP price, e.g. 80 against 100 gives -20, and a payment for the 20 shortfall opens;
	 * otherwise VIP is upgraded and the button refreshed.
	 */
	public void pointBuy(){
		int actorid = ScriptLib.myplayer.getId();
		switch (buyIndex) {
		case 1:
			if(ScriptLib.myplayer.getPlayerPro(actorid, 2)>=5){
				NewActivity.setMessage("已满级！", true);
			}
			else{
				if(ScriptLib.upGradeActor(actorid, 30, -9999,false)){
					initBuyBtn();
				}	
			}
			break;
		case 2:
			if(PersonalData.person_VIP>=3)
				return;
			int vipcost = PersonalData.personCrytalNum - PersonalData.person_vip_info[PersonalData.person_VIP+1][2];
			if(vipcost<0){
				PaymentLib.showPaymentStatice(-vipcost, -9999, 30, true);
			}
			else {
				ScriptLib.upVIPLevel(btn_buy, 2, 30);
				initBuyBtn();	
			}
			break;
		case 3:
			// Depending on the pay channel, either the crystal gift bag opens or payment 1 starts
			// with this form's charge ids.
			if(ScriptLib.checkPayChannelId())
				GiftBag_Crytals.showGiftCrytal(-1, 30, -9999);
			else{
				ScriptLib.ChargeFormID = 30;
				ScriptLib.ChargeLevelID = -9999;
				PaymentLib.setPaymentID(1);
			}
			break;
		}
	}

	/**
	 * Ignored until effects are done, input is unlocked, the in-animation is over and no action is
	 * pending. Ids 1 and 2 start the out-animation, 7 buys, and any other id clears the pending
	 * code.
	 */
	public void pointEvent(int menuId) {
		if (!effover||pointCode!=-1||!couldPoint||!messageformani.inAniOver())return;
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		switch (menuId) {
		case 1:;
		case 2:
			pointCode = menuId;
			messageformani.outAni(3);
			break;
		case 7:
			pointBuy();
			break;
		default:
			pointCode = -1;
		}
	}
	/**
	 * The first parameter, parsed from its string form, becomes enterForm; without parameters it
	 * keeps the constructor's 0.
	 */
	@Override
	public void recvParams(Object...objects) {
		if(objects.length>0)
			enterForm = Integer.parseInt(String.valueOf(objects[0]));

	}
	/**
	 * Runs once after effects and the exp animation; only a loss opens the crystal gift, but
	 * checkGift is set either way, which checkUpGrade requires.
	 */
	public void showGiftCrytal() {
		if(!effover||checkGift||!playerexplabel.initaniover||!messageformani.inAniOver())return;
		if(!success){
			GiftBag_Crytals.showGiftCrytal(3, 30, -999);
		}
		checkGift = true;
	}
	
}
