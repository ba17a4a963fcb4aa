/*
 * Sends analytics records through LogApi and LogManager. Each method opens a record with
 * LogApi.initLog, fills it through LogManager setters, and sends it with LogApi.sendLog using the
 * same type number: 1 settle, 2 consume, 3 charge, 6 PK, 8 page. Values come from the arguments
 * plus shared state in PersonalData, ScriptLib and SaveData. When showlog is set, settle, consume
 * and charge records are also echoed to the Android log through SendConstant.showLog.
 */
package com.velbeno.popstar;

import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;

/**
 * 添加日志
 */
public class SendLog {
	/**
	 * Copied once when the class loads, so later changes to ScriptLib.sendLogTest have no effect
	 * here.
	 */
	static boolean showlog= ScriptLib.sendLogTest;
	public static int PAGE_TYPE_FORM=1;
	public static int PAGE_TYPE_BTN=2;
	
	/**
	 * 添加结算日志
	 * @param end           结果   0表示失败；  2表示暂停；  其他表示成功
	 * @param score         最终分数
	 * @param dotiles       关卡数
	 * @param reliveNum     复活次数
	 * @param costPropList  耗费道具列表
	 * @param grade         游戏模式
	 * @param stars         星数
	 * @param awardCard     金币收入
	 * @param gametime      游戏时长（毫秒）
	 */
	public static void addSettleLog(int end, int score, int dotiles,
	  		int reliveNum, int[][] costPropList, int grade,int stars,int awardCard,long gametime){
		// Any exception, including one from showLog, is caught here and only a fixed error line is
		// logged.
		try {
			LogApi.initLog(1);
			LogManager.getInstance().setDeathScore(score);
			LogManager.getInstance().setDeathDistance(0);
			LogManager.getInstance().setDeathDeadRoad(dotiles);
			LogManager.getInstance().setDeathReviveCount(reliveNum);
			String itemCosts = getPropItems(costPropList);
			LogManager.getInstance().setDeathItemCosts(itemCosts);
			int diamond=PersonalData.personCrytalNum;
			LogManager.getInstance().setDeathDiamondNum(diamond);
			LogManager.getInstance().setDeathResult(end);
			String items = getUserItems();
			LogManager.getInstance().setDeathItems(items);
			LogManager.getInstance().setDeathGameStar(stars);
			LogManager.getInstance().setDeathCoinCollection(awardCard);
			// Milliseconds become whole seconds by truncation, e.g. 125400 gives 125.
			int gameTime =0;
			if (gametime!=0) {
				gameTime =(int)(gametime/1000);
				
			}
			LogManager.getInstance().setDeathGameTime(gameTime);
			LogManager.getInstance().setDeathPath(0);
			String HeroID="";//英雄id 表示
			// Player id plus 3, then player property 2, then six zero fields, then the mode: id 0,
			// property 5 and mode 1 give 3_5_0_0_0_0_0_0_1.
			HeroID =(ScriptLib.myplayer.getId()+3)+"_"+ScriptLib.myplayer.getPlayerPro(2) +"_0"+"_0"+"_0"+"_0"+"_0"+"_0_"+grade;
			LogManager.getInstance().setDeathHeroId(HeroID);
			LogApi.sendLog(1);
			if (showlog) {
				SendConstant.showLog(0, 0, 0, dotiles, grade, end, gameTime);
				}
		} catch (Exception e) {
			Log.e("发送日志", "日志发送失败:");
		}
		
	}
	

