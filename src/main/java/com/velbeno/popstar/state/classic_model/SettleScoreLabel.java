/*
 * Counts a score label up from 0 to a target, one logic step per paint call, in three phases.
 * Ticks first come faster, then every frame at a fixed increment, then further apart with an
 * increment of one tenth of the remainder. Once the count reaches the target it is clamped there.
 * initani must run first; without it, bePlayerOver is true and nothing is animated.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;

public class SettleScoreLabel {
	private int cur_score;
	private int _score;
	private SplashSprite label_score;
	private boolean scoreaniover;
	private int _disscore;
	private boolean scoreani;
	private int scoreanistep;
	private int disscore;
	/**
	 * This is the frame gap between ticks. It shrinks in phase 0, is 30 as the length of phase 1,
	 * and grows up to 8 in phase 2.
	 */
	private int _delaytime=5;
	private int delaytime;
	int soundindex;
	public SettleScoreLabel(SplashSprite sprite,int score){
		this.label_score=sprite;
		_score=score;
		cur_score=0;
	}
	
	public boolean bePlayerOver(){
		// True when no animation was started, which happens for a zero score or when initani is
		// passed false.
		return scoreani==false||scoreaniover;
	}
	
	private void logic(){
		int playscore=0;
		if(!bePlayerOver()){
			delaytime++;
		switch (scoreanistep) {
			case 0:
				if(delaytime>_delaytime){
					_delaytime--;
					delaytime=0;
					playscore=disscore;
					// With _delaytime starting at 5, phase 0 ticks at gaps of 5, 4, 3 and 2
					// frames, and the fourth tick switches to phase 1.
					if(_delaytime==1){
						scoreanistep++;
						_delaytime=30 ;
						// The 15 held back and the 31 frames set the per-frame rate. For example,
						// with a target of 1000 and 15 counted, the rate is 970/31, which is 31.
						disscore=(_score-cur_score-15)/(_delaytime+1);
						disscore=disscore==0?1:disscore;
					}
				}
				break;
			case 1:
				playscore=disscore;
				if(delaytime>_delaytime){
					_delaytime=0;
					delaytime=0;
					disscore=1;
					scoreanistep++;
					// The phase 2 step is one tenth of what remains, with a minimum of 1.
					disscore=(_score-cur_score)/10;
					disscore=disscore==0?1:disscore;
				}
				break;
				
			case 2:
				if(delaytime>_delaytime){
					_delaytime++;
					if(_delaytime>8){
						_delaytime=8;
					}
					delaytime=0;
					playscore=disscore;
				}
				break;
		   }
		   cur_score+=playscore;
		   // A sound plays on every third tick that adds to the score.
		   if(playscore!=0){
		   soundindex++;
		   if(soundindex%3==0)
			   SoundPlayer.getSound(LauncherListener.EFF_SCORE);
		   }
		   if(cur_score>=_score) {
			   cur_score=_score;
			   scoreaniover=true;
		   }
		   ((TextTexture)label_score.texture).setText(cur_score+"");
		
		}
	}

	public void dispose(){
		
	}

	public void initani(boolean settlescore) {
		if(settlescore&&_score!=0){
			scoreani=true;
			((TextTexture)label_score.texture).setText(cur_score+"");
			disscore=_score/200;
			disscore=disscore==0?1:disscore;
			// Steps above 20 drop to 10. For example, 5000/200 is 25, so the step becomes 10.
			disscore=disscore>20?10:disscore;
			// Starting above _delaytime makes the first logic call tick at once.
			delaytime=_delaytime+1;
		}else ((TextTexture)label_score.texture).setText(_score+"");
	}

	public void paint(t g) {
		logic();
	}

}
