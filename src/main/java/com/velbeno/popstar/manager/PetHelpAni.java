/*
 * Runs the pet help hint: a line animation near the top of the play area and a word animation over
 * the chosen pet. initPetHelp arms it, and each paintPetHelp call advances a small state machine
 * before drawing. The hint stops once the pet moves, reaches mapObestIndex + 2, succeeds or dies.
 */
package com.velbeno.popstar.manager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.TweenHelper;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.script.ScriptLib;

public class PetHelpAni
{
	private XBox helpPet;
	public boolean petHelp;
	private int petHelpState;
	boolean showhelpline = true;

	public static int SPINE_HELP_LINE = 11;
	public static int SPINE_HELP_WORD = 12;

	private SplashSprite helpLine = new SplashSprite(null);
	private SplashSprite helpWord;
	private SplashSprite mapline;

	public PetHelpAni() {
		helpLine.setTexture(new SpineActor("22"));
		helpWord = new SplashSprite(null);
		helpWord.setTexture(new SpineActor("22"));

		helpWord.setValid(false);
		helpLine.setValid(false);
	}

	private void logic_petHelp() {
		// State 0 plays the line only the first time; later runs go straight to the word. State 1
		// waits for the line, state 2 waits for the word, and -1 matches no case, so the hint then
		// idles.
		switch (petHelpState) {
			case 0:
			if (showhelpline){
				showhelpline = false;
				((SpineActor)this.helpLine.texture).setAnimation(SPINE_HELP_LINE,false);
				petHelpState = 1;
				helpLine.setValid(true);

				TweenCallback h = new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						float y = ScriptLib.gameplay.gamemanager.drawRect[1];
						TweenHelper.tweenMove(ScriptLib.gameplay.hongbao_help, AppConfig.CONF_SCREEN_WIDTH/2,y-64 , 0.4F);
					}

				};
				// The throwaway sprite only delays the callback, which moves hongbao_help to the
				// screen centre x and y = drawRect[1] - 64.
				TweenHelper.tweenValue(new SplashSprite(null), 0, 10).a(h);
			}else{
				petHelpState = 2;
				helpLine.setValid(false);
				helpWord.setValid(true);
				((SpineActor)helpWord.texture).setAnimation(SPINE_HELP_WORD,false);
			}
			break;
			case 1:
			if (((SpineActor)this.helpLine.texture).isAnimationDone()) {
				petHelpState = 2;
				helpWord.setValid(true);
				helpLine.setValid(false);
				((SpineActor)helpWord.texture).setAnimation(SPINE_HELP_WORD,false);
			}
			break;
			case 2:
			if (((SpineActor)helpWord.texture).isAnimationDone()) {
				// After the word clip, clip SPINE_HELP_WORD + 1 is set with true and state -1 ends
				// the machine.
				petHelpState = -1;
				((SpineActor)helpWord.texture).setAnimation(SPINE_HELP_WORD+1,true);
			}
			break;
		}
	}

	public void dispose() {
		if(helpLine!=null)
			helpLine.dispose();
		helpLine = null;
		if(helpWord!=null)
			helpWord.dispose();
		helpWord = null;
		helpPet = null;
	}

	public void initPetHelp(XBox helpPet){
		this.helpPet = helpPet;
		this.petHelpState = 0;
		this.petHelp = true;
	}

	public void paintPetHelp(t batch) {
		if (petHelp) {

			logic_petHelp();

			if(helpLine.isValid()){
				helpLine.paint(batch, AppConfig.CONF_SCREEN_WIDTH / 2, ScriptLib.gameplay.gamemanager.drawRect[1]-10);
			}

			if(helpWord.isValid()){
				float x = helpPet.centerX;
				float y = helpPet.centerY - 60;
				// Keeps the word clear of the edges: on a 720 wide screen, x 700 becomes 600 and x
				// 50 becomes 120.
				if(x < 80){
					x = 120;
				}else if(x>AppConfig.CONF_SCREEN_WIDTH - 80){
					x = AppConfig.CONF_SCREEN_WIDTH - 120;
				}
				helpWord.paint(batch, x, y);
			}

			if ((helpPet == null) || (helpPet.ismove) || (helpPet.point.x >= ScriptLib.gameplay.gamemanager.mapObestIndex + 2) || (((XBox_Pet)this.helpPet).success)
					|| (((XBox_Pet)this.helpPet).die)) {
				stopPetHelp();
			}
		}
	}

	/**
	 * Hides both sprites; initPetHelp can start the hint again from state 0.
	 */
	public void stopPetHelp() {
		helpWord.setValid(false);
		helpLine.setValid(false);
		petHelp = false;
	}
}
