/*
 * Routes in-game purchases through a configurable payment flow and applies their rewards when the
 * result comes back. Settings stored in gamePaymentMap, seeded by initGamePaymentMap, choose the
 * payment ID and whether the GameMessage confirmation screen is shown first. showPayment and
 * showPaymentStatice either push that screen or call setPaymentID, which records paymentStyleID,
 * raises the waiting flags and hands the ID to NewActivity. paymentBack then switches on the
 * stored paymentStyleID to grant crystals, coins or packs, refresh open forms and log spending,
 * and finally clears the shared flags and unpauses play. The obtain methods grant crystals for
 * game-centre prizes directly.
 */
package com.velbeno.popstar;

import com.badlogic.gdx.utils.u;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GameMessage;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.HeadVip;
import com.velbeno.popstar.state.PaymentPrompt;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.level_model.ActorLock;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.GameLevelOver;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.LevelOverPass;

public class PaymentLib {

	public static final int PAYMENT_SMS_NOMAL = 0;//通用
	public static final int PAYMENT_SMS_DIANXIN = 1;  //电信

	public static final int PAYMENT_SMS_YIDONG = 2;//移动
	public static final int PAYMENT_SMS_YIDONG_MM = 3;//移动 MM版本


	/**
	 * Payment style IDs: paymentStyleID holds one of these and paymentBack switches on it;
	 * SMS_CRYTAL and SMS_SHOP_ITEM1 to SMS_SHOP_ITEM5 also index rows of buyCrytal.
	 */
	public static final int SMS_CRYTAL = 1;
	public static final int SMS_COINS_2 = 2;
	public static final int SMS_COINS_15 = 3;

	public static final int SMS_SHOP_ITEM1 = 4;

	public static final int SMS_SHOP_ITEM2 = 5;
	public static final int SMS_SHOP_ITEM3 = 6;
	public static final int SMS_SHOP_ITEM4 = 7;
	public static final int SMS_SHOP_ITEM5 = 8;

	public static final int SMS_ONLINE = 9;
	public static final int SMS_UP_GRADE = 10;
	public static final int SMS_LEVEL_PASS = 11;

	public static boolean sh; // 等待付费结果
	public static boolean buyCoinsStyle_Prop;
	
	/**
	 * Read by the failure branch of paymentBack before it is cleared, so it decides whether the
	 * GameMessage screen is pushed again.
	 */
	public static boolean showCrytal;
	public static int GIFT_PRICE_DX = 1;
	public static int GIFT_PRICE_NM = 1;
	public static int CRYTAL_PRICE = 12;

	public static int payment_SMS_Index = PAYMENT_SMS_DIANXIN;
	
	//弹出窗口之后就不再取消了
	public static boolean paymentDialogDisappeat = false;
	
	//付费点的ID
	public static int paymentStyleID = 0;
	
	/**
	 * Set by setPaymentID and cleared when paymentBack runs, so it is true only while a request is
	 * outstanding.
	 */
	public static boolean isPayment = false;
	public static int buyCrytalStyle = 0;
	/**
	 * Chooses how a coin purchase is completed: 0 notifies the BuyCoins form, any other value
	 * takes the gift-bag path; the failure handling for coins also applies only when it is 0.
	 */
	public static int buyCoinsStyle = 0;
	

	/**
	 * Rows are indexed by payment style ID. Columns 0 and 1 add up to the crystals granted, and
	 * column 2 is added to the spending totals; for example, row 5 (SMS_SHOP_ITEM2) grants 60
	 * crystals and adds 5.
	 */
	public static int[][] buyCrytal = new int[][] 
			{
			
			{0,0,0}, 
			{200, 0, 12},
			{0, 0, 0},
			{0,0,0},
			
			{20,0,2},
			{60,0,5},
			{120,0,8},
			{360,0,20},
			{600,0,30},
						
			};
	
	//支付游戏信息
	public static u gamePaymentMap = new u();
	/**
	 * Last payment ID resolved by showPayment or showPaymentStatice; it is what setPaymentID
	 * receives when the dialog is skipped.
	 */
	public static int gamePaymentIndex = 0;
	
