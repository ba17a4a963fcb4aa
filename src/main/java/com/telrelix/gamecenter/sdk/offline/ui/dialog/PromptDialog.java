/*
 * Full-screen translucent prompt with a title bar, a close icon, the given message, and back and
 * confirm buttons, all sized from the screen's shorter side. Each button listener stores result (0
 * for close and back, 1 for confirm) and then calls dismiss. dismiss passes true to the
 * ScrollCallback only when result is 1, and false otherwise, including a dismissal that leaves
 * result at -1. The whole layout is built in show(), not in the constructor.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.scroll.ScrollCallback;

public final class PromptDialog extends BaseDialog {

	/**
	 * Kept apart from the base context field. Most views below use it, but the two button cells
	 * and their buttons are built with the base field.
	 */
	private Context dialogContext = null;

	/**
	 * Shorter screen side, set in show(); every panel width derives from it.
	 */
	private int size = 0;

	private ImageView backButton = null;
	private ImageView confirmButton = null;
	private ImageView closeButton = null;

	// 回调
	private ScrollCallback callback = null;

	// 构造方法所用参数
	private int type = 2;
	private String message = "";

	// 用户选择操作
	int result = -1;

	/**
	 * type==2 显示提示信息 选择框
	 */
	public PromptDialog(final Context context, final String message,
			ScrollCallback cb) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.dialogContext = context;
		this.callback = cb;

		type = 2;
		this.message = message;

	}

	// 关闭dialog时的操作--CallBack
	public final void dismiss() {
		// The base dismiss runs before the callback is told anything, and a null callback simply
		// skips reporting.
		super.dismiss();
		if (this.callback != null) {
			if (result == 1) {
				this.callback.onScrollStateChanged(true);
			} else {
				this.callback.onScrollStateChanged(false);
			}
		}
	}

	@Override
	public final void show() {
		super.show();

		// size is min(width, height). For example, 1920x1080 gives 1080, so the panel and title
		// are 945 wide.
		if (screenWidth > screenHeight) {
			size = screenHeight;
		} else {
			size = screenWidth;
		}

		// The window background is replaced only after super.show() has run.
		getWindow().setBackgroundDrawable(
				sdk.getDrawable("assets/adImg/translate.png"));

		// 主布局
		RelativeLayout relativeLayout = new RelativeLayout(dialogContext);
		relativeLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// 主背景布局
		RelativeLayout bgLayout = new RelativeLayout(dialogContext);
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
				(size * 7 / 8), LayoutParams.WRAP_CONTENT);
		bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		bgLayout.setLayoutParams(bgParams);

		// 标题
		RelativeLayout titleLayout = new RelativeLayout(dialogContext);
		titleLayout.setId(0x1017);
		RelativeLayout.LayoutParams titleparams = new RelativeLayout.LayoutParams(
				(size * 7 / 8), LayoutParams.WRAP_CONTENT);
		titleparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleLayout.setLayoutParams(titleparams);
		titleLayout.setBackgroundDrawable(sdk.getScaledDrawable(
				"assets/mail/draw_mail_title.png", scale));

		// 关闭按钮
		closeButton = new ImageView(dialogContext);
		LayoutParams table21 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		table21.setMargins(0, 0, dp(20), 0);
		table21.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		table21.addRule(RelativeLayout.CENTER_VERTICAL);
		closeButton.setLayoutParams(table21);
		closeButton.setImageDrawable(sdk.getScaledDrawable(
				"assets/mail/draw_mail_detail_close.png", scale));

		// 标题文字
		TextView titleText = new TextView(dialogContext);
		RelativeLayout.LayoutParams table4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		table4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		table4.addRule(RelativeLayout.CENTER_VERTICAL);
		table4.setMargins(0, dp(20), 0, dp(20));
		titleText.setLayoutParams(table4);
		titleText.setText("提  示");
		titleText.setTextSize(20);
		titleText.getPaint().setFakeBoldText(true);
		titleText.setTextColor(Color.WHITE);

		// 正文布局
		RelativeLayout contentLayout = new RelativeLayout(dialogContext);
		// The content area is 7/8 by 1/2 of size and holds the title, the message and the button
		// row. On a 720 short side that is 630x360.
		LayoutParams table3 = new RelativeLayout.LayoutParams(
				size * 7 / 8, size * 1 / 2);
		table3.addRule(RelativeLayout.BELOW, 0x1017);

		contentLayout.setLayoutParams(table3);
		contentLayout.setBackgroundDrawable(sdk.getScaledDrawable(
				"assets/mail/draw_mail_detail_content_bg.png", scale));

		// 描述信息布局
		LinearLayout messageLayout = new LinearLayout(dialogContext);
		// The message block is 3/4 of size wide, and its large top padding pushes the text below
		// the title bar that shares the content area.
		messageLayout.setPadding(dp(40), dp(100), dp(20), dp(40));
		LayoutParams table5 = new RelativeLayout.LayoutParams(
				(size * 3 / 4), LayoutParams.WRAP_CONTENT);
		table5.setMargins(0, dp(60), 0, 0);
		messageLayout.setOrientation(LinearLayout.VERTICAL);
		table5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		messageLayout.setGravity(Gravity.CENTER);
		messageLayout.setLayoutParams(table5);

		// 描述文本
		TextView messageView = new TextView(dialogContext);
		messageView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageView.setTextSize(18);
		messageView.getPaint().setFakeBoldText(true);
		messageView.setTextColor(Color.WHITE);
		messageView.setLayoutParams(messageParams);
		messageView.setText(message);

		// 确认取消布局
		LinearLayout checkLayout = new LinearLayout(dialogContext);
		checkLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams table6 = new RelativeLayout.LayoutParams(
				(size * 3 / 4), LayoutParams.WRAP_CONTENT);
		table6.setMargins(0, dp(40), 0, dp(40));
		table6.addRule(RelativeLayout.CENTER_HORIZONTAL);
		checkLayout.setLayoutParams(table6);
		// This rule is added after setLayoutParams but to the same params object, so it still pins
		// the button row to the bottom of the content area.
		table6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		checkLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 布局权重
		LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Both button cells share this one weight-1 params object, so they split the row evenly,
		// and editing it changes both.
		weight.weight = 1.0f;

		LinearLayout portLayout1 = new LinearLayout(context);
		portLayout1.setGravity(Gravity.CENTER);
		portLayout1.setLayoutParams(weight);
		// 确认按钮
		confirmButton = new ImageView(context);
		LinearLayout.LayoutParams table71 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		confirmButton.setLayoutParams(table71);
		confirmButton.setBackgroundDrawable(sdk.getScaledDrawable(
				"assets/checkIcon/check_confirm_btn.png", scale));

		LinearLayout portLayout2 = new LinearLayout(context);
		portLayout2.setGravity(Gravity.CENTER);
		portLayout2.setLayoutParams(weight);
		// 取消按钮
		backButton = new ImageView(context);
		LinearLayout.LayoutParams table72 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backButton.setLayoutParams(table72);
		backButton.setBackgroundDrawable(sdk.getScaledDrawable(
				"assets/checkIcon/check_back_btn.png", scale));

		// 组合
		titleLayout.addView(titleText);
		titleLayout.addView(closeButton);

		// The back cell is added first, so back sits on the left and confirm on the right.
		portLayout2.addView(backButton);
		checkLayout.addView(portLayout2);
		// Always true here, since the only constructor sets type to 2.
		if (type == 2) {
			// 添加确认按钮
			portLayout1.addView(confirmButton);
			checkLayout.addView(portLayout1);
		}
		messageLayout.addView(messageView);

		contentLayout.addView(titleLayout);
		contentLayout.addView(messageLayout);
		contentLayout.addView(checkLayout);

		bgLayout.addView(contentLayout);

		relativeLayout.addView(bgLayout);

		setContentView(relativeLayout);

		// 添加监听器
		closeButton.setOnClickListener(new PromptCloseListener(this));
		backButton.setOnClickListener(new PromptBackListener(this));
		confirmButton.setOnClickListener(new PromptConfirmListener(this));
	}
}
