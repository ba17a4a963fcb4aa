/*
 * Runs the classic-mode settlement panel, which counts up the final score, grants and animates
 * experience, then either opens the level-up screen or enables the buttons. initialize reads the
 * score, converts pending experience, builds the entry animation and starts the same retrying
 * score upload as the game-over panel. paint advances a per-frame chain: score count-up during the
 * entry animation, then the experience animation, then a single UpGrade check. A button or BACK
 * sets pointCode and starts the exit animation, after which the panel closes and opens Main or
 * GameSelect depending on enterForm.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.gameani.LabelActorAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.PlayerExpLabel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.level_model.GameSelect;

/**
 * 结算界面
 */
public class GameSettle extends Scene{
	public static String FormName = "GameSettle" ;
	public static String uiName = "gamesettle" ;
	
	private MessageFormAni messageformani ;
	private SplashSprite settle_score ;
	private boolean scoreani , scoreaniover , couldPoint , playerExpani , playerExpaniover ;
	private SplashSprite btn , settle_ok ;
	private boolean showbestscore ;
	private SettleScoreLabel settlescorelabel ;
	PlayerExpLabel playerexplabel ;
	LabelActorAni labelactorani ;
	
	private int pointCode = -1 ;
	
	public GameSettle(SplashSprite splashSprite) {
		super(splashSprite);
	}
	
	int addscore_step = 0 ;
	int score ;
	int _exp ;
	private int addscore_time = 3 ;
	/**
	 * Same retry scheme as the game-over panel: up to three upload threads, with a failed attempt
	 * calling this method again from its thread.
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
		// initComp runs before initAni so that score is set before addScore uploads it.
		initComp();
		init();
		initAni();
	}
	
	@Override
	public void recvParams(Object... params) {
	}
	
	public void init(){
		// Pending experience is taken, zeroed and persisted, so the reward is granted once. Player
		// id 0 gets 10% more with integer division: 57 + 57*10/100 = 57 + 5 = 62.
		_exp = ScriptLib.patten_Nomal_exp ;
		ScriptLib.patten_Nomal_exp = 0 ;
		if(ScriptLib.myplayer.getId() == 0){
			_exp += _exp *10/100 ;
		}
		LocalDB.putInt("patten_Nomal_exp", ScriptLib.patten_Nomal_exp) ;
		LocalDB.save();
		ScriptLib.myplayer.setUpExp(_exp) ;
		playerexplabel = new PlayerExpLabel(this, _exp) ;
	}
	
	public void initAni(){
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		addScore() ;
	}
	
	public void initBtn(){
		couldPoint = true ;
		btn.setValid(true) ;
		settle_ok.setValid(true) ;
	}
	
	public void initComp(){
		// On a resumed game, score is not copied and keeps its default of 0.
		if(!ScriptLib.gameForm.enter_resume){
			score = ScriptLib.gameForm.score ;
		}
		settle_score = findByName("settle_score") ;
		settle_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_jiesuan", 2, "center"))) ;
		settlescorelabel = new SettleScoreLabel(settle_score, score) ;
		
		btn = findByName("btn") ;
		btn.setValid(false) ;
		
		settle_ok = findByName("settle_ok") ;
		settle_ok.setValid(false) ;
		labelactorani = new LabelActorAni(this, ScriptLib.myplayer.getId(),true) ;
	}
	
	private void logic_playerExpLabelani(){
		// The experience animation waits for both the entry animation and the score count-up; when
		// it finishes, clearing upgrade arms checkUpGrade for one run.
		if(messageformani.inAniOver() && scoreaniover && !playerExpaniover){
			if(!playerExpani){
				playerexplabel.initani() ;
				playerExpani = true ;
			}
			if(playerexplabel.initaniover){
				playerExpaniover = true ;
				upgrade = false ;
			}
		}
	}
	
	private boolean upgrade = true ;
	/**
	 * upgrade starts true, so this waits for the exp animation, then runs once: it opens UpGrade
	 * or calls initBtn.
	 */
	private void checkUpGrade(){
		if(!upgrade){
			upgrade = true ;
			boolean gotoUpGrade = UpGrade.beUpGrade() ;
			if(gotoUpGrade){
				ScreenStack.createScreen(UpGrade.FormName, UpGrade.uiName) ;
			}else{
				initBtn() ;
			}
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Keys.BACK){
			pointEvent(1);
		}
		return false;
	}
	
	@Override
	public void paint(t batch, float x, float y) {
		logic_pointEvent();
		logic_scoreani();
		
		logic_playerExpLabelani() ;
		checkUpGrade() ;
		if(messageformani.inAniOver()){
			labelactorani.logic() ;
		}
		
		super.paint(batch, x, y);
		
		if(settlescorelabel != null)
			settlescorelabel.paint(batch) ;
		if(playerexplabel != null){
			playerexplabel.paintExpProgress(batch);
		}
	}
	
	private void logic_scoreani(){
		// The score count-up starts during the entry animation, not after it.
		if(messageformani.inAni && !scoreaniover){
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
	
	private void logic_pointEvent(){
		if(pointCode != -1 && couldPoint && messageformani.outAniOver()){
			switch (pointCode) {
			case 1:
			case 2:
				ScreenStack.closeById(id) ;
				// enterForm 0 returns to Main; any other value returns to GameSelect.
				if(ScriptLib.gameForm.enterForm == 0){
					ScreenStack.open(Main.FormName, Main.uiName, true, false) ;
				}else{
					ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true, false) ;
				}
				break;
			default:
				break;
			}
			pointCode = -1 ;
		}
	}
	
	
	public void pointEvent(int pointCode) {
		// Buttons work only after initBtn has set couldPoint; codes other than 1 and 2 are
		// ignored.
		if(this.pointCode == -1 && couldPoint && messageformani.inAniOver()){
			this.pointCode = pointCode ;
			switch (pointCode) {
			case 1:
			case 2:
				messageformani.outAni(0);
				break;
			default:
				this.pointCode = -1 ;
				break;
			}
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		if(playerexplabel != null){
			playerexplabel.dispose() ;
		}
		playerexplabel = null ;
		if(settlescorelabel != null){
			settlescorelabel.dispose() ;
		}
		settlescorelabel = null ;
		
		if(labelactorani != null){
			labelactorani.dispose() ;
		}
		labelactorani = null ;
		if(ScriptLib.gamesettle != null){
			ScriptLib.gamesettle = null ;
		}
	}
}