	// 计费点
	public static String CHARGE = "charge";
	/**
	 * Any value other than "0" makes showPaymentStatice pick the ID from price tiers instead of
	 * from the CHARGE setting.
	 */
	public static String CHARGE_VIP = "chargeVip";
	public static String CHARGE_RELIVE = "charge1";
	
	//配置值到付费点ID的映射，配置值0按1处理
	private static int[]chargeindex = new int[]{0,1,4,5,6,7,8};

	/**
	 * Resolves a charge name to a payment ID. The setting for chargeName is used when
	 * gamePaymentMap.c accepts it, otherwise the CHARGE setting is used. The text is parsed and
	 * mapped through chargeindex, with 0 treated as 1. For example, "3" gives 5 and "0" gives 1. A
	 * failed cast or parse is swallowed, so the default index 1 also gives 1.
	 */
	public static int getPaymentIndex(String chargeName) {
		int index = 1;
		try {
			if (gamePaymentMap.c(chargeName)) {
				String  paymentIndex = (String) gamePaymentMap.a(chargeName);
				index = Integer.parseInt(paymentIndex);
			}else{
				String  paymentIndex = (String) gamePaymentMap.a(CHARGE);
				index = Integer.parseInt(paymentIndex);
			}
		} catch (Exception e) {}
		return chargeindex[index==0?1 : index];
	}
	
	public static int GAME_LEVEL_RELIVE_COINS = 5000;
	//玉币购买复活XXX的价格
	public static int GAME_LEVEL_RELIVE = 5;
	public static int GAME_NOMAL_RELIVE = 5;
	public static int GAME_LUCKY = 5;

	
	//匹配对战XXX碎钻
	public static int FIGHT_PK_START = 2;
	public static int FIGHT_PK_REFUSH = 1;
	public static int FIGHT_RANK_START = 5;
	
	public static int PK_OVER_CRYTAL_GET = 3;

	/**
	 * Completes a crystal purchase on the forms that asked for it. Style 0 notifies the game-over
	 * form when GameMessage.buyCrytalStyle is 1, and resets the lock and head-VIP flags after
	 * refreshing their screens. Style 1 marks the crystal gift bag as bought and refreshes the
	 * prompt form.
	 */
	public static void buyCrytalBack(){
		
			if(buyCrytalStyle == 0)
			{
				if(GameMessage.buyCrytalStyle == 1 
						&& ScriptLib.gameover != null)
				{
					ScriptLib.gameover.pointEvent(2);
				}
				
				if(ActorLock.buyActorLock)
				{
					if(ScriptLib.actorlock != null)
						ScriptLib.actorlock.pointEvent(2);
					
					ActorLock.buyActorLock = false;
				}
				if(HeadVip.buyCrytal){
					if(ScriptLib.headvip != null){
						ScriptLib.headvip.init();
					}
					
					HeadVip.buyCrytal = false;
				}
			
			}else if(buyCrytalStyle == 1){
				if(GiftBag_Crytals.uiForm != null){
					GiftBag_Crytals.uiForm.buyOK = true;
					GiftBag_Crytals.uiForm.pointEvent(1);
				}
				
				if(PaymentPrompt.uiForm != null){
					PaymentPrompt.uiForm.pointEvent(1);
				}
			}
			
			// Reset after each call so the next completion defaults to branch 0.
			buyCrytalStyle = 0;
	}
	
