/*
 * Binds the "label_battle" and "label_battle_num" children of a parent sprite. The number child
 * gets a NumberTexture built by ScriptLib.setTextrueNum from the given animation and action id,
 * and update replaces its text. When breath is true, a BreathAni drives label_battle; dispose
 * releases it and drops every reference.
 */
package com.velbeno.popstar.ani;

import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.SplashSprite;
import com.velbeno.popstar.script.ScriptLib;

public class BattleBtn {
	private boolean breath;
	private String animation;
	private int actionId;
	
	private BreathAni breathani;
	private SplashSprite label_battle,label_battle_num;
	private SplashSprite parent;
	public BattleBtn(SplashSprite parent,String animation,int actionId,boolean breath) {
		this.parent = parent;
		label_battle = parent.findByName("label_battle");
		label_battle_num = parent.findByName("label_battle_num");
		this.animation = animation;
		this.actionId = actionId;
		this.breath = breath;
		init();
		ScriptLib.getBattleNum();
		
		if(breath)
			breathani = new BreathAni(label_battle);
		
	}
	
	public void dispose(){
		label_battle = null;
		label_battle_num = null;
		if(breathani != null){
			breathani.dispose();
			breathani = null;
		}
		parent = null;
	}
	
	public void init(){
		label_battle_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum(animation, actionId, "center")));
	}
	
	/**
	 * The null checks turn this into a no-op after dispose or if the number child was not found.
	 */
	public void update(String battlestr){
		if(label_battle_num != null && label_battle_num.texture != null)
			((NumberTexture)label_battle_num.texture).setText(battlestr);
	}
}
