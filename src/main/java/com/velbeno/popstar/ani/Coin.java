/*
 * Moves one coin sprite toward a target label frame by frame, in one of two modes chosen by state.
 * _Paint returns true while the coin is still travelling, so a caller can drop it once the method
 * returns false. State 1, from the first constructor, bursts out at a random angle, slows to a
 * stop, turns toward the label center, waits standtime frames, then accelerates in. State 0, from
 * the second constructor, plays an appear clip while drifting sideways, shakes, waits, then
 * follows a parabola to the label while shrinking.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;

public class Coin {
	/**
	 * Animation indices in Spine skeleton "3"; the appear clip for small coins is ANI_SMALL_APP
	 * plus a random offset from random(0,1).
	 */
	public static int ANI_SMALL_APP = 1,ANI_SMALL_STAND = 3;
	public static int ANI_SMALL_RIGHT = 4,ANI_SMALL_LEFT = 6;
	public static int ANI_BIG_APP = 8,ANI_BIG_STAND = 9;
	public static int ANI_BIG_RIGHT = 10,ANI_BIG_LEFT = 11;
	
	private SplashSprite coin,label;
	private boolean ani,out,stand,move,shake;
	private int standtime,delaytime;
	private float originX,originY,posX,posY;
	private boolean flag;
	
	public float speedx,speedy;
	public float aspeed = 1.5f;
	public float move_dis_x = 3f;
	
	public float speed;
	public int num;
	public int index;
	private int outtime;
	float parabolaA,parabolaB,parabolaC;
	int state;
	float distance;
	float angle;
	int state1_outtime = 28;
	private float moveDistX,moveDistY;
	public Coin(int state,int num,float px,float py,float angle,int index,int standtime,SplashSprite label) {
		this.state =  state;
		this.label = label;
		
		posX = px;
		posY = py;
		
		ani = true;
		out = true;
		this.index = index;

		// Starting speed is 15 plus a random bonus from random(0,3), losing 0.8 per frame.
		speed = (float)(15+ResourceReader.random(0,3));
		this.aspeed = 0.8f;
		// A random whole-degree angle converted to radians.
		this.angle = (float) (ResourceReader.random(0, 360)* (Math.PI / 180));
		this.standtime = standtime;
		
		this.num = num;
		coin = new SplashSprite(null);
		coin.setTexture(new SpineActor("3"));
		((SpineActor)coin.texture).setAnimation(ANI_SMALL_STAND, false);

	}

	
	public Coin(int state,int num,float sx,float sy,int standtime,int delaytime,int index,float speedx,float speedy,SplashSprite label){
		this.state = state;
		this.label = label;
		this.num = num;
		
		coin = new SplashSprite(null);
		coin.setTexture(new SpineActor("3"));
		((SpineActor)coin.texture).setAnimation(ANI_SMALL_APP+ResourceReader.random(0,1), false);
		if(num>1){
			((SpineActor)coin.texture).setAnimation(ANI_BIG_APP, false);
		}

		ani = true;
		out = true;
		stand = false;
		move = false;
		shake = false;
		
		posX = sx;
		posY = sy;
		this.index = index;
		this.outtime = 30;
		
		this.standtime = standtime;
		this.delaytime = delaytime;
		this.speedx = speedx;
		this.speedy = speedy;

	}

	/**
	 * Parabola through the origin point, used by the state 0 move phase: y offset = parabolaA
	 * times x offset squared.
	 */
	private float getP(float px){
		return parabolaA*px*px;
	}
	
	private float getP1(float px){
		return parabolaA*px*px+parabolaB*px;
	}
	
	/**
	 * parabolaA is solved so the curve hits the label center. With origin (100,200) and center
	 * (300,600), A = 400/200² = 0.01.
	 */
	private void math(){
		final float dx = (label.globalx()+label.width/2);
		final float dy = (label.globaly()+label.height/2);
		
		parabolaA = (dy-originY)/((dx-originX)*(dx-originX));
		
	}

	
	private void math1(){
		float px = (label.globalx()+label.width/2);
		float py = (label.globaly()+label.height/2);
		final float dx = px-originX;
		final float dy = py-originY;
		
		float k = flag?100:-100;
		
		parabolaA = (k*dy+2*dx)/((dx-k)*(dx*k));
		parabolaB = (dy-parabolaA*dx*dx)/dx;
	}
	
	public boolean _Paint(t batch){
		// During the delay the coin is neither moved nor drawn, and true is returned so it stays
		// alive.
		delaytime--;
		if(delaytime<=0){
			
			if(state == 0)
				logic();
			else if(state == 1){
				_logic();
			}
			coin.paint(batch);
			return ani;

		}
		return true;
	}

	public void _logic(){
		
		
		final float dx = (label.globalx()+label.width/2);
		final float dy = (label.globaly()+label.height/2);
		if(out){
			speed-=aspeed;
			if(speed<0f){
				out = false;
				float k = dx-posX;
				float k1 = dy-posY;
				// The arguments are (x, y) rather than (y, x) because speedx uses sin and speedy
				// uses cos below.
				angle = (float) Math.atan2(k, k1);
			}
			
		}else {
			if(standtime>0){
				standtime--;
				
				// Movement restarts at speed 10; only coins with index 1, 10 or 15 play the move
				// sound.
				if(standtime == 0){
					speed = 10;
					if(index==1 || index == 10 || index == 15)
						SoundPlayer.play(LauncherListener.EFF_COIN_MOVE);
				}
				// Returning here keeps the coin still for the whole wait.
				return;
			}
			
			speed+=aspeed;
		}
		speedx = (float) (speed*Math.sin(angle));
		speedy = (float) (speed*Math.cos(angle));
		
		posX +=speedx;
		posY +=speedy;
		coin.setPosition(posX, posY);
		if(!out){
			// The state 1 flight ends once posY passes the label's own y.
			if((float)(posY-label.y)>0)
			ani = false;
		}

	}

	
	public void dispose(){
		coin.dispose();
		coin = null;
	}
	public void logic(){
		
		final float dx = (label.globalx()+label.width/2);
		if(out){
			// Sideways speed decays by a thirtieth each frame, e.g. 6 becomes 5.8.
			speedx -= speedx/30f;
			posX += speedx;
			
			if(((SpineActor)coin.texture).isComplete()){
				out = false;
				shake = true;
				if(num==1)
					((SpineActor)coin.texture).setAnimation(ANI_SMALL_STAND, false);
				else
					((SpineActor)coin.texture).setAnimation(ANI_BIG_STAND, false);

				// The current position becomes the parabola origin for the move phase.
				originX = posX;
				originY = posY;
				if(originX<(label.globalx()+label.width/2))
					flag = false;
				else
					flag = true;
				math();
				
				// The horizontal step covers the distance to the label center in 20 frames. In the
				// example above it is 10 per frame, reaching (300,600) at frame 20.
				speed = (dx-posX)/20f;
								
			}
			coin.setPosition(posX, posY);
		}
		else if(shake){
			
			if(((SpineActor)coin.texture).isComplete()){
				shake = false;
				stand = true;
			}
		}
		else if(stand){
			standtime--;
			if(standtime<0){
				// The left or right move clip is picked by which side of the label center the coin
				// is on.
				if(posX > label.globalx()+label.width/2){
					if(num==1)
						((SpineActor)(coin).texture).setAnimation(ANI_SMALL_RIGHT, false);
					else
						((SpineActor)(coin).texture).setAnimation(ANI_BIG_RIGHT, false);

				}
				else{
					
					if(num==1)
						((SpineActor)(coin).texture).setAnimation(ANI_SMALL_LEFT, false);
					else
						((SpineActor)(coin).texture).setAnimation(ANI_BIG_LEFT, false);
				}
				stand = false;
				move = true;
				TweenHelper.scaleTo(coin, 0.2f, 0.2f, 0.6f);
				if(index==0)
					SoundPlayer.play(LauncherListener.EFF_COIN_MOVE);
			}
		}else{
			if(move){
				moveDistX+=speed;
				moveDistY = getP(moveDistX);
				posX = originX+moveDistX;
				posY = originY+moveDistY;
			}
			coin.setPosition(posX, posY);
			// The state 0 flight ends once posY passes the label's global y.
			if(move && (float)(posY-label.globaly())>0)
				ani = false;
		}

	}
}
