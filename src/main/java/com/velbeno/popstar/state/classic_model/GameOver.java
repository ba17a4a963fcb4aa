/*
 * Runs the classic-mode game-over panel, which offers a paid relive or a move to settlement while
 * it submits the score and shows rank information. initialize builds the widgets, starts the entry
 * animation and launches the score upload. paint then works as a per-frame state machine: it polls
 * flags (upload done, entry animation finished, rank fetched) to request the rank list, play the
 * best-score animation, show the gap to the rank above and count that gap up. A button or the BACK
 * key records a pointCode and starts the exit animation, and the chosen action runs on a later
 * frame once that animation is over. After the rank list appears, the panel can be dragged
 * vertically between two resting positions.
 */
package com.velbeno.popstar.state.classic_model;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.g;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GameMessage;
import com.velbeno.popstar.state.GiftBag_Crytals;

import org.json.JSONObject;

public class GameOver extends Scene{
	public static String FormName = "GameOver" ;
	public static String uiName = "gameover" ;
	
	private SplashSprite over_word , overTime ;
	private MessageFormAni messageformani ;
	private boolean scoreani , scoreaniover , couldPoint , ani_bestscore , ani_bestscoreover ;
	private SplashSprite label_fen , label_dis , label_dis_num , label_bestscore_ani, label_dis_rank ; 
	private boolean showDisScore ;
	private SettleScoreLabel settlescorelabel ;
	private SplashSprite label_back ;
	private boolean getrank ;
	private PlayerRankLabel playerRankLabel ;
	private SplashSprite label_line ;
	
	/**
	 * Pending action: -1 means none, 1 settles and 2 relives; pointEvent sets it and
	 * logic_pointEvent consumes it and resets it to -1.
	 */
	private int pointCode = -1 ;
	
	private boolean countover_buyfail ;
	
	public GameOver(SplashSprite splashSprite) {
		super(splashSprite);
		setClickable(true);
	}
	
	/**
	 * addscore_step is 0 while an upload is outstanding and becomes 1 once no upload is flagged or
	 * an upload succeeds; if the retries run out it stays 0, so logic_getranklist does not request
	 * the rank.
	 */
	int addscore_step = 0 ;
	int score ;
	private int addscore_time = 3 ;
	/**
	 * Each call decrements addscore_time, and a failed upload calls this method again from its
	 * thread; starting at 3, the counter goes 2, 1, 0, giving three attempts, and at -1 no thread
	 * starts. addscore_step is written on these background threads and read in paint.
	 */
	final void addScore(){
		if(!ScriptLib.upScore_SettleFlag){
			//没有提交分数
			addscore_step = 1 ;
		}else{
			//提交分数，失败时重试
			addscore_time-- ;
			if(addscore_step == 0 && addscore_time != -1){
				Thread thread = new Thread(){
					public void run() {
						// The flag is checked again inside the thread; if it has been cleared by
						// then, the else branch marks the step done without uploading.
						if(ScriptLib.upScore_SettleFlag && !SeiverData.upMatchScore("2", SeiverData.CLASSIC_GROUP_ID,SeiverData.MACH_ID, score+"")){
							addScore();
						}else{
							addscore_step = 1 ;
						}
					};
				};
				thread.start();
			}
		}
	}
	
	@Override
	protected void initialize() {
		// initComp must run before initAni because it sets score, and initAni's addScore uploads
		// that value.
		initComp();
		initAni();
		init();
		setClickable(true);
	}
	
	@Override
	public void recvParams(Object... params) {
	}
	
	public void init(){
		
	}
	
	public void initAni(){
		addScore();
		couldPoint = true ;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		//继续按钮呼吸
		tween_con = PublicAni.breathAni(findByName("gameover_continue"), 0.1f) ;
	}
	
	g tween_con ;
	
