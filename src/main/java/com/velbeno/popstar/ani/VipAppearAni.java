/*
 * Plays a one-shot appear animation on a sprite's SpineActor and then loops a follow-up. init caps
 * the rank at 2 and starts animation rank*2; logic, polled each frame, switches to looping
 * animation rank*2+1 once the first one ends. A rank of 5 gives animations 4 then 5.
 */
package com.velbeno.popstar.ani;

import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;

public class VipAppearAni {
	private boolean appear;
	private boolean appearover;
	private int vip_rank;
	private SplashSprite comp_vip;
	public VipAppearAni(SplashSprite vip){
		comp_vip = vip;
		comp_vip.setTexture(new SpineActor("6"));
	}
	public void init(int vipRank){
		if(vipRank>2){
			vipRank = 2;
		}
		vip_rank = vipRank;
		((SpineActor) comp_vip.texture).setAnimation(vipRank * 2, false);
		appear=true;
		appearover=false;
	}
	
	public void logic(){
		
		if (appear && !appearover && comp_vip != null && comp_vip.texture != null) {
			if (((SpineActor) comp_vip.texture).isAnimationDone()) {// 单次
				appearover = true;
				((SpineActor) comp_vip.texture).setAnimation(
						vip_rank * 2 + 1, true);// 无限
			}
		}
	}
}
