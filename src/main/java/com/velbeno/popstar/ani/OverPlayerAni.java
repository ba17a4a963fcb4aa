/*
 * Runs a staged overlay animation that initAni arms and paint advances once per frame. paint calls
 * logic_showOverPlayer before drawing, so on each frame the stage held in showOverStep can change
 * Spine animations, change visibility or wait for an animation or tween to finish. The stages run
 * from 0 to 5. Stage 2 has no case and only waits for a tween callback to set 3. paint draws
 * over_word and over_label directly, and the constructor attaches over_name and ani_over to
 * over_label.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

public class OverPlayerAni {
	private SplashSprite over_word = new SplashSprite(null);
	private SplashSprite over_label = new SplashSprite(null);
	private SplashSprite over_name = new SplashSprite(null);
	private SplashSprite ani_over = new SplashSprite(null);
	private boolean showOverWord;
	/**
	 * Current stage of the sequence; only read while showOverWord is true.
	 */
	int showOverStep;
	public OverPlayerAni(){
		over_word.setValid(false);
		over_label.setValid(false);
		over_word.setTexture(new SpineActor("5", 0, false));
		over_label.setTexture(new SpineActor("5", 0, false));
		ani_over.setTexture(new SpineActor("5", 0, false));
		ani_over.setValid(false);
		over_label.addDisplayable(over_name);
		over_label.addDisplayable(ani_over);
		
	}
/**
 * Each call makes at most one stage change. For example, stage 0 starts the first clip and sets 1,
 * and later frames then poll until that clip is done.
 */
private void logic_showOverPlayer() {
	if (!showOverWord)
		return;
	switch (showOverStep) {
	case 0:
		((SpineActor) over_word.texture).setAnimation("01chaoyue_1", false);
		over_word.setPosition(AppConfig.CONF_SCREEN_WIDTH / 2, 450);
		over_word.setValid(true);
		showOverStep = 1;
		break;
	case 1:
		if (((SpineActor) over_word.texture).isAnimationDone()) {
			HlgeLauncher.startSplash();
			showOverStep = 2;
			((SpineActor) over_word.texture).setAnimation("01chaoyue_2", true);
			((SpineActor) over_label.texture).setAnimation("01chaoyue_4", true);
			over_label.setValid(true);
			over_label.setPosition(AppConfig.CONF_SCREEN_WIDTH / 2, 550);
			
			over_name.setValid(true);
			// The name starts almost transparent before its 0.3 s tweenValue toward 1. The chained
			// 0.7 s tween on a throwaway sprite only acts as a timer, so stage 3 follows about 1 s
			// later.
			over_name.setAlpha(0.01f);
			// fade the name in, hold it, then move on to the closing animation
			TweenHelper.tweenValue(over_name, 1, 0.3f).setCallback(
					new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							TweenHelper.tweenValue(new SplashSprite(null), 0, 0.7f)
									.setCallback(new TweenCallback() {

										@Override
										public void onEvent(int type,
												BaseTween<?> source) {
											showOverStep = 3;
										}
									});
						}
					});
		}
		break;
	case 3:
		ani_over.setValid(true);
		((SpineActor) ani_over.texture).setAnimation("01chaoyue_3", false);
		showOverStep = 4;
		break;
	case 4:
		if (((SpineActor) ani_over.texture).isAnimationDone()) {
			showOverStep = 5;
			ani_over.setValid(false);
		}
		break;
	// Clearing showOverWord makes later calls return at once until initAni arms the sequence
	// again.
	case 5:
		showOverWord = false;
		over_word.setValid(false);
		over_label.setValid(false);
		break;
	}

}

public void dispose() {
	if (over_word != null) {
		over_word.dispose();
	}
	over_word = null;
	if (over_label != null) {
		over_label.dispose();
	}
	over_label = null;
	if (over_name != null) {
		over_name.dispose();
	}
	over_name = null;
	if (ani_over != null) {
		ani_over.dispose();
	}
	ani_over = null;
}

public void initAni(String name) {
	// A call during stages 0 to 3 of a running sequence is ignored. From stage 4 on, the callback
	// that sets stage 3 has already fired, so a restart at 0 cannot be pushed ahead by a leftover
	// callback.
	if (showOverStep > 3 || !showOverWord) {
		showOverWord = true;
		showOverStep = 0;
		over_name.setTexture(new TextTexture(ScriptLib.setString("『"
				+ name + "』", 0, 40, 0, 0, "center",
				ScriptLib.COLOR_WITHE_)));
		SoundPlayer.getSound(LauncherListener.EFF_OVER_PLAYER);
	}
}

public void paint(t batcher){
	logic_showOverPlayer();
	if (over_word != null && over_word.isValid()) {
		over_word.paint(batcher);
	}
	if (over_label != null && over_label.isValid()) {
		over_label.paint(batcher);
	}
}
}
