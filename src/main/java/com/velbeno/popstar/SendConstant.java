/*
 * Turns numeric screen and item ids into readable names for a debug log. The FORM_ID_ and ITEM_ID_
 * constants are the ids callers pass in. readSendItem loads formid.xml and items.xml into
 * two-column tables of id and name, which getFormId and getItemId search. showLog joins those
 * names with the game mode and level into one line written to the Android log, tagged with the log
 * type's name. readSendItem must run before the lookups; until it does, they return their error
 * text.
 */
package com.velbeno.popstar;

import android.util.Log;

public class SendConstant {
	/**
	 * Indexed by showLog's first argument: 0 for settle, 1 for consume and 2 for charge logs, the
	 * same type numbers SendLog passes.
	 */
	static String[] _style={"结算日志","消费日志","充值日志"};
	/**
	 * Indexed by the game mode passed to showLog, 0 to 3. Any other mode throws
	 * ArrayIndexOutOfBoundsException out of showLog.
	 */
	static String[] _patten={"经典模式","关卡模式","单挑王","全民大PK"};
	/**
	 * Screen ids. getFormId reads the row at this index of formid.xml, so each id must equal its
	 * row position in that file.
	 */
	public static final int FORM_ID_LEVEL_MAP = 1;//关卡地图
	public static final int FORM_ID_LEVEL_READY = 2;//关卡准备
	public static final int FORM_ID_LEVEL_GAME_RUN = 3;//关卡运行
	public static final int FORM_ID_CLASSIC_RUN = 4;//经典运行
	public static final int FORM_ID_GAME_FIGHT = 5;//游戏擂台
	public static final int FORM_ID_FIGHT_PK = 6;//PK擂台
	public static final int FORM_ID_FIGHT_PK_RUN = 7;//PK擂台运行
	public static final int FORM_ID_FIGHT_RANK = 8;//排位擂台
	public static final int FORM_ID_FIGHT_RANK_RUN = 9;//排位擂台运行
	public static final int FORM_ID_CLASSIC_RELIVE = 10;//经典复活
	public static final int FORM_ID_LEVEL_RELIVE = 11;//关卡复活
	public static final int FORM_ID_SHOP = 12;//商店
	public static final int FORM_ID_VIP = 13;//VIP
	public static final int FORM_ID_TREASURE_BOX = 14;//奖励宝箱
	public static final int FORM_ID_GAME_CENTER = 15;//游戏中心
	public static final int FORM_ID_LUCKY = 16;//幸运抽奖
	public static final int FORM_ID_EVERY_DAY = 17;//每日必得
	public static final int FORM_ID_STRENG = 18;//锻造
	public static final int FORM_ID_REWARD_3STAR = 19;//三星奖励
	public static final int FORM_ID_ACTOR_LOCK = 20;//英雄解锁
	public static final int FORM_ID_ACTOR_STRENG = 21;//英雄强化
	public static final int FORM_ID_BUY_PROP = 22;//购买道具
	public static final int FORM_ID_BUY_COINS= 23;//购买金币
	public static final int FORM_ID_ACTIVITY = 24;//近期活动
	public static final int FORM_ID_HEAD_VIP = 25;//人物VIP框
	public static final int FORM_ID_LEVEL_PASS = 26;//通关页面
	public static final int FORM_ID_ONLINE = 27;//在线奖励
	public static final int FORM_ID_UP_GRADE = 28;//升级页面
	public static final int FORM_ID_LEVEL_OVER = 29;//关卡结算
	public static final int FORM_ID_PK_OVER = 30;//PK结算
	public static final int FORM_ID_RANK_OVER = 31;//排位结算
	public static final int FORM_ID_CRYTAL_BAG_CLASSIC_OVER = 32;//经典钻石大礼包
	public static final int FORM_ID_CRYTAL_BAG_MAP = 33;//关卡地图钻石大礼包
	public static final int FORM_ID_CRYTAL_BAG_CLASSIC_RUN = 34;//经典模式钻石大礼包
	public static final int FORM_ID_CRYTAL_BAG_PK_RUN = 35;//PK模式钻石大礼包
	public static final int FORM_ID_CRYTAL_BAG_RANK_RUN = 36;//排位模式钻石大礼包
	public static final int FORM_ID_COINS_BAG_ONLINE_CLOSE = 37;//未领金币关闭弹框
	public static final int FORM_ID_COINS_BAG_TREATUREBOX = 38;//开宝箱金币宝箱
	public static final int FORM_ID_MAIN = 39;//游戏主界面
	public static final int FORM_ID_RESUME = 40;//游戏恢复
	public static final int FORM_ID_ACTOR_SELECT = 41;//选择英雄
	public static final int FORM_ID_PAYMENT_PROMPT = 42;//付费点击提示

	
	/**
	 * Item ids are looked up by value in items.xml through getItemId, so their rows may appear in
	 * any order.
	 */
	public static final int ITEM_ID_CRYTAL = 1;//钻石价格KEY
	public static final int ITEM_ID_COINS = 2;//金币价格KEY
	public static final int ITEM_ID_ACTOR1 = 3;//英雄1的价格Key
	public static final int ITEM_ID_ACTOR2 = 4;//英雄2的价格Key
	public static final int ITEM_ID_ACTOR3 = 5;//英雄3的价格Key
	public static final int ITEM_ID_PROP_HUMMER = 6;//铁锤道具金币价格Key
	public static final int ITEM_ID_PROP_BTUSH = 7;//画笔道具金币价格Key
	public static final int ITEM_ID_PROP_BOOM = 8;//固定道具金币价格Key
	public static final int ITEM_ID_PROP_LINE = 9;//行列道具金币价格Key
	public static final int ITEM_ID_ENERGY = 10;//能量价格Key
	public static final int ITEM_ID_LUCKY = 11;//幸运抽奖钻石价格Key
	public static final int ITEM_ID_CLASSIC_RELIVE = 12;//经典复活钻石价格Key
	public static final int ITEM_ID_LEVEL_RELIVE_STEP = 13;//关卡复活步数购买价格Key
	public static final int ITEM_ID_LEVEL_RELIVE_TIME = 14;//关卡复活时间购买价格Key
	public static final int ITEM_ID_VIP1 = 15;//VIP1礼包价格Key
	public static final int ITEM_ID_VIP2 = 16;//VIP2礼包价格Key
	public static final int ITEM_ID_VIP3 = 17;//VIP3礼包价格Key
	public static final int ITEM_ID_FIGHT_PK_STAR  = 18;//PK模式升星价格Key
	public static final int ITEM_ID_FIGHT_PK_REFUSH  = 19;//PK模式刷新价格Key
	public static final int ITEM_ID_FIGHT_RANK_STAR  = 20;//排位模式升星价格Key
	public static final int ITEM_ID_YOUHUI = 21;//优惠特卖
	public static final int ITEM_ID_SHOP1  = 22;//商店1
	public static final int ITEM_ID_SHOP2  = 23;//商店2
	public static final int ITEM_ID_SHOP3  = 24;//商店3
	public static final int ITEM_ID_SHOP4  = 25;//商店4
	public static final int ITEM_ID_SHOP5  = 26;//商店5
	public static final int ITEM_ID_SHOP_COINS1  = 27;//金币商店1
	public static final int ITEM_ID_SHOP_COINS2  = 28;//金币商店2
	public static final int ITEM_ID_SHOP_COINS3  = 29;//金币商店3
	public static final int ITEM_ID_SHOP_COINS4  = 30;//金币商店4
	public static final int ITEM_ID_SHOP_COINS5  = 31;//金币商店5
	public static final int ITEM_ID_ACTOR1_UP = 32;//英雄1的用碎片升级
	public static final int ITEM_ID_ACTOR2_UP = 33;//英雄2的用碎片升级
	public static final int ITEM_ID_ACTOR3_UP = 34;//英雄3的用碎片升级
	public static final int ITEM_ID_LEVEL_PASS = 35;//通关
	public static final int ITEM_ID_ONLINE = 36;//在线奖励领取
	public static final int ITEM_ID_UP_GRADE = 37;//升级购买人数加成
	public static final int ITEM_ID_ACTOR1_MAX = 38;//英雄1的升级
	public static final int ITEM_ID_ACTOR2_MAX = 39;//英雄2的升级
	public static final int ITEM_ID_ACTOR3_MAX = 40;//英雄3的升级

	
	 /**
	  * Rows of {itemId, name} strings filled by readSendItem. They stay null until it succeeds.
	  */
	 private static String[][] sendFormData;
	 private static XmlUtils sendFormXml;
	 private static  String[][] sendItemData;
	 private static XmlUtils sendItemXml;
	  
	
	 public static final int CONSUME_BUY_GOODS=1;//购买物品
     public static final int CONSUME_LOCK_LEVEL=2;//解锁英雄
     public static final int CONSUME_UP_WAPE=3;//升级武器
     public static final int CONSUME_UPGRADE_ACTOR=4;//英雄强化
		 
		 
		 /**
		  * Looks up by position, not by search: getFormId(5) reads row 5 and returns its name only
		  * if that row's first column is "5". A mismatched row, an id past the end, a negative id
		  * or tables not yet loaded all give the error text, because the exceptions are caught.
		  */
		 public static String  getFormId(int id){
			 try {
				if (id<sendFormData.length&&sendFormData[id][0].equals(id+"")) {
					return sendFormData[id][1];
				}
			} catch (Exception e) {
			}
			return "formid.xml文件有误";
		 }
		 
