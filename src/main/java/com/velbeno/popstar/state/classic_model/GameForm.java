/*
 * Runs the play screen for one board session. recvParams loads saved progress when resuming, looks
 * up the screen's sprites, and builds the board runner, prop manager and animations for the
 * current mode in ScriptLib.gamePatten. Each paint call first advances a staged startup in
 * logic_initani (label slide-in, fail check, free-prop animation, stage intro, board start) and
 * the level-end check in logic_gameover, then draws the board and overlays. Taps either pop boxes
 * through GameRun or, while a prop is selected, apply that prop. Earned points fly to the score
 * label and are added to score only when they arrive.
 */
package com.velbeno.popstar.state.classic_model;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.utils.u;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.CombAni;
import com.velbeno.popstar.ani.FireWorksAni;
import com.velbeno.popstar.ani.FlyFightAni;
import com.velbeno.popstar.ani.GameFightAni;
import com.velbeno.popstar.ani.GameNomalAni;
import com.velbeno.popstar.ani.LevelOverReward;
import com.velbeno.popstar.ani.OverPlayerAni;
import com.velbeno.popstar.ani.PropLineAni;
import com.velbeno.popstar.ani.moveScore;
import com.velbeno.popstar.gameani.ActorShowStage;
import com.velbeno.popstar.gameani.SpineNumManager;
import com.velbeno.popstar.manager.PropManager;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameForm extends Scene  {
	
    public static String FormName = "GameForm";
    public static String uiName = "gameform";

    public int score;
    public int stage;
    /**
     * Points needed to pass the current stage in mode 0, set from ScriptLib.targetScore(stage) in
     * initgamenomal.
     */
    public int targetscore;
    public boolean useProp;
    public PropManager   propmanager;
    /**
     * This class only reads this flag; while it is false, PointEvent ignores buttons and touches
     * go straight to the base scene.
     */
    public boolean couldPoint;
    /**
     * Slot of the selected prop, or -1 when none is selected; always changed together with
     * useProp.
     */
    public int propIndex;
    public OverPlayerAni overPlayerAni;
    public CombAni combani;
    private GameNomalAni gamenoamlani;
    private GameFightAni gamefightani;
    public FireWorksAni fireworksani;
    private boolean gamerunning=false;
    boolean isPass=false;
    /**
     * Set once the pass sprite has switched to its second animation, so PaintPassAni makes the
     * switch only once.
     */
    public boolean passani;
    private SplashSprite pass;
    /**
     * True when the form was opened to continue a saved run; initGameAni clears it on the first
     * intro.
     */
    private boolean resume;
    public ActorShowStage actorshowstage;
    private SpineNumManager spinenummanage;
    public int enterForm=0;
    /**
     * When true the stage intro animation plays; restored from LocalDB on resume and true
     * otherwise.
     */
    private boolean stagemove;
    /**
     * Saved board read on resume; initGameRun uses it once and nulls it, so later stages and
     * relives build a fresh board.
     */
    private int[][] boxlist;
    //游戏是否运行
    private boolean dogamerun;
	public FlyFightAni flyfightani;
	private SplashSprite toplabel;
	private ArrayList<PropLineAni> proplineani;
	
	private boolean gameover;
	public boolean enter_resume;
	private LevelOverReward leveloverreward;
	
	/*分数数字移动*/
	public ArrayList m_score=new ArrayList<moveScore>();
	public boolean initgameaniover;
	
	public boolean fail;

	private SplashSprite label_boxlist;

	public SplashSprite label_score_num;

	private boolean initgameani;
	SplashSprite game_top_label;
	SplashSprite game_bottom_label;
	public SplashSprite label_score_back;
	int scoreTabel_X=0;
	int scoreTabel_Y=0;
	SplashSprite ani_score;
	boolean scoreani;
	/**
	 * Frame counter for logic_scoreani; the score highlight starts once it passes 500.
	 */
	int scoreshowtime;
	private SplashSprite game_nomal;
	private SplashSprite game_fight;
	GameRun gamerun;
	
	boolean compshake;
	
	public GameForm(Scene parant) {
		super(parant);
	}

	/**
	 * Draws the pass banner while isPass is set; when the first banner animation ends it switches
	 * once to the second.
	 */
	private void PaintPassAni(t spriteBatch) {
		if(isPass)
		{
			pass.paint(spriteBatch, pass.x, pass.y);
			if(!passani)
			if(pass!=null&&pass.texture!=null)
			if(((SpineActor)pass.texture).isAnimationDone())
			{
				passani=true;
				((SpineActor)pass.texture).setAnimation("02gxgg_2", true);
			}
		}
	}
	/**
	 * Walks the list backwards, so removing a finished animation by index does not skip the next
	 * one.
	 */
	private void PaintPropLine(t spriteBatch) {
		for(int i=proplineani.size()-1;i>=0;i--)
		{
			 PropLineAni ani=(PropLineAni)proplineani.get(i);
			 ani.Paint(spriteBatch);
			 if(ani.aniover)
			 {
				 proplineani.remove(i);
				 ani.dispose();
			 }
		 }
	}
	
	/**
	 * mIndex is the brush choice 0 to 4 from PointEvent, or -1 for a prop applied by tapping the
	 * board.
	 */
	private void doProp(float x,float y,int mIndex) {
		gamerun.doprop(propIndex,x,y,mIndex);
	}

	/**
	 * Called from logic_gameover once the level-end reward finishes; it stops the board and
	 * chooses the next screen by mode.
	 */
	private void dogameover() {
		dogamerun=false;
		if(ScriptLib.gamePatten==0)
		{
			if(score>=targetscore)
			{
				//达标后保存分数
				SaveGameRun.savedLevelScore(stage, score);
				ScriptLib.patten_Nomal_exp+=ScriptLib.myplayer.getExp(0, stage, ScriptLib.gameForm.score, false);
				LocalDB.putInt("patten_Nomal_exp", ScriptLib.patten_Nomal_exp);
				LocalDB.save();
				// The stage must advance before initGameAni, because initgamenomal reads stage to
				// set targetscore: finishing stage 3 loads stage 4's target.
				stage++;
				 fail=false;
				 stagemove=true;
				 gamerun.reliveTime=0;
				 initGameAni();
					SoundPlayer.getSound(LauncherListener.EFF_NEXT_GAME);
					gameover=false;
					SaveGameRun.saveGameRun(gamerun);
			}else
			{
				// Score below target: the run is marked failed and the GameOver screen opens over
				// this form.
				fail=true;
				actorshowstage.setActorState(5, false, false);
				ScreenStack.createScreen(GameOver.FormName, GameOver.uiName);
			}
		}else if(ScriptLib.gamePatten==2)
		{
			// Both fight modes pass enterForm from recvParams on to their result screen.
			Object[] object=new Object[1];
			object[0]=enterForm;
			ScreenStack.push(Fight_PK_Over.FormName, Fight_PK_Over.uiName,object);
		}else if(ScriptLib.gamePatten==3)
		{
			Object[] object=new Object[1];
			object[0]=enterForm;
			ScreenStack.push(Fight_Rank_Over.FormName, Fight_Rank_Over.uiName,object);
		}
	}

	private void init() {
		((TextTexture)label_score_num.texture).setText(""+score);
	}

	boolean initani;
	/**
	 * While initani is true, logic_initani holds back every later startup step.
	 */
	private void initAni() {
		initani=true;
		if(ScriptLib.gamePatten==0)
		{
			game_nomal.setValid(true);
			game_fight.setValid(false);
		}else
		{
			game_nomal.setValid(false);
			game_fight.setValid(true);
		}
		// Pushes the top label 100 up and the bottom label 200 down, so the tweens below slide
		// them back into place.
		game_top_label.setPosition(game_top_label.x,game_top_label.y-100);
		game_bottom_label.setPosition(game_bottom_label.x,game_bottom_label.y+200);
	// The 0-to-1 tween on a throwaway sprite serves only as a delay before the slide-in.
	TweenHelper.tweenValue(new SplashSprite(null) ,  0 ,  1)
	.setCallback(new TweenCallback(){
  		
   		@Override
   		public void onEvent(int type, BaseTween<?> source) {
			TweenHelper.tweenXY(game_bottom_label,game_bottom_label.x,game_bottom_label.y-200,0.5f);
			TweenHelper.tweenXY(game_top_label,game_top_label.x,game_top_label.y+100,0.5f).setCallback(new TweenCallback(){
  		
		   		@Override
		   		public void onEvent(int type, BaseTween<?> source) {
		   			// Ends the hold on logic_initani once the top label is back in place.
		   			initani=false;
				}
		   	});
			propmanager.initani(0.5f);
		}
	
   	}) ;
	}
	/**
	 * Picks the board, score and stage to start from: saved values when resuming, stage 1
	 * otherwise.
	 */
	private void initData() {
		JSONObject score_data=null;
		if(resume)
		{
			boxlist=SaveGameRun.getGameArray();
			score_data=SaveGameRun.getGameScore();
			if(LocalDB.containsBoolean("stagemove"))
				stagemove=LocalDB.getBoolean("stagemove");
			else
				stagemove=true;
			
		}else
		{
			stagemove=true;
			stage=1;
		}
		// score_data stays null when not resuming or when no score was saved, so stage falls back
		// to 1.
		if(score_data!=null)
		{
				try {
					score=Integer.parseInt(String.valueOf(score_data.get("score")));
					stage=Integer.parseInt(String.valueOf(score_data.get("stage")));
					isPass=Boolean.parseBoolean(String.valueOf(score_data.get("isPass")));
					fail=Boolean.parseBoolean(String.valueOf(score_data.get("fail")));
				} catch (NumberFormatException e) {
					// A parse failure leaves any fields already read in place and keeps the rest
					// unchanged.
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
		}else
		{stage=1;}
	}
	/**
	 * Starts board play; a saved board is used once, otherwise GameRun generates a new one.
	 */
	private void initGameRun() {
		dogamerun=true;
		GiftBag_Coins.beInformtime=true;
		GiftBag_Coins.startFormTime();
		SoundPlayer.getSound("classic_drop.mp3");
		if(boxlist==null)
		{
			 gamerun.init();
		}else
		{
			 gamerun.init(boxlist);
			boxlist= null;
		}
	}

	/**
	 * Without stagemove the fight intro is skipped and marked finished at once, so logic_initani
	 * can start the board on the next frame.
	 */
	private void initgamefight() {
		game_nomal.setValid(false);
		game_fight.setValid(true);
		if(stagemove)
		{
			gamefightani.initAni(stage);
			actorshowstage.setActorState(12, false, false);
		}else
		{
			initgameaniover=true;
		}
	}
	private void initgamenomal() {
		game_nomal.setValid(true);
		game_fight.setValid(false);
		pass.setValid(false);
		// A failed run still sets up the intro, but without stage movement, and marks it finished
		// immediately.
		if(fail)
		{
			gamenoamlani.initAni(stage,false);
			initgameaniover=true;
		}
		else
		{
			gamenoamlani.initAni(stage,stagemove);
			actorshowstage.setActorState(12, false, false);	
		}
		
		targetscore=ScriptLib.targetScore(stage);
	}

	/**
	 * gameover is set by dogametransition; each frame the reward animation runs until its logic
	 * returns true, then dogameover runs once.
	 */
	private void logic_gameover() {
		if(gameover)
		{
			if(leveloverreward==null)
			{
				gameover=false;
			}else if(leveloverreward.logic())
			{
				gameover=false;
				dogameover();
			}
		}
	}
	/**
	 * Runs once per frame from paint: after 501 frames the highlight plays once, the counter
	 * restarts, and the sprite hides when the animation ends.
	 */
	private void logic_scoreani() {
		scoreshowtime++;
		if(scoreshowtime>500)
		{
			if(!scoreani)
			{
				scoreani=true;
				ani_score.setValid(true);
				((SpineActor)ani_score.texture).setAnimation("16huadong", false);
				scoreshowtime=0;
			}
		}
		if(scoreani)
		{
			if(ani_score!=null)
				if(((SpineActor)ani_score.texture).isAnimationDone())
				{
					ani_score.setValid(false);
					scoreani=false;
				}
		}
	}
	
	private void paintUseProp(t spriteBatch) {
		if(propmanager!=null)
		propmanager.Paint(spriteBatch);
	}
	/**
	 * Mode 0 only, via updateScore: the first time score reaches targetscore it starts fireworks
	 * and shows the pass banner at screen centre.
	 */
	private void passani() {
		if(score>=targetscore)
		{
			if(!isPass)
			{
				if(fireworksani!=null)
				fireworksani.starani(80, 0,5);
				isPass=true;
				pass.setValid(true);
				pass.setTexture(new SpineActor("5"));
				
				((SpineActor)pass.texture).setAnimation("02gxgg_1", false);
				pass.setPosition(AppConfig.CONF_SCREEN_WIDTH/2, AppConfig.CONF_SCREEN_HEIGHT/2);
				SoundPlayer.getSound(LauncherListener.EFF_GAME_GUO);
					gamerun.comb=false;
					actorshowstage.setActorState(2, false, false);
					TweenHelper.tweenValue(new SplashSprite(null) ,  0 ,  1)
					.setCallback(new TweenCallback(){
			               	  @Override
			               	  public void onEvent( int type, BaseTween<?> source) {
			               	  }
			               });
			}
		}
	}
	/**
	 * Toggles prop selection: selecting the chosen prop again clears it; a prop the player cannot
	 * afford opens a payment offer instead.
	 */
	private void pointProp(int abid) {
		// The body runs at most once, since every branch either returns or sets abid to -1.
		while(abid!=-1)
		{
				if(useProp&&propIndex==abid)
				{
					useProp=false;
					propIndex=-1;
					abid=-1;
					continue;
				}else
				if(ScriptLib.myplayer.getPropNum(abid)<=0&&!propmanager.checkFreeProp()&&PersonalData.personCrytalNum<_Constant.NOMAL_PROP_USE_CRYTAL)
				{
					// Reached when the player owns none of this prop, has no free use left and has
					// fewer crystals than NOMAL_PROP_USE_CRYTAL; mode 0 passes the negated stage,
					// e.g. -5 on stage 5.
					int gift=4;
					int allinto=0;
					if(ScriptLib.gamePatten==2)
					{
						gift=7;
						allinto=0;
					}
					else if(ScriptLib.gamePatten==3)
					{
						gift=9;
						allinto=0;
					}
					else
					{
						allinto=-stage;
					}
					PaymentLib.showPayment(PaymentLib.CHARGE, gift, allinto, false);
					return;
				}else
				{
					propIndex=abid;
					useProp=true;
					propmanager.checkProp(propIndex);
				}
				return;
			}
			// Reached for abid -1 or after a deselect; the prop manager is told -1 so it shows no
			// selection.
			useProp=false;
			propIndex=-1;

			propmanager.checkProp(propIndex);
	}
	/**
	 * Paints the flying scores back to front so removing by index is safe.
	 */
	private void scoremove_logic(t spriteBatch) {
		
		for(int i=m_score.size()-1;i>=0;i--)
		{
			moveScore ms=(moveScore)m_score.get(i);
			ms.paint(spriteBatch);
			if(ms.beMoveOver())
			{
				// Only entries with state 0 add their points to score on arrival; the rest are
				// disposed silently.
				if(ms.state==0)
					updateScore(ms._score);
				ms.dispose();
				m_score.remove(i);
			}
		}
	}

	
	public void setGameTarget() {
		
	}
	/**
	 * Handles the screen's button ids; ignored while the board has ended or the free-prop
	 * animation is still running.
	 */
	public void PointEvent(int actionId)
	{
		if(couldPoint)
		{
			if(gamerun.gameover)
				return;
			if(!propmanager.freepropaniover)
				return;
			//使用刷子时只响应19~24
			if(useProp)
			if(propmanager.isUseBrush_check())
			{
				if(actionId==20||actionId==21||actionId==22||actionId==23||actionId==24||actionId==19)
				{}else
					return;
			}
			int _brush;
			// The select sound plays for any id that passes the guards, including ids with no case
			// below.
			SoundPlayer.getSound(LauncherListener.EFF_SELECT);
			switch(actionId)
			{
			// Ids 14 to 17 map to prop slots 1, 2, 0 and 3 in that order.
			case 14:
				pointProp(propmanager.getPropIndex(1));
				break;
			case 15:
				pointProp(propmanager.getPropIndex(2));
				break;
			case 16:
				pointProp(propmanager.getPropIndex(0));
				break;
			case 17:
				pointProp(propmanager.getPropIndex(3));
				break;
			case 18:
				ScreenStack.createScreen(Pause.FormName, Pause.uiName);
				break;
			case 19:
				propmanager.pointBrush(0, 0, 0, false);
				break;
			// Brush ids 20 to 24 become indices 0 to 4 at the brush picker's position, and the
			// selection is then cleared.
			case 20:
				_brush=20;
				doProp(propmanager.brushPosition[0],propmanager.brushPosition[1],_brush-20);
				pointProp(-1);
				break;
			case 21:
				_brush=21;
				doProp(propmanager.brushPosition[0],propmanager.brushPosition[1],_brush-20);
				pointProp(-1);
				break;
			case 22:
				_brush=22;
				doProp(propmanager.brushPosition[0],propmanager.brushPosition[1],_brush-20);
				pointProp(-1);
				break;
			case 23:
				_brush=23;
				doProp(propmanager.brushPosition[0],propmanager.brushPosition[1],_brush-20);
				pointProp(-1);
				break;
			case 24:
				_brush=24;
				doProp(propmanager.brushPosition[0],propmanager.brushPosition[1],_brush-20);
				pointProp(-1);
				break;
			case 66:
			{	
				// The crystal gift id and the allinto value depend on mode; mode 0 passes the
				// negated stage, as pointProp does.
				int gift=34;
				int allinto=0;
				if(ScriptLib.gamePatten==2)
				{
					gift=35;
					allinto=0;
				}
				else if(ScriptLib.gamePatten==3)
				{
					gift=36;
					allinto=0;
				}else
				{
					allinto=-stage;
				}
				GiftBag_Crytals.showGiftCrytal(-1, gift,allinto);
			}
				break;
			}
		}
	}
	/***
	 * 添加移动的分数
	 */
	public void addScoreMove(float x, float y,int comb,int modle,boolean down) {
		// Points per combo size comb: mode 0 gives (2*comb-1)*5, e.g. 3 gives 25; mode 1 gives
		// comb*5*comb, e.g. 3 gives 45; other modes give 0.
		if(comb>0)
		{
			int _score=0;
			if(modle==0)
			{
				_score=(2*comb-1)*5;
			}else
			if(modle==1)
			{
				_score=(comb*5)*comb;
			}
			if(down&&modle==1)
			{
				if(spinenummanage==null)
					spinenummanage=new SpineNumManager();
				spinenummanage.addSpineNum(_score, comb, AppConfig.CONF_SCREEN_WIDTH>>1, 650);
			}else
			{
			float _x=label_score_num.globalx();
			float _y=label_score_num.globaly();
			moveScore ms=new moveScore(_score,modle,down,x,y,_x, _y);
			m_score.add(ms);
			}
		}
		}
	public void updateScore(int _score) {
		// Adds points, checks the pass state in mode 0, and refreshes the label and mode animation
		// through showScore.
		score= score+_score;
		if(ScriptLib.gamePatten==0)
			passani();
		showScore();
	}
	public void showScore() {
		if(label_score_num!=null)
		{
		((TextTexture)label_score_num.texture).setText(String.valueOf(score));
		// Tweens the label to 1.2, 1.2 and then back to 1.0, 1.0, 0.2 each, as a pulse on every
		// score change.
		TweenHelper.tweenXYRelative(label_score_num,1.2f , 1.2f ,0.2f).setCallback(new TweenCallback(){
	  		
	   		@Override
	   		public void onEvent(int type, BaseTween<?> source) {
	   			TweenHelper.tweenXYRelative(label_score_num,1.0f , 1.0f ,0.2f);
			}
	   		
	   	});
		}
		// Mode 0 updates the normal-game animation, and every other mode the fight animation; the
		// matching one must exist.
		if(ScriptLib.gamePatten==0)
			{
			gamenoamlani.updateAni(score,gameover);
			gamenoamlani.saveBestScore(score);
			}
			else
			{
				gamefightani.updateAni(score,gameover);
				gamefightani.saveBestScore(score);
			}
	}
	public void dogametransition(int comb_shock,int comb_dou,int comb_shock_dou,int boxNum) {
		// Ends play: it arms logic_gameover, drops in-flight points before they can land, and
		// starts the reward animation with the combo counts and the boxes left.
		gameover=true;
		clearMoveScore();
		leveloverreward.initani(comb_shock, comb_dou, comb_shock_dou, boxNum);
		if(fireworksani!=null&&isPass)
		fireworksani.starani(80, 0,5);
		
	}
	public void addpropline(float x, float y,int propIndex2,TweenCallback  se) {
		// Each line animation removes itself in PaintPropLine once its aniover flag is set.
		PropLineAni mn=new PropLineAni();
		mn.initani(x, y, propIndex2, se, false);
		proplineani.add(mn);
	
	}
	
	@Override
	public void dispose() {
		super.dispose();
		if(pass!=null)
		{
			pass.dispose();
			pass=null;
		}
		if(flyfightani!=null)
		{
			flyfightani.dispose();
			flyfightani=null;
		}
		if(toplabel!=null)
		{
			toplabel.dispose();
			toplabel=null;
		}
        if (gamenoamlani != null)
        {
        	gamenoamlani.dispose();
        	gamenoamlani=null;
        }
        if (combani != null)
        {
        	combani.dispose();
        	combani=null;
        }

        if (fireworksani != null)
        {
        	fireworksani.dispose();
        	fireworksani=null;
        }

        if (gamerun != null)
        {
        	gamerun.dispose();
        	gamerun=null;
        }

        // The prop lines are disposed back to front before the list is dropped.
        for(int i=proplineani.size()-1;i>=0;i--)
        {
        	((PropLineAni)proplineani.get(i)).dispose();
        	proplineani.remove(i);
        }
        proplineani.clear();
    	proplineani=null;

    	if(propmanager!=null)
    	{
    		propmanager.dispose();
    		propmanager=null;
    	}
    	if(overPlayerAni!=null)
    		overPlayerAni.dispose();
		overPlayerAni=null;
    clearMoveScore();
    m_score=null;

    if(actorshowstage!=null)
    	actorshowstage.dispose();
    actorshowstage=null;
    if(spinenummanage!=null)
    	spinenummanage.dispose();
    spinenummanage=null;
	}

	/**
	 * Looks up the named sprites and builds the mode-specific animations; it needs stage already
	 * set by initData.
	 */
	public void initComp() {
		game_top_label=findByName("game_top_label");
		game_bottom_label=findByName("game_bottom_label");
		game_nomal=findByName("game_nomal");
		game_fight=findByName("game_fight");
		 label_boxlist=findByName("label_boxlist");
		 label_score_back=findByName("label_score_back");
		 label_score_num=findByName("label_score_num");

		// The score label gets a number text texture so that init and showScore can set its text.
		label_score_num.setTexture(new TextTexture( 
				ScriptLib.setTextrueNum("jd_dz", 5, "center")));

			if(ani_score==null)
			{
				ani_score=new SplashSprite(null);
				ani_score.setTexture(new SpineActor("5"));
				// The highlight sprite sits inside the score background, centred 10 below its
				// middle, and stays hidden until logic_scoreani starts it.
				ani_score.setPosition(label_score_back.width/2,label_score_back.height/2+10);
				label_score_back.addDisplayable(ani_score);
				ani_score.setValid(false);
			}
		
		SoundPlayer.playMusic(LauncherListener.MAIN_BACK);
		 
			if(ScriptLib.gamePatten==0)
			{
				int rank;
				// The rank comes from the "myrank" JSON of the first classic ranking entry and is
				// 0 when the list is empty or the JSON fails to parse.
				if(SeiverData.classicRankList.size()>0)
				{
					u model_Rank=(u)SeiverData.classicRankList.get(0);
					try {
						String myrank = (String) model_Rank.a("myrank");
						JSONObject js = new JSONObject(myrank);
						 rank = Integer.parseInt(js.getString("rank"));
					} catch (JSONException e) {
						e.printStackTrace();
						rank=0;
					}
				}else
				{
					rank=0;
				}
				gamenoamlani=new GameNomalAni(this, stage,rank);
				
				pass=new SplashSprite(null);
				pass.setTexture(new SpineActor("5"));
				pass.setValid(false);
			}else if(ScriptLib.gamePatten==2)
			{
				gamefightani=new GameFightAni(this,ScriptLib.myplayer.rival, 0);
			}else
			{
				// Every mode other than 0 and 2 reads the player's rank and the first ranked
				// player as the opponent.
				String myrank = (String) SeiverData.PK_Rank_MyRank.a("rank");
				int rank = Integer.parseInt(myrank);
				u m_rankplayer = (u)SeiverData.PK_Rank.get(0);
				gamefightani=new GameFightAni(this,m_rankplayer, rank);
			}
			overPlayerAni=new OverPlayerAni();
		actorshowstage=new ActorShowStage(this, 0);
	}

	public void initGameAni() {
		// On a resumed run that had already passed, the banner comes back directly in its second
		// animation.
		if(resume)
		{
			resume=false;
			if(isPass)
			{
				passani=true;
				((SpineActor)pass.texture).setAnimation("02gxgg_2", true);
				pass.setPosition(AppConfig.CONF_SCREEN_WIDTH/2, AppConfig.CONF_SCREEN_HEIGHT/2);
			}
		}else
		{
			// A new stage clears the pass state so the banner can trigger again.
			isPass=false;
			passani=false;
		}
		initgameani=true;
		initgameaniover=false;
		if(ScriptLib.gamePatten==0)
		{
		initgamenomal();

		}
		else
		{
			initgamefight();
		}
	}
	/**
	 * Counts one more play for the gift timers and disables the coin-bag timer until initGameRun
	 * enables it.
	 */
	@Override
	public void initialize() {
		setClickable(true);
		GiftBag_Crytals.PK_fail_play_time++;
		GiftBag_Crytals.RANK_play_time++;
		GiftBag_Coins.beInformtime=false;
	}
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == 4)// 返回键打开暂停界面
		{
		 PointEvent(18);
		}
		return super.keyDown(keycode);
	}
	
	/**
	 * Startup sequence run every frame: it waits for the label slide-in, then runs a fail check,
	 * the free-prop animation, the stage intro and the board start, each once.
	 */
	public void logic_initani() {
		 /*初始化*/
		if(!initani)
		{
		if(!init_checkgameover)
		{
			init_checkgameover=true;
			 if(fail)
			 {
				 ScreenStack.createScreen(GameOver.FormName, GameOver.uiName);
				 ScriptLib.showScoreRankAni=false;
				 // resume still holds its first value here, because initGameAni clears it only in
				 // the later intro step.
				 if(resume)
				 {
					 enter_resume=true;
				 }
			 }
			 else {
				 if(ScriptLib.gamePatten==0)
				 {
					 // Mode 0 only: the settle flag is stored in LocalDB as well as in ScriptLib.
					 ScriptLib.upScore_SettleFlag=true;
					 LocalDB.putBoolean("upScore_SettleFlag",ScriptLib.upScore_SettleFlag);
					 LocalDB.save();
				 }
				 enter_resume=false;
				 ScriptLib.showScoreRankAni=true;
				}
			
		}
		 if(!init_propani)
		{
			init_propani=true;
			 propmanager.initUseFreeProp();
			
		}
			
		if(!init_gameani)
		if(propmanager.freepropaniover)
		{
			// The intro begins only after the free-prop animation ends, and pending flying scores
			// are dropped.
			init_gameani=true;
			
			gameover=false;
				SoundPlayer.getSound("classic_ready.mp3");
			initGameAni();
			clearMoveScore();
		}
		
		// Polls the mode animation each frame and starts the board as soon as either intro reports
		// it has finished.
		if(initgameani)
		{
			if(!initgameaniover)
			{
				initgameaniover=false;
			if(gamenoamlani!=null)
				if(gamenoamlani.initaniover)
				{
					initgameaniover=true;
				}
			if(gamefightani!=null)
				if(gamefightani.initaniover)
				{
					initgameaniover=true;
				}
			if(initgameaniover)
			{
			initgameani=false;
			initGameRun();
			}
			}
		}
		}
	}
	
