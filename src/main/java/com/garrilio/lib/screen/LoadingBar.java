/*
 * Loading overlay that removes its "bar" and "label" children from the normal child list and draws
 * them itself. The bar slides right 10 per paint, clipped to the label's rectangle, and the label
 * is drawn on top. _enter puts the bar back at its starting x.
 */
package com.garrilio.lib.screen;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.SplashSprite;

/**
 * 读取进度条
 *
 * 
 */
public final class LoadingBar extends Scene {

	float barStartX;
	SplashSprite bar; // 进度条
	SplashSprite label; // 读取文本标签对象,来获取读取文本的绘制位置,和裁剪模板

	

	public LoadingBar(SplashSprite parent) {
		super(parent);
	}

	@Override
	public final void _enter() {
		if (bar != null) {
			bar.setPosition(barStartX, bar.y);
		}
	}

	@Override
	public final void initialize() {
		bar = findByName("bar");
		label = findByName("label");
		if (label != null) {
			rmDisplayable(label);
		}
		if (bar != null) {
			rmDisplayable(bar);
			barStartX = bar.x;
		}
	}

	@Override
	public final void paint(t gbatch, float x, float y) {
		setMessageBox(true);// 让进度条覆盖之前的场景
		// 先绘制面板上的所有东西
		super.paint(gbatch, x, y);

		if (bar != null) {
			SplashSprite t_bar = bar;
			FeatureFlags.clipRect(gbatch, label.x, label.y,
					label.width, label.height);

			// 播放流水灯效果
			if ((t_bar.x += 10) > barStartX + t_bar.width * 2) {
				// For example, start 0 and width 100: x runs 10, 20 … 200, and the step to 210
				// resets it to 0.
				t_bar.x = barStartX;
			}
			t_bar.paint(gbatch, t_bar.x, t_bar.y);
			FeatureFlags.resetClipState(gbatch);
		}

		if (label != null) {
			// 绘制矩形内的文本框
			label.paint(gbatch, label.x, label.y);
		}
	}
}