		 /**
		  * Scans every row for a matching first column, e.g. id 6 returns the name from the row
		  * whose itemId is "6". An exception, such as from unloaded tables, gives one error text;
		  * no match gives another.
		  */
		 public static String  getItemId(int id){
			 try {
					for (int i=0;i<sendItemData.length;i++) {
						if (sendItemData[i][0].equals(id+"")) {
							return sendItemData[i][1];
						}
					}
				} catch (Exception e) {
					return "itemid.xml文件有误";
				}
			  return  "未找到相应itemid";
		 }
		 
		 /**
		  * Each XML file is parsed once and kept, but the tables are rebuilt from it on every
		  * call. Any exception is ignored and leaves the tables as they were.
		  */
		 public static void readSendItem(){
			 try {
				   if (sendItemXml==null) {
					   sendItemXml=new XmlUtils();
					   sendItemXml.loadDataXML(NewActivity.context, "items.xml"); 
				   }
				   if (sendFormXml==null) {
					   sendFormXml=new XmlUtils();;
					   sendFormXml.loadDataXML(NewActivity.context,  "formid.xml");
				   }
				   sendItemData=sendItemXml.readXMLStringNum("Item", new String[] { "itemId", "name" });
				   sendFormData=sendFormXml.readXMLStringNum("formid", new String[] { "itemId", "name" });
			 } catch (Exception e) {
     		 }
      }
		 
