/*
 * Runs the online-reward dialog: timed rewards unlock after the player has stayed online for set
 * periods, and a panel shows a purchasable bundle. The static fields hold the claim index, the
 * countdown start and the flags, and saveOnLine persists them to LocalDB, so initOnlineTime,
 * setEndTime and updateOnlineTime can run without a scene instance. Each frame, paint runs
 * logic_pointEvent and then update, which polls getOnLineSubTime to refresh the countdown or
 * enable the claim button. A claim in pointEvent pays the current row through getOnlineReward,
 * then updateRewardTime advances the index, restarts the clock and saves.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;

public class OnLineReward extends Scene{
	static public String FormName="OnLineReward";
	static public String uiName="onlinereward";
	
	/**
	 * Number of timed claims per cycle; once online_rewardtime reaches it the rewards count as
	 * used up and the panel shows the last timed row.
	 */
	public static final int ONLINE_REWARD_GET=3;
	public static final int ONLINE_REWARD_PAY=6;
	
	/**
	 * Starts true and is cleared by the first init, which makes the very first reward claimable at
	 * once; readOnLine may load a stored value over it.
	 */
	public static boolean onLineRewardLock=true;
	/**
	 * Set once all timed claims are used; claiming stays blocked until initOnlineTime runs with
	 * loginxf true.
	 */
	public static boolean beOnlineRewardEonough;
	/**
	 * True once the current wait has elapsed; updateOnlineTime only counts time while it is false.
	 */
	public static boolean beOnlineTime;
	/**
	 * Start of the current wait in milliseconds; initOnlineTime shifts it forward by the time
	 * spent offline.
	 */
	private static long online_starttime;
	/**
	 * Exit timestamp written by setEndTime under its own key, apart from the keys saveOnLine
	 * writes.
	 */
	private static long online_exittime;
	/**
	 * Index of the next timed claim, from 0 up to ONLINE_REWARD_GET.
	 */
	private static int online_rewardtime;
	/**
	 * Seconds left in the current wait, as last computed by updateOnlineTime.
	 */
	private static int online_subtime;
	
	/**
	 * Seconds to wait before each timed claim, indexed by online_rewardtime: 180, 300 and 600. In
	 * G_online_Reward below, rows 0 to 2 are the timed rewards, row 3 is the bundle shown in the
	 * buy panel and row 4 is paid on the first claim.
	 */
	public static int G_online_Time[]={3*60,5*60,10*60};
	
	//每行：[道具0..3, 水晶, 金币]
	public static int G_online_Reward[][]={
		{0,0,0,0,1,1500},
		{0,0,0,0,1,1800},
		{0,0,0,0,1,2000},
		{1,0,1,0,50,10000},
		{0,0,0,0,1,1000},
	};
	
	private SplashSprite btn_onlinereward;
	private SplashSprite time_label;
	private SplashSprite online_time;
	private SplashSprite online_minute;
	private SplashSprite online_second;
	private SplashSprite label_word;
	private SplashSprite label_reward;
	private SplashSprite label_buy_reward;
	private SplashSprite label_back[]=new SplashSprite[4];
	private SplashSprite label_cha[]=new SplashSprite[4];
	private SplashSprite label_item_num[]=new SplashSprite[4];
	
	private SplashSprite buy_back[]=new SplashSprite[4];
	private SplashSprite buy_cha[]=new SplashSprite[4];
	private SplashSprite buy_item_num[]=new SplashSprite[4];
	
	/**
	 * Input gate that both pointEvent and logic_pointEvent require; initAni sets it.
	 */
	private boolean couldPoint;
	/**
	 * Button code waiting for the close animation to finish; -1 means none, and pointEvent accepts
	 * new input only then.
	 */
	private int pointCode=-1;
	private MessageFormAni messageformani;
	
	String labelbackname[]={"label_back1","label_back2","label_back3","label_back4"};
	String labelchaname[]={"label_cha1","label_cha2","label_cha3","label_cha4"};
	String labelitemname[]={"label_item1_num","label_item2_num","label_item3_num","label_item4_num"};
	String buybackname[]={"buy_back1","buy_back2","buy_back3","buy_back4"};
	String buychaname[]={"buy_cha1","buy_cha2","buy_cha3","buy_cha4"};
	String buyitemname[]={"buy_item1_num","buy_item2_num","buy_item3_num","buy_item4_num"};
	/**
	 * Horizontal spacing in pixels between reward slots, used to center a row of items.
	 */
	int item_w=113;
	
	public OnLineReward(SplashSprite parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
	}
	
	public void initComp()
	{
		btn_onlinereward=findByName("btn_onlinereward");
		time_label=findByName("time_label");
		online_time=findByName("online_time");
		online_minute=findByName("online_minute");
		online_second=findByName("online_second");
		online_minute.setTexture(new TextTexture(ScriptLib.setTextrueNum("zaixian_jiangli", 10, "center")));
		online_second.setTexture(new TextTexture(ScriptLib.setTextrueNum("zaixian_jiangli", 10, "center")));
		label_word=findByName("label_word");
		label_word.setTexture(new TextTexture(ScriptLib.setString("需要信息费6元", 0, 24, 0, 0, "center", "#ff804000")));
		label_reward=findByName("label_reward");
		label_buy_reward=findByName("label_buy_reward");
		
		for(int i=0;i<4;i++)
		{
			label_back[i]=findByName(labelbackname[i]);
			label_cha[i]=findByName(labelchaname[i]);
			label_item_num[i]=findByName(labelitemname[i]);
			label_item_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("zaixian_jiangli", 6, "left")));
			
			buy_back[i]=findByName(buybackname[i]);
			buy_cha[i]=findByName(buychaname[i]);
			buy_item_num[i]=findByName(buyitemname[i]);
			buy_item_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("zaixian_jiangli", 6, "left")));
		}
	}
	
	public void initAni()
	{
		couldPoint=true;
		messageformani=new MessageFormAni();
		messageformani.initAni(this, 1);
	}
	
	@Override
	public void paint(t g, float ux, float uy) {
		// Runs a pending close first, then refreshes the countdown or claim state, then draws; the
		// tutorial overlay is drawn only while this scene is on top of the stack.
		logic_pointEvent();
		update();
		super.paint(g, ux, uy);
		if(teach!=null&&ScreenStack.currentScreen()==this)
			teach.Paint(g);
	}
	
	/**
	 * Guards the tutorial setup so it runs once per scene, after the intro animation ends and only
	 * before the first claim.
	 */
	boolean getreward;
	private void update()
	{
		if(messageformani.inAniOver()&&firsttime&&!getreward)
		{
			getreward=true;
			if(teach==null)teach=new Teach();
			if(!teach.teaching&&!teach.getTeachOver(35))
			{
				teach.setTeach(35,btn_onlinereward.globalx(), btn_onlinereward.globaly(), btn_onlinereward.globalx()+btn_onlinereward.width, btn_onlinereward.globaly()+btn_onlinereward.height, true, AppConfig.CONF_SCREEN_WIDTH/2, AppConfig.CONF_SCREEN_HEIGHT/2);
			}
		}
		
		// Nothing refreshes while the reward is locked or used up; otherwise the code either
		// enables the claim button or shows the countdown.
		if(!onLineRewardLock&&!beOnlineRewardEonough)
		if(beOnlineTime)
		{
			//可领奖
			online_time.setValid(false);
			btn_onlinereward.setClickable(true);
			((ParticleAnimation)btn_onlinereward.texture).setMode((byte)4, (short)0);
		}
		else
		{
			//未可领奖，显示倒计时
			int sec=getOnLineSubTime();
			// Example: 185 seconds left gives min 3 and sec 5, shown as 03 and 05.
			int min=sec/60;
			sec-=min*60;
			String minus="";
			if(min<10)minus="0";
			((TextTexture)online_minute.texture).setText(minus+min);
			minus="";
			if(sec<10)minus="0";
			((TextTexture)online_second.texture).setText(minus+sec);
		}
	}
	
	/**
	 * True until the first claim; init loads it from LocalDB, and it makes the reward display and
	 * the payout use row 4.
	 */
	private boolean firsttime;
	
	/**
	 * Called after a claim: it restarts the wait and persists the state. The first claim clears
	 * firsttime without advancing, so the timed rows then start at 0; later claims advance the
	 * index. Example: index 2 becomes 3, which reaches ONLINE_REWARD_GET and switches the panel to
	 * its used-up look.
	 */
	public void updateRewardTime()
	{
		beOnlineTime=false;
		online_starttime=System.currentTimeMillis();
		if(firsttime)
		{
			firsttime=false;
			LocalDB.putBoolean("online_firsttime", firsttime);
		}
		else
		{
			online_rewardtime++;
		}
		if(online_rewardtime>=ONLINE_REWARD_GET)
		{
			beOnlineRewardEonough=true;
			btn_onlinereward.setTexture(new ParticleAnimation("zaixian_jiangli", 2));
			online_time.setValid(true);
			time_label.setValid(false);
			online_time.setPosition(width/2-online_time.width/2, online_time.y);
			online_time.setTexture(new ParticleAnimation("zaixian_jiangli", 9));
		}
		else
		{
			initRewardComp(online_rewardtime);
			if(beOnlineTime)
			{
				//可领奖
				btn_onlinereward.setClickable(true);
				((ParticleAnimation)btn_onlinereward.texture).setMode((byte)4, (short)0);
			}
			else
			{
				//未可领奖，显示倒计时
				btn_onlinereward.setClickable(false);
				((ParticleAnimation)btn_onlinereward.texture).setMode((byte)4, (short)1);
			}
		}
		saveOnLine();
	}
	
	/**
	 * On first open it unlocks the reward with beOnlineTime true, so the first reward is claimable
	 * at once; otherwise it restores firsttime from LocalDB.
	 */
	public void init()
	{
		if(onLineRewardLock)//在线奖励未解锁
		{
			onLineRewardLock=false;
			online_rewardtime=0;
			online_starttime=0;
			beOnlineTime=true;
			firsttime=true;
			LocalDB.putBoolean("online_firsttime", firsttime);
			saveOnLine();
			showGiftCoins=true;
		}
		else if(LocalDB.containsBoolean("online_firsttime"))
			firsttime=LocalDB.getBoolean("online_firsttime");
		if(!beOnlineRewardEonough)//在线奖励未领完
		{
			online_time.setPosition(width/2-online_time.width/2+50, online_time.y);
			online_time.setTexture(new ParticleAnimation("zaixian_jiangli", 8));
			// Clamps the shown row to the last timed one, so an index of 3 shows row 2.
			initRewardComp((online_rewardtime>=ONLINE_REWARD_GET?ONLINE_REWARD_GET-1:online_rewardtime));
			if(beOnlineTime)
			{
				//可领奖
				btn_onlinereward.setClickable(true);
				((ParticleAnimation)btn_onlinereward.texture).setMode((byte)4, (short)0);
			}
			else
			{
				//未可领奖，显示倒计时
				btn_onlinereward.setClickable(false);
				((ParticleAnimation)btn_onlinereward.texture).setMode((byte)4, (short)1);
			}
		}
		else//在线奖励已领完
		{
			time_label.setValid(false);
			online_time.setPosition(width/2-online_time.width/2, online_time.y);
			online_time.setTexture(new ParticleAnimation("zaixian_jiangli", 9));
			initRewardComp(ONLINE_REWARD_GET-1);
			btn_onlinereward.setTexture(new ParticleAnimation("zaixian_jiangli", 2));
		}
		
		// Collects the non-zero columns of bundle row 3 as type and amount pairs; with the current
		// table these are columns 0, 2, 4 and 5, so num is 4.
		int[][]buy=new int[6][2];//[itemtype][itemnum]
		int num=0;
		for(int i=0;i<G_online_Reward[3].length;i++)
		{
			if(G_online_Reward[3][i]!=0)
			{
				buy[num][0]=i;
				buy[num][1]=G_online_Reward[3][i];
				num++;
			}
		}
		
		// Centers num slots in the buy panel: with num 4 the first slot starts 226 pixels left of
		// the panel's middle.
		int buy_startx=label_buy_reward.width/2-(item_w*num)/2;
		
		for(int i=0;i<4;i++)
		{
			if(i<num)
			{
				buy_back[i].setPosition(buy_startx+item_w*i, buy_back[i].y);
				setItemText(buy[i][0], buy_back[i]);
				String str=""+buy[i][1];
				((TextTexture)buy_item_num[i].texture).setText(str);
				// Centers the sign plus the amount inside the slot, measuring the text at size 30.
				float len = ((float)buy_cha[i].width+ScriptLib.getStringLen(str, 30));
				float chax=buy_back[i].width/2-len/2;
				buy_cha[i].setPosition(chax, buy_cha[i].y);
			}
			else
				buy_back[i].setValid(false);
		}
		
	}
	
	/**
	 * Pays out one row: columns 0 to 3 are props, column 4 is crystals and column 5 is coins. On
	 * the first claim row 4 is used, whatever index is passed. Each non-zero amount also shows a
	 * floating text built from _Constant.obj_word and the count.
	 */
	public void getOnlineReward(int onlinetime)
	{
		if(firsttime)
		{
			onlinetime=4;
		}
		
		for(int i=0;i<G_online_Reward[onlinetime].length;i++)
		{
			int num=G_online_Reward[onlinetime][i];
			switch(i)
			{
			case 0://道具
			case 1:
			case 2:
			case 3:
				ScriptLib.myplayer.addPropNum(i,num);
				break;
			case 4://水晶
				PersonalData.updatePersonCrytal(num, null);
				break;
			case 5://关卡金币
				ScriptLib.myplayer.ModifyCoinsNumProcess(num);
				break;
			}
			if(num>0)
			{
				String des="奖励"+_Constant.obj_word[i]+num+"个";
				WordAni.addWord(ScriptLib.setString(des, 0, 45, 0, 0, "center", ScriptLib.COLOR_WITHE_), 
						AppConfig.CONF_SCREEN_WIDTH/2, AppConfig.CONF_SCREEN_HEIGHT*3/4, AppConfig.CONF_SCREEN_WIDTH/2, AppConfig.CONF_SCREEN_WIDTH/2, 1.0f, 0, this);
			}
		}
	}
	
	/**
	 * Lays out up to four reward slots for a row, right to left from startx, and hides the slots
	 * beyond the row's count of non-zero columns. Before the first claim, row 4 replaces the given
	 * index.
	 */
	public void initRewardComp(int iindex)
	{
		int index=iindex;
		if(firsttime)
			index=4;
		int[] onLineReward=G_online_Reward[index];
		
		int[][]buy=new int[6][2];//[itemtype][itemnum]
		
		int num=0;
		for(int i=0;i<onLineReward.length;i++)
		{
			if(onLineReward[i]!=0)
			{
				buy[num][0]=i;
				buy[num][1]=onLineReward[i];
				num++;
			}
		}
		
		// Example: a 600-pixel panel with two items gives 600-(300-123)-113 = 310, so the slots
		// sit at 310 and 197.
		int startx=label_reward.width-(label_reward.width/2-(item_w*num+20)/2)-item_w;
		
		for(int i=0;i<4;i++)
		{
			if(i<num)
			{
				label_back[i].setPosition(startx-item_w*i, label_back[i].y);
				setItemText(buy[i][0], label_back[i]);
				String str=""+buy[i][1];
				((TextTexture)label_item_num[i].texture).setText(str);
				float len = ((float)label_item_num[i].x+ScriptLib.getStringLen(str, 40));
				float chax=label_back[i].width/2-len/2;
				label_cha[i].setPosition(chax, label_cha[i].y);
			}
			else
				label_back[i].setValid(false);
		}
			
	}
	
	/**
	 * Picks the slot icon by column: crystals (column 4) get frame 5, and every other column gets
	 * frame 4.
	 */
	public void setItemText(int index,SplashSprite item)
	{
		switch(index)
		{
		case 0:
			item.setTexture(new ParticleAnimation("zaixian_jiangli", 4));
			break;
		case 1:
			item.setTexture(new ParticleAnimation("zaixian_jiangli", 4));
			break;
		case 2:
			item.setTexture(new ParticleAnimation("zaixian_jiangli", 4));
			break;	
		case 3:
			item.setTexture(new ParticleAnimation("zaixian_jiangli", 4));
			break;
		case 4://水晶
			item.setTexture(new ParticleAnimation("zaixian_jiangli", 5));
			break;
		case 5:
			item.setTexture(new ParticleAnimation("zaixian_jiangli", 4));
			break;
		default:
			item.setTexture(new ParticleAnimation("zaixian_jiangli", 4));
			break;
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		if(teach!=null)
		teach.dispose();
		teach=null;
		// Clears the reference held in ScriptLib along with the tutorial.
		ScriptLib.onlineReward=null;
	}

	private Teach teach;
	/**
	 * Accepts input only when no close is pending and the intro animation is over. Code 1 starts
	 * the close animation and leaves the actual close to logic_pointEvent, code 3 opens payment
	 * and code 7 claims. Pressing 7 ends tutorial 35 if it is showing.
	 */
	public void pointEvent(int value) {
		if(pointCode == -1&&couldPoint&&messageformani.inAniOver())
		{
			if(teach!=null&&teach.teaching&&teach.getTeachIndex()==35&&value==7)teach.teachOver(false,null);
			SoundPlayer.getSound(LauncherListener.EFF_SELECT);
			switch(value)
			{
			case 1://返回
				pointCode = value;
				messageformani.outAni(0);
				break;
			case 3://充值
				ScriptLib.ChargeFormID = 27;
				ScriptLib.ChargeLevelID = -9999;//在线奖励
				PaymentLib.setPaymentID(9);
				break;
			case 7://领取
				if(beOnlineRewardEonough)
					NewActivity.setMessage("请明日再来领取!",true);
				else
				if(beOnlineTime)
				{
					getOnlineReward(online_rewardtime);
					// Order matters: the payout reads online_rewardtime and firsttime before
					// updateRewardTime advances or clears them.
					updateRewardTime();
					online_time.setValid(true);
				}
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}
	
	public static int getOnLineRewardTime()
	{
		return online_rewardtime;
	}
	
	/**
	 * True when a level index of 0 or more is open while the reward is still locked.
	 */
	public static boolean checkOnlineTimeLock()
	{
		if(SaveData.openLevelIndex+2>1&&onLineRewardLock)
			return true;
		return false;
	}
	
	/**
	 * Recomputes before returning; on the poll that sets beOnlineTime the value can be zero or
	 * below.
	 */
	public static int getOnLineSubTime()
	{
		OnLineReward.updateOnlineTime();
		return online_subtime;
	}
	
	/**
	 * Counts only while waiting and while a timed claim remains, and sets beOnlineTime once the
	 * elapsed seconds reach the threshold for the current index. Example: at index 1 with 120
	 * seconds elapsed, 180 seconds remain.
	 */
	public static void updateOnlineTime()
	{
		if(!beOnlineTime)
		if(online_rewardtime<G_online_Time.length)
		{
			int time=(int) (System.currentTimeMillis()-online_starttime)/1000;
			if(time>=G_online_Time[online_rewardtime])
			{
				beOnlineTime=true;
			}
			online_subtime=G_online_Time[online_rewardtime]-time;
		}
	}
	
	/**
	 * Loads the saved state, resets everything when loginxf is true, then removes offline time
	 * from the clock.
	 */
	public static void initOnlineTime(boolean loginxf)
	{
		readOnLine();
		if(loginxf)
		{
			beOnlineTime=false;
			beOnlineRewardEonough=false;
			online_starttime=System.currentTimeMillis();
			online_rewardtime=0;
			online_subtime=0;
			online_exittime=0;
		}
		if(online_exittime>online_starttime)
		{
			// Example: the wait started at 1000 s and the game exited at 1100 s, so 100 s had
			// passed; the start becomes now minus 100 s and the countdown resumes where it
			// stopped.
			online_starttime=System.currentTimeMillis()-(online_exittime-online_starttime);
			online_exittime=0;
		}
		saveOnLine();
	}
	
	private static void readOnLine()
	{
		if(LocalDB.containsBoolean("beOnlineRewardEonough"))
			beOnlineRewardEonough=LocalDB.getBoolean("beOnlineRewardEonough");
		if(LocalDB.containsBoolean("onLineRewardLock"))
			onLineRewardLock=LocalDB.getBoolean("onLineRewardLock");
		if(LocalDB.containsBoolean("beOnlineTime"))
			beOnlineTime=LocalDB.getBoolean("beOnlineTime");
		if(LocalDB.containsLong("online_starttime"))
			online_starttime=LocalDB.getLong("online_starttime");
		if(LocalDB.containsInt("online_rewardtime"))
			online_rewardtime=LocalDB.getInt("online_rewardtime");
		if(LocalDB.containsLong("online_exittime"))
			online_exittime=LocalDB.getLong("online_exittime");
	}
	/**
	 * Writes every persisted field except the exit time, which setEndTime stores on its own.
	 */
	private static void saveOnLine()
	{
		LocalDB.putBoolean("beOnlineRewardEonough", beOnlineRewardEonough);
		LocalDB.putBoolean("onLineRewardLock", onLineRewardLock);
		LocalDB.putBoolean("beOnlineTime", beOnlineTime);
		LocalDB.putLong("online_starttime", online_starttime);
		LocalDB.putInt("online_rewardtime", online_rewardtime);
		LocalDB.save();
	}
	
	public static void setEndTime()
	{
		online_exittime=System.currentTimeMillis();
		LocalDB.putLong("online_exittime", online_exittime);
		LocalDB.save();
	}
	
	private void logic_pointEvent()
	{
		// Completes a pending action once the close animation has finished, then clears pointCode
		// so input is accepted again.
		if(pointCode != -1&&couldPoint&&messageformani.outAniOver())
		{
			switch(pointCode)
			{
			case 1:
				ScreenStack.closeById(id);
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}
	
	@Override
	public boolean keyDown(int code) {
		switch(code)
		{
		// Sends key code 4 down the same path as the back button; the method always returns false.
		case 4://返回键
			pointEvent(1);
			break;
		}
		return false;
	}
	
	@Override
	public void recvParams(Object... args) {

	}

	private boolean showGiftCoins;
}