	/**
	 * Seeds the default payment settings and turns on the three SeiverData PK/CP flags. With these
	 * defaults, getPaymentIndex resolves to 1, CHARGE_VIP leaves price tiers off, and message_pay
	 * "1" makes both show methods push the dialog instead of paying directly.
	 */
	public static void initGamePaymentMap()
	{
		//测试代码 以下打开
		SeiverData.isPK = true;
		SeiverData.isAllPK = true;
		SeiverData.isCP = true;
		
		gamePaymentMap.a(CHARGE, "1");//0 不计费   1 电信    4 10086    5-8是玉币购买
		gamePaymentMap.a("free_charge", "0");//0 免费    1 需要计费
		gamePaymentMap.a("iscd", "1");//0 移动 MMiap代码  1 电信  2 通用
		gamePaymentMap.a("datetime", "0");//0 流量 MM计费代码  1 时间段
	
		gamePaymentMap.a(CHARGE_VIP, "0");
		gamePaymentMap.a("levelpass_pay", "0");//【季节版】设置计费成功后生成新的关卡礼包，关闭：0；打开：1
		gamePaymentMap.a("upgrade_pay", "0");//【季节版】设置计费成功后是否开放升级礼物摧铃，关闭：0；打开：1
		gamePaymentMap.a("message_pay", "1");//0计费，1是弹框
		gamePaymentMap.a("showactor", "0");//每天第一次计费成功，需要一个锁，提示XX锁
		gamePaymentMap.a("showlock", "0");
		gamePaymentMap.a("showcrytal", "0");	
		gamePaymentMap.a("showcoins", "0");
		gamePaymentMap.a("showgift", "0");
		//		上线弹框，0是关闭
		gamePaymentMap.a("showovercoins", "0");
		
	}
	
	/**
	 * Stores the form and level for charge logging, then resolves the payment ID from chargeName.
	 * When paymentTextDisappear is true the GameMessage screen is always pushed. Otherwise payTest
	 * pays at once; if payTest is off, the message_pay setting decides, but only when
	 * checkPayChannelId is false and the setting is present.
	 */
	public static void showPayment(String chargeName,
			int chargeFormID, 
			int levelID,
			boolean paymentTextDisappear)
	{
		ScriptLib.ChargeFormID = chargeFormID;
		ScriptLib.ChargeLevelID = levelID;

		// Clears any pending crystal style, so buyCrytalBack takes branch 0 unless the style is
		// set again after this call.
		buyCrytalStyle = 0;

		gamePaymentIndex = getPaymentIndex(chargeName);
		
		if(!paymentTextDisappear)
		{
			if(ScriptLib.payTest)
				setPaymentID(gamePaymentIndex);
			else if(!ScriptLib.checkPayChannelId() && gamePaymentMap.c("message_pay")){
				String value = (String) gamePaymentMap.a("message_pay");
				if(!value.equals("1"))//没有弹出框
				{
					setPaymentID(gamePaymentIndex);
				}else{
					ScreenStack.push(GameMessage.FormName, GameMessage.uiName);
				}
			}else{
				ScreenStack.push(GameMessage.FormName, GameMessage.uiName);
			}
		}else{
			ScreenStack.push(GameMessage.FormName, GameMessage.uiName);
		}
			
		
	}
		
