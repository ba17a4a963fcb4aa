/*
 * Dialog that shows text a page at a time in its "label" child, where pages are blocks separated
 * by blank lines. Advancing past the last page hides the dialog, reports it closed, removes it
 * from root and disposes it. initialize must run before setText or nextPage, since it finds the
 * label, skip and next children, wires their listeners and sets a particle animation as the
 * texture.
 */
package com.garrilio.lib.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.GameLifecycle;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;

/**
 * 对话框。
 *
 */
public final class TextDialog extends SplashSprite {

	public SplashSprite nextButton; // 下页按钮
	public SplashSprite skipButton; // 跳过按钮
	public SplashSprite label; // 文本
	public String[] pages = {}; // 分页
	byte pageIndex; // 当前页码

	
	
	public TextDialog(SplashSprite parent) {
		super(parent);
	}
	
	
	
	/**
	 * 下一页
	 */
	public final void nextPage() {
		pageIndex++;
		// Advancing past the last page closes the dialog instead of showing a page.
		if (pageIndex >= pages.length) {
			close();
		} else {
			label.setUserData((byte) 2, pages[pageIndex]);
		}
	}

	/**
	 * 关闭对话框
	 */
	public final void close() {
		// onDialogClosed is called while the dialog is still in root's child list; removal and
		// dispose come after it.
		GameLifecycle.dialogShowing = false;
		this.setValid(false); // 隐藏自己
		label.setUserData((byte) 4);
		GameLifecycle.onDialogClosed(this);
		root.rmDisplayable(this); // 从可见子类列表中移除自己
		dispose(); // 销毁自己
	}

	/**
	 * 设置显示内容
	 * 
	 * @param text
	 *            文本
	 */
	public final void setText(String text) {
		label.setUserData((byte) 2, text); // 设置标签文本
		// For example, "Hi\n\nBye" gives two pages, and the full text set just above is replaced
		// at once by page 0.
		pages = text.split("\n\n"); // 分页
		pageIndex = 0;
		label.setUserData((byte) 2, pages[pageIndex]);
	}

	@Override
	public final void initialize() {
		// 初始化字段
		label = findByName("label");
		skipButton = findByName("skip");
		nextButton = findByName("next");

		// 播放动画
		ParticleAnimation ani = new ParticleAnimation("System", 5);
		setTexture(ani);

		// 对话框点击
		if (!GameLifecycle.dialogTouchDisabled) {
			setClickable(true);
			setValid(true);
		}

		// 按钮事件监听
		DialogClickListener lis = new DialogClickListener(this);

		// With neither button present the dialog itself takes the click listener, so tapping
		// anywhere reaches the same listener as next.
		if (nextButton == null && skipButton == null) {
			setOnClickListener(lis);
		}

		if (nextButton != null) {
			nextButton.setClickable(true);
			nextButton.setOnClickListener(lis);
		}
		if (skipButton != null) {
			skipButton.setClickable(true);
			skipButton.setOnClickListener(new SkipClickListener(this));
		}

		// 标签处理
		label.setUserData((byte) 3, true);
	}

	@Override
	public final void paint(t gbatch, float x, float y) {
		// 背景绘制
		if (texture == null) {
			// 默认背景
			float clipY = ResourceReader.flipY(y, height());// 修正裁剪区域y坐标
			// Without a texture, a black rectangle at half alpha fills the area, using y flipped
			// by height().
			com.badlogic.gdx.math.i clip = new com.badlogic.gdx.math.i(x, clipY, width, height);
			ResourceReader.fillRect(gbatch, new Color(0, 0, 0, 0.5f), clip);
		} else {
			texture.paint(gbatch, x, y);
		}

		// 内容(文字)绘制
		_paint_sons(gbatch, x, y);
	}
}
