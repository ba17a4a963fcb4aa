/*
 * A base popup scene that subclasses extend by overriding `FormLoad`, `click` and `update`.
 * `initialize` starts the opening animation in `FormStyle`, calls `FormLoad` and records the start
 * time. `pointEvent` accepts one code at a time once the opening is over. `paint` then dispatches
 * it before drawing: ordinary codes go to `click` at once, while the exit code, default -2 or the
 * value set by `setExitBtn` and also sent by key code 4, first plays the closing animation and
 * then closes the scene.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;

import java.util.Date;
import java.util.HashMap;

public class FormSimple extends Scene {

	private int pointCode = -1;
	private int BTN_EXIT = -2;
	private MessageFormAni messageformani;
	private boolean couldPoint;
	private int FormStyle = 1;
	/**
	 * Stays -1 until `initialize` stores the start time in milliseconds.
	 */
	private long curFormTime = -1;
	/**
	 * Caches components by name so `Comp` searches the view only once per name.
	 */
	private HashMap Map = new HashMap();

	/**
	 * 默认弹框风格
	 */
	public FormSimple() {
		super(null);
	}

	/**
	 * @param style
	 *            弹框风格
	 */
	public FormSimple(int style) {
		super(null);
		this.FormStyle = style;
	}

	private void logic_pointEvent() {
		if (pointCode == -1 || !couldPoint)
			return;
		// Non-exit codes go through straight away. Clearing `pointCode` before `click` runs lets
		// `click` queue another code.
		if (pointCode != BTN_EXIT || messageformani.outAniOver()) {
			int onPoint = pointCode;
			pointCode = -1;
			if (onPoint == BTN_EXIT)
				ScreenStack.closeById(id);
			else
				click(onPoint);
		}
	}

	/**
	 * 获取控件
	 * 
	 * @param compName
	 *            控件名
	 */
	public SplashSprite Comp(String compName) {
		// A lookup that returns null is not cached, so a missing name is searched again on every
		// call.
		if (!Map.containsKey(compName)) {
			SplashSprite comp = findByName(compName);
			if (comp != null)
				Map.put(compName, comp);
		}
		return (SplashSprite) (Map.get(compName));
	}

	/**
	 * 初始化控件后会自动执行FormLoad()
	 */
	protected void FormLoad() {

	}

	public void click(int sel) {

	}

	@Override
	public void dispose() {
		super.dispose();
		messageformani = null;
		if (Map.size() > 0)
			Map.clear();
	}

	/**
	 * 返回窗体已显示的时间（毫秒）
	 */
	public long formTime() {
		return new Date().getTime() - curFormTime;
	}

	/**
	 * Linear search that returns the first matching index or -1; for example, {3,5,5} with key 5
	 * gives 1.
	 */
	public int getIndex(int[] arr, int key) {
		int index = -1;

		for (int i = 0; i < arr.length; i++) {
			if (key == arr[i]) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * 初始化动画
	 */
	@Override
	protected void initialize() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, FormStyle);
		FormLoad();
		curFormTime = new Date().getTime();
	}

	@Override
	public boolean keyDown(int keyCode) {
		// 4 = back key
		if (keyCode == 4)
			pointEvent(BTN_EXIT);
		return super.keyDown(keyCode);
	}

	@Override
	public void paint(t batch, float x, float y) {
		logic_pointEvent();
		super.paint(batch, x, y);
		update();
	}

	public void pointEvent(int code) {
		if (pointCode != -1 || !couldPoint || !messageformani.inAniOver())
			return;
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		pointCode = code;
		// Only the exit code starts the closing animation; other codes wait for the next `paint`.
		if (code == BTN_EXIT)
			messageformani.outAni(0);
	}

	public void setExitBtn(int btncode) {
		this.BTN_EXIT = btncode;
	}

	public void update() {

	}

}
