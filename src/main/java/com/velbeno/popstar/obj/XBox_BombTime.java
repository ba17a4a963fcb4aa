/*
 * Time-bomb cell: a colored box drawn by a Spine skeleton with a countdown number beside it that
 * starts at 5. Each frame Paint runs movement and the destroy state machine before drawing, and
 * setTimeCal lowers the counter, clamped at zero. When the cell is destroyed, nomalDestroy selects
 * one of two paths. The explosion path plays a screen splash, the bomb sound, the explosion
 * animation and a delayed particle, then calls updateStep(-5) with a step animation. The other
 * path plays a plain removal animation and its particle.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.NumberLabel;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.util.SoundPlayer;
import com.garrilio.lib.HlgeLauncher;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

public class XBox_BombTime extends XBox {
	public boolean nomalDestroy;
	private boolean timeani;
	private int controlTime = 5;
	
	public XBox_BombTime() {
		super(null);
		// Field initializers run after super(null), so comp_time already exists here.
		comp_time.setTexture(new NumberLabel(ScriptLib.setTextrueNum("xin_qizi", 5, "right")));
		((NumberLabel)comp_time.texture).setText( ""+ controlTime);
	}
	
	private void logic() {
		if (ismove) {
			if (moved()) {
				setDownScale();
			}
		}
		logic_destroy();
	}

	/**
	 * Indexed by color type; types past the end fall back to the first entry.
	 */
	String[] particle = new String[] { "water_red", "water_green",
			"water_purple", "water_yellow", "water_blue" };
	private SplashSprite comp_time = new SplashSprite(null);


	/**
	 * Once destroystart allows it, the start branch runs a single time, guarded by
	 * destroyanistart. It picks animation 2+type*3+2 for an explosion or 2+type*3+1 for plain
	 * removal, so type 1 uses 7 or 6. When that animation is done, destroyover is set and the
	 * score is added.
	 */
	private void logic_destroy() {
		if(destroystart()){
			if(!destroyanistart){
				destroyanistart = true;
				if(nomalDestroy){
					HlgeLauncher.startSplash();
					SoundPlayer.getSound(LauncherListener.EFF_BOMBBOX_DES);
					((SpineActor)texture).setAnimation(2+type*3+2, false);
					// The particle is delayed 1.2s into the explosion animation.
					TweenHelper.tweenValue(new SplashSprite(null), 0, 1.2f)
					.a(new TweenCallback ()   {
						public void onEvent(int eventType, BaseTween<?> source) {
							EffectManager.play(type<particle.length?particle[type]:particle[0],centerX,centerY);
						}
					});
				}else{
					SoundPlayer.getSound(LauncherListener.EFF_DED);
					((SpineActor)texture).setAnimation(2+type*3+1, false);
				}
			}
			if (destroyanistart&&((SpineActor)texture).isAnimationDone()) {
				destroyover = true;
				if(nomalDestroy){
					ScriptLib.gameplay.updateStep(-5,false);
					ScriptLib.gameplay.setLight(1,false);
					ScriptLib.gameplay.gamemanager.bombtimestepani.addStepAni(centerX, centerY);
				}else{
					EffectManager.play(type<particle.length?particle[type]:particle[0],centerX,centerY);
				}
			}
			if(destroyover){
				addScore();
				
			}
		}
	}

	@Override
	public void addScore() {
		super.addScore();
	}

	@Override
	public void dispose() {
		super.dispose();
		if(comp_time != null){
			comp_time.dispose();
			comp_time = null;
		}
	}

	public int getTime() {
		return controlTime;
	}

	@Override
	public void init(int x, int y, int type_type, SplashSprite slash) {
		super.init(x, y, type_type,slash);
		this.type_type = type_type;
		setTexture(new SpineActor("31"));
		((SpineActor) texture).setAnimation(2, true);
	}
	
	/**
	 * Pulses the counter to 1.2x over 0.5s, then after 1.5s eases it back to 1x. timeani, set
	 * here, keeps Paint from starting the pulse again.
	 */
	final void setTimeAni() {// 时间的动画
		if(destroy)return;
		if (comp_time == null)return;
		timeani = true;
		Tween.a(comp_time, 1, .5f)
		.a(1.2f, 1.2f)
		.a(1)
		.a(TweenHelper.tweenManager);
		TweenHelper.tweenValue(new SplashSprite(null), 1, 1.5f)
		.a(new TweenCallback ()   {
			public void onEvent(int type, BaseTween<?> source) {
				if(comp_time == null)return;
				Tween.a(comp_time, 1, .5f)
				.a(1, 1)
				.a(aurelienribon.tweenengine.a.i.a)
				.a(TweenHelper.tweenManager);
			}
		});
	}
	/**
	 * Logic runs even when _Paint culls the cell. Drawing order is cell, cage, countdown (hidden
	 * once the destroy animation starts, offset by 38,10), then hint.
	 */
	@Override
	public void Paint(t batch, int type) {
		logic();
		if(_Paint(batch, type)){
			if(!timeani){
				setTimeAni();
			}
			float cx = centerX;
			float cy = centerY;
			paint(batch,cx,cy);
			PaintLock(batch,cx,cy);
			if(!destroyani)comp_time.paint(batch,38+cx, 10+cy);
			PaintRemind(batch, cx, cy);
		}
	}


	@Override
	public void setCageDestroy() {
		if(!ScriptLib.gameplay.gamemanager.sound_cage)
		{
			ScriptLib.gameplay.gamemanager.sound_cage = true;
			SoundPlayer.getSound(LauncherListener.EFF_CAGE_DES);
		}
		ScriptLib.gameplay.updateDestroyCage(1);
		EffectManager.play("tiewang", centerX, centerY);
		setLockType(0);
	}


	public void setControlTime(int controlTime) {
		this.controlTime = controlTime;
		((NumberLabel)comp_time.texture).setText( ""+ this.controlTime);
	}

	@Override
	public void setDestroy(boolean destroyprop,int delaytime,boolean beboomed,float boomAngle) {
		super.setDestroy(destroyprop, delaytime, beboomed, boomAngle);
	}

	@Override
	public void setLockType(int type) {
		this.lockType = type;
		if(lockType != 0){
			if(comp_cage == null)comp_cage = new SplashSprite(null);
			comp_cage.setTexture(new ParticleAnimation("liti_ui", 20));
			((ParticleAnimation)comp_cage.texture).setMode((byte) 4, (short) dirtetion);
		}
	}

	public void setNomalDestroy() {
		nomalDestroy = true;
	}

	/**
	 * The counter never goes below 0, and the label is refreshed on every call.
	 */
	public void setTimeCal() {
		controlTime--;
		if (controlTime <0) {
			controlTime = 0;
		}

		((NumberLabel)comp_time.texture).setText("" + controlTime);
	}
	
	@Override
	public void setType_Type(int type, int type_type) {
		setType(type);
		this.type_type = type_type;
		setTexture(new SpineActor("31"));
		((SpineActor) texture).setAnimation(2+type*3, true);
	}
}
