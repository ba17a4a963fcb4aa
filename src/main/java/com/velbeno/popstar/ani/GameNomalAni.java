/*
 * Runs the classic-mode stage HUD: it binds named sprites from the game form, shows the best
 * score, stage number and target score, and plays the stage-intro banners. initAni refreshes the
 * numbers and either starts the slide-in or, after a one-second timer, sets initaniover. The
 * slide-in ends by setting standani. Paint, called each frame, then starts the goal spine and the
 * target-score pulse, and the pulse triggers the slide-out that sets initaniover. Flags shared
 * between tween callbacks and Paint carry this sequence, while overRankList raises the cached
 * leaderboard rank as the score climbs and saveBestScore persists a new best.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.utils.u;
import com.garrilio.lib.actor.EffectActor;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.util.LocalDB;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GameNomalAni{
        
                 private GameForm  gameform;
                 /**
                  * Cached leaderboard rank; 0 means not yet known, and overRankList then reads it
                  * from the first ranking entry.
                  */
                 private int MyRank;
				                   
                 private SplashSprite label_classic_particle;
                 private SplashSprite label_bestscore_num,label_stage_num,label_stage,label_hint_targetscorenum,label_hint_levelnum;             
                 SplashSprite label_targetscorenum;
                 private int title_w=32;
                 private int stage;//关卡
                 
                 //标准关
                 private SplashSprite ani_target;
                 SplashSprite ani_targetscore,label_hint_target,label_hint_level;
         
                 
                 //标准关关卡提示动画
                 boolean standani;
                 /**
                  * Once standani is set by the slide-in, standanistart makes Paint start the goal
                  * animation only once, and standaniover marks that it finished.
                  */
                 private boolean standanistart,standaniover;
                 private int targetscore;//目标分数  
                 
                 /**
                  * initani is set by every initAni call; initaniover turns true once the banners
                  * have left or the no-move timer has fired.
                  */
                 public boolean initani,initaniover;
                 
                 //获取分数动画
                 boolean targetscoreani;
                 
        public GameNomalAni(GameForm  gf, int stage,int myrank){
			this.gameform = gf; 
			this.MyRank=myrank;
			this.stage=stage;
			initComp();
			
		}
        
        
        /**
         * On-screen x of the two banners, kept so stagemove_out can send each one exactly one
         * screen width further right.
         */
        float  levelInfo_1_x=0,levelInfo_2_x=0;
		/**
		 * Looks up every HUD sprite by name, so each name must exist in the form's layout or later
		 * casts and calls fail.
		 */
		private void initComp(){
			label_classic_particle = gameform.findByName("label_nomal_particle");
			label_classic_particle.setTexture(new EffectActor("cloud_c",0,0,true));
			
			label_bestscore_num = gameform.findByName("label_bestscore_num");//最高分
			label_bestscore_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum("jd_dz", 8, "center")));
		
			
			label_stage = gameform.findByName("label_stage");//关卡
			((ParticleAnimation)label_stage.texture).setMode((byte)4,(short)0);
			
			label_stage_num = gameform.findByName("label_stage_num");//关卡
			label_stage_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum("jd_dz", 11, "center")));
			
			
			label_targetscorenum = gameform.findByName("label_targetscorenum");//关卡目标分数
			label_targetscorenum.setTexture(new NumberTexture(ScriptLib.setTextrueNum("jd_dz", 3, "center")));
	
			 label_hint_level= gameform.findByName("label_hint_level");//提示动画，关卡
			 label_hint_levelnum = gameform.findByName("label_hint_levelnum");//关卡数字
			 label_hint_levelnum.setTexture(new NumberTexture(ScriptLib.setTextrueNum("jd_dz", 25, "left")));
			 
					label_hint_target= gameform.findByName("label_hint_target");//提示动画，目标
					
					label_hint_targetscorenum = gameform.findByName("label_hint_targetscorenum");//目标数字
					label_hint_targetscorenum.setTexture(new NumberTexture(ScriptLib.setTextrueNum("jd_dz", 25, "left")));
			
			 // Both banners are parked off-screen and hidden until stagemove_in shows them.
			 label_hint_level.setPosition(-800, label_hint_level.y);
			 label_hint_target.setPosition(-800,label_hint_target.y);
		
			
				label_hint_level.setValid(false);
				label_hint_target.setValid(false);
             
            targetscore=ScriptLib.targetScore(stage);
           ((NumberTexture)label_bestscore_num.texture).setText("" + ScriptLib.bestScore);//最高分数
           ((NumberTexture)label_stage_num.texture).setText(""+stage);//关卡数
           ((NumberTexture)label_targetscorenum.texture).setText("" + targetscore);//目标分数

           
           //标准版目标达成动画
           ani_targetscore=new SplashSprite(null);
           // The spine sprite is a child of the target-score label, placed at its centre, so it
           // moves with that label.
           label_targetscorenum.addDisplayable(ani_targetscore);
           ani_targetscore.setPosition(label_targetscorenum.width/2,label_targetscorenum.height/2);
           ani_targetscore.setValid(false);
           ani_targetscore.setTexture(new SpineActor("5"));
           
           ani_target=new SplashSprite(null);
           label_hint_target.addDisplayable(ani_target);
           ani_target.setValid(false);
           ani_target.setTexture(new SpineActor("5"));
           ani_target.setPosition(label_hint_target.width/2,label_hint_target.height/2);
			
		}
        
      /**
       * Flags are reset first so a replayed intro runs the Paint sequence again from the start.
       */
      private void stagemove_in() {
      		standani=false;
      		standanistart=false;
        	standaniover=false;
        	
              	label_hint_level.setValid(true);
      			label_hint_target.setValid(true);
              			
                 	// The banner width is the digit run plus the label's x offset. Halving it
                 	// centres the banner, and the target line sits a further 20 px left.
                 	float  levelInfo_1D=ScriptLib.getStringLen(""+stage,38)+label_hint_levelnum.x;
                 	// For example, with a 480-wide screen and a banner width of 100, x = 240 - 50
                 	// = 190.
                 	levelInfo_1_x=AppConfig.CONF_SCREEN_WIDTH/2-levelInfo_1D/2;//减去宽度一半
                 	
                 	float  levelInfo_2D=ScriptLib.getStringLen(""+targetscore,44)+label_hint_targetscorenum.x;
                 	levelInfo_2_x=AppConfig.CONF_SCREEN_WIDTH/2-levelInfo_2D/2-20;//减去宽度一半
                 	
              // Each banner starts just left of the screen by its own width, the target one 100 px
              // further, so both enter from off-screen.
              label_hint_level.setPosition(-levelInfo_1D,label_hint_level.y);
              label_hint_target.setPosition(-levelInfo_2D-100,label_hint_target.y);
			    TweenHelper.tweenXY(label_hint_level, levelInfo_1_x, label_hint_level.y,0.5f);
			     
					// A 0.6 s tween on a throwaway sprite acts only as a timer, so the target
					// banner starts 0.1 s after the level banner's 0.5 s slide ends.
					TweenHelper.tweenValue(new SplashSprite(null), 0, 0.6f)
					 .a(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween source) {
							
            			   ((Tween)Tween.a(label_hint_target, 0, 0.5f).a(levelInfo_2_x,label_hint_target.y).a(FeatureFlags.tweenManager)).a(new TweenCallback() {
            						@Override
            						public void onEvent(int type, BaseTween source) {
            							
          							  // Another 0.1 s timer delays standani, which Paint watches
          							  // to begin the goal animation.
          							  TweenHelper.tweenValue(new SplashSprite(null), 0, 0.1f)
         								 .a(new TweenCallback() {
         									@Override
         									public void onEvent(int type, BaseTween source) {
         										standani=true;
         								
         									}
         								});
            						}
            					});
						}
					});
		    }
        
			/**
			 * Waits 0.3 s, then slides both banners right by one screen width; only the target
			 * banner's tween ends the intro, since both take 0.5 s.
			 */
			final void stagemove_out() {
			    
				TweenHelper.tweenValue(new SplashSprite(null), 0, 0.3f)
				 .a(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						//提示移出屏幕右侧
						TweenHelper.tweenXY(label_hint_level, AppConfig.CONF_SCREEN_WIDTH+levelInfo_1_x, label_hint_level.y,0.5f);
						TweenHelper.tweenXY(label_hint_target, AppConfig.CONF_SCREEN_WIDTH+levelInfo_2_x, label_hint_target.y,0.5f)
						 .a(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween source) {
								
								// Signals callers that the intro is done, then hides the banners
								// now that they are off-screen.
								initaniover=true;
								
								label_hint_level.setValid(false);
      			                  label_hint_target.setValid(false);
							}
						});
					}
				});
		    }
			
			
			/**
			 * After a 0.2 s timer, plays the goal-score spine on the target-score label and runs a
			 * 0.3 s tween on that label towards 1.2, 1.2; the end of that tween starts the
			 * slide-out.
			 */
			private void targetscoreani(){   //先刷亮号，再飘分数
				 TweenHelper.tweenXYRelative(new SplashSprite(null), 0, 0, 0.2f)
				 .a(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						
						targetscoreani=true;
					    
						ani_targetscore.setValid(true);
						((SpineActor)ani_targetscore.texture).setAnimation("17goal_score", false);
						
						((Tween)((Tween)Tween.a(label_targetscorenum, 1, 0.3f).a(1.2f, 1.2f).a(1)).a(TweenHelper.tweenManager)).a(new TweenCallback() {
    						@Override
    						public void onEvent(int type, BaseTween source) {
    							
    							// The slide-out is chained here, so the intro ends only after the
    							// target-score tween has completed.
    							stagemove_out(); 
    							
    						}
    					});
					}
				});
			}
		
			
			
		/**
		 * Must be called every frame: it is the only place that starts the goal spine and hides
		 * the spines once isAnimationDone reports true.
		 */
		public void Paint(t g) {
			if(standani){
				if(!standanistart){
					standanistart=true;
					
					 ani_target.setValid(true);
					 ((SpineActor)ani_target.texture).setAnimation("00goal", false);
					 
					 targetscoreani();
				}
				
				// Checked each frame after the start, so the goal sprite hides on the first frame
				// its spine reports done.
				if(!standaniover&&((SpineActor)ani_target.texture).isAnimationDone()){
		        		 ani_target.setValid(false);
		        		 standaniover=true;
		        		 standani=false;
		        	 }
			}
			
			
			// targetscoreani is set in a tween callback and cleared here once the goal-score spine
			// has finished.
			if(targetscoreani){
				 if(((SpineActor)ani_targetscore.texture).isAnimationDone()){
	        		 ani_targetscore.setValid(false);
	        		 targetscoreani=false;
	        	 }
			}
			
		}

		public void dispose() {
		}
		
		
		 /**
		  * Updates stage and target score in the HUD and banners, then either plays the sliding
		  * intro or only sets initaniover after a 1 s timer.
		  */
		 public void initAni(int stage_,boolean stagemove) {
				  stage=stage_;
			        targetscore=ScriptLib.targetScore(stage); 
			        ((NumberTexture)label_stage_num.texture).setText(""+stage);//关卡数
			        ((NumberTexture)label_targetscorenum.texture).setText("" + targetscore);//目标分数
		    
				
					  // Stages 1–9 use frame 0 flush with the right edge; from 10 on, frame 1 is
					  // shown 15 px further left.
					  if (stage < 10) {
						  	((ParticleAnimation)label_stage.texture).setMode((byte)4,(short)0);
						  	label_stage.setPosition(AppConfig.CONF_SCREEN_WIDTH-label_stage.width, label_stage.y);
	                  } else {
	                	  	((ParticleAnimation)label_stage.texture).setMode((byte)4,(short)1);
	                	  	label_stage.setPosition(AppConfig.CONF_SCREEN_WIDTH-label_stage.width-15, label_stage.y);
	                  }
		           
					  ((NumberTexture) label_hint_levelnum.texture).setText("" + stage);//关卡数
		              ((NumberTexture) label_hint_targetscorenum.texture).setText("" + targetscore);//目标分数
					  
					  initani = true;
					  
					    // initaniover is cleared only on the sliding path; on the timer path it
					    // stays as it was until the timer fires.
					    if(stagemove){
					    	initaniover=false;
					    	 stagemove_in();
						   }else{
							   TweenHelper.tweenValue(new SplashSprite(null), 1, 1f)
								 .a(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween source) {
									 		initaniover=true;
									 		
											label_hint_level.setValid(false);
					      			          label_hint_target.setValid(false);
									}
								});
						   }
		  }
		 
		 
	
		 
		 /**
		  * 根据当前分数更新排名
		  * @param allscore
		  * @param isStage
		  */
		 public void overRankList(int allscore,boolean isStage) {
			 		// The first list entry carries the player's own rank as a JSON string under
			 		// "myrank"; on a JSONException MyRank stays 0 and no rank change follows.
			 		if(MyRank==0&&SeiverData.classicRankList.size()>0) {
			 			u item=(u) SeiverData.classicRankList.get(0);
			 			try {	
						JSONObject myinto = new JSONObject((String) item.a("myrank"));
						MyRank = Integer.parseInt(myinto.getString("rank"));
			 			} catch (JSONException e) {
							e.printStackTrace();
						}
			 		}
					// size is read after the rank lookup; entries are then addressed from index 1,
					// as index 0 holds the player's entry.
					int size=SeiverData.classicRankList.size();
				 	 boolean isChange=false;
				     if(MyRank>1){
						 // Walks indices MyRank-1 down to 1 (i+1), each time taking the rank of
						 // any entry whose score allscore beats. With MyRank 4 and a score above
						 // entries 3 and 2, MyRank ends at entry 2's rank.
						 for(int i=MyRank-2;i>=0;i--){//排位前面紧挨着他
				     		    if(MyRank>1&&i+1<size){
				     			 u item=(u) SeiverData.classicRankList.get(i+1);
							 			 int score=Integer.parseInt((String)item.a("score"));
							 			 if(allscore>score){
							 				isChange=true;
							 				 // MyRank changes inside the loop, but i keeps
							 				 // counting down from the start value, so lower
							 				 // entries are still checked.
							 				 MyRank=Integer.parseInt((String)item.a("rank"));
							 				 gameform.actorshowstage.setActorState(1, false, false);
							 			  }
				     		    }
						 }
						// After a change, the entry at index MyRank is checked; its nickname is
						// announced unless it is the player's own uid or this is a stage update.
						if(isChange&&MyRank-1+1<SeiverData.classicRankList.size()){//超越排名前一名
							u itemovertop=(u) SeiverData.classicRankList.get(MyRank-1+1);
							if(!((String)itemovertop.a("uid")).equals(PersonalData.UID)
									&&!isStage){
								gameform.overPlayerAni.initAni((String)itemovertop.a("nickname"));
								
							}
							
					 	}
				     }
		 }
		 
		    /**
		     * 存储最高分数
		     * @param score
		     */
		    public void saveBestScore(int score) {
		    	// Only a strictly higher score is stored; it is written to LocalDB under
		    	// "best_score" and saved at once, then shown and flagged for its animation.
		    	if(score>ScriptLib.bestScore) {
		    		ScriptLib.bestScore=score;
		    		LocalDB.putInt("best_score",ScriptLib.bestScore);
		    		LocalDB.save();
		    		((NumberTexture)label_bestscore_num.texture).setText("" + ScriptLib.bestScore);//最高分数
		    		ScriptLib.bestScoreAni=true;
		    		
		    	}
		    }
		    
	
		    /**
		     * 更新动画
		     * @param scor
		     * @param isStage
		     */
			public void updateAni(int scor,boolean isStage) {
				
				// Only the rank update runs here; the score is passed through unchanged.
				overRankList(scor,isStage);
				
			}

}
