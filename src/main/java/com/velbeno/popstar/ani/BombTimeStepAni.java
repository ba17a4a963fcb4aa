/*
 * Manages short-lived step tokens. Each addStepAni spawns a CalStepAni at the given point; it
 * grows from 0.2 scale, drifts a small random distance, then flies to the shared end point passed
 * to the constructor. Paint draws every token each frame and removes and disposes those whose
 * flight has finished, so isClear becomes true once all have arrived. clear and dispose drop
 * tokens immediately; after dispose the list is null and the object must not be used again.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.ResourceReader;

import java.util.ArrayList;

public class BombTimeStepAni {

	private ArrayList stepani;
	float endx,endy;
	public BombTimeStepAni(float endx,float endy) {
		stepani= new ArrayList();
		this.endx = endx;
		this.endy = endy;
	}
	
	public void Paint(t batch){
		// The list is walked backwards so removing the current token does not skip the next one.
		for(int a=stepani.size()-1;a>=0;a--){
			CalStepAni s = (CalStepAni) stepani.get(a);
			s.Paint(batch);
			if(s.overani){
				stepani.remove(s);
				s.dispose();
			}
		}
	}
	
	public void addStepAni(float x,float y){
		CalStepAni s = new CalStepAni(this, x, y);
		stepani.add(s);
	}
	
	public static int bombTimeStop = 0;
	public void clear(){

		for(int a=stepani.size()-1;a>=0;a--){

			CalStepAni s = (CalStepAni) stepani.get(a);
			s.dispose();
			stepani.remove(a);
		}
		stepani.clear();
	}
	
	public void dispose(){
		for(int a=stepani.size()-1;a>=0;a--){

			CalStepAni s = (CalStepAni) stepani.get(a);
			s.dispose();
			stepani.remove(a);
		}
		stepani.clear();
		stepani = null;
	}
	
	public boolean isClear(){
		return stepani.size() == 0;
		
	}
	
	/**
	 * One token; the outer reference supplies the end point, and overani tells the owner it can be
	 * removed.
	 */
	static class CalStepAni { 

		SplashSprite calStep;
		public boolean startani,overani,moveani;
		final BombTimeStepAni outer;
		public CalStepAni(BombTimeStepAni outer1,float x,float y){
			outer = outer1;
			calStep = new SplashSprite(null);
			calStep.setTexture(new SpineActor("31"));
			((SpineActor)calStep.texture).setAnimationByName("11", false);
			startani = true;
			calStep.setPosition(x, y); 
			calStep.setScale(0.2f, 0.2f);
			appearani();

		}
		
		private void appearani(){
			TweenHelper.scaleTo(calStep, 1, 1, 0.3f);
			// r1 gives a sideways offset between -20 and 20, and r2 adds 50 to a random value up
			// to 10. With r1 = 5 and r2 = 57, the token drifts to (x+5, y-57) over one second.
			int r1 = ResourceReader.random(-20, 20);
			int r2 = ResourceReader.random(0, 10)+50;
			
			TweenHelper.moveTo(calStep, calStep.x+r1, calStep.y-r2, 1f)
							.setCallback(new TweenCallback() {
								@Override
								public void onEvent(int eventType,BaseTween<?> t) {
									// after scattering, fly to the step counter
									TweenHelper.scaleTo(calStep, 1, 1, 0.5f);
									// The second tween's completion is the only normal path that
									// sets overani.
									TweenHelper.moveTo(calStep, outer.endx, outer.endy, 0.6f)
											.setCallback(new TweenCallback() {
												@Override
												public void onEvent(int type,BaseTween<?> source) {
													overani = true;
												};
											});
								};
			});
		}
		
		public void Paint(t batch){
			calStep.paint(batch);
		} 
		
		public void dispose(){
			if(calStep != null){
				calStep.dispose();
				calStep = null;
			}
			// Setting overani here also makes a disposed token count as finished.
			overani = true;
			
		}
	}
	
}