	/**
	 * Payment result callback: ID 1 is success and any other value is handled as failure. Both
	 * paths rely on paymentStyleID having been stored by setPaymentID before the request was sent.
	 */
	public static void paymentBack(int ID)
	{
		//接受支付回调
		sh = false;

		//支付成功
		if(ID == 1)
		{			
			switch (paymentStyleID) {
			
			case SMS_CRYTAL:
			case SMS_SHOP_ITEM1:
			case SMS_SHOP_ITEM2:
			case SMS_SHOP_ITEM3:
			case SMS_SHOP_ITEM4:
			case SMS_SHOP_ITEM5:
			{
				//添加付费统计
				updatePayment(paymentStyleID);
				
				ScreenStack.closeById(17);
				
				buyCrytalBack();
				GameMessage.buyCrytalStyle = 0;
			}
			break;
			case SMS_COINS_2:
			case SMS_COINS_15:
			{
				
				//修改
				isPayment = false;
						
						int coin_index;
						// SMS_COINS_15 uses row 1 of BuyCoins.buyCoins. SMS_COINS_2 uses row 0 and
						// also persists coinsPayment_2 immediately.
						if(paymentStyleID == SMS_COINS_15)
						{
							coin_index = 1;
						}else{
							coin_index = 0;
							BuyCoins.coinsPayment_2 = true;
							LocalDB.putBoolean("coinsPayment_2", BuyCoins.coinsPayment_2);
							//保存数据
							LocalDB.save();
						}
						
						// Same layout as buyCrytal: columns 0 and 1 add up to the coins granted,
						// and column 2 is the amount added to the totals and the log.
						int all = BuyCoins.buyCoins[coin_index][0] + BuyCoins.buyCoins[coin_index][1];
				
						//游戏内数据保存到本地
						ScriptLib.myplayer.ModifyCoinsNumProcess(all);
						PersonalData.everyDay_Price += BuyCoins.buyCoins[coin_index][2];
						PersonalData.All_Price += BuyCoins.buyCoins[coin_index][2];
						PersonalData.savePlayerDataOnFile();
						
						if(buyCoinsStyle == 0)
						{
							if(BuyCoins.uiForm != null)
							{
								BuyCoins.uiForm.buyOK = true;
								BuyCoins.uiForm.pointEvent(1);
							}
						}else{
							
							//游戏币每日礼包购买礼包
							if(GiftBag_Coins.uiForm != null)
							{
								//打开礼包
								if(GiftBag_Coins.uiForm.coinsStyle == 1)
								{
									GiftBag_Coins.treatureBoxGet = true;
								}
								else if(GiftBag_Coins.uiForm.coinsStyle == 2)
								{
									GiftBag_Coins.showCoinsForm_Time = true;
								}
								else if(GiftBag_Coins.uiForm.coinsStyle == 3)
								{
									GiftBag_Coins.showCoinsForm_Point = true;
								}
								
								//保存数据
								GiftBag_Coins.SaveData();
								GiftBag_Coins.uiForm.buyOK = true;
								GiftBag_Coins.uiForm.pointEvent(1);
							}
							
							if(PaymentPrompt.uiForm != null){
								PaymentPrompt.uiForm.pointEvent(1);
							}
							
							//新手游戏币礼包
							if(LevelOverPass.uiForm != null && LevelOverPass.uiForm.beRewardPrice12){
							
								LevelOverPass.levelReward = true;
								//保存数据
								LevelOverPass.saveLevelPass();
								//重置界面
								LevelOverPass.uiForm.pointEvent(1);
							}
							
						}
						
						int style = ScriptLib.myplayer.getPlayerPro(2);
						String id = SendLog.getNewConsumeHeroID(1, 2,
								0, style, ScriptLib.gamePatten);
						
						SendLog.addChargeLog(
								paymentStyleID,
								id,
								BuyCoins.buyCoins[coin_index
										][2], 
								ScriptLib.ChargeLevelID, 
								ScriptLib.ChargeFormID);
					}
					break;
	
			// The online reward has a fixed amount of 6, added to both totals and to the charge
			// log.
			case PaymentLib.SMS_ONLINE:
				PersonalData.everyDay_Price += 6;
				PersonalData.All_Price += 6;
				PersonalData.savePlayerDataOnFile();

				if(ScriptLib.onlineReward != null)
					ScriptLib.onlineReward.getOnlineReward(3);
				
				String id = SendLog.getNewConsumeHeroID(1, 36,
						0, 0, ScriptLib.gamePatten);
				
				SendLog.addChargeLog(
						paymentStyleID,
						id,
						6, 
						ScriptLib.ChargeLevelID, 
						ScriptLib.ChargeFormID);
				break;
				
			case PaymentLib.SMS_UP_GRADE:
				PersonalData.everyDay_Price += UpGrade.GRADE_REWARD_PAY;
				PersonalData.All_Price += UpGrade.GRADE_REWARD_PAY;
				PersonalData.savePlayerDataOnFile();
				
				
				if(ScriptLib.upgrade != null)
					UpGrade.getGradeRewardPay(ScriptLib.upgrade);
					
				// When the shop is open the reward is applied with no upgrade form.
				if(ScriptLib.shop != null)
					UpGrade.getGradeRewardPay(null);

				
				id = SendLog.getNewConsumeHeroID(1, 37,
						0, 0, ScriptLib.gamePatten);
				
				SendLog.addChargeLog(
						paymentStyleID,
						id,
						UpGrade.GRADE_REWARD_PAY, 
						ScriptLib.ChargeLevelID, 
						ScriptLib.ChargeFormID);
				break;
				
			case PaymentLib.SMS_LEVEL_PASS:
				PersonalData.everyDay_Price += LevelOverPass.LEVEL_PASS_YUAN;
				PersonalData.All_Price += LevelOverPass.LEVEL_PASS_YUAN;
				PersonalData.savePlayerDataOnFile();
				if(LevelOverPass.uiForm != null)
				{
					LevelOverPass.uiForm.getLevelOverPassReward(false);
					LevelOverPass.uiForm.pointEvent(1);
				}
				
				if(ScriptLib.shop != null){
					LevelOverPass.addLevelPassReward(false, null);
				}
				
				id = SendLog.getNewConsumeHeroID(1, 35,
						0, 0, ScriptLib.gamePatten);
				
				SendLog.addChargeLog(
						paymentStyleID,
						id, 
						LevelOverPass.LEVEL_PASS_YUAN, 
						ScriptLib.ChargeLevelID, 
						ScriptLib.ChargeFormID);
				break;
						
			default:
				break;
			}
			// Shared success tail: clears the crystal prompt flag, records the success with
			// SeiverData and saves LocalDB once for all cases.
			showCrytal = false;
			SeiverData.addDisCount(true);
			LocalDB.save();
		}else{
			//支付失败
			switch (paymentStyleID) {
			
			case SMS_COINS_2:
			case SMS_COINS_15:
				//道具提示中购买游戏币失败，返回结算界面
				if(BuyCoins.uiForm == null && buyCoinsStyle == 0 ){
					if(ScriptLib.gameplay != null
							&& ScriptLib.gameplay.PropTipUsing )
					{
						Object[] heroProp = new Object[]{
								false
								};
						ScreenStack.push(GameLevelOver.FormName, GameLevelOver.uiName, heroProp);
					}
				}
				break;
				
			case SMS_LEVEL_PASS:
				break;
				
			default:
				// Checked before showCrytal is cleared below, so the dialog reappears only for a
				// crystal prompt that was set to stay.
				if(paymentDialogDisappeat && showCrytal){
					ScreenStack.push(GameMessage.FormName, GameMessage.uiName);
				}
				break;
			}
			showCrytal = false;
			//添加付费统计
			SeiverData.addDisCount(false);
		}
	
		// Runs after both outcomes: it clears the purchase flags and resumes the game if the
		// current screen is the play screen.
		isPayment = false;
		ActorLock.buyActorLock = false;
		HeadVip.buyCrytal = false;
		// Assumes the current screen is a SplashSprite, and compares its name with the play
		// screen's name.
		if(ScriptLib.gameplay != null 
				&& ScreenStack.currentScreen() != null
				&& ((SplashSprite)ScreenStack.currentScreen()).name.equals(GamePlay.uiName)){
			ScriptLib.gameplay.setPause(false);
		}
		buyCoinsStyle_Prop = false;
	}