/**
 * One-shot flags for logic_initani; nothing in this class resets them, so each step runs once per
 * form instance.
 */
boolean init_checkgameover=false;
	boolean init_gameani;
	boolean init_propani;

	@Override
	public SplashSprite onTouchDown(float x, float y) {
		// Any touch restarts the coin-bag form timer.
		GiftBag_Coins.startFormTime();
		if(!couldPoint)
			return super.onTouchDown(x, y);
		if(useProp)
		{}
		else
		{}
		return super.onTouchDown(x, y);
	}
	@Override
	public boolean onTouchMove(float x, float y) {
		GiftBag_Coins.startFormTime();
		if(!couldPoint)
			return super.onTouchMove(x, y);
		if(useProp)
		{}
		else
		{}
		return super.onTouchMove(x, y);
	}
	@Override
	public boolean onTouchUp(float x, float y) {
		GiftBag_Coins.startFormTime();
		// A tap during the free-prop animation ends it early and is not passed on.
		if(!PropManager.beFreePropFirstShow)
		{
			if(propmanager.freepropani && !propmanager.freepropaniover )
		{
			propmanager.setFreeAniOver(true);
			return false;
		}
		}
		if(!couldPoint)
			return super.onTouchUp(x, y);
		if(useProp)
		{
			
			// While the brush choice is open, the taps are left to the buttons handled by
			// PointEvent.
			if(propmanager.isUseBrush_check())
			{
				return super.onTouchUp(x, y);
			}
			if(propmanager.isUseBrush()&&!propmanager.isUseBrush_check())
			{
				// Maps the touch to a board cell and opens the brush choice at that box's centre;
				// taps outside the board or on empty cells do nothing.
				Point coords=gamerun.pointInRect1(x, y);
				if(coords==null)
				{
					return super.onTouchUp(x, y);
				}
				Box box=gamerun.checkExist(coords.x,coords.y);
				if(box==null)
				{
					return super.onTouchUp(x, y);
				}
				propmanager.pointBrush(box.actionId,box.centerX,box.centerY,true);
				return super.onTouchUp(x, y);
			}
			
			if(propmanager.isUseBrush_check())
			{
				return super.onTouchUp(x, y);
			}
			
			// Any other prop is applied at the touch point and then deselected.
			doProp(x, y,-1);
			pointProp(-1);
			return super.onTouchUp(x, y);
		}else
		{
			// Plain play: the hint is cleared and the box group under the touch is popped.
			gamerun.setRemindFalse();
			gamerun.clearThePointBox(x, y);
		}

		return super.onTouchUp(x, y);
	}

	@Override
	public void paint(t spriteBatch, float x, float y) {
		// Game logic runs before drawing, so state changes in this frame are drawn in the same
		// frame.
		logic_initani();
		logic_gameover();
		super.paint(spriteBatch, x, y,false);
		if(flyfightani!=null)
			flyfightani.Paint(spriteBatch);
		if(toplabel==null)
		{
			toplabel=new SplashSprite(null);
		}
		if(actorshowstage!=null)
		actorshowstage.Paint(spriteBatch);
		// The board is drawn only while play is running and neither the level end nor a fail is in
		// progress.
		if(dogamerun)
		{
			if(!gameover)
			if(!fail)
			{
			gamerun.paint(spriteBatch, 0, 0);
			}
		}
		

		_paint_sons(spriteBatch,x,y);
		// The top label is moved by toplabel's offset on every frame, so any nonzero offset adds
		// up over frames.
		game_top_label.setPosition(game_top_label.x+toplabel.x,game_top_label.y+toplabel.y);
		gamerun.PaintBoom(spriteBatch);
		PaintPropLine(spriteBatch);
		logic_scoreani();
		scoremove_logic(spriteBatch);
		if(ScriptLib.gamePatten!=0)
			gamefightani.Paint(spriteBatch);
		else
			gamenoamlani.Paint(spriteBatch);
		
		PaintPassAni(spriteBatch);
		
		combani._paint(spriteBatch);
		if(spinenummanage!=null)
		spinenummanage.paint(spriteBatch);
		if(fireworksani!=null)
			fireworksani.Paint(spriteBatch);
		
		gamerun.PaintPrompLaseNumAni(spriteBatch);
		
		paintUseProp(spriteBatch);
		if(overPlayerAni!=null)
			overPlayerAni.paint(spriteBatch);
	}
	/**
	 * params[0] is the resume flag and params[1] the entry form id passed on to the fight result
	 * screens.
	 */
	@Override
	public void recvParams(Object... params) {
		if(params.length>0)
		resume=Boolean.parseBoolean(String.valueOf(params[0]));
		if(params.length>1)
			enterForm = Integer.parseInt(String.valueOf(params[1]));
		ScriptLib.levelLogInit();
		// Order matters: initData sets stage for initComp, initComp creates label_score_num for
		// init and label_boxlist for GameRun, and propmanager must exist before initAni's callback
		// runs.
		initData();
		initComp();
		
		init();
		propmanager=new PropManager(3);
		propmanager.init(this);
		gamerun=new GameRun(this,label_boxlist);
		proplineani=new ArrayList<PropLineAni>();
		combani=new CombAni(this);
		{
			leveloverreward=new LevelOverReward(this);
		}
		fireworksani=new FireWorksAni();
		initAni();
		if(flyfightani==null)
			flyfightani=new FlyFightAni(0);
		if(ScriptLib.gamePatten==0)
			SeiverData.getClassicRank(null);
	}
	/**
	 * Restarts the failed stage on a new board, with score reset to the score saved for the
	 * previous level, e.g. stage 3 takes the saved score of stage 2.
	 */
	public void relive() {
		initgameani=true;
		initgameaniover=false;
		 fail=false;
		 stagemove=true;
		 score=SaveGameRun.getLevelScore(stage-1);
			((TextTexture)label_score_num.texture).setText(""+score);
		boxlist=null;
		 enter_resume=false;
		 initGameAni();
	}
	public void updateProp() {
		if(propmanager!=null)
			propmanager.update();
	}

	public void save() {
		// Delegates to GameRun, which holds the board state to save.
		if(gamerun!=null)
			gamerun.saveGame();
	}
	/**
	 * Disposes every flying score; their points are not added to score.
	 */
	public void clearMoveScore() {
		if(m_score!=null)
		{
			for(int i=m_score.size()-1;i>=0;i--)
			{
				moveScore ms=(moveScore)m_score.get(i);
				ms.dispose();
				m_score.remove(i);
			}
			m_score.clear();
		}
	}
	/**
	 * Advances to the next fight stage and replays its intro, dropping any points still in flight.
	 */
	public void fight_doloadnext() {
		stage++;
		initGameAni();
		clearMoveScore();
		SoundPlayer.getSound(LauncherListener.EFF_NEXT_GAME);
	}
	
}
