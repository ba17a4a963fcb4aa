/*
 * A scene that handles taps by numeric code, runs its per-frame logic from paint, lets the user
 * drag the whole form between two vertical stops, and scrolls a marquee of up to three reward
 * lines. pointEvent records a code and may start the message form's exit animation.
 * logic_pointEvent acts on that code only after outAniOver reports true, then resets it to -1.
 * paint also polls the rank label and, once ranks have appeared, starts a single background reward
 * fetch; it builds the marquee sprites after that thread sets setShowRewardList. recvParams stores
 * enterForm, which is passed on when the game form opens.
 */
package com.velbeno.popstar.state.classic_model;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.utils.u;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.CComponent;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.gameani.ActorInformation;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.level_model.ActorLock;

import java.util.ArrayList;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class Resume extends Scene {
	
	/**
	 * Becomes true once, after the entrance animation ends, so setGetRank on the rank label is
	 * called at most once per scene.
	 */
	private boolean getrank=false;
	/**
	 * -1 means no tap is pending. Any other value makes pointEvent ignore new taps until
	 * logic_pointEvent or a pointEvent branch resets it.
	 */
	private int pointCode = -1;
	private SplashSprite btn_continue;
	private MessageFormAni messageformani;
	private PlayerRankLabel playerRankLabel;
	private SplashSprite label_line,label_formname;// label_formname 窗口名字
	public static String FormName = "Resume";
	public static String uiName = "resume";
	private boolean couldPoint;
	private boolean getRewardWord;
	private int enterForm=0;
	/**
	 * Static flag. When true, getRewardList fetches rewards without the SeiverData index and group
	 * checks.
	 */
	public static boolean showreward=false;
	
	private boolean startmove;
	private Point obestXY=new Point();  
	/**
	 * Tweens this scene to FORM_TOP when enabled is true, otherwise to FORM_BOTTOM, over 0.3. The
	 * TweenCallback clears startmove and sets formtop to the opposite of movetop and formbottom to
	 * the same value.
	 */
	private void formmove(boolean enabled){//窗口移动。 enabled true移上,false移下。
		float[] endvalue=new float[2];
		
		if(enabled){
			endvalue[0]=FORM_TOP[0];
		    endvalue[1]=FORM_TOP[1];
		}else{
			endvalue[0]=FORM_BOTTOM[0];
		    endvalue[1]=FORM_BOTTOM[1];
		}
		TweenHelper.tweenXY(this, endvalue[0], endvalue[1], .3f).a(new TweenCallback(){
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				startmove=false;
				formtop=!movetop;
				formbottom=movetop;
			}
		});
	}
	boolean resume;
	private boolean formtop;
	private boolean formbottom;
    boolean formmove;//窗体可以移动.
    private boolean movetop;
	/**
	 * These are x,y pairs. Index 1 gives the vertical range, from 40 down to -380, within which
	 * onTouchMove lets the form move.
	 */
	private float[] FORM_TOP={10,40};
    private float[] FORM_BOTTOM={10,-380};
	private SplashSprite label_rewardList;
	private int rewardWordSize;
	SplashSprite label_reward_word;
	/**
	 * Holds up to three text sprites built in showLastRewardList. showRewardWord cycles through
	 * the first rewardWordNum of them.
	 */
	SplashSprite[] rewardwardlist;
	/**
	 * The background thread in getRewardList replaces this list with the result of
	 * getClassicRewardList.
	 */
	ArrayList rewardlist=new ArrayList();
	private boolean showRewardWord;
    private int rewardWordNum;
	public Resume(SplashSprite container) {
		super(container);
	}

	private ActorInformation actorinformation;
	
	@Override
	protected void initialize() {
		// initComp must run first so that the named sprites and actorinformation exist. initAni
		// then creates messageformani, which paint and the touch handlers dereference without a
		// null check.
		setClickable(true);
		initComp();
        initAni();
		init();
	}
	
	private void logic_getranklist(){//检测联网获取排行榜结果。
		// Polled every frame until the entrance animation finishes, then latched by getrank.
		if(!getrank)if(messageformani.inAniOver()){
			if(playerRankLabel!=null)playerRankLabel.setGetRank();
			getrank=true;
		}
	}
	
	private void logic_pointEvent(){
		// Waits for the exit animation to finish, so the form is gone before this screen closes or
		// the next one opens.
		if(pointCode!=-1&&couldPoint&&messageformani.outAniOver()){
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				break;
			case 3:
			// Code 3 arrives here with isResumeGame set to true and code 7 with it set to false;
			// pointEvent set both, and the flag is forwarded to GameForm.
			case 7:
				ScreenStack.closeById(id);
				// The first time this runs with music disabled, the Music form is pushed with
				// {false,1} instead of the game. isShowMusic is then set, so a later tap takes the
				// else branch.
				if(!ScriptLib.isShowMusic&&!SoundPlayer.musicEnabled){
					ScreenStack.push(Music.FormName, Music.uiName, new Object[]{false,1});
					ScriptLib.isShowMusic=true;
				}else{
					SoundPlayer.getSound(LauncherListener.EFF_START);
					ScreenStack.closeById(id);
					ScriptLib.gamePatten=0;
					ScreenStack.open(GameForm.FormName, GameForm.uiName,true, ScriptLib.isResumeGame,enterForm);
				}
				break;
			default:
				break;
			}
			// Cleared here so that pointEvent accepts taps again.
			pointCode=-1;
		}
	}

	public void init() {
 
	}
	 
	@Override
	public void paint(t g,float px, float py) {
		// Deferred actions and polling run before super.paint draws the children. The reward
		// marquee is drawn last, so it appears on top of them.
		logic_pointEvent();
		logic_getranklist();
		getRewardList();
		showLastRewardList();
		if(playerRankLabel!=null){
		  playerRankLabel.paint();
		  // label_line stays hidden until the rank label has finished appearing.
		  if(playerRankLabel.rankAppearOver){
			 label_line.setValid(true);
		  }
		}
		super.paint(g, px, py);
		if(actorinformation!=null)actorinformation.logic();
		paintRewardWord(g);
	}
	
	private void paintRewardWord(t g){
		if(showRewardWord){
			// The clip is inset 50 on the left and 15 on the right. For example, a 400-wide list
			// clips from globalx+50 with a width of 335.
			FeatureFlags.clipRect(g, label_rewardList.globalx()+50, label_rewardList.globaly(), label_rewardList.width-50-15,
					label_rewardList.height);
			label_reward_word.paint(g);
			FeatureFlags.resetClipState(g);
		}
	}
	
	@Override
	public void recvParams(Object... args) {
		if(args.length > 0) {
			// args[0] goes through String.valueOf before parseInt, so an Integer and a numeric
			// String both work. A non-numeric value throws NumberFormatException. With no args,
			// enterForm stays 0.
			enterForm=Integer.parseInt(String.valueOf(args[0]));
		}
	}
	
	public void initComp() {
		label_rewardList=findByName("label_rewardList");
		label_reward_word=findByName("label_reward_word");
		label_rewardList.setValid(false);
		label_reward_word.setValid(false);
		playerRankLabel=new PlayerRankLabel(this, 39, 127);
		label_line=findByName("label_line");
		label_line.setValid(false);
		btn_continue=findByName("btn_continue");
		PublicAni.comp_Breath(btn_continue);
		actorinformation=new ActorInformation(this, 0);
		label_formname=findByName("label_formname");
		((ParticleAnimation)label_formname.texture).setMode((byte) 4, (short)0);
	}
	
	
	public void initAni() {
		couldPoint=true;
		messageformani=new MessageFormAni();
		messageformani.initAni(this, -1);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if(keycode==4){// back key
			// The back key follows the same path as a tap with code 1, so it closes the form only
			// after the exit animation. The method returns false either way.
			pointEvent(1);
		}
		return false;
	}
	
	public void pointEvent(int itempoint) {
		if(pointCode!=-1) return;
		// Taps are ignored until the entrance animation is over, and also while an actor is being
		// moved.
		if(!couldPoint||!messageformani.inAniOver()||actorinformation.beActorMove()) return;
		pointCode=itempoint;
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		switch (pointCode) {
		case 1:
			messageformani.outAni(0);
			break;
		case 3:
			// When getPlayerPro(1) is 0 or less, the ActorLock form is pushed with {-9999,true}
			// and pointCode is cleared, so no exit animation starts.
			if (ScriptLib.myplayer.getPlayerPro(1) <= 0) {
				pointCode=-1;
				ScreenStack.push(ActorLock.FormName, ActorLock.uiName,
						new Object[]{Integer.valueOf(-9999),true});
			} else {
				ScriptLib.isResumeGame = true;
				messageformani.outAni(0);
			}
			break;
		case 4:
		case 5:
		case 6:
			pointCode=-1;
			// Codes 4 to 6 map to actor indices 0 to 2. For example, 5 - 4 gives 1.
			if (actorinformation.showActorSound(itempoint - 4, false))
				actorinformation.setSpecialActor();
			break;
		case 7:
			if (ScriptLib.myplayer.getPlayerPro(1) <= 0) {
				pointCode=-1;
				ScreenStack.push(ActorLock.FormName, ActorLock.uiName,
						new Object[]{Integer.valueOf(-9999),true});
			} else {
				ScriptLib.isResumeGame = false;
				messageformani.outAni(0);
			}
			break;
		case 8:
			pointCode=-1;
			actorinformation.changePlayer(1);
			break;
		case 9:
			pointCode=-1;
			actorinformation.changePlayer(-1);
			break;
		case 11:
			pointCode=-1;
			actorinformation.pointBuy(0,40, -9999);
			break;
		default:
			// Any unmatched code is cleared and forwarded to the rank label.
			pointCode=-1;
			// 检测可能选中的x人排行结果。
			if(playerRankLabel!=null) playerRankLabel.pointEvent(itempoint);
			break;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if(label_rewardList!=null)label_rewardList=null;
		if(playerRankLabel!=null)playerRankLabel.dispose();
		playerRankLabel=null;
		if(rewardwardlist!=null){
			for(int i=0;i<rewardwardlist.length;i++){
				if(rewardwardlist[i]!=null)rewardwardlist[i].dispose();
				rewardwardlist[i]=null;
			}
		}
		rewardwardlist=null;
		if(actorinformation!=null)actorinformation.dispose();
		actorinformation=null;
		// showRewardWord returns when resumeform is null, so clearing it here stops the marquee
		// chain after disposal.
		if(ScriptLib.resumeform!=null)ScriptLib.resumeform=null;
		
	}

	@Override
	public boolean onTouchMove(float x, float y) {
		actorinformation.checkMove();
		// formmove is set only by onTouchDown, so without an accepted touch-down the move goes
		// straight to the superclass.
		if(!formmove){
			return super.onTouchMove(x, y);
		}
		int oldx=obestXY.x;
		
		int newx=(int)x;
		int newy=(int)y;
		float moveY=newy-obestXY.y;
		// Steps smaller than 20 are ignored, and the anchor is not updated for them. For example,
		// with the anchor at y=100, a touch at 115 does nothing; at 125, moveY is 25 and the
		// anchor becomes 125.
		if(Math.abs(moveY)<20) return super.onTouchMove(x, y);
		obestXY.set(newx, newy);
		float formy=0; 
		
		// movetop records the direction of the last accepted step, and onTouchUp snaps the form
		// toward it.
		if(moveY<0){
			movetop=false;
		}else{
			movetop=true;
		}
		
		formy=moveY+this.y;
		// The position changes only if the new y stays inside [-380,40]. For example, at y=30 a
		// step of 25 gives 55, which is out of range, so the form stays at 30.
		if(formy<=FORM_TOP[1]&&formy>=FORM_BOTTOM[1]){
			setPosition(this.x, formy);
		}else if(formy>=FORM_TOP[1]){
		   formy=FORM_TOP[1];	
		}else if(formy<=FORM_BOTTOM[1]){
		   formy=FORM_BOTTOM[1];		
		}
		return super.onTouchMove(x, y);
	}
	
	@Override
	public boolean onTouchUp(float x, float y) {
		actorinformation.upPointActor(x, y);
		// Ends a drag by tweening to the stop in the last direction, then clears formmove so that
		// later moves pass through.
		if(formmove){
			formmove(movetop);
			formmove=false;
		}
		return super.onTouchUp(x, y);
	}
	
	@Override
	public SplashSprite onTouchDown(float x, float y) {
		// Before the entrance animation ends, touches go straight to the superclass and set
		// neither actor nor drag state.
		if(!messageformani.inAniOver()) return super.onTouchDown(x, y);
		actorinformation.setPointActor(x, y);
		if(messageformani.inAniOver()&&playerRankLabel!=null&&playerRankLabel.rankAppearOver){
			int newx=(int)x;
			int newy=(int)y;
			// When the form sits exactly at the bottom stop, touches inside the rank list do not
			// start a drag and are left to the list.
			if(this.y==FORM_BOTTOM[1]){
				float label_x=playerRankLabel.label_game_rank_list.globalx();
				float label_y=playerRankLabel.label_game_rank_list.globaly();
				if(CComponent.isPointInRect(newx, newy, label_x, label_y, label_x+playerRankLabel.label_game_rank_list.width,label_y+playerRankLabel.label_game_rank_list.height)) return super.onTouchDown(x, y);
			}
			obestXY.set(newx, newy);
			formmove=true;
		}
		
		return super.onTouchDown(x, y);
	}
	
	
	//领奖list
	boolean setShowRewardList;
	public void showLastRewardList(){
		// setShowRewardList is set by the fetch thread and consumed here once, so the sprites are
		// built a single time per fetch.
		if(rewardlist!=null&&rewardlist.size()>0&&setShowRewardList){
			setShowRewardList=false;
			label_rewardList.setValid(true);
			rewardwardlist=new SplashSprite[3];
			int index=0;
			rewardWordNum=0;
			boolean resume_reward_word=false;
			for(int i=0;i<3;i++){
				// At most three entries become sprites. Each sprite's width is estimated as the
				// text length times 32.
				if(i>=rewardlist.size()) continue;
				String rewardWordStr=getRewardWord(i, false,(u)rewardlist.get(i));
				String rewardText=rewardWordStr+"!";
				rewardwardlist[index]=new SplashSprite(null);
				rewardwardlist[index].setTexture(new TextTexture(ScriptLib.setString(rewardText, 0, 35, 0, 0, "left",
						ScriptLib.COLOR_WITHE_)));
				rewardwardlist[index].setWidth(rewardText.length()*32);
				rewardwardlist[index].setPosition(0, label_rewardList.height/2);
				index++;
				rewardWordNum++;
				resume_reward_word=true;
			}
			if(resume_reward_word){
				label_rewardList.setValid(true);
				showRewardWord(0);
			}
		}	
	}
	
	public String getRewardWord(int rank ,boolean type,u map){//三个人跑马灯。
		String rewardWord="";
		rewardWord+="\u606d\u559c\u300e"+(String)map.a("nickname")+"\u300f\u5728\u6628\u65e5\u7ecf\u5178\u5927\u5956\u8d5b\u4e2d\u52c7\u593a\u7b2c"+(rank+1)+"\u540d\uff0c\u5956\u52b1";
		// Rows 0 to 2 of NOMAL_RANK_REWARD serve ranks 0 to 2, row 3 serves ranks 3 to 9, and row
		// 4 serves 10 and up; column 1 gives the amount. For example, rank 5 uses row 3 and shows
		// place 6.
		if(rank<3){
		 rewardWord+="\u94bb\u77f3"+"x"+SeiverData.NOMAL_RANK_REWARD[rank][1]+"\u4e2a";	
		}else if(rank>=3){
		 rewardWord+="\u91d1\u5e01"+"x"+SeiverData.NOMAL_RANK_REWARD[rank<10?3:4][1]+"\u4e2a";
		}
		return rewardWord;
	}
	
	/*
	 * 领奖部分。
	 * */
	public void getRewardList(){//获取并写入本地。
		// Every condition must hold: ranks latched, no fetch started yet, ranks fetched, and the
		// rank appearance finished.
		if(!(getrank&&!getRewardWord&&playerRankLabel!=null&&playerRankLabel.beGetRank()&&playerRankLabel.rankAppearOver)) return; 
		if(showreward||(SeiverData.getLastRewardIndex<=3&&SeiverData.CLASSIC_GROUP_ID_LAST!=null)){
			// getRewardWord is set before the thread starts, so at most one fetch runs per scene,
			// even if it returns null.
			getRewardWord=true;
		}else return;
		// The fetch runs off the render thread. Its results reach paint only through rewardlist
		// and setShowRewardList.
		new Thread(){
			@Override
			public void run() {
				rewardlist=SeiverData.getClassicRewardList(rewardlist);
				if(rewardlist!=null){
					setShowRewardList=true;
					// Once the persisted index reaches 3, the group id is cleared and stored as
					// null, so the check above fails on later visits. For example, an index of 2
					// becomes 3 and the id is cleared.
					if(++SeiverData.getLastRewardIndex>=3){
						SeiverData.CLASSIC_GROUP_ID_LAST=null;
						LocalDB.putObject("CLASSIC_GROUP_ID_LAST", SeiverData.CLASSIC_GROUP_ID_LAST);
					}
					LocalDB.putInt("getLastRewardIndex", SeiverData.getLastRewardIndex);
					LocalDB.save();
				}
			};
		}.start();
	}
	
	final void showRewardWord(final int index){
		if(ScriptLib.resumeform==null) return;
		if (label_rewardList != null&& label_rewardList.isValid()) {
			int endindex=index>=rewardWordNum?0:index;
			showRewardWord=true;
			final int rewardIndex=endindex;
			label_reward_word.addDisplayable(rewardwardlist[endindex]);
			// Each line starts at the list's right edge and tweens to minus its own width. Its
			// duration is width/60, so a 600-wide line takes 10 and lines move at about the same
			// speed.
			label_reward_word.setPosition(label_rewardList.width, label_reward_word.y);
			TweenCallback acallback = new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Stops the chain if the sprites were disposed. Otherwise it removes the
					// finished line and starts the next.
					if (rewardwardlist == null||rewardwardlist[rewardIndex]==null||rewardwardlist[rewardIndex].texture==null) {
						return;
					}
					label_reward_word.rmDisplayable(rewardwardlist[rewardIndex]);
					showRewardWord(rewardIndex+1);
				}
			};
			TweenHelper.tweenXY(
					label_reward_word,
					-rewardwardlist[endindex].width,
					label_reward_word.y,
					rewardwardlist[endindex].width / 60).a(acallback);
		}
	}
	
}
