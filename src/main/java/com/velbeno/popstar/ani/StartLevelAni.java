/*
 * Shows the level-target title when a level starts. The constructor finds the title components,
 * records the title's start position and hides it. init must run before each starAni: it clears
 * the flags and the delay counter and fills in the target icon and number by game mode. starAni
 * plays the entry effect, whose callback clears inAni; _Paint then counts frames and calls outAni,
 * whose callback clears ani so drawing stops.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a.a;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.NamedTexture;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.tween.TweenFactory;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;

/**
 * 开始关卡动画
 *
 */
public class StartLevelAni {
	public boolean ani;
	
	private int delaytime;
	public Level level;
	String boxStr[] = {"红色","绿色","紫色","黄色","蓝色",""};
	
	private SplashSprite comp_target_list;
	private SplashSprite comp_target_item;
	private SplashSprite comp_target_item_num;
	
	final float formscalein[][]={{-2.0F,-2.0F,1.0F,1.0F,10.0F},
								 {1.0F,1.0F,0.9F,1.1F,5.0F},
								 {0.9F,1.1F,1.05F,0.95F,2.0F},
								 {1.05F,0.95F,0.98F,1.02F,3.0F},
								 {0.98F,1.02F,1.0F,1.0F,8.0F}};
	SplashSprite comp_title_target;
	public boolean inAni;	
	public boolean outAni;

	float ax;
	float ay;

	public StartLevelAni(Scene scene,Level level) {
		this.level = level;
		comp_title_target=scene.findByName("target_title");
		ax = comp_title_target.x;
		ay = comp_title_target.y;
		comp_title_target.setValid(false);
		comp_target_list=scene.findByName("title_target_list");
		comp_target_item=scene.findByName("title_target_item");
		comp_target_item_num=scene.findByName("title_target_item_num");
		// The number sprite gets its NamedTexture once, here; init only changes its text.
		comp_target_item_num.setTexture(new NamedTexture(ScriptLib.setTextrueNum("guoguanmubiao", 1, "right")));
	}

	/**
	 * 进入动画
	 */
	private void inAni() {
		SoundPlayer.getSound(LauncherListener.EFF_START_LEVEL);
		inAni = true;
		comp_title_target.setPosition(ax, ay);
		float y = comp_title_target.y;
		
		// A fresh copy on each call means formscalein itself is never handed to setScreenEff.
		float formscale[][]=new float[5][5];
		
		for (int i = 0; i < 5; i++) 
		{
			for (int j = 0; j < 5; j++) {
				
				formscale[i][j] = formscalein[i][j];
			}
		}

		comp_title_target.setScreenEff(false, formscale, new StartLevelInCallback(this));
	}
	
	/**
	 * 运行动画
	 * @param batch
	 */
	public void _Paint(t batch) {
		if(ani){
			if(!inAni && !outAni){
				delaytime++ ;
				// delaytime reaches 61 on the 61st frame after the entry effect ends; outAni then
				// sets outAni, which stops the counting.
				if(delaytime > 60)
				{
					outAni();
				}
			}
			comp_title_target.paint(batch, comp_title_target.x, comp_title_target.y);
		}
	}

	/**
	 * 初始化
	 */
	public void init(){
		ani = false;
		inAni = false;
		outAni = false;
		delaytime = 0;
		// Only modes 0 and 2 set textures, and any other mode leaves the components as they were.
		// Mode 2 needs the title texture to be a ParticleAnimation and targetCollectNums[0] to
		// hold at least two entries.
		switch(level.gameMode)
		{
		case 0:
			comp_target_item.setTexture(new ParticleAnimation("level", 11));
			((NamedTexture)comp_target_item_num.texture).setText(level.collectPetNum+"");
			break;
		case 2:
			((ParticleAnimation) comp_title_target.texture).setIndex((short) 2);
			comp_target_item.setTexture(new ParticleAnimation("liti_ui", level.targetCollectNums[0][0]+0));
			((ParticleAnimation) comp_target_item.texture).setMode((byte) 4, (short) 0);
			((NamedTexture)comp_target_item_num.texture).setText(level.targetCollectNums[0][1] + "");
			break;
		}
	}

	/**
	 * 退出动画
	 */
	public void outAni(){
		outAni = true;
		// Tweens the title to the same x and a y of -(height + 80); for a height of 100 it ends at
		// -180.
		TweenFactory.createTween(comp_title_target, 
				comp_title_target.x
				, -(comp_title_target.height+80)
				, 1F, a.c)
				.a(new StartLevelOutCallback(this));
	}
	
	/**
	 * 开启开场动画
	 */
	public void starAni(){
		ani = true;
		inAni();
	}
}
