/*
 * Shows a ranked-match lobby. It fetches the player ranking on a background thread, builds one
 * list row per entry by copying hidden template sprites, and lets the player go back or pay
 * crystals to start a match. All the work runs from paint(). Each frame it handles a pending
 * button action, animates the joining text, starts the fetch once the entry animation ends, ticks
 * the countdown, repeats a failure notice and rebuilds the list when the fetch thread has flagged
 * new data. The fetch thread and the render thread share the getRankList, getrankfail and
 * refushranklist flags.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.utils.u;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.ListView;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.BattleBtn;
import com.velbeno.popstar.ani.BreathAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.InterTitle;

public class GameFight_Rank extends Scene{
	public static String FormName = "GameFight_Rank";
	public static String uiName = "gamefight_rank";
	
	private MessageFormAni messageformani;
	private boolean couldPoint;
	
	/**
	 * -1 means no action is pending. pointEvent accepts a press only while it is -1, and
	 * logic_pointEvent resets it after acting.
	 */
	private int pointCode = -1;
	GameFight_Rank gamefight_rank;
	private ListView label_listview;
	private SplashSprite label_list;
	private SplashSprite rank_info;
	private SplashSprite label_rank;
	private SplashSprite label_rank_num;
	private SplashSprite label_player_head;
	private SplashSprite label_player_vip;
	private SplashSprite label_player_name;
	
	private SplashSprite label_player_lv_bg;
	private SplashSprite label_player_lv;
	private SplashSprite label_player_grade;
	
	private SplashSprite label_player_score_bg;
	private SplashSprite label_player_score;
	SplashSprite rank_time;
	private SplashSprite rank_time_1;
	
	private SplashSprite rank_pipei;
	private SplashSprite rank_pipei_word;
	/**
	 * Cycles 0, 1, 2 to pick one, two or three trailing dots on the joining text.
	 */
	private int pipei_index;
	/**
	 * Frame counter that advances the text when it reaches 30, so once every 31 paint calls.
	 */
	private int pipei_delay;
	/**
	 * Stays true while the ranking is still being fetched or the last fetch failed, and the start
	 * button is blocked while it is set.
	 */
	boolean getRankList;
	private BreathAni star_breathani;
	public BattleBtn battlebtn;
	/**
	 * Set in recvParams and forwarded to whichever screen is opened next.
	 */
	private int enterForm = 0;
	/**
	 * Cleared once the list holds 20 rows, which stops the dot animation.
	 */
	private boolean showpipei;
	private SplashSprite rank_star;
	String [] rankcrytalname  = new String[]{"rank_crytal1","rank_crytal2","rank_crytal3"};
	/**
	 * Wall-clock milliseconds of the last countdown tick. lastTime below holds the remaining
	 * seconds shown in rank_time.
	 */
	double lasttime_1;
	int lastTime;
	boolean getrankfail;
	/**
	 * Frames left before the failure notice is shown again.
	 */
	private int rankfaildelay;
	boolean updatelasttime;
	boolean refushranklist;
	/**
	 * One-shot guard, so the fetch thread is started at most once per screen instance.
	 */
	boolean getrankangen;
	public GameFight_Rank(SplashSprite spr)
	{
		super(spr);
	}
	
	@Override
	protected void initialize(){
		gamefight_rank = this;
			

			// The order matters because initComp looks up the sprites that initAni and init then
			// use.
			initComp();
			initAni();
			init();
      getRankList = true;
      showpipei = true;
      getrankangen = true;
	}
	
	public void init()
	{		
		

		rank_time_1.setTexture(new TextTexture(ScriptLib.setString("距离本次结算还剩：", 0, 24, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
		
		rank_time.setValid(false);
		// rank_time stays hidden and sits right after the label, offset by the label's width at
		// size 24.
		rank_time.setPosition(ScriptLib.getStringLen("距离本次结算还剩：", 24),rank_time.y);
	
	}

	/**
	 * Formats seconds as zero-padded HH:MM:SS. For 3725: 3725%60=5 s, 62%60=2 min, 62/60=1 h,
	 * giving "01:02:05". Hours are not wrapped, so 90000 gives "25:00:00".
	 */
	private String getRankLastTime(int lastTime_1) {
	  int seconds = lastTime_1%60;
	  int minutes = (lastTime_1/60)%60;
	  int hour = (lastTime_1/60)/60;
	  String hour_1 =(hour<10)?"0"+Integer.toString(hour):Integer.toString(hour);
	  String minutes_1 =(minutes<10)?"0"+Integer.toString(minutes):Integer.toString(minutes);
	  String seconds_1 =(seconds<10)?"0"+Integer.toString(seconds):Integer.toString(seconds);
	
		return hour_1+":"+minutes_1+":"+seconds_1;
	}
	
	private void logic_getranklist(){
		if (getRankList)
		{
			// Waiting for inAniOver keeps the network call out of the entry animation.
			// getrankangen is cleared first so later frames start no second thread.
			if (messageformani.inAniOver()&&getrankangen){
				getrankangen = false;
				getRankList();
			}
		}
	}
	
	private void logic_lasttime(){
		if (updatelasttime)
		{
			double time_3 = System.currentTimeMillis();
	 	   double time_value = time_3-lasttime_1;
	 	   int time_2= (int)(time_value/1000);
		  // Ticks once at least 1000 ms have passed. lastTime drops by exactly one per tick, so a
		  // 2500 ms gap still counts as one second.
		  if (time_2 > 0)
		  {
		   lasttime_1 = time_3;
		   lastTime--;
		  	rank_time.setTexture(new TextTexture(ScriptLib.setString(""+getRankLastTime(lastTime), 1,24, 0, 0, "left", ScriptLib.COLOR_RED_)));

		  }
		}
	}
	

	/**
	 * Fetches the ranking off the render thread. refushranklist is set before getRankList is
	 * cleared, so paint() sees the refresh request no later than the "done" state. A failure
	 * leaves getRankList set, so the network-failure notice shows and start stays blocked.
	 */
	private void getRankList()
	{
		// Each call spawns a new thread, and the getrankangen guard in logic_getranklist limits
		// this to one call.
		new Thread(){
			
			public void run()
			{
				if (SeiverData.getPlayerRank(8))
				{
					SendLog.addPkLog(1, 0, 0, 0, 0, 5, 31,1);	
					getrankfail = false;
				}else{
					getrankfail = true;
				}
				refushranklist = true;
				getRankList = getrankfail;
			}
		}.start();
	
	
	}
	
	private void logic_pointEvent(){
		// Acts only after the exit animation started by pointEvent has finished and no user
		// message is open.
		if (pointCode!=-1&&couldPoint&&messageformani.outAniOver()&&!ScriptLib.showUserMsg){
			switch (pointCode){
			// Back: replaces this screen with GameFight and passes enterForm along.
			case 1:
				ScreenStack.closeById(id);		
				ScreenStack.push(GameFight.FormName, GameFight.uiName,new Object[]{enterForm});
				break;
			// Start: opens GameForm in pattern 3, then charges FIGHT_RANK_START crystals and logs
			// the spend. The balance was already checked in pointEvent.
			case 2:
				ScreenStack.closeById(id);		
				ScriptLib.isResumeGame = false;
				ScriptLib.gamePatten = 3;
				ScreenStack.closeById(id);		
				ScreenStack.open(GameForm.FormName, GameForm.uiName,true, new Object[]{false,enterForm});
				PersonalData.updatePersonCrytal(-PaymentLib.FIGHT_RANK_START, null);
				SendLog.addConsumeLog(20, SendLog.getNewConsumeHeroID(1, 20, 0, ScriptLib.myplayer.getPlayerPro(2), 3), 1, PaymentLib.FIGHT_RANK_START, -9999, 8);
				break;
			}
			// Resetting here makes the action run once and lets pointEvent accept presses again.
			pointCode = -1;
		}
	}
	
	private void logic_showInterTitle(){
		// Applies only while the fetch has failed and not yet succeeded, and only when this screen
		// is on top or no screen is.
		if (getrankfail&&getRankList&&!ScriptLib.showUserMsg){
			if (ScreenStack.currentScreen() == null||ScreenStack.currentScreen().id == this.id)
			{
				// rankfaildelay starts at 0, so the first failing frame shows the notice at once.
				// After that it repeats every 1001 frames.
				if (rankfaildelay>0)
				{
					rankfaildelay--;
				}
				else{
					rankfaildelay = 1000;
					ScreenStack.createScreen(InterTitle.FormName, InterTitle.uiName);
				}
			}
		
		}
	}
	
	private void logic_showpipei(){
		   if (showpipei)
       {
      	if (pipei_delay>=30)
      	{
      		pipei_delay = 0;
      		
      		// 2 wraps back to 0. initComp already shows three dots, so the first advance shows
      		// two.
      		pipei_index++;
      		if (pipei_index>2)
      		{
      			pipei_index = 0;
      		}
      		if (pipei_index==0)
      		{
      			rank_pipei_word.setTexture(new TextTexture(ScriptLib.setString("         其他玩家正在加入中.", 0, 24, 0, 0, "left", ScriptLib.COLOR_BLACK_)));
      			
      		}else if(pipei_index == 1){
      			rank_pipei_word.setTexture(new TextTexture(ScriptLib.setString("         其他玩家正在加入中..", 0, 24, 0, 0, "left", ScriptLib.COLOR_BLACK_)));
      			
      		}else if(pipei_index == 2){
      			rank_pipei_word.setTexture(new TextTexture(ScriptLib.setString("         其他玩家正在加入中...", 0, 24, 0, 0, "left", ScriptLib.COLOR_BLACK_)));
      			
      		}
      	
      		
      	}else{
      		pipei_delay++;
      	}
       }

	}
	

	 @Override
	 public void dispose() {
			super.dispose();
			if (star_breathani!=null)
			{
				star_breathani.dispose();
				star_breathani = null;
			}
			if (rank_info!=null)
			{
				rank_info.dispose();
			}
			
			rank_info = null;
			// Also clears the static ScriptLib.gamefight_rank field.
			if (ScriptLib.gamefight_rank!=null)
			{
				ScriptLib.gamefight_rank = null;
			}
			if(battlebtn !=null)
			{
				battlebtn.dispose();
				battlebtn =null;
			}
		}
	 
	 /**
	  * Builds one row for 0-based list position index from copies of the hidden templates, so the
	  * templates never enter the list. myrank is 1-based, so with myrank 5 the row at index 4 is
	  * the own row. The row background uses frame 2 for the own row and frame 1 otherwise.
	  */
	 private SplashSprite copyRankPlayer(u personData,int index,int myrank)
	 {
			SplashSprite newrankinfo = SplashSprite.copyComp(rank_info);
			SplashSprite rank_comp = SplashSprite.copyComp(label_rank);
			SplashSprite rank_number_comp = SplashSprite.copyComp(label_rank_num);
			// Rows 0, 1 and 2 use rank icon frames 0, 1 and 2 with no number. From row 3 on, frame
			// 3 is shown with the "rank" text.
			if (index<3)
			{
				((ParticleAnimation)rank_comp.texture).setMode((byte) 4,(short)index);
				
				rank_number_comp.setValid(false);
			}else{
				((ParticleAnimation)rank_comp.texture).setMode((byte) 4,(short)3);
				((TextTexture)rank_number_comp.texture).setText((String) personData.a("rank"));
			}
			rank_comp.addDisplayable(rank_number_comp);
			newrankinfo.addDisplayable(rank_comp);
			    	
			//player name, head and vip
			SplashSprite player_name_comp = SplashSprite.copyComp(label_player_name);
			SplashSprite player_head_comp = SplashSprite.copyComp(label_player_head);
			SplashSprite player_vip_comp = SplashSprite.copyComp(label_player_vip);
					
			newrankinfo.addDisplayable(player_name_comp);
			newrankinfo.addDisplayable(player_head_comp);	
			player_head_comp.addDisplayable(player_vip_comp);
        	
			// the own entry is filled from the local profile
			if (myrank == index+1)
			{
				((ParticleAnimation)player_head_comp.texture).setMode((byte) 4,(short)PersonalData.headAction);
				 String strings = PersonalData.personName;
				 
					player_name_comp.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 28, 0, 0, "left", "#ff9b4a19")));
		
				 
				 newrankinfo.setTexture(new ParticleAnimation("bigpk", 2));
				 ScriptLib.setVip(PersonalData.person_VIP, player_vip_comp);
			}else{
				((ParticleAnimation)player_head_comp.texture).setMode((byte) 4,(short)Integer.parseInt((String) personData.a("headimg")));
				personData.a("nickname");
				 
				player_name_comp.setTexture(new TextTexture(ScriptLib.setString((String) personData.a("nickname"), 0, 28, 0, 0, "left", "#ff9b4a19")));
				newrankinfo.setTexture(new ParticleAnimation("bigpk", 1));
				ScriptLib.setVip(Integer.parseInt((String) personData.a("vip")), player_vip_comp);
			}
			newrankinfo.setScale(1.25f, 1.25f);
			//player score
			SplashSprite player_score_bg = SplashSprite.copyComp(label_player_score_bg);
			SplashSprite player_score = SplashSprite.copyComp(label_player_score);
			((TextTexture)player_score.texture).setText((String) personData.a("score"));
			player_score_bg.addDisplayable(player_score);
			newrankinfo.addDisplayable(player_score_bg);
		
     	//player lv
     	SplashSprite player_lv_bg = SplashSprite.copyComp(label_player_lv_bg);
     	SplashSprite player_lv = SplashSprite.copyComp(label_player_lv);
     	SplashSprite player_grade = SplashSprite.copyComp(label_player_grade);
     	// Computed from "exp" for every row, including the own row, so each entry needs a numeric
     	// "exp" even where the result is unused.
     	int[] exLevel = Player.setExpLevel(Integer.parseInt((String) personData.a("exp")));
     
      int newlv = 1;
     	// Grade 0 hides the grade icon and grade n shows frame n-1.
     	if (myrank == index+1)
		{
     		 ((TextTexture)player_lv.texture).setText(""+ScriptLib.myplayer.exp_level);
     		 newlv = ScriptLib.myplayer.grade;
     	   if (newlv == 0)
  			{
     	   	player_grade.setValid(false);
  			}else{
  			 ((ParticleAnimation)player_grade.texture).setMode((byte) 4,(short)(newlv-1));
  			}
   	}else{
     	// An "exp_level" value is preferred when present. Otherwise level exLevel[1] from
     	// Player.setExpLevel is used.
     	if (personData.c("exp_level")&&myrank != index+1) {
     		  newlv = Integer.parseInt((String) personData.a("exp_level"));	
     	 }else{
     		
     		newlv = exLevel[1]; 
     	} 
     
     		 
     		 ((TextTexture)player_lv.texture).setText(""+newlv);
     		  // newlv is reused for the grade. For example, grade 3 shows frame 2.
     		  newlv = Integer.parseInt((String) personData.a("grade"));
   	   if (newlv == 0)
			{
   	   	player_grade.setValid(false);
			}else{
			 ((ParticleAnimation)player_grade.texture).setMode((byte) 4,(short)(newlv-1));
			}
 	}
   
 		
   	player_lv_bg.addDisplayable(player_lv);
   	player_lv_bg.addDisplayable(player_grade);
     	newrankinfo.addDisplayable(player_lv_bg);

	 	return newrankinfo;
	}
	/**
	 * Called every frame from paint, but it rebuilds only when the fetch thread has set
	 * refushranklist.
	 */
	public void refushRankList(){
		
		if (label_listview!=null&&refushranklist)
		{

			// Cleared before the rebuild, so an early return or an exception below still consumes
			// this refresh.
			refushranklist = false;
			for (SplashSprite spr : label_listview.subs)
			{
				// A row without a texture stops the rebuild here. Rows already removed stay gone
				// and the rest stay in place.
				if (spr!=null&&spr.texture==null)
				{
					return;
				}
				label_listview.rmDisplayable(spr);
			}
			
			// Detaches the template so that only copies appear.
			label_list.rmDisplayable(rank_info);
			// Any exception, such as a non-numeric rank, is swallowed and leaves whatever rows
			// were already added.
			try {
					int length  = SeiverData.PK_Rank.size();
				  int myrank = Integer.parseInt((String) SeiverData.PK_Rank_MyRank.a("rank"));
					// Runs one past the last entry so the i == length step can append the joining
					// placeholder. With 5 entries it builds rows 0-4 plus the placeholder. With 20
					// or more it builds 20 rows and breaks at i = 20.
					for (int i = 0;i<=length;i++)
					{
						if (i>=20)
					  {
							showpipei = false;
							break;
					  }
						if (i<length)
						{
						SplashSprite rank_data = copyRankPlayer(SeiverData.PK_Rank.get(i),i,myrank);
						label_listview.addDisplayable(rank_data);	
					
						}else 
							if(length<20)
						{
							rank_pipei.setValid(true);
							label_listview.addDisplayable(rank_pipei);	
							
						}else if(length>=20)
						{
							rank_pipei.setValid(false);
						}
					}
					label_listview.setSpacing(3, false);
						
						
						}catch(Exception e)
						{
							
						}
				}
			
	}
	
	@Override
	public void paint(t batch, float parentAlpha,float scale){
		logic_pointEvent();
		logic_showpipei();
		logic_getranklist();
		logic_lasttime();
		logic_showInterTitle();
		refushRankList();
		super.paint(batch, parentAlpha,scale);
	}
	
	public void initAni(){
		couldPoint = true;
		messageformani = new MessageFormAni();
		// Starts the entry animation. Its inAniOver() then gates both the fetch and input.
		messageformani.initAni(this, 0);
	
		star_breathani = new BreathAni(rank_star);
	}
	
	public void initComp(){	
		rank_time_1 = (SplashSprite)findByName("rank_time_1");
		rank_time = (SplashSprite)findByName("rank_time");
		
		battlebtn = new BattleBtn(this, "bigpk", 9,false);			
		label_list = (SplashSprite)findByName("label_listview");
		label_listview = new ListView(label_list,20);

		rank_info = (SplashSprite)findByName("rank_info");
		rank_info.setScale(1.25f, 1.25f);
		rank_info.setHeight(rank_info.height);
		// Kept hidden because copyRankPlayer only clones it.
		rank_info.setValid(false);
		
		label_rank = (SplashSprite)findByName("label_rank");
		label_rank.setPosition(label_rank.x, label_rank.y);;
		
		label_rank_num = (SplashSprite)findByName("label_rank_num");
		label_rank_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("bigpk", 4, "center")));
		
		label_player_head = (SplashSprite)findByName("label_player_head");
		label_player_head.setScale(0.8f, 0.8f);
		label_player_head.setPosition(label_player_head.x, label_player_head.y);
		
		label_player_vip = (SplashSprite)findByName("label_player_vip");
		
		label_player_name = (SplashSprite)findByName("label_player_name");
	
		label_player_lv_bg = (SplashSprite)findByName("label_player_lv_bg");
		label_player_lv_bg.setPosition(label_player_lv_bg.x, label_player_lv_bg.y);
		label_player_lv = (SplashSprite)findByName("label_player_lv");
		label_player_lv.setTexture(new TextTexture(ScriptLib.setTextrueNum("chengwei", 2, "left")));;
		label_player_grade = (SplashSprite)findByName("label_player_grade");
		
		
		label_player_score_bg = (SplashSprite)findByName("label_player_score_bg");
		label_player_score_bg.setPosition(label_player_score_bg.x, label_player_score_bg.y);
		
		label_player_score = (SplashSprite)findByName("label_player_score");		
		label_player_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("bigpk", 10, "left")));
		
		rank_pipei = (SplashSprite)findByName("rank_pipei");
		
		
		rank_pipei_word = (SplashSprite)findByName("rank_pipei_word");
		rank_pipei_word.setTexture(new TextTexture(ScriptLib.setString("         其他玩家正在加入中...", 0, 24, 0, 0, "left", ScriptLib.COLOR_BLACK_)));
		rank_pipei.setHeight(rank_pipei.height+10);
		// The placeholder is in the list from the start, so it shows until the first rebuild.
		label_listview.addDisplayable(rank_pipei);	

		
		
		
		label_listview.setSpacing(1, false);
		label_listview.setWidth(label_list.width);
		label_listview.setHeight(label_list.height);
					
		label_list.addDisplayable(label_listview);
		rank_star = (SplashSprite)findByName("rank_star");
		
		// Fills rank_crytal1..3 with the first three SeiverData.RANK_CRYTAL strings.
		for (int i = 0;i<3;i++)
		{
			SplashSprite rank_text = (SplashSprite)findByName(rankcrytalname[i]);
			rank_text.setTexture(new TextTexture(ScriptLib.setTextrueNum("bigpk", 7, "left")));
			((TextTexture)rank_text.texture).setText(SeiverData.RANK_CRYTAL[i]);
		}
	}
	
	/**
	 * Only records the press here. The screen change is left to logic_pointEvent once the exit
	 * animation ends.
	 */
	public void pointEvent(int index){
		if (couldPoint&&messageformani.inAniOver()&&pointCode==-1){
			switch (index){
			case 1://返回
				pointCode = index;
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				messageformani.outAni(1);
				break;
			case 2:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				// While the fetch is pending nothing starts. After a failure the notice shows at
				// once, and rankfaildelay restarts at 1000 so the automatic repeat waits.
				if (getRankList){
					if (getrankfail){
						rankfaildelay = 1000;
						ScreenStack.createScreen(InterTitle.FormName, InterTitle.uiName);
					}
				}
				else{
					// Only the balance is checked here. The crystals are taken in
					// logic_pointEvent.
					if (PersonalData.personCrytalNum<PaymentLib.FIGHT_RANK_START){
						PaymentLib.showPayment(PaymentLib.CHARGE, 8, -9999, false);	
					}
					else{
						pointCode = index;
						messageformani.outAni(0);
					}
				}
				break;
				// Opens message 20 and leaves no action pending.
				case 10:
					pointCode = -1;
					SoundPlayer.getSound(LauncherListener.EFF_SELECT);
					NewActivity.openMsg(20);
					break;
					default:
						pointCode = -1;
						break;
					}
				}
			}

	

	@Override
	public boolean keyDown(int keycode){	
		// 4: back key
		if (keycode == 4){
			// Goes through pointEvent(1), so it obeys the same animation and pending-press gates
			// as the button. The method returns false either way.
			pointEvent(1);
		}	
		return false;
		}

	@Override	
	public void recvParams(Object ...objs){
		// String.valueOf accepts an Integer or a String argument, and non-numeric text throws
		// NumberFormatException. With no arguments enterForm stays 0.
		if (objs.length>0)
			enterForm  = Integer.parseInt(String.valueOf(objs[0]));

	}
}
