/*
 * Builds a two-button confirmation dialog in code: a message sits above a row that holds a confirm
 * button and a cancel button, each in a weighted cell so the two split the row.
 * ConfirmClickListener calls the optional ConfirmCallback and then dismisses, while
 * CancelClickListener only dismisses. ConfirmTouchListener swaps the confirm button's background
 * between its normal and pressed images. The screen size is read once in the constructor and is
 * later used by show to size the buttons.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

public final class ConfirmDialog extends Dialog {
	private TextView messageView = null;

	private Button confirmButton = null;
	private Button cancelButton = null;
	private Context context = null;

	protected ImageCache imageLoader = null;
	/**
	 * Package-visible so the click listeners can read it; it may stay null, in which case
	 * confirming only closes the dialog.
	 */
	ConfirmCallback callback;
	/**
	 * Created once in the constructor and attached only to the confirm button.
	 */
	private View.OnTouchListener touchListener = null;
	private String message = null;
	private String confirmLabel = null;
	private String cancelLabel = null;
	private String infoText = null;
	private int screenWidth;
	private int screenHeight;

	/**
	 * The labels and display size are read here, once; show uses these stored values and does not
	 * read them again.
	 */
	public ConfirmDialog(Context ctx, String msg) {
		super(ctx, android.R.style.Theme_Panel);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		touchListener = new ConfirmTouchListener(this);
		context = ctx;
		imageLoader = ImageCache.getInstance(context);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		confirmLabel = LocalizedStrings.loadLocalizedString(context, "lab_confirm");
		cancelLabel = LocalizedStrings.loadLocalizedString(context, "lab_cancel");
		// The field is still null at this point, so the default info text is always loaded here,
		// and setInfoText can replace it afterwards.
		if (infoText == null) {
			infoText = LocalizedStrings.loadLocalizedString(context, "lab_confirm_info");
		}
		message = msg;
	}

	public final void setCallback(ConfirmCallback callback2) {
		this.callback = callback2;
	}

	public final void setInfoText(String text) {
		infoText = text;
	}

	/**
	 * The window is shown first, and then the whole view tree is built and set with
	 * setContentView, so each call to show creates fresh views and listeners.
	 */
	public final void show() {
		super.show();
		messageView = new TextView(context);
		messageView.setText(message);
		// A fixed id lets the button row be placed BELOW the message inside the RelativeLayout.
		messageView.setId(4121);
		messageView.setTextColor(0xff008b8b);
		messageView.setTextSize(16.0F);
		LayoutParams lp = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.setMargins(20, 10, 20, 40);
		messageView.setLayoutParams(lp);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		lp = new LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW, messageView.getId());
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		linearLayout.setLayoutParams(lp);
		LinearLayout confirmButtonLayout = new LinearLayout(context);
		confirmButtonLayout.setGravity(Gravity.CENTER);
		android.widget.LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both button cells get weight 1, so they split the row width equally.
		llp.weight = 1.0F;
		confirmButtonLayout.setLayoutParams(llp);
		LinearLayout cancelButtonLayout = new LinearLayout(context);
		cancelButtonLayout.setGravity(Gravity.CENTER);
		llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.weight = 1.0F;
		cancelButtonLayout.setLayoutParams(llp);
		confirmButton = new Button(context);
		confirmButton.setText(confirmLabel);
		confirmButton.setTextColor(0xffffffff);
		confirmButton.setBackgroundDrawable(imageLoader
				.getDrawable("assets/pic/draw_confirm_info_confirm_btn.png"));
		// Each button is a third of the screen width: on a 720-pixel screen, 720 / 3 = 240 pixels.
		llp = new LinearLayout.LayoutParams(screenWidth / 3,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		confirmButton.setOnTouchListener(touchListener);
		confirmButton.setLayoutParams(llp);
		cancelButton = new Button(context);
		cancelButton.setText(cancelLabel);
		cancelButton.setTextColor(0xffffffff);
		llp = new LinearLayout.LayoutParams(screenWidth / 3,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		cancelButton.setLayoutParams(llp);
		cancelButton.setBackgroundDrawable(imageLoader
				.getDrawable("assets/pic/draw_confirm_info_cancel_btn.png"));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		// The touch listener on this button returns false, so this click listener still receives
		// the tap.
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		confirmButtonLayout.addView(confirmButton);
		cancelButtonLayout.addView(cancelButton);
		linearLayout.addView(confirmButtonLayout);
		linearLayout.addView(cancelButtonLayout);
		RelativeLayout layout = new RelativeLayout(context);
		layout.setPadding(20, 20, 20, 20);
		lp = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.setLayoutParams(lp);
		layout.setBackgroundDrawable(imageLoader
				.getDrawable("assets/pic/draw_confirm_info_bg.png"));
		RelativeLayout mainLayout = new RelativeLayout(context);
		lp = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(lp);
		layout.addView(messageView);
		layout.addView(linearLayout);
		mainLayout.addView(layout);
		// Screens narrower than 500 pixels get an extra 20-pixel padding around the panel.
		if (screenWidth < 500) {
			mainLayout.setPadding(20, 20, 20, 20);
		}
		setContentView(mainLayout);
	}

}
