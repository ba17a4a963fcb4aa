/*
 * Shows the level-pass gift dialog: first a free bundle the player claims, then a paid offer in
 * the same dialog. initialize builds the labels, init fills them for the current mode
 * (beLevelPassRewardFree, then beRewardPrice12), and initAni starts the open animation. pointEvent
 * stores a click, and paint runs logic_pointEvent and logic_freeAni each frame to act on it. After
 * the free claim, logic_freeAni waits for the claim animation to end and then calls init again to
 * switch to the paid layout. The static levelReward and levelRewardIndex are kept in LocalDB, and
 * showLevelPassForm uses them to decide whether the dialog may open on a given level.
 */
package com.velbeno.popstar.state.level_model;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;

/*
 * 过关礼包界面
 */
public class LevelOverPass extends Scene {


	private SplashSprite label_actor;
    // 提示文字
	private SplashSprite label_word;
    // 赠送金币
    private SplashSprite label_show_coinsnum;
    // 赠送钻石
    private SplashSprite label_show_crytalnum;
    // 领取/购买按钮
	private SplashSprite btn_ok;
	// 取消按钮
	private SplashSprite btn_exit;
	private SplashSprite label_cha1;
	private SplashSprite label_cha2;
	private SplashSprite label_cha3;
    private SplashSprite label_cha4;
    // 赠送钻石数量
    private SplashSprite label_crytalnum;
    // 赠送金币数量
    private SplashSprite label_coinsnum;
	private SplashSprite label_freereward;
	
	private boolean couldPoint;
	private MessageFormAni messageformani;// 对话框动画
	/**
	 * Click waiting for the closing animation to finish; -1 means none, and pointEvent accepts a
	 * new click only while it is -1.
	 */
	private int pointCode = -1;
	public static LevelOverPass uiForm;
	private boolean beLevelPassRewardFree = true;   //用免费奖励
	private boolean freeRewardAni;
	private boolean freeRewardAniOver;
    private int levelid;
    /**
     * Also the row of G_levelPass whose level id showLevelPassForm compares against.
     */
    private static int levelRewardIndex;  // 已显示过关礼包的次数
	
	public static String uiName = "leveloverpass", FormName = "LevelOverPass";
	public static boolean levelReward; // 为 true 时不再显示过关礼包
	public boolean beRewardPrice12 = false;
	/**
	 * 出现过关礼包的关卡，每行第一个值为关卡编号
	 */
	public static int[][] G_levelPass ={
			{1  ,0  ,1}
			,{2 ,0   ,1}
			,{5 ,0  ,1}
			,{9  ,0  ,1}};
	/**
	 * Price quoted in the paid-offer text that init builds.
	 */
	public static int LEVEL_PASS_YUAN=30;

	/**
	 * 过关礼包内容，第一行免费，第二行付费；前四个为道具数量，之后为钻石数和金币数
	 */
	public static int[][] G_levelPass_Pay ={
			{0  ,0  ,0  ,0  ,1  ,1000}
			,{0 ,0  ,0  ,0  ,500,60000}};
	
	Teach teach;

	public LevelOverPass(SplashSprite parent) {
		super(parent);
	}
	@Override
	public void recvParams(Object... params) {
		if(params.length>0) {
		    /* 记录关卡id */
			levelid = Integer.parseInt(""+params[0]);
		}
	}


	/**
	 * Row 0 (free) or row 1 (paid) of G_levelPass_Pay is granted column by column: columns 0–3 go
	 * to addPropNum with the column as prop index, column 4 to crystals and column 5 to coins. For
	 * example, the free row adds zero of each prop, 1 crystal and 1000 coins.
	 */
	public static void addLevelPassReward(boolean isFree,Scene parent) {
		int itemtype = 0;
		if(isFree) {
			itemtype = 0;
		}else {
			itemtype = 1;
		}
		for(int i=0;i<G_levelPass_Pay[itemtype].length;i++) {
			int wrap = G_levelPass_Pay[itemtype][i];
			switch (i) {
			case 0:
			case 1:
			case 2:
			case 3:	
				ScriptLib.myplayer.addPropNum(i,wrap);
				break;
			case 4:
				PersonalData.updatePersonCrytal(G_levelPass_Pay[itemtype][i],null);
				break;
			case 5:
				ScriptLib.myplayer.ModifyCoinsNumProcess(wrap);
				break;
			}
		}
	}
	
	/**
	 * A paid claim sets levelReward, so showLevelPassForm never opens the dialog again; a free
	 * claim leaves it false.
	 */
	public void getLevelOverPassReward(boolean beFree) {
		addLevelPassReward(beFree, this);
		levelReward =  !beFree;
		saveLevelPass();
    }
	
