/*
 * Clickable text field that, on touch up, passes its text to HlgeActivity.setText together with an
 * InputDialogTextListener, which writes the edited result back. The busy flag blocks repeated taps
 * until a short tween fires InputDialogReleaseListener. The widget's callback is parked in the
 * static pendingCallback for the text listener to call.
 */
package com.garrilio.lib.screen;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;

/**
 * 输入框
 *
 * 
 */
public final class InputDialog extends SplashSprite {

	static TweenCallback pendingCallback;
	private String promptText = "请输入：";
	private String okText = "确定";
	private String cancelText = "取消";
	private String initialValue = "";	
	boolean clearOnOpen;
	boolean confirmed;
	boolean busy = false;
	boolean masked;
	String maskChar;
	String text;

	public InputDialog(SplashSprite parent) {
		super(parent);
	}
	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
		// Setting the text also drops the click callback, so the next touch up parks no
		// pendingCallback.
		callback = null;
	}

	@Override
	public final void initialize() {
		super.initialize();
		this.setClickable(true);
	}

	@Override
	public final SplashSprite onTouchDown(float px, float py) {
		return this;
	}

	@Override
	public final boolean onTouchUp(float px, float py) {
		if (busy) {
			return true;
		}
		// busy stays set until the release listener runs; taps before then return true and do
		// nothing else.
		busy = true;
		if (clearOnOpen) {
			text = "";
			this.texture.setValue((byte) 1,
					text);
		}

		if (callback != null) {
			pendingCallback = callback;
		}
		// 发送一个超时消息
		SplashSprite tmp = new SplashSprite(null);
		TweenHelper.tweenValue(tmp, 1, 3).a(new InputDialogReleaseListener(this));

		HlgeActivity.setText(new InputDialogTextListener(this), text);
		return true;
	}
}
