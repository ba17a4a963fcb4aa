/*
 * Runs a three-tab shop scene: tab 0 lists crystal packs bought with money, tab 1 trades crystals
 * for coins, and tab 2 shows gift packs in a scrolling list. Input arrives as pointEvent codes,
 * with the back key sending 1, and as taps handled by onTouchUp in the gift tab; both send
 * purchases to pointBtnBuy, which picks its action from the current shopIndex. init(shopIndex)
 * rewrites the textures, labels, visibility and positions of the five item rows for the chosen
 * tab, so it needs the sprites that initComp looks up first. Closing takes two steps:
 * pointEvent(1) starts the exit animation, and paint, through logic_pointEvent, closes the screen
 * once that animation ends.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.ListView;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.SpineManagerAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.LevelOverPass;

public class Shop extends Scene{
	public static String FormName = "Shop";
	public static String uiName = "shop";
	public SplashSprite label_item,label_gift;
	private ListView label_giftview;
	/**
	 * Balance label shared by tabs 0 and 1; init fills it with crystals in tab 0 and with coins in
	 * tab 1.
	 */
	public SplashSprite shopcrytalnum; 
	/**
	 * Row count per tab; every per-row array is sized by it, and the data tables and name arrays
	 * must hold at least this many rows.
	 */
	private int shopNum = 5;
	public SplashSprite btn_crytal,btn_coins,btn_gift;
	private SplashSprite[] label_buy_num = new SplashSprite[shopNum];
	/**
	 * Pending close request: -1 means none. While it is 1, pointEvent ignores all input until
	 * logic_pointEvent has closed the screen and reset it.
	 */
	private int pointCode = -1;
	private boolean couldPoint;
	/**
	 * Current tab: 0 crystal packs, 1 coin exchange, 2 gift list. Only init sets it.
	 */
	private int shopIndex = 0;
//										crytal,coins,rmb;
	public static int[][] shopItemData = {{20,0,2},
										  {60,0,5},
										  {120,0,8},
										  {360,0,20},
										  {600,0,30},
										 };