	public void initComp(){
		score = ScriptLib.gameForm.score ;
		SoundPlayer.getSound(LauncherListener.EFF_FAIL) ;
		
		overTime = findByName("over_time") ;
		overTime.setTexture(new TextTexture(ScriptLib.setTextrueNum("nomal", 2, "left"))) ;
		if(overTime != null){
			((TextTexture)overTime.texture).setText("9") ;
		}
		overTime.setValid(false) ;
		
		over_word = findByName("over_word") ;
		over_word.setTexture(new TextTexture(ScriptLib.setString("继续需"+PaymentLib.GAME_NOMAL_RELIVE+"个钻石", 0, 28, 0, 0, "center", "#ff804000"))) ;
		
		// Its rankAppearOver and beGetRank flags control when dragging is allowed and when the gap
		// to the rank above is shown.
		playerRankLabel = new PlayerRankLabel(this,40,210) ;
		label_line = findByName("label_line") ;
		label_line.setValid(false) ;
		
		label_back =findByName("label_back") ;
		
		label_dis = findByName("label_dis") ;
		label_dis_num = findByName("label_dis_num") ;
		label_dis_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("pt_shibai", 5, "left"))) ;
		label_dis_rank = findByName("label_dis_rank") ;
		label_dis_rank.setTexture(new TextTexture(ScriptLib.setTextrueNum("pt_shibai", 4, "center"))) ;
		label_fen = findByName("label_fen") ;
		
		label_dis.setValid(false) ;
		label_bestscore_ani= findByName("label_bestscoreani") ;
		label_bestscore_ani.setTexture(new SpineActor("5")) ;
		label_bestscore_ani.setValid(false) ;
	}
	
	/**
	 * Resting x,y positions of the panel; a drag keeps y between -220 and 40, and a release tweens
	 * the panel to one of these two points.
	 */
	private float[] FORM_TOP = {10,40} ;
	private float[] FORM_BOTTOM ={10,-220} ;
	
	/**
	 * Set on a drag-start touch-down and cleared only in the callback of the snap tween, so a new
	 * drag cannot start during that tween's 0.3 s.
	 */
	boolean formmove ;

	private boolean formtop ;

	private boolean formbottom ;

	private Point obestXY = new Point() ;

	private boolean startmove ;

	/**
	 * Direction of the last move of 3 px or more; on release, true snaps the panel to FORM_TOP and
	 * false to FORM_BOTTOM.
	 */
	private boolean movetop ;
	
	@Override
	public boolean onTouchUp(float x, float y) {
		if(formmove){
			formmove(movetop);
		}
		return super.onTouchUp(x, y);
	}
	
	private void formmove(boolean _top){
		float _x = 0,_y = 0 ;
		if(_top){
			_x = FORM_TOP[0] ;
			_y = FORM_TOP[1] ;
		}else{
			_x = FORM_BOTTOM[0] ;
			_y = FORM_BOTTOM[1] ;
		}
		
		TweenHelper.tweenXY(this, _x, _y, 0.3f).a(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				formmove = false ;
			}
		}) ; 
	}
	
	@Override
	public SplashSprite onTouchDown(float x, float y) {
		// Dragging can start only after the entry animation has finished and the rank list has
		// appeared; every path still passes the touch to super, so buttons keep working.
		if(messageformani.inAniOver()){
			if(playerRankLabel != null && playerRankLabel.rankAppearOver){
				int _x = (int)x ;
				int _y = (int)y ;
				//面板在底部时，点在排行榜上不拖动
				if(this.y == FORM_BOTTOM[1]){
					float XX = playerRankLabel.label_game_rank_list.globalx() ;
					float YY = playerRankLabel.label_game_rank_list.globaly() ;
					boolean onRank = ResourceReader.isInRect(_x,_y,XX,YY, XX+playerRankLabel.label_game_rank_list.width, YY + playerRankLabel.label_game_rank_list.height) ;
					if(onRank){
						return super.onTouchDown(x, y);
					}
				}
				obestXY.set(_x, _y) ;
				formmove = true ;
			}else{
				return super.onTouchDown(x, y);
			}
		}
		return super.onTouchDown(x, y);
	}
	
	@Override
	public boolean onTouchMove(float x, float y) {
		if(!formmove){
			return super.onTouchMove(x, y);
		}
		int _x = (int)x ;
		int _y = (int)y ;
		// Offset from the last recorded point. Moves under 3 px leave the reference unchanged, so
		// small moves add up: y 100→102 is ignored, then 104 gives mov 4 and the panel moves 4.
		float mov = _y - obestXY.y ;
		if(Math.abs(mov) < 3){
			return super.onTouchMove(x, y);
		}
		obestXY.set(_x, _y) ;
		if(mov < 0){
			movetop = false ;
		}else{
			movetop = true ;
		}
		float newy = this.y+mov ;
		// A move that would cross a bound is dropped rather than clamped: at y 38, mov 5 gives 43
		// > 40, so the position stays at 38.
		if(newy <= FORM_TOP[1] && newy >= FORM_BOTTOM[1]){
			setPosition(this.x, newy);
		}
		return super.onTouchMove(x, y);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// BACK behaves like the settle button and is subject to the same guards in pointEvent.
		if(keycode == Keys.BACK){
			pointEvent(1);
		}
		return false;
	}
	
	@Override
	public void paint(t batch, float x, float y) {
		// The logic steps run before super.paint so their changes show in the same frame, and the
		// score label is drawn after it so it appears on top.
		logic_pointEvent();
		logic_getranklist();
		if(playerRankLabel != null){
			playerRankLabel.paint() ;
			if(playerRankLabel.rankAppearOver){
				label_line.setValid(true) ;
			}
		}
		logic_bestscoreani();
		
		logic_showDisPlayerScore();
		logic_scoreani();
		super.paint(batch, x, y);
		if(settlescorelabel != null)
			settlescorelabel.paint(batch) ;
		
		
	}
	
	private void logic_getranklist(){
		// The rank list is requested once, only after the upload step is done and the entry
		// animation has finished.
		if(addscore_step == 1 && !getrank && messageformani.inAniOver()){
			if(playerRankLabel != null)
			playerRankLabel.setGetRank() ;
			getrank = true ;
		}
	}
	
	private void logic_bestscoreani(){
		// Runs once the entry animation is done: it plays the sound, consumes the global
		// bestScoreAni flag so the new-score animation shows only once, and switches to the
		// looping "18newscore2" after the one-shot "18newscore" ends.
		if(!ani_bestscoreover && messageformani.inAniOver()){
			if(!ani_bestscore){
				ani_bestscore = true ;
				SoundPlayer.getSound(LauncherListener.EFF_CLASSIC_RELIVE) ;
				
				if(ScriptLib.bestScoreAni){
					ScriptLib.bestScoreAni = false ;
					label_bestscore_ani.setValid(true) ;
					((SpineActor)label_bestscore_ani.texture).setAnimation("18newscore", false) ;
				}else{
					ani_bestscoreover = true ;
				}
			}
			
			if(ani_bestscore && !ani_bestscoreover && ((SpineActor)label_bestscore_ani.texture).isAnimationDone()){
				((SpineActor)label_bestscore_ani.texture).setAnimation("18newscore2", true) ;
			}
		}
	}
	
	private void logic_scoreani(){
		// The gap count-up starts once, while the entry animation is playing and after
		// logic_showDisPlayerScore has created the label.
		if(messageformani.inAni && showDisScore && settlescorelabel != null){
			if(!scoreani){
				scoreani = true ;
				//加分动画
				settlescorelabel.initani(true) ;
			}
			if(settlescorelabel.bePlayerOver()){
				scoreaniover = true ;
			}
		}
	}
	
	private void logic_showDisPlayerScore(){
		if(playerRankLabel!= null && playerRankLabel.beGetRank()){
			// showDisScore is set before parsing, so the parse runs once even if it throws; a
			// failure is swallowed and the gap row stays hidden.
			if(!showDisScore){
				showDisScore = true ;
				try{
					// Index 0 carries the player's own "myrank" JSON string.
					String str = (String)SeiverData.classicRankList.get(0).a("myrank") ;
					JSONObject res = new JSONObject(str) ;
					int rank = Integer.parseInt(res.getString("rank")) ;
					int disscore = Integer.parseInt(res.getString("score")) ;
					
					//显示与上一名的分差
					if(rank > 1){
						int score = Integer.parseInt((String)SeiverData.classicRankList.get(rank-1).a("score")) ;
						disscore = score - disscore ;
						((TextTexture)label_dis_rank.texture).setText(rank-1+"") ;
						((TextTexture)label_dis_num.texture).setText(disscore+"") ;
						label_dis.setValid(true) ;
						
						// Assumes 32 px per digit: a gap of 300 gives 96, so label_fen sits 96 px
						// right of the number, and the row is centred in label_back using
						// label_fen's right edge as its width.
						float w = (disscore+"").length()*32 ;
						label_fen.setPosition(label_dis_num.x + w, label_fen.y) ;
						w = label_fen.x + label_fen.width ;
						label_dis.setPosition((label_back.width-w)/2,label_dis.y) ;
						if(settlescorelabel == null){
							settlescorelabel = new SettleScoreLabel(label_dis_num, disscore) ;
						}
					}
					
					
				}catch(Exception e){
					
				}
				
			}
			
		}
	}
	
	private void logic_pointEvent(){
		// A pending action runs only after the exit animation has finished; pointCode is then
		// reset so it fires once.
		if(pointCode != -1 && couldPoint && messageformani.outAniOver()){
			switch (pointCode) {
			case 1:
				//结算
				ScriptLib.gameForm.save() ;
				// In gamePatten 0 the stage is logged as a negative number; otherwise it is 0. The
				// same value goes to the gift-bag check.
				int lostStage = 0 ;
				
				if(ScriptLib.gamePatten == 0){
					lostStage = -ScriptLib.gameForm.stage ;
				}
				//添加结算日志
				SendLog.addSettleLog(0, ScriptLib.gameForm.score, lostStage, ScriptLib.reliveTime, ScriptLib.propuse, 0, 0, 0, 0L) ;
				
				ScreenStack.closeById(id) ;
				// If the gift bag is shown (true), GameSettle is not opened here.
				if(!GiftBag_Crytals.showGiftCrytal(1, 32, lostStage)){
					ScreenStack.createScreen(GameSettle.FormName, GameSettle.uiName) ;
				}
				
				break;
			case 2:
				//续命
				ScreenStack.closeById(id) ;
				relive() ;
				break;
			default:
				break;
			}
			pointCode = -1 ;
		}
	}
	
	private void relive(){
		// Relive re-arms the score upload and persists that flag, charges the relive crystal
		// price, restores the game and raises both relive counters before logging the purchase.
		ScriptLib.upScore_SettleFlag = true ;
		ScriptLib.showScoreRankAni = true ;
		LocalDB.putBoolean("upScore_SettleFlag",ScriptLib.upScore_SettleFlag);
		LocalDB.save();
		
		PersonalData.updatePersonCrytal(-PaymentLib.GAME_NOMAL_RELIVE,null);
		ScriptLib.gameForm.relive();
		ScriptLib.reliveTime++ ;
		ScriptLib.gameForm.gamerun.reliveTime++;
		
		String newHeroID = SendLog.getNewConsumeHeroID(1, 12, 0, ScriptLib.myplayer.getPlayerPro(2), 0);
		SendLog.addConsumeLog(12, newHeroID, 1, PaymentLib.GAME_NOMAL_RELIVE, -ScriptLib.gameForm.stage, 10) ;
		
	}

	public void pointEvent(int pointCode) {
		// Input is accepted only when no action is pending and the entry animation is done.
		// Reliving without enough crystals opens the payment screen without setting pointCode, so
		// the panel stays. Other codes go to playerRankLabel.
		if(this.pointCode == -1 && couldPoint && messageformani.inAniOver()){
			//点击菜单音效
			SoundPlayer.getSound(LauncherListener.EFF_SELECT) ;
			switch (pointCode) {
			case 1://结算
				messageformani.outAni(0);
				this.pointCode = pointCode ;
				break;
			case 2://续命
				if(PersonalData.personCrytalNum < PaymentLib.GAME_NOMAL_RELIVE){
					GameMessage.buyCrytalStyle = 1 ;
					PaymentLib.showPayment(PaymentLib.CHARGE_RELIVE, 10, ScriptLib.gameForm.stage, false) ;
				}else{
					this.pointCode = pointCode ;
					messageformani.outAni(0);
				}
				break;
			default:
				this.pointCode = -1 ;
				if(playerRankLabel != null){
					playerRankLabel.pointEvent(pointCode) ;
				}
				break;
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if(tween_con != null){
			tween_con.d();
			tween_con = null ;
		}
		
		if(playerRankLabel != null){
			playerRankLabel.dispose() ;
		}
		playerRankLabel = null ;
		if(settlescorelabel != null){
			settlescorelabel.dispose() ;
		}
		settlescorelabel = null ;
		
		if(ScriptLib.gameover != null){
			ScriptLib.gameover = null ;
		}
	}
}
