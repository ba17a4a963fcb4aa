/*
 * A bare dialog scene whose only action is closing, with its entry animation built in initialize.
 * Pressing the back key or calling pointEvent(1) plays the select sound, records the code and
 * starts the exit animation. paint then closes the screen by id once that animation ends and
 * clears the code.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;

public class formmodel extends Scene {
	/**
	 * Static handle cleared in dispose; nothing in this class assigns it.
	 */
	public static formmodel uiForm;
	public static String FormName = "formmodel";
	public static String uiName = "formmodel";

	private boolean couldPoint;
	private int pointCode = -1;
	private MessageFormAni messageformani;

	public formmodel(SplashSprite visual) {
		super(visual);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (uiForm != null)
			uiForm = null;
	}

	@Override
	protected void initialize() {
		initComp(); // 加载组件

		init(); // 初始化变量数据

		initAni(); // 初始化动画
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == 4) // 返回键
			pointEvent(1);
		return false;
	}

	@Override
	public void paint(t spriteBatch, float x, float y) {
		logic_pointEvent();
		super.paint(spriteBatch, x, y);
	}

	@Override
	public void recvParams(Object... params) {
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				break;
			default:
				break;
			}

			pointCode = -1;
		}
	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;

		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {

	}

	public void pointEvent(int code) {
		// Ignored while a close is pending or before the entry animation has finished. Any code
		// other than 1 still plays the sound but is then dropped.
		if (pointCode != -1 || !couldPoint || !messageformani.inAniOver())
			return;

		pointCode = code;

		SoundPlayer.playSound(LauncherListener.EFF_SELECT);

		switch (code) {
		case 1:// 取消
			messageformani.outAni(0);
			break;
		default:
			pointCode = -1;
			break;
		}
	}
}