		 /**
		  * Builds six fields separated by semicolons and leaves unused ones empty. Type 0 keeps
		  * the result and time and drops the screen and item; types 1 and 2 do the reverse. For
		  * example, showLog(0,0,0,3,1,1,45) logs 游戏模式:关卡模式;关卡数:3;;关卡结果:成功;关卡时长:45; under 结算日志.
		  */
		 public static void showLog(int i,int item_key,int formid,int level,int patten,int result,int time){
			 
			 String gamePattern="游戏模式:"+_patten[patten];
			 String _key="物品："+item_key+",物品名称:"+getItemId(item_key);
			 if (i==2) {//充值
				 // Replaces the item text for charge logs, so the name looked up above is
				 // discarded and only the number is printed.
				 _key="计费点："+item_key;
				}
			 String _formid="界面路径:"+getFormId(formid);
			 String _level="关卡数:"+level;
			 // A result of 0 reads as failure, 2 as pause, and anything else as success.
			 String _result="关卡结果:"+(result==0?"失败":(result==2?"暂停":"成功"));
			 String _time="关卡时长:"+time;
			 String _str=gamePattern+";"+_level+";"+(i==0?"":_formid)+";"+(i==0?_result:"")+";"+(i==0?_time:"")+";"+(i==0?"":_key);
			 Log.i(_style[i], _str);
		 
		 }
		 
}
