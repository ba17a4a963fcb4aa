/*
 * Draws a simple custom tutorial layer with three parts: an optional dimming shadow, an animated
 * click pointer and a sliding tip message. Static setters place or start each part, and paint
 * draws them in order, shadow first. The message is freed lazily once it is no longer visible.
 */
package com.velbeno.popstar.teach;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.Rectangle;
import com.garrilio.lib.actor.ActorGroup;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.Actor;
import com.garrilio.lib.util.ResourceReader;

/**自定义动画教程*/
public final class simpleTeach {
	
	public static ActorGroup click=null;
	public static TipMessage message=null;
	public static boolean paintShadow=false;
	public static Rectangle Rect=null;
	
	/**点击提示*/
	public static void ClickTip(float x,float y) {
		// The pointer is built on first use and then only moved.
		if(click==null) click=ClickTipTex();
		click.setPostion(x, y);
	}
	
	public static ActorGroup ClickTipTex() {
		ActorGroup i=new ActorGroup();
		i.addChild(new SpineActor("22", 0, true));
		i.addChild(new SpineActor("22", 1, true));
		return i;
	}
	
	public static void TipMessage(Actor message_tex,float y) {
		// A hidden message is freed and rebuilt, while a visible one just swaps its texture.
		if(message!=null&&!message.visible){
			message.dispose();
			message=null;
		}
		if(message==null) message=new TipMessage(message_tex);
		else message.setTexture(message_tex);
		
		message.MoveInTop(y, 0.5f);
	}
	
	public static void endClickTip() {
		if(click!=null) click.dispose();
		click=null;
	}
	
	public static void endTipMessage() {
		// Only starts the slide-out; paintTipMessage frees the message once visible is false.
		if(message!=null) message.MoveOutTop(0.3f);
	}
	
	/**
	 * Clearing Rect makes paintShadow dim the full screen at 0.6 rather than a region at 0.7.
	 */
	public static void shadowOn() {
		Rect=null;
		paintShadow=true;
	}
	
	public static void shadowOn(Rectangle rect) {
		Rect=rect;
		paintShadow=true;
	}
	
	public static void shadowOff() {
		paintShadow=false;
	}
	
	/**
	 *绘制教程
	 */
	public static void paint(t bat){
		paintShadow();
		paintClickTip(bat);
		paintTipMessage(bat);
	}
	
	public static void paintShadow() {
		if(paintShadow){
			if(Rect!=null){
				ResourceReader.fillShadowRect(Rect.x,Rect.y,Rect.width,Rect.height, 0.7f);
			}else ResourceReader.fillShadow(0.6f);
		}
	}
	
	public static void paintClickTip(t bat) {
		if(click!=null) click.paint(bat);
	}
	
	public static void paintTipMessage(t bat) {
		if(message!=null) message.paint(bat);
		if(message!=null&&!message.visible){
			message.dispose();
			message=null;
		}
	}
	
}