	/**
	 * Stores the ID before calling NewActivity so that paymentBack can switch on it, and marks a
	 * payment as pending.
	 */
	public static void setPaymentID(int ID)
	{
		paymentStyleID = ID;
		isPayment = true;
		NewActivity.instance.setPayment(paymentStyleID, false);
		sh = true;
	}
	
	/**
	 * Picks the payment ID by price when CHARGE_VIP is set to anything but "0": up to 60 gives 5,
	 * up to 120 gives 6, up to 240 gives 1, up to 360 gives 7, and above that 8. A price of 0 or
	 * less fails the first test and gives 6. Otherwise the ID comes from CHARGE.
	 */
	public static void showPaymentStatice(
			int price, 
			int levelID, 
			int FormID,
			boolean paymentTextDisappear)
	{
		int index;
		String amount = null;
		if(gamePaymentMap.c(CHARGE_VIP)){
			amount = (String)gamePaymentMap.a(CHARGE_VIP);
		}
		if(amount != null && !amount.equals("0")){
			//钻石版价格变化
			if(price>0 && price<=60){
				index = 5;
			}else if(price<=120){
				index = 6;
			}else if(price<=240){
				index = 1;
			}else if(price<=360){
				index = 7;
			}else{
				index = 8;
			}
			gamePaymentIndex = index;
		}else{
			gamePaymentIndex = getPaymentIndex(CHARGE);
		}
		
		
		
		ScriptLib.ChargeFormID = FormID;
		ScriptLib.ChargeLevelID = levelID;
		
		// Here the flag works the other way round from showPayment: false pays directly, true
		// applies the message_pay check and pushes the dialog with a true argument.
		if(ScriptLib.payTest)
			setPaymentID(gamePaymentIndex);
		else if(paymentTextDisappear){
			if(!ScriptLib.checkPayChannelId() && gamePaymentMap.c("message_pay")){
				String value = (String) gamePaymentMap.a("message_pay");
				if(!value.equals("1"))//没有弹出框
				{
					setPaymentID(gamePaymentIndex);
				}else{
					Object[] Prop = new Object[]{
							true
							};
					ScreenStack.push(GameMessage.FormName, GameMessage.uiName, Prop);
				}
			}else{
				Object[] Prop = new Object[]{
						true
						};
				ScreenStack.push(GameMessage.FormName, GameMessage.uiName, Prop);
			}
		}else{
			setPaymentID(gamePaymentIndex);
		}
		
	
	}
	