	/**
	 * (消费日志)
	 * 生成heroId字段
	 * @param lastId  上一个heroId字段
	 * @param consumetype  消费点类型
	 * @param num          增加（消费）的值
	 * @param grade        游戏模式
	 * @param items        物品数量
	 */
	public static String getNewConsumeHeroID(int lastId,int consumetype,int num,int grade,int items){
		String HeroID="";
		// Puts a fixed 0 in the fourth place, e.g. (4,1,100,2,3) gives 4_1_100_0_2_3.
		HeroID =lastId+"_"+consumetype+"_"+num+"_0_"+grade+"_"+items;
		return HeroID;
	}
	
	
	/**
	 * 添加消费日志
	 * @param consumetype  消费点类型
	 * @param heroId       记载游戏道具
	 * @param cardNum      钻石的剩余数量
	 * @param coinNum      剩余金币
	 * @param distance     关卡数
	 * @param grade        界面Id
	 */
	public static void addConsumeLog(int consumetype,String heroId,int cardNum,int coinNum,int distance,int grade){
		try {
			LogApi.initLog(2);
			LogManager.getInstance().setConsumeItemId(consumetype);
			LogManager.getInstance().setConsumeDistance(distance);
			LogManager.getInstance().setConsumeCardNum(cardNum);
			LogManager.getInstance().setConsumeDiamondNum(coinNum);
			LogManager.getInstance().setConsumeHeroId(heroId);
			LogManager.getInstance().setConsumePath(grade);
			// The max level is reported as openLevelIndex plus 2; addChargeLog uses the same rule.
			int stars = SaveData.openLevelIndex + 2;  
			LogManager.getInstance().setConsumeMaxLevel(stars);
			LogApi.sendLog(2);
			if (showlog) {
				// The echo takes the mode from ScriptLib.gamePatten and passes grade as the screen
				// id.
				SendConstant.showLog(1, consumetype, grade, distance, ScriptLib.gamePatten, 0, 0);
				}
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * 道具列表转为<道具类型_道具数量>串，以逗号分隔
	 * @param propList  道具列表
	 */
	public static String getPropItems(int[][]propList){
		// Entries are joined with commas and no trailing comma, e.g. {{6,2},{8,1}} gives 6_2,8_1.
		// An empty list gives an empty string.
		String content="";
		for (int i = 0; i < propList.length; i++) {
			String item=propList[i][Player.PROP_ITEM_ID]+"_"+propList[i][Player.PROP_ITEM_NUM];
			if(i < propList.length - 1)
			{
				content += item+",";
			}
			else
			{
				content += item;
			}
		}
		return content;
	}
	
	
	/**
	 * 	<所有道具类型_道具数量>串列表
	 * @return
	 */
	public static String getUserItems(){
		// Crystals and coins always come first as 1_ and 2_ entries: 30 crystals, 500 coins and
		// props {{6,2}} give 1_30,2_500,6_2. With no props, the string ends in a comma.
		String content="";
		content +="1_"+PersonalData.personCrytalNum+",";
		content +="2_"+ScriptLib.myplayer.getCoinsNum()+",";
		content +=getPropItems(ScriptLib.myplayer.getPropList());
		return content;
	}
	
	/**
	 * 
	 * 记录界面跳转日志
	 * @param pageType
	 * 
		1: 界面跳转
		2：关键点击
	 * 
	 * @param pageFrom  界面A路径
	 *	@param pageTo   界面B路径 
	 */
	public static void addPageLog(int pageType, String pageFrom,
			String pageTo) {
	
		// Unlike the other senders, this has no try block, so a failure reaches the caller.
		LogApi.initLog(8);
		LogManager.getInstance().setPageType(pageType);
		LogManager.getInstance().setPageFrom(pageFrom);
		LogManager.getInstance().setPageTo(pageTo);
		LogManager.getInstance().setPageRemark("备注备注");
		LogApi.sendLog(8);
	
	}
	
	/**
	 * 对战日志: the values of a PK or rank event, recorded as given in the misc log, joined with
	 * "_" (e.g. 1_0_0_0_0_5_31_1).
	 */
	public static void addPkLog(int... values) {
		try {
			String heroId = "";
			for (int i = 0; i < values.length; i++) {
				// The separator goes before every value except the first, and no values give an
				// empty string.
				heroId += (i == 0 ? "" : "_") + values[i];
			}
			LogApi.initLog(6);
			LogManager.getInstance().setDefaultMiscType();
			LogManager.getInstance().setMiscHeroId(heroId);
			LogApi.sendLog(6);
		} catch (Exception e) {
		}
	}

	/**
	 * 充值日志
	 * @param item_key     物品key值
	 * @param heroId       英雄装备串
	 * @param fee          购买物品花费的钱
	 * @param level        关卡数
	 * @param formid       界面Id
	 */
	public static void addChargeLog(int item_key,String heroId,float fee,int level,int formid){
		// fee is passed through as a float. Any exception is swallowed without logging.
		try {
			LogApi.initLog(3);
			LogManager.getInstance().setChargeMoney(fee);
			LogManager.getInstance().setChargeId(item_key);
			LogManager.getInstance().setChargeLevel(level);
			LogManager.getInstance().setChargeHeroId(heroId);
			LogManager.getInstance().setChargePath(formid);
			int stars = SaveData.openLevelIndex + 2;  
			LogManager.getInstance().setChargeMaxLevel(stars);
			LogApi.sendLog(3);
			if (showlog) {
				SendConstant.showLog(2, item_key, formid, level, ScriptLib.gamePatten, 0, 0);
				}
		} catch (Exception e) {
		}
		
	}
}
