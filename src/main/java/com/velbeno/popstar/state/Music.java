/*
 * A modal dialog about background music, in one of two modes set by the first parameter: before
 * entering game mode patten, or as a back-to-home prompt with a music toggle. pointEvent records a
 * tap and starts the out animation. paint calls logic_pointEvent every frame, which acts on that
 * code only once the out animation has finished, then clears it. recvParams must run first, since
 * it builds the components and the animation that both methods read.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.level_model.GameSelect;

public class Music extends Scene {
	public static String FormName = "Music";
	public static String uiName = "music";
	private boolean back;// 返回页面
	/**
	 * Mode to open after closing: 1 opens GameForm, 2 opens GameSelect, 3 creates GameFight, and 0
	 * (no second parameter) opens nothing.
	 */
	private int patten;
	/**
	 * Pending tap code; -1 means none, and while any other value is held new taps are ignored.
	 */
	private int pointCode = -1;
	private boolean couldPoint;
	private MessageFormAni messageformani;
	private SplashSprite music_word,comp_music,btn_on,btn_off;

	public Music(SplashSprite root) {
		super(root);
	}
	@Override
	protected void initialize() {
	}
	public void initComp() {
		music_word=findByName("music_word");
		comp_music=findByName("music0");
		btn_off=findByName("music_off");
		btn_on=findByName("music_on");
		// Non-back mode hides the music toggle; back mode shows it and moves both buttons onto the
		// off button's row at x 67 and 394.
		if(back==false)
		{
			music_word.setTexture(new TextTexture(ScriptLib.setString(
					"开启音乐可以获得更好的游戏体验！",0, 32, 0, 0,"center", ScriptLib.COLOR_BLACK_)));
			comp_music.setValid(false);
		}
		else
		{
			music_word.setTexture(new TextTexture(ScriptLib.setString(
					"是否返回首页？",0, 32, 0, 0,"center", ScriptLib.COLOR_BLACK_)));
			comp_music.setTexture(new ParticleAnimation(
					"zanting", 3));
			// Frame 0 means music on and frame 1 off; the toggle in pointEvent uses the same
			// mapping.
			if(SoundPlayer.musicEnabled==true)
				((ParticleAnimation)comp_music.texture).setMode((byte) 4, (short) 0);
			else
				((ParticleAnimation)comp_music.texture).setMode((byte) 4, (short) 1);
			btn_off.setPosition(67.0F, btn_off.y);
			btn_on.setPosition(394.0F, btn_off.y);
		}
	}

	public void init() {
		
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	@Override
	public void paint(t g, float pX, float pY) {
		logic_pointEvent();
		super.paint(g, pX, pY);
	}

	private void logic_pointEvent() {
		// pointCode is tested first, so messageformani is not reached before initAni has created
		// it.
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				break;
			case 3:
				// In back mode confirming returns to Main with false and exits early, since
				// pointCode is already cleared.
				if(back==true)
				{
					ScreenStack.closeById(id);
					ScreenStack.open(Main.FormName, Main.uiName, true, new Object[] { false });
					pointCode = -1;
					return;
				}
				ScreenStack.closeById(id);
				if (patten == 1) { //模式一
					SoundPlayer.getSound(LauncherListener.EFF_START);
					ScreenStack.closeById(id);
					ScreenStack.open(GameForm.FormName, GameForm.uiName, true,
							new Object[] { ScriptLib.isResumeGame });
				} else if (patten == 2) {//模式二
					ScreenStack.closeById(id);
					ScreenStack.open(GameSelect.FormName,
							GameSelect.uiName, true, new Object[] { false });
				} else if (patten == 3) {//模式三
					ScreenStack.createScreen(GameFight.FormName, GameFight.uiName);
				}
				break;
			// Code 7 opens the chosen mode without touching sound settings, but only in non-back
			// mode; in back mode it just closes.
			case 7:
				ScreenStack.closeById(id);
				pointCode = -1;
				if(back==false)
				{
					if (patten == 1) { // 模式一
						SoundPlayer.getSound(LauncherListener.EFF_START);
						ScreenStack.closeById(id);
						ScreenStack.open(GameForm.FormName, GameForm.uiName, true,
								new Object[] { ScriptLib.isResumeGame });
					} else if (patten == 2) {// 模式二
						ScreenStack.closeById(id);
						ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true,
								new Object[] { false });
					} else if (patten == 3) {// 模式三
						ScreenStack.createScreen(GameFight.FormName, GameFight.uiName);
					} 
				}else
					return;
				break;
			}
			pointCode = -1;
		}
	}

	//接受按键
	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == 4) {
			pointEvent(1);
		}
		return false;
	}

	/**
	 * Taps are dropped while one is pending, before initAni, or during the in animation. Codes 1,
	 * 3 and 7 stay set for logic_pointEvent to finish; 9 and unknown codes clear at once, so the
	 * dialog stays open.
	 */
	public void pointEvent(int pointCode) {
		if (this.pointCode != -1 || !couldPoint || !messageformani.inAniOver()) {
			return;
		}
		this.pointCode = pointCode;
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		switch (pointCode) {
		case 1:
			messageformani.outAni(0);
			break;
		case 3:
			if(back==true)
			{
				messageformani.outAni(0);
			}
			else
			{
				// Confirming turns sound and music on, updates the main screen's music button
				// frame if that button exists, and saves before the dialog leaves.
				SoundPlayer.enabled=true;
				SoundPlayer.musicEnabled=true;
				if (ScriptLib.main != null && ScriptLib.main.main_btn[Main.BTN_MUSIC] != null && ScriptLib.main.main_btn[Main.BTN_MUSIC].texture != null)
					((ParticleAnimation) ScriptLib.main.main_btn[Main.BTN_MUSIC].texture).setMode((byte) 4, (short) (SoundPlayer.enabled ? 0 : 1));
				if(patten==3)
					SoundPlayer.playMusic(LauncherListener.MAIN_BACK);
				LocalDB.save();
				messageformani.outAni(0);
			}		
			break;
		case 7:
			messageformani.outAni(0);
			break; 
		case 9:
			this.pointCode = -1;
			// Each flag is negated on its own, so they stay equal only if they were equal before;
			// the toggle frame follows musicEnabled.
			SoundPlayer.musicEnabled=!SoundPlayer.musicEnabled;
			SoundPlayer.enabled=!SoundPlayer.enabled;
			if(SoundPlayer.musicEnabled==false)
			{
				SoundPlayer.pauseMusic();
				((ParticleAnimation)comp_music.texture).setMode((byte) 4, (short) 1);
			}
			else
			{
				SoundPlayer.playMusic(LauncherListener.S_MAP);
				((ParticleAnimation)comp_music.texture).setMode((byte) 4, (short) 0);
			}
			break;
		default:
			this.pointCode = -1;
			break;
		}
	}

	@Override
	public void recvParams(Object... params) {
		// parseBoolean yields true only for Boolean true or the text true in any case; missing
		// values keep false and 0, and a non-numeric second value throws NumberFormatException.
		if (params.length > 0)
			back = Boolean.parseBoolean(String.valueOf(params[0]));
		if (params.length > 1)
			patten = Integer.valueOf(String.valueOf(params[1]));
		
		initComp();
		init();
		initAni();
	}

	@Override
	public void dispose() {
		super.dispose();
		// Clears the shared ScriptLib.music reference when this scene goes away.
		if (ScriptLib.music != null) {
			ScriptLib.music = null;
		}
	}

}
