/*
 * Help and about screen with two tabs: the help tab lists four props with one description each,
 * and the about tab shows text from PaymentJoy.getaboutstr. isShowHelp selects the tab, and update
 * applies it by toggling the two titles and setting frames on the tab buttons and the background.
 * Taps 20 and 21 switch tabs at once. Tap 1 starts the out animation; logic_pointEvent, run at
 * each paint, then closes the screen once it ends and clears ScriptLib.gamehelp.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.StyledText;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

/****
 * 游戏说明
 * 
 * 
 */
public class GameHelp extends Scene {

	public static String FormName = "GameHelp";
	public static String uiName = "gamehelp";

	private SplashSprite help_title, about_title;
	private SplashSprite about_word, help_check, about_check;
	/**
	 * Index i of prop, prop_word, str_help and propname all refer to the same prop, so the four
	 * arrays must stay the same length.
	 */
	private SplashSprite prop[] = new SplashSprite[4],
			prop_word[] = new SplashSprite[4];
	String str_help[] = { "锤子：消除屏幕内任意位置的块", "刷子：改变屏幕内任意块的颜色", "炸弹：摧毁3x3区域内的所有块",
			"火箭：消除屏幕内某列的所有块" };
	private boolean couldPoint;
	private MessageFormAni messageformani;

	public GameHelp(SplashSprite _parent) {
		super(_parent);
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	/**
	 * Help tab: help title shown, tab frames 2 and 5, background frame 0. About tab: about title
	 * shown, tab frames 3 and 4, background frame 1.
	 */
	private void update() {
		if (isShowHelp) {
			help_title.setValid(true);
			about_title.setValid(false);

			((ParticleAnimation) help_check.texture).setIndex((short) 2);
			((ParticleAnimation) about_check.texture).setIndex((short) 5);
			((ParticleAnimation) this.texture).setIndex((short) 0);
		} else {
			help_title.setValid(false);
			about_title.setValid(true);

			((ParticleAnimation) help_check.texture).setIndex((short) 3);
			((ParticleAnimation) about_check.texture).setIndex((short) 4);
			((ParticleAnimation) this.texture).setIndex((short) 1);
		}
	}

	public void initComp() {
		help_title = this.findByName("help_title");
		for (int i = 0; i < prop.length; i++) {
			prop[i] = this.findByName(propname[i][0]);
			prop_word[i] = this.findByName(propname[i][1]);
			prop_word[i].setTexture(new StyledText(ScriptLib.setString(str_help[i], 0,
					26, 0, 0, "left", "#ff804000")));
		}

		about_title = this.findByName("about_title");
		about_word = this.findByName("about_word");
		PaymentJoy.gethelpstr();
		String aboutStr = PaymentJoy.getaboutstr();
		about_word.setTexture(new StyledText(ScriptLib
				.setString(aboutStr, 0, 24, 0, 0, "left", "#ff804000")));

		help_check = this.findByName("help_check");
		about_check = this.findByName("about_check");

		// isShowHelp starts true, so the screen opens on the help tab.
		update();
	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();

		messageformani.initAni(this, 1);
	}

	String propname[][] = { { "prop1", "prop1_word" },
			{ "prop2", "prop2_word" }, { "prop3", "prop3_word" },
			{ "prop4", "prop4_word" }, };

	@Override
	public void recvParams(Object... obj) {
	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(t spriteBatch, float parentAlpha,
			float panelAlpha) {
		logic_pointEvent();
		super.paint(spriteBatch, parentAlpha, panelAlpha);
	}

	/**
	 * -1 when idle; it holds 1 while the out animation runs, which blocks further taps until
	 * logic_pointEvent resets it.
	 */
	private int pointCode = -1;
	private boolean isShowHelp = true;

	public void pointEvent(int id) {
		// Taps are ignored until the intro animation has finished.
		if (pointCode == -1 && couldPoint
				&& messageformani.inAniOver()) {
			switch (id) {
			case 20:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				isShowHelp = true;
				update();
				break;
			case 21:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				isShowHelp = false;
				update();
				break;
			case 1:
				pointCode = id;
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				messageformani.outAni(0);
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				if (ScriptLib.gamehelp != null)
					ScriptLib.gamehelp = null;
				break;
			}
			pointCode = -1;
		}
	}
}
