/*
 * Draws a looping pointer hint, a light animation with a finger animation on top, both from Spine
 * resource "22" and centred on a label sprite. It draws only after setShow(true) or init. It also
 * needs SeiverData.showFinger set, unless setControlByServer(false) turned server control off.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.velbeno.popstar.SeiverData;

public class FingerAni {

	private SplashSprite finger;
	private SplashSprite label;
	private SplashSprite light;
	boolean showPaint;
	boolean controlByServer=true;
	

	public FingerAni(SplashSprite label) {
		this.label = label;
		
		finger = new SplashSprite(null);
		finger.setTexture(new SpineActor("22"));
		((SpineActor) finger.texture).setAnimation(1, true);
		
		light = new SplashSprite(null);
		light.setTexture(new SpineActor("22"));
		((SpineActor) light.texture).setAnimation(0, true);

	}
	
	public void setLabel(SplashSprite label){
		this.label=label;
	}

	public void Paint(t sb) {
		if(showPaint&&( SeiverData.showFinger||!controlByServer))
		{
			// The centre is recomputed on every paint, so the hint follows the label if it moves
			// or is replaced through setLabel.
			float x=label.globalx()+ label.width/2;
			float y=label.globaly()+label.height/2;
			
			if (light != null) {
				light.paint(sb, x, y);
			}
			
			if (finger != null) {
				finger.paint(sb, x, y);
			}
		}
	}

	/**
	 * After dispose, Paint skips the null sprites and setFingerRotate does nothing.
	 */
	public void dispose() {

		if (light != null) {
			light.dispose();
			light = null;
		}
		
		if (finger != null) {
			finger.dispose();
			finger = null;
		}
		
	}

	public void setShow(boolean show) {
		this.showPaint = show;

	}
	
	public void setFingerRotate(float f) {
		if (finger != null) {
			finger.setRotate(f);
		}
	}
	
	public void init(float x,float y)
	{
		showPaint=true;
	}


	public void setControlByServer(boolean controlByServer) {
		this.controlByServer = controlByServer;
	}

}