//										 coins,crytal;
	public static int[][] shopItemCoins = {{3000,5},
										   {12500,20},
										   {32000,50},
										   {55000,80},
										   {75000,100},
										  };
	/**
	 * Buy button per row; in tab 2 logic_updateBtnBuy positions and paints these buttons and
	 * onTouchUp hit-tests them.
	 */
	SplashSprite[] shopItemBuy = new SplashSprite[shopNum];
	/**
	 * Price label per row: shopItemData column 2 in tab 0, the crystal cost from shopItemCoins
	 * column 1 in tab 1.
	 */
	private SplashSprite[] shopItemYuan = new SplashSprite[shopNum];
	private SplashSprite[] shopItem_word = new SplashSprite[shopNum];
	private SplashSprite[] label_gift_item = new SplashSprite[shopNum];
	private MessageFormAni messageformani;
	private FingerAni fingerani;
	
	/**
	 * Gift row slots; the same index selects the description in initComp, the button texture in
	 * init and the payment ID in pointBtnBuy. Slot 1 reads BuyCoins row 1 and slot 2 reads row 0.
	 */
	private static int GIFT_CRYTAL = 0;
	private static int GIFT_COINS_15 = 1;
	private static int GIFT_COINS_2 = 2;
	private static int GIFT_UP_GRADE = 3;
	private static int GIFT_LEVEL_PASS = 4;
	
	public Shop(SplashSprite spTmp) {
		super(spTmp);
	}
	
	@Override
	@SuppressWarnings("static-access")
	public void dispose(){
		super.dispose();
		if(fingerani!=null){
			fingerani.dispose();
			fingerani = null;
		}
		// Drops the static ScriptLib.shop reference so the disposed scene is no longer reachable
		// through it.
		if(ScriptLib.shop!=null){
			ScriptLib.shop = null;
		}
	}
	
	/**
	 * Runs every frame from paint and acts only after the exit animation started by pointEvent(1)
	 * has finished; resetting pointCode lets input through again.
	 */
	private void logic_pointEvent(){
		if(pointCode!=-1&&couldPoint&&messageformani.outAniOver()){
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				break;

			default:
				break;
			}
			pointCode = -1;
		}
	}
	
	/**
	 * Price label offsets: the first pair is used in tabs 0 and 2, the second pair in tab 1.
	 */
	int[] position = {38,22,99,-20};
	/**
	 * Buy button placement indexed [tab][row][x,y]. Tabs 0 and 1 hold absolute positions; tab 2
	 * holds offsets added to the spot computed from each gift item, e.g. row 0 is shifted -30 in x
	 * and +50 in y, and rows 3 and 4 only in x.
	 */
	private float[][][] P_shopBuy={{{366,300},{366,434},{366,568},{366,701},{366,836}},
						{{366,300},{366,434},{366,568},{366,701},{366,836}},
						{{-30,50},{-30,50},{-30,50},{-30,0},{-30,0}},
							};
	/**
	 * Sprite names looked up per row in initComp, listed in row order.
	 */
	String[] shopItemBuyname = {"shopItemBuy1","shopItemBuy2","shopItemBuy3","shopItemBuy4","shopItemBuy5"};
	String[] shopItemYuanname = {"shopItemYuan1","shopItemYuan2","shopItemYuan3","shopItemYuan4","shopItemYuan5"};
	String[] label_buyname = {"label_buy1_num","label_buy2_num","label_buy3_num","label_buy4_num","label_buy5_num"};
	String[] shopItem_wordname = {"shopItem_word1","shopItem_word2","shopItem_word3","shopItem_word4","shopItem_word5"};
	String[] label_gift_itemname = {"label_gift_item1","label_gift_item2","label_gift_item3","label_gift_item4","label_gift_item5"};
	@Override
	protected void initialize() {
		setClickable(true);
		// Game mode value that pointBtnBuy later passes into the coin exchange consume log.
		ScriptLib.gamePatten = 1;
		initComp();
		initAni();
		// initComp has already called init(0), so the crystal tab is applied twice on startup.
		init(0);
	}

	// key code 4 is the back key
	@Override
	public boolean keyDown(int keycode) {
		if(keycode==4){
			pointEvent(1);
		}
		// The key is never reported as consumed, whether or not it was the back key.
		return false;
	}
	
	public void initComp(){
		((ParticleAnimation) texture).setIndex((short) 0);
		label_item = findByName("label_item");
		label_gift = findByName("label_gift");
		// The list view becomes a child of label_gift and takes its size, so the gift rows scroll
		// inside that area.
		label_giftview = new ListView(label_gift, 20);
		label_giftview.setWidth(label_gift.width);
		label_giftview.setHeight(label_gift.height);
		label_gift.addDisplayable(label_giftview);
		label_gift.setPosition(34, 265);
		
		shopcrytalnum = findByName("shopcrytalnum");
		shopcrytalnum.setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 1, "left")));
		((TextTexture)shopcrytalnum.texture).setText(String.valueOf(PersonalData.personCrytalNum));
		
		btn_crytal = findByName("btn_crytal");
		btn_crytal.setTexture(new ParticleAnimation("shangdian", 8));
		
		btn_coins = findByName("btn_coins");
		btn_coins.setTexture(new ParticleAnimation("shangdian", 11));
		
		btn_gift = findByName("btn_gift");
		btn_gift.setTexture(new ParticleAnimation("shangdian", 12));
		// Each row's sprites are found by name and given textures, with tab 0 values filled in as
		// defaults.
		for(int i = 0;i<shopNum;i++){
			shopItemBuy[i] = findByName(shopItemBuyname[i]);
			shopItemBuy[i].setTexture(new ParticleAnimation("shangdian", 2));
			
			shopItemYuan[i] = findByName(shopItemYuanname[i]);
			shopItemYuan[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 3, "center")));
			((TextTexture) shopItemYuan[i].texture).setText(String.valueOf(shopItemData[i][2]));
			
			label_buy_num[i] = findByName(label_buyname[i]);
			label_buy_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 1, "left")));
			((TextTexture) label_buy_num[i].texture).setText(String.valueOf(shopItemData[i][0]));
			
			shopItem_word[i] = findByName(shopItem_wordname[i]);
			// The description is a fixed prefix plus the pack contents read from the payment
			// tables, so editing those tables changes the text shown.
			String str = "\u793c\u5305\u5185\u542b";
			if(i == GIFT_CRYTAL){
				str += "\u94bb\u77f3"+PaymentLib.buyCrytal[1][0]+"\u4e2a";
			}else if(i == GIFT_COINS_2){
				str += "\u91d1\u5e01"+BuyCoins.buyCoins[0][0]+"\u4e2a";
			}else if(i == GIFT_COINS_15){
				str += "\u91d1\u5e01"+BuyCoins.buyCoins[1][0]+"\u4e2a";
			}else if(i == GIFT_LEVEL_PASS){
				str += ScriptLib.getOBJNumStr(LevelOverPass.G_levelPass_Pay[1]);
				
			}else if(i == GIFT_UP_GRADE){
				str += ScriptLib.getOBJNumStr(UpGrade.G_grade_Pay);
			}
			str += "\n";
			shopItem_word[i].setTexture(new TextTexture(ScriptLib.setString(str, 0, 24, 0, 0, "center", "#ff804000")));
			
			label_gift_item[i] = (SplashSprite) findByName(label_gift_itemname[i]);
			// Each gift row moves from label_gift into the list view so it scrolls and is clipped
			// with the list; rows are added in row order, matching the index later given to
			// getItemPosition.
			label_gift.rmDisplayable(label_gift_item[i]);
			label_giftview.addDisplayable(label_gift_item[i]);
			
		}
		label_giftview.setSpacing(1, false);
		init(0);
	}
	
	public void initAni(){
		// pointEvent ignores every code until this is true.
		couldPoint = true;
		messageformani = new MessageFormAni();
		// messageformani drives the enter and exit animations that pointEvent and logic_pointEvent
		// wait on.
		messageformani.initAni(this, 1);		
	}
	
	/**
	 * Rewrites the shared widgets (background frame, balance label, tab buttons) first and then
	 * every row for the new tab. Any value other than 0 or 1 counts as the gift tab. The coin
	 * exchange also calls it to refresh the balance and labels.
	 */
	public void init(int shopIndex){
		this.shopIndex = shopIndex;
		if(this.shopIndex==0){
			label_item.setValid(true);
			label_gift.setValid(false);
			shopcrytalnum.setValid(true);
			((ParticleAnimation) texture).setIndex((short) 0);
			((TextTexture)shopcrytalnum.texture).setText(String.valueOf(PersonalData.personCrytalNum));
			btn_crytal.setTexture(new ParticleAnimation("shangdian", 8));
			btn_coins.setTexture(new ParticleAnimation("shangdian", 11));
			btn_gift.setTexture(new ParticleAnimation("shangdian", 13));
		}else if(this.shopIndex==1){
			label_item.setValid(true);
			// The coin tab shows the player's coin count in the balance label in place of
			// crystals.
			shopcrytalnum.setValid(true);
			label_gift.setValid(false);
			((ParticleAnimation) texture).setIndex((short) 4);
			((TextTexture)shopcrytalnum.texture).setText(String.valueOf(ScriptLib.myplayer.getCoinsNum()));
			btn_crytal.setTexture(new ParticleAnimation("shangdian", 9));
			btn_coins.setTexture(new ParticleAnimation("shangdian",10));
			btn_gift.setTexture(new ParticleAnimation("shangdian", 13));
		}else{
			// The gift tab hides the balance and the item list and shows the scrolling gift list
			// instead.
			label_item.setValid(false);
			shopcrytalnum.setValid(false);
			label_gift.setValid(true);
			((ParticleAnimation) texture).setIndex((short) 7);
			btn_gift.setTexture(new ParticleAnimation("shangdian", 12));
			btn_crytal.setTexture(new ParticleAnimation("shangdian", 9));
			btn_coins.setTexture(new ParticleAnimation("shangdian", 11));
		}
		for(int i = 0;i<shopNum;i++){
			if(this.shopIndex==0){
				shopItemBuy[i].setTexture(new ParticleAnimation("shangdian", 2));
				shopItemYuan[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 3, "center")));
				((TextTexture) shopItemYuan[i].texture).setText(String.valueOf(shopItemData[i][2]));
				// Tab 0 example: row 3 shows price 20 for 360 crystals, from columns 2 and 0.
				shopItemYuan[i].setPosition(position[0], position[1]);
				((TextTexture) label_buy_num[i].texture).setText(String.valueOf(shopItemData[i][0]));
				shopItemYuan[i].setValid(true);
				shopItemBuy[i].setValid(true);
				shopItemBuy[i].setPosition(P_shopBuy[shopIndex][i][0],P_shopBuy[shopIndex][i][1]);
				shopItem_word[i].setValid(false);
			}else if(this.shopIndex==1){
				shopItemBuy[i].setTexture(new ParticleAnimation("shangdian", 5));
				shopItemYuan[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 6, "left")));
				((TextTexture)shopItemYuan[i].texture).setText(String.valueOf(shopItemCoins[i][1]));
				// Tab 1 example: row 0 shows a cost of 5 crystals for 3000 coins, with the cost
				// label at the tab 1 offset.
				shopItemYuan[i].setPosition(position[2], position[3]);
				((TextTexture) label_buy_num[i].texture).setText(String.valueOf(shopItemCoins[i][0]));
				shopItemYuan[i].setValid(true);
				shopItemBuy[i].setValid(true);
				shopItemBuy[i].setPosition(P_shopBuy[shopIndex][i][0],P_shopBuy[shopIndex][i][1]);
				shopItem_word[i].setValid(false);
			}else{
				// The price label stays hidden in this tab, so the texts set below for some rows
				// do not show here.
				shopItemYuan[i].setValid(false);
				if(i == GIFT_CRYTAL){
					shopItemBuy[i].setTexture(new ParticleAnimation("shangdian", 19));
				} else if(i == GIFT_COINS_2){
					shopItemBuy[i].setTexture(new ParticleAnimation("shangdian", 20));
				} else if(i == GIFT_COINS_15){
					((TextTexture)shopItemYuan[i].texture).setText(String.valueOf(BuyCoins.buyCoins[1][2]));
					shopItemBuy[i].setTexture(new ParticleAnimation("shangdian", 19));
				} else if(i == GIFT_LEVEL_PASS){
					((TextTexture)shopItemYuan[i].texture).setText(String.valueOf(LevelOverPass.LEVEL_PASS_YUAN));
					shopItemBuy[i].setTexture(new ParticleAnimation("shangdian", 21));
				}else if(i == GIFT_UP_GRADE){
					((TextTexture)shopItemYuan[i].texture).setText(String.valueOf(UpGrade.GRADE_REWARD_PAY));
					shopItemBuy[i].setTexture(new ParticleAnimation("shangdian", 19));
				}
				// The buttons are switched off here; in this tab logic_updateBtnBuy paints them
				// inside the list clip and onTouchUp handles their taps.
				shopItemBuy[i].setValid(false);
				shopItemYuan[i].setPosition(position[0], position[1]);
				// Row descriptions are shown only in the gift tab.
				shopItem_word[i].setValid(true);
			}
			
		}
	}
	
	@Override
	public void paint(t batch, float x, float y) {
		// Checked before drawing, so a finished exit animation closes the screen in the same
		// frame.
		logic_pointEvent();
		super.paint(batch, x, y);
		// Gift buy buttons are drawn after the scene so they sit above the list rows.
		logic_updateBtnBuy(batch);
		// The finger hint is drawn only while this scene is the top screen.
		if(fingerani!=null&& ScreenStack.currentScreen().id == id){
			fingerani.Paint(batch);
		}
		
	
	}

	/**
	 * Each button is right-aligned in its list item and vertically centred, then shifted by the
	 * tab 2 offsets, e.g. x = itemX + itemWidth - buttonWidth - 30 for row 0. Items with no
	 * position are skipped. The clip must be reset afterwards, or later drawing would stay
	 * clipped.
	 */
	private void logic_updateBtnBuy(t batch) {
		if(shopIndex==2){
			FeatureFlags.clipRect(batch, label_giftview.globalx(), label_giftview.globaly(), label_giftview.width, label_giftview.height);
			for(int i = 0;i<shopNum;i++){
				float[] position = label_giftview.getItemPosition(i);
				if(position!=null){
					position[0] = position[0]+label_gift_item[i].width-shopItemBuy[i].width+P_shopBuy[2][i][0];
					position[1] = position[1]+label_gift_item[i].height/2-shopItemBuy[i].height/2+P_shopBuy[2][i][1];
					shopItemBuy[i].setPosition(position[0]-x,position[1]-y);
					shopItemBuy[i].paint(batch);
				}
			}
			FeatureFlags.resetClipState(batch);
		}
		
	}

	@Override
	public SplashSprite onTouchDown(float cx, float cy) {
		return super.onTouchDown(cx, cy);
		
	}
	

	/**
	 * The action depends on the current tab, not on the index alone: tab 0 opens the charge dialog
	 * whichever row was pressed, tab 1 exchanges crystals for coins, and tab 2 selects a gift
	 * payment.
	 */
	private void pointBtnBuy(int index) {
		if(shopIndex==0){
			// The charge dialog opens from the callback of a 0.1 s tween on a throwaway sprite, so
			// it comes after a short delay.
			TweenHelper.tweenValue(new SplashSprite(null), 1.0f, 0.1f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					PaymentLib.showPayment(PaymentLib.CHARGE, 12, -9999,true);
				}
			});
		}else if(shopIndex==1){//兑换
			// Exchanges only when the balance covers the cost, e.g. row 2 spends 50 crystals for
			// 32000 coins; otherwise the charge dialog opens with false as its last argument.
			if(PersonalData.personCrytalNum>=shopItemCoins[index][1]){
				PersonalData.updatePersonCrytal(-shopItemCoins[index][1], null);
				ScriptLib.myplayer.ModifyCoinsNumProcess(shopItemCoins[index][0]);
				// Refreshes the coin tab so the balance shows the new coin count.
				init(shopIndex);
				SoundPlayer.getSound(LauncherListener.EFF_ACTOR_UP);
				SplashSprite spTmp = new SplashSprite(null);
				spTmp.setPosition(AppConfig.CONF_SCREEN_WIDTH/2,AppConfig.CONF_SCREEN_HEIGHT/2);
				spTmp.setTexture(new SpineActor("8"));
				((SpineActor)spTmp.texture).setAnimation(1, false);
				SpineManagerAni.addSpine(spTmp);
				// The consume log uses 27 + row as the item id (row 2 logs 29) and records the
				// crystals spent.
				SendLog.addConsumeLog(27+index, SendLog.getNewConsumeHeroID(1, 27+index, 0, ScriptLib.myplayer.getPlayerPro(2), ScriptLib.gamePatten), 1, shopItemCoins[index][1], -9999, 12);
			}else{
				PaymentLib.showPayment(PaymentLib.CHARGE, 12, -9999,false);
			}
		}else{
			// These form and level IDs are the same values that codes 69 and 70 set in pointEvent.
			ScriptLib.ChargeFormID = 12;
			ScriptLib.ChargeLevelID = -9999;
			// Row to payment ID: crystal gift 1, row 2 coins 2, row 1 coins 3, level pass 11,
			// upgrade 10.
			if(index == GIFT_CRYTAL){
				PaymentLib.setPaymentID(1);
			}else if(index == GIFT_COINS_2){
				PaymentLib.setPaymentID(2);
			}else if(index == GIFT_COINS_15){
				PaymentLib.setPaymentID(3);
			}else if(index == GIFT_LEVEL_PASS){
				PaymentLib.setPaymentID(11);
			}else if(index == GIFT_UP_GRADE){
				PaymentLib.setPaymentID(10);
			}
		}
	}
	/**
	 * In the gift tab each buy button rect is rebuilt from its list item as in logic_updateBtnBuy.
	 * A hit buys, plays a press tween and returns false without passing the tap to the scene; any
	 * other tap goes to the scene's own handling.
	 */
	@Override
	public boolean onTouchUp(float cx, float cy) {
		boolean bTmp = false;
		if(shopIndex==2){
			for(int i = 0;i<shopNum;i++){
				float[] position = label_giftview.getItemPosition(i);
				if(position!=null){
					float[] buy_pos = {position[0]+label_gift_item[i].width-shopItemBuy[i].width+P_shopBuy[2][i][0],
									   position[1]+label_gift_item[i].height/2-shopItemBuy[i].height/2+P_shopBuy[2][i][1]};
					// Rects are {x1, y1, x2, y2} ints, the form passed to
					// ResourceReader.intersects and contains here.
					int[] rec_shopItemBuy = {(int)buy_pos[0],(int)buy_pos[1],(int)buy_pos[0]+shopItemBuy[i].width,(int)buy_pos[1]+shopItemBuy[i].height};
					int[] rec_listview = {(int)label_giftview.globalx(),(int)label_giftview.globaly(),(int)label_giftview.globalx()+label_giftview.width,(int)label_giftview.globaly()+label_giftview.height};
					// Only buttons overlapping the list area count, so a button scrolled fully out
					// of view can't be pressed, while a partly visible one takes taps over its
					// whole rect.
					if(ResourceReader.intersects(rec_shopItemBuy, rec_listview)){
						final int index = i;
						if(ResourceReader.contains(cx, cy, rec_shopItemBuy[0], rec_shopItemBuy[1], rec_shopItemBuy[2], rec_shopItemBuy[3])){
							pointBtnBuy(index);
							// Tweens to 0.95 over 0.1 s, and the callback tweens back to 1, giving
							// a brief press effect.
							TweenHelper.tweenXYRelative(shopItemBuy[index], 0.95f, 0.95f, 0.1f).setCallback(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									TweenHelper.tweenXYRelative(shopItemBuy[index], 1f, 1f, 0.1f);
								}
							});
							return bTmp;
						}
					}
				}
			}
		}
		bTmp = super.onTouchUp(cx, cy);
		return bTmp;
	}

	/**
	 * Codes: 1 starts closing, 66–68 switch tabs, 69 and 70 select payments 1 and 3, and 71–75
	 * press the buy button of rows 0–4 (73 is row 2). All codes are ignored while a close is
	 * pending, before initAni, or until the enter animation ends.
	 */
	public void pointEvent(int arg){
		if(pointCode==-1&&couldPoint&&messageformani.inAniOver()){
			// The select sound plays for every accepted code, unknown ones included.
			SoundPlayer.getSound(LauncherListener.EFF_SELECT);
			switch (arg) {
			case 1:
				pointCode = arg;
				// Only starts the exit animation; logic_pointEvent closes the screen once it ends.
				messageformani.outAni(0);
				break;
			case 66:
				init(0);
				break;
			case 67:
				init(1);
				break;
			case 68:
				init(2);
				break;
			case 69:
				ScriptLib.ChargeFormID = 12;
				ScriptLib.ChargeLevelID = -9999;
				PaymentLib.setPaymentID(1);
				break;
			case 70:
				ScriptLib.ChargeFormID = 12;
				ScriptLib.ChargeLevelID = -9999;
				PaymentLib.setPaymentID(3);
				break;
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
				pointBtnBuy(arg-71);
				break;
		
			default:
				pointCode = -1;
				break;
			}
		}
	}
	/**
	 * Parameters sent to this scene are ignored.
	 */
	@Override
	public void recvParams(Object... obj) {
		
	}
	


}
