/*
 * Shows a network connection failure dialog with two lines of text. initialize finds the labels,
 * creates the MessageFormAni, then sets the texts and arms the timeout. Each paint first runs
 * logic_pointEvent, which closes the scene once an exit animation started by pointEvent(1) has
 * finished. It then advances a frame counter that fires its timeout once, after 1000 paints.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class InterTitle extends Scene {
	private int pointCode = -1;
	public static String FormName = "InterTitle";
	public static String uiName = "intertitle";
	private MessageFormAni messageformani;
	private SplashSprite inter_link;
	private SplashSprite inter_link1;
	private int showtime;
	private boolean show;

	private boolean couldPoint;

	public InterTitle(SplashSprite parent) {
		super(parent);
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint) {
			if (messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:
					ScreenStack.closeById(this.id);
					break;
				}
				pointCode = -1;
			}
		}
	}

	/**
	 * Counts paint calls rather than time, so the delay depends on frame rate; show is cleared
	 * before pointEvent(2), so the timeout fires only once.
	 */
	private void logic_showtime() {
		if (showtime < 1000)
			showtime++;
		else {
			if (show) {
				show = false;
				pointEvent(2);
			}
		}
	}

	public void init() {
		inter_link.setTexture(new TextTexture(ScriptLib.setString("网络连接失败", 0,
				32, 0, 0, "center", ScriptLib.COLOR_BLACK_)));
		inter_link1.setTexture(new TextTexture(ScriptLib.setString(
				"请检查您的网络连接情况！", 0, 32, 0, 0, "center", ScriptLib.COLOR_BLACK_)));
		show = true;

	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 2);
	}

	public void initComp() {
		inter_link = findByName("inter_link");
		inter_link1 = findByName("inter_link1");

	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == 4) {
			pointEvent(1);
		}
		// Unlike the other dialogs, this one passes the key on to the Scene handler.
		return super.keyDown(keycode);
	}

	@Override
	public void paint(t batch,float x, float y) {
		logic_pointEvent();
		logic_showtime();
		super.paint(batch, x, y);
	}

	public void pointEvent(int index) {
		// Ignored while an action is pending or the entry animation is still running.
		if (pointCode == -1 && couldPoint) {
			if (messageformani.inAniOver()) {
				switch (index) {
				case 1:
					pointCode = index;
					SoundPlayer.playEffect(LauncherListener.EFF_SELECT);
					messageformani.outAni(2);
					break;
				}
			}
		}
	}

	@Override
	public void recvParams(Object... array) {
	}

	/**
	 * Jumps the counter to its limit so the next paint takes the timeout branch.
	 */
	public void setUnShow() {
		showtime = 1000;
	}
}
