/*
 * Moves one flying piece, either a pet Spine animation (type 2) or a particle frame from
 * "liti_ui", at 4 units per frame in the direction given by angle, with a pull along y that grows
 * every frame. paint runs logic before drawing, so motion advances once per paint call. The box
 * sets ani to false once it is falling and outside the 720 by 1280 area, and DropBoxAni then
 * removes it.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.util.ResourceReader;
import com.velbeno.popstar.obj.XBox_Pet;

class DropBox {

	private SplashSprite comp;
	public boolean ani=true;
	private float speed;
	float x,y;
	private float angle;
	boolean drop;
	private float speedx;
	private float speedy;
	private int dirtetion;
	private float _angle;
	
	public DropBox(float x,float y,int ss,int f,float angle,int type) {
		comp=new SplashSprite(null);
		if(type==2){
			comp.setTexture(new SpineActor(XBox_Pet.PET_ANI[ss]));
			comp.setScale(0.8f, 0.8f);
			((SpineActor) comp.texture)
			.setAnimation(XBox_Pet.getPetState(ss,4),false);
		}
		else{
			comp.setTexture(new ParticleAnimation("liti_ui",(short)ss));
			((ParticleAnimation)comp.texture).setMode((byte) 4, (short)f);
		}
		
		this.x=x;
		this.y=y;
		comp.setPosition(x, y);
		this.angle=angle;
		// Turns the radian angle into degrees measured from 90. angle 0 gives 90, a drop straight
		// away with speedy +4. angle PI gives -90, wrapped to 270, a rising start with speedy -4.
		// Both branches compute the same speeds; only the drop flag differs.
		_angle = 90 - (float) (this.angle * 180 / Math.PI);
		if (_angle < 0) {
			_angle += 360;
		}
		if (_angle >= 0 && _angle <= 180) {
			drop=true;
			speedx=(float) (4*Math.sin(this.angle));
			speedy=(float) (4*Math.cos(this.angle));
		} else {
			// 先向上飞，速度衰减到0后开始下落
			drop=false;
			speedx = (float) (4 * Math.sin(this.angle));
			speedy = (float) (4 * Math.cos(this.angle));
		}

	}
	private void logic() {
		
		// In the rising phase speedy gains 0.2 per frame, so -4 reaches zero after about 20
		// frames. It is then clamped to 0 and the heavier 1.0-per-frame gain takes over.
		if(!drop){
			speedy+=0.2f;
			if(speedy>0){
				speedy=0;
				drop=true;
			}
		}
		else{
			speedy+=1.0f;
		}

		x+=speedx;
		y+=speedy;
		
		
		comp.setPosition( x, y);
		// The bounds test runs only after drop is set, so a box still rising outside the area is
		// never ended early.
		if(drop&&!ResourceReader.isInside(x, y, 0, 0, 720, 1280)){
			ani=false;
		}
	}
	
	public void dispose(){
		if (comp != null) {
			comp.dispose();
			comp = null;
		}
	}
	public void paint(t sb){
		logic();
		comp.paint(sb, comp.x, comp.y);
	}
}
