/*
 * Shows combo praise animations with sounds. addComb picks one of three variants, avoids repeating
 * the last one on the same channel, queues a one-shot Spine sprite at a fixed point and plays a
 * matching clip. _paint draws the queued sprites until their animations end.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

import java.util.ArrayList;

public class CombAni {
private int sound_step = 0;
SplashSprite parent;
	public CombAni(SplashSprite splashSprite) {
		parent = splashSprite;
	}

	private ArrayList combManager = new ArrayList();
	/**
	 * Last variant used for sound 0 and for other sounds, kept apart so each channel avoids
	 * repeats on its own.
	 */
	int actionindex;
	int actionindex_1;
	int sound_index;

	public void _paint(t batch) {
		for (int m = combManager.size() - 1; m >= 0; m--) {
			SplashSprite c = (SplashSprite) combManager.get(m);
			if (c != null) {
				c.paint(batch);
				if (((SpineActor) c.texture).isAnimationDone()) {
					c.dispose();
					combManager.remove(m);
				}
			}
		}
	}

	public void addComb(int sound, int num, boolean falg) {
		// A pick equal to the channel's last variant moves to the next one, wrapping from 2 to 0,
		// so last 2 with pick 2 gives 0.
		int value = ResourceReader.random(0,  2);
		if(sound == 0){

			if(value == actionindex){
				value++;
				if(value > 2)
					value = 0;
			}
			actionindex = value;
		}
		else{
			if(value == actionindex_1){
				value++;
				if(value > 2)
					value = 0;
			}
			actionindex_1 = value;
		}
		
		SplashSprite comb = new SplashSprite(null);
		comb.setTexture(new  SpineActor("15"));
		// In pattern 1, sound 1 uses variants 3 to 5 and sprites may stack; otherwise a sprite is
		// added only when none is showing. With falg false no sprite is added, but the sound still
		// plays.
		if (ScriptLib.gamePatten == 1) {
			if (falg) {
			if (sound == 1) {
				((SpineActor) comb.texture).setAnimation(value+3, false);
			} else {

				((SpineActor) comb.texture).setAnimation(value, false);
			}
			comb.setPosition(360,250+200);
			combManager.add(comb);
			}
		} else {
			if (falg) {
			if (combManager.size() <= 0) {
				((SpineActor) comb.texture).setAnimation(value, false);
				comb.setPosition(360,250+200);
				combManager.add(comb);
			}
			}
		}
		// A pending eff_des_much plays once in place of the variant sound and skips the actor
		// state update.
		if(LauncherListener.eff_des_much){
			LauncherListener.eff_des_much = false;
			SoundPlayer.getSound(LauncherListener.EFF_DES_MUCH);
			return;
		}
		if(value == 0){
			SoundPlayer.getSound(sound == 0 ? LauncherListener.EFF_COOL : LauncherListener.EFF_CLEAR_10_4);
		}
		else if(value == 1){
			SoundPlayer.getSound(sound == 0 ? LauncherListener.EFF_JDLE : LauncherListener.EFF_RANK_5);
		}
		else if(value == 2){
			SoundPlayer.getSound(sound == 0 ? LauncherListener.EFF_WA_O : LauncherListener.EFF_RANK_6);
		}
		if(parent instanceof GameForm){
			ScriptLib.gameForm.actorshowstage.setActorState(9, false, false);
		}else{
			ScriptLib.gameplay.actorshowstage.setActorState(9, false, false);
		}

	}

	/**
	 * Nulls the list, so isClear fails after this.
	 */
	public void dispose() {
		for (int m = combManager.size() - 1; m >= 0; m--) {
			SplashSprite c = (SplashSprite) combManager.get(m);
			c.dispose();
			combManager.remove(c);
		}
		combManager = null;
	}

	public boolean isClear() {
		return combManager.size() <= 0;
	}
}