	/**
	 * Order matters: init writes into labels that initComp finds, and pointEvent reads couldPoint
	 * and messageformani, which initAni sets.
	 */
	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
		setClickable(true);
	}
	
	public void initComp() {
		// The showing is counted as soon as the dialog is built, so closing without claiming still
		// moves on to the next row of G_levelPass.
		levelRewardIndex ++;    // 将对应次数加一
		saveLevelPass();        // 数据持久化
		this.btn_exit = findByName("btn_exit");
		this.btn_ok = findByName("btn_ok");
		this.label_word = findByName("label_word");
		setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_LEVEL_PASS, true));
		label_cha1 = findByName("label_cha1");
		label_cha2 = findByName("label_cha2");
		label_coinsnum = findByName("label_coinsnum");
		label_crytalnum = findByName("label_crytalnum");
        /* 设置文本贴图 */
        label_coinsnum.setTexture(new TextTexture(ScriptLib.setTextrueNum("guoguan_libao", 2,
                "left")));
        label_crytalnum.setTexture(new TextTexture(ScriptLib.setTextrueNum("guoguan_libao", 0,
                "left")));
		// Tilts the amount labels by 15.
		label_cha1.setRotate(15);
		label_cha2.setRotate(15);
		label_coinsnum.setRotate(15);
		label_crytalnum.setRotate(15);
		label_freereward = findByName("label_freereward");
		// Hidden from normal drawing; paint draws it by hand while freeRewardAni is set.
		// label_cha3 and label_cha4 stay hidden until the free claim animation ends.
		label_freereward.setValid(false);

		label_cha3 = findByName("label_cha3");
		label_cha3.setValid(false);
		label_cha4 = findByName("label_cha4");
		label_cha4.setValid(false);
		/* 赠送金币数和赠送钻石数 */
        label_show_coinsnum = findByName("label_show_coinsnum");
        label_show_crytalnum = findByName("label_show_crytalnum");
		label_show_coinsnum.setTexture(new TextTexture(ScriptLib.setTextrueNum("guoguan_libao",5,
		        "left")));
        label_show_crytalnum.setTexture(new TextTexture(ScriptLib.setTextrueNum("guoguan_libao",5,
                "left")));

		// Extra spine actor, added at the bottom layer and centred 10 px left of mid-width at y
		// 415.
		label_actor = new SplashSprite(null);
		label_actor.setTexture(new SpineActor("16", "05", true));
		label_actor.setPosition(width / 2 - 10, 415);
		addDisplayable_bottom(label_actor);
	}
	
	public void init() {

		// Three layouts: the free bundle (exit hidden, guide on OK), the coin offer when
		// beRewardPrice12 is set, or the crystal-and-coin offer at LEVEL_PASS_YUAN. Example: the
		// free text quotes 1000 coins and 1 crystal from row 0.
		if(beLevelPassRewardFree) {
			label_word.setTexture(new TextTexture(ScriptLib.setString("恭喜过关哦！现在小新赠送你一个过关礼包，礼包内含"+G_levelPass_Pay[0][5]+"金币和"+G_levelPass_Pay[0][4]+"个钻石哦！\n",0,24,0,0,"center", "#ffc49039")));
			btn_ok.setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_GET, true));
			btn_exit.setValid(false);
			/* 具体金币数和钻石数 */
			((TextTexture) label_coinsnum.texture).setText(""+G_levelPass_Pay[0][5]);
			((TextTexture) label_crytalnum.texture).setText(""+G_levelPass_Pay[0][4]);
			((TextTexture) label_show_coinsnum.texture).setText(""+G_levelPass_Pay[0][5]);
			((TextTexture) label_show_crytalnum.texture).setText(""+G_levelPass_Pay[0][4]);
			// teach is created only in the free layout; the paid layouts switch the guide off.
			teach = new Teach();
			teach.setUnCompelTeach(true, false, this.btn_ok);
			SoundPlayer.getSound(LauncherListener.EFF_REWARD_GET);
		}else if(beRewardPrice12) {
			setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_COINS, true));
			label_word.setTexture(new TextTexture(ScriptLib.setString("多多金币助你通关哦！仅需信息费"+BuyCoins.buyCoins[1][2]+"元，内含"+ BuyCoins.buyCoins[1][0]+"金币哦！\n",0,24,0,0,"center", "#ffc49039")));
			((TextTexture) label_coinsnum.texture).setText(""+BuyCoins.buyCoins[1][0]);
			// The coin offer sells only coins, so label_cha2 is hidden.
			label_cha2.setValid(false);
			btn_ok.setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_BUY, true));
			if(teach!=null) {
				teach.setUnCompelTeach(false, false, null);
			}
			btn_exit.setValid(true);
		}else {
			btn_ok.setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_BUY, true));
			label_word.setTexture(new TextTexture(ScriptLib.setString("海量钻石和金币助你通关哦！，仅需信息费"+LEVEL_PASS_YUAN+"元，内含"+ G_levelPass_Pay[1][5]+"金币和"+G_levelPass_Pay[1][4] + "钻石哦！\n",0,24,0,0,"center", "#ffc49039")));
			((TextTexture) label_coinsnum.texture).setText(""+G_levelPass_Pay[1][5]);
			((TextTexture) label_crytalnum.texture).setText(""+G_levelPass_Pay[1][4]);
			if(teach!=null) {
				teach.setUnCompelTeach(false, false, null);
			}
			btn_exit.setValid(true);
		}

	}
	
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}
	
	@Override
	public boolean onTouchUp(float x, float y) {
		// Once the claim animation has finished, a touch dismisses the overlay; pointEvent ignores
		// clicks while freeRewardAni is set.
		if(freeRewardAni && freeRewardAniOver) {
			freeRewardAni = false;
		}
		return super.onTouchUp(x, y);
	}
	@Override
	public void paint(t g, float x, float y) {
		// A pending click and the free animation are handled before each frame is drawn.
		logic_pointEvent();
		logic_freeAni();
		super.paint(g, x, y);
		if(teach!=null) {		
			teach.Paint(g);
		}
		if(freeRewardAni) {
			ResourceReader.setAlpha(0.9f);
			label_freereward.paint(g);
		}
	}
	private void logic_pointEvent() {
		// Acts only after the close animation ends. Codes 1 and 7 both close the dialog and call
		// showLevelOver(true).
		if(pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) { 
			case 1:
			case 7:
				ScreenStack.closeById(this.id);
				ScriptLib.gameplay.showLevelOver(true);
				break;
			}
			pointCode = -1;
		}
	}
	/**
	 * Not looping, so isAnimationDone can become true for logic_freeAni.
	 */
	public void addFreeRewardAni() {
		label_freereward.setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_FREE_GET, false));
		freeRewardAni = true;
		SoundPlayer.getSound(LauncherListener.EFF_AWARD);
	}
	public void logic_freeAni() {
		if(freeRewardAni && !freeRewardAniOver) {
			if(((SpineActor)label_freereward.texture).isAnimationDone()) {
				// Switches to the next, looping animation (id +1). freeRewardAniOver makes this
				// run once, and init then builds a paid layout because beLevelPassRewardFree is
				// now false.
				label_freereward.setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_FREE_GET+1, true));
				freeRewardAniOver = true;
				label_cha3.setValid(true);
				label_cha4.setValid(true);
				if(PaymentLib.checkShowPayDialog("showovercoins")) {    //若可以展示过关赠送金币则
					beRewardPrice12 = true;
				}
				init();
			}
		}
	}
	
	public void pointEvent(int pointCode){
		// A click is accepted only when none is pending, the open animation is done and the free
		// overlay is gone. Code 1 starts the close animation; code 7 claims the free bundle or
		// starts a purchase.
		if(this.pointCode == -1 && couldPoint  && messageformani.inAniOver() && !freeRewardAni){
			SoundPlayer.getSound(LauncherListener.EFF_SELECT);
			switch (pointCode) {
			case 1:	
				this.pointCode = pointCode;
				messageformani.outAni(0);
				break;
			case 7:
				if(beLevelPassRewardFree) {
					getLevelOverPassReward(true);
					beLevelPassRewardFree = false;
					addFreeRewardAni();
				}else {
					// Records form and level for the charge flow. The coin offer then uses payment
					// id 3 with buyCoinsStyle 1, otherwise payment id 11.
					ScriptLib.ChargeFormID = 26;
					ScriptLib.ChargeLevelID = this.levelid;
					if(beRewardPrice12) {
						PaymentLib.buyCoinsStyle=1;
						PaymentLib.setPaymentID(3);
					}else{
						PaymentLib.setPaymentID(11);
					}
				}
				break;
			default:
				this.pointCode = -1;
				break;
			}
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		if(uiForm!=null) {
			uiForm = null;
		}
		
	}
	
	/**
	 * True only when the channel check fails, levelReward is false, rows remain, the pay-dialog
	 * check or libtest passes, and levelId matches the first column of row levelRewardIndex.
	 * Example: after two showings the index is 2, so only level 5 matches; any other level returns
	 * false and leaves the index at 2.
	 */
	public static boolean showLevelPassForm(int levelId) {
		boolean couldshow = false;
		if(!ScriptLib.checkPayChannelId() && !levelReward &&levelRewardIndex < LevelOverPass.G_levelPass.length){
			if(PaymentLib.checkShowPayDialog("levelpass_pay") || (ScriptLib.libtest)){
				if(LevelOverPass.G_levelPass[levelRewardIndex][0] == levelId){       // 当前关卡是第levelRewardIndex个礼包关卡
					couldshow = true;
				}
			}
		}
		return couldshow;
	}
	/**
	 * Keys that are absent leave the current static values in place.
	 */
	public static void readLevelPass() {
		if(LocalDB.containsBoolean("levelReward")) {
			levelReward = LocalDB.getBoolean("levelReward");
		}
		if(LocalDB.containsInt("levelRewardIndex")) {		//已显示过关礼包的次数
			levelRewardIndex = LocalDB.getInt("levelRewardIndex");
		}
	}
	/**
	 * Both values are written and then committed in one save.
	 */
	public static void saveLevelPass() {
		LocalDB.putBoolean("levelReward", levelReward);
		LocalDB.putInt("levelRewardIndex", levelRewardIndex);
		LocalDB.save();
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		// Back is ignored while the free bundle is unclaimed; otherwise it acts like code 1
		// (close). The key is never reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && !beLevelPassRewardFree) {
			pointEvent(1);
		}
		return false;
	}


}
