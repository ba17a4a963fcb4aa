/*
 * Plays a two-stage bonus animation on one Spine sprite. First comes a score-bonus clip chosen
 * from scoreadd. Then comes a step-bonus clip chosen from the player's per-level table, after
 * which the sprite flies to the game play's step label and the step bonus is applied. After
 * initAni, each paint call advances both stages. The flag addscoreaniover is what lets the step
 * stage begin, and isOver reports inaniover once the whole sequence ends. init resets every flag
 * so the object can be replayed.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePlay;

public class ActorAddAni {

	/**
	 * Start point is the horizontal screen center and 200 units below the vertical center; both
	 * stages restart the sprite here.
	 */
	private float initx = AppConfig.CONF_SCREEN_WIDTH>>1;
	private float inity = AppConfig.CONF_SCREEN_HEIGHT/2-200;
	private boolean inani;
	boolean inaniover;
	private boolean addscoreani,addscoreaniover;
	private boolean addstepani,addstepaniover;
	
	final float[][] formscalein = {
			{ -2, -2, 1, 1, 10 },
			{ 1, 1, 0.98f, 1.02f, 5 },
			{ 0.98f, 1.02f, 1, 1, 8 }, 
			};
	/**
	 * Each row maps a score bonus value to a Spine animation index, so a scoreadd of 10 plays
	 * animation 3; values not listed skip the score stage.
	 */
	int[][] score_ani = {
			{3,0},
			{5,1},
			{8,2},
			{10,3},
			{13,4},
			{15,5},
			{18,6},
			{20,7},
			{23,8},
			{25,9},
			};
	
	/**
	 * Each row maps a step bonus value to an animation index, so a step bonus of 15 plays
	 * animation 14.
	 */
	int[][] step_ani = {
			{3,10},
			{5,11},
			{8,12},
			{10,13},
			{15,14},
			};
	
	int actor,lv;
	GamePlay gameplay;
	SplashSprite label_actoradd;
	int scoreadd;
	public ActorAddAni(GamePlay gameplay,int scoreadd) {
		actor= ScriptLib.myplayer.getId();
		// Player property 2 is used as the level; lv-1 indexes player_func later, so it must be at
		// least 1 for non-zero actors.
		lv = ScriptLib.myplayer.getPlayerPro(2);
		
		this.gameplay = gameplay;
		this.scoreadd = scoreadd;

		// The sprite stays hidden until a stage starts a clip.
		label_actoradd = new SplashSprite(null);
		label_actoradd.setTexture(new SpineActor("23"));
		
		label_actoradd.setValid(false);
		label_actoradd.setPosition(initx,inity);
	}
	
	public void init(){
		inani = false;
		inaniover = false;
		
		addscoreani = false;
		addscoreaniover = false;
		
		addstepani= false;
		addstepaniover = false;
	}
	
	public void initAni(){
		inani = true;
	}
	
	public boolean isOver(){
		return inaniover;
	}
	
	/**
	 * Acts only after initAni. Once a clip has been started, this waits for it to complete, then
	 * hides the sprite and marks the score stage done.
	 */
	private void logic_addScore(){
		if(inani)
		if(addscoreani){
			if(!addscoreaniover && ((SpineActor)label_actoradd.texture).isComplete()){
				addscoreaniover = true;
				label_actoradd.setValid(false);
			}
			
		}else{
			// A zero bonus ends the score stage at once, without playing a clip.
			if(scoreadd != 0){
				int aniid = -1;
				for(int a=0;a<score_ani.length;a++){
					if(score_ani[a][0] == scoreadd){
						aniid = score_ani[a][1];
						break;
					}
				}
				// An unmatched bonus value ends the score stage without playing a clip.
				if(aniid == -1){
					 addscoreaniover = true;
					 return;
				}
				addscoreani = true;
				
				label_actoradd.setValid(true);
				((SpineActor)label_actoradd.texture).setAnimation(aniid, false);
				
				label_actoradd.setPosition(initx, inity);

			}else
			addscoreaniover = true;
		}
	}
	
	/**
	 * Waits until the score stage is done. Actor 0 has no step bonus, so the whole animation ends
	 * there.
	 */
	private void logic_addStep(){
		if(addscoreaniover){
			
			if(addstepaniover)return;
			if(actor == 0){
				inaniover = true;
				return;
			}
			if(!addstepani){
				// The step bonus is column 1 of the player_func row for this actor and level.
				int stepadd = _Constant.player_func[actor][lv-1][1];
				int aniid = -1;
				for(int a=0;a<step_ani.length;a++){
					if(step_ani[a][0] == stepadd){
						aniid = step_ani[a][1];
						break;
					}
				}
				// An unmatched step value ends the step stage and the whole animation without
				// playing anything.
				if(aniid == -1){
					 addstepaniover = true;
					 inaniover = true;
					 return;
				}
				addstepani= true;
				//初始化位置
				label_actoradd.setValid(true);
				label_actoradd.setPosition(initx, inity);
				((SpineActor)label_actoradd.texture).setAnimation(aniid, false);
			}
			
			if(addstepani)
				if(!addstepaniover){
					// Setting addstepaniover before starting the tween keeps the 0.8-second move
					// from being started again on later frames. The target is the step label's
					// left edge at its vertical center.
					if(((SpineActor)label_actoradd.texture).isComplete()){
						addstepaniover = true;
						final float x = label_actoradd.x;
						final float y = label_actoradd.y;
						final float dx = (gameplay.label_step.globalx());
						final float dy = (gameplay.label_step.globaly()+gameplay.label_step.height/2);
					
						
						TweenHelper.moveTo(label_actoradd, dx,dy, 0.8f)
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type,BaseTween<?> t) {
										// On arrival, the same step bonus is applied through
										// updateStep and light 1 is switched on before the sprite
										// is hidden and the animation is reported over.
										gameplay.updateStep(_Constant.player_func[actor][lv-1][1],false);
										gameplay.setLight(1, true);
										label_actoradd.setValid(false);
										inaniover = true;
									};
								});
							
						
					}
				}
		}
	}
	
	/**
	 * Score logic runs before step logic, so the step clip can start in the same frame the score
	 * stage finishes.
	 */
	public void paint(t batch){
		if(!inani){
			return;
		}
		logic_addScore();
		logic_addStep();
		if(label_actoradd != null && label_actoradd.isValid())
		label_actoradd.paint(batch);
	}

}