	/**
	 * Applies the row of buyCrytal for ID: for example, ID 1 adds 12 to both totals and 200
	 * crystals, then logs the charge with the player's property 2 as style.
	 */
	public static void updatePayment(int ID)
	{
		//添加付费统计
		PersonalData.everyDay_Price += buyCrytal[ID][2];
		PersonalData.All_Price += buyCrytal[ID][2];
		PersonalData.savePlayerDataOnFile();
		
		int all = buyCrytal[ID][0] + buyCrytal[ID][1];
		//游戏内数据保存到本地
		PersonalData.updatePersonCrytal(all, null);
		
		int style = ScriptLib.myplayer.getPlayerPro(2);
		String id = SendLog.getNewConsumeHeroID(1, 1,
				0, style, ScriptLib.gamePatten);
		SendLog.addChargeLog(
				paymentStyleID,
				id,
				buyCrytal[ID][2], 
				ScriptLib.ChargeLevelID, 
				ScriptLib.ChargeFormID);
	}
	
	
	
	/**
	 * True when the payment settings turn the named offer on ("1"), e.g. "showactor",
	 * "upgrade_pay", "levelpass_pay".
	 */
	public static boolean checkShowPayDialog(String name) {
		// "1".equals(...) gives false for a missing or non-string value instead of throwing.
		return gamePaymentMap.c(name) && "1".equals(gamePaymentMap.a(name));
	}

	//游玩礼包中选中的价格档
	public static int onePriceIndex = 0;

	/**
	 * Play gift bag from the game centre: full is true when the whole bag was bought, which
	 * gives the crystals of payment 1.
	 */
	public static void obtainYanWanPrize(boolean full) {
		ScriptLib.yanWanFull = full;
		if (full) {
			// Only column 0 of the SMS_CRYTAL row is granted (200 crystals), while obtainGamePrize
			// adds columns 0 and 1.
			PersonalData.updatePersonCrytal(buyCrytal[SMS_CRYTAL][0], null);
		}
	}

	/** Virtual currency from the game centre: num crystals. */
	public static void obtainMoreGamePrize(int num) {
		PersonalData.updatePersonCrytal(num, null);
	}

	/** Prize bought in the game centre, by its type: the crystals of shop pack type (1 to 8). */
	public static void obtainGamePrize(int type) {
		// Types outside 1 to 8 are ignored. Types 2 and 3 have all-zero rows, so they grant
		// nothing.
		if (type > 0 && type < buyCrytal.length) {
			PersonalData.updatePersonCrytal(buyCrytal[type][0] + buyCrytal[type][1], null);
		}
	}
}
