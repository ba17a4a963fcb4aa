/*
 * Shows a list of ad items one at a time in a full-screen translucent dialog, on portrait screens.
 * show() builds the view tree for the item at itemIndex, wires the close button and the ad area,
 * and starts AdImageLoaderThread. That thread fetches the image and posts the result to handler,
 * which fills in the image or an error text. showNextItem() advances itemIndex and rebuilds the
 * dialog. When no items are left, or on a failure, message 5 makes the handler finish and dismiss.
 * On a screen that is not taller than wide, show() passes the same items to AdBannerDialog
 * instead.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.telrelix.gamecenter.sdk.offline.scroll.AdController;
import com.telrelix.gamecenter.sdk.offline.util.AnimationUtil;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

import java.util.ArrayList;

public final class AdDialog extends Dialog {
	Context context = null;
	RelativeLayout adLayout = null;
	private ImageView closeButton = null;
	private ImageView titleImage = null;
	ArrayList items = null;
	protected ImageCache drawableLoader = null;
	private RelativeLayout adContainer = null;
	ImageView loadingImage = null;
	TextView loadingText = null;
	BitmapLoader bitmapLoader = null;

	/**
	 * -1 and -2 are the values layout params read as MATCH_PARENT and WRAP_CONTENT.
	 */
	private int titleWidth = -1;
	private int wrapSize = -2;
	private AdController opController = null;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs the dialog; loader threads post their results here.
	 */
	Handler handler = new AdDialogHandler(this);

	/**
	 * Position in items of the ad being shown. It is written by showNextItem and read by the click
	 * listener and the loader thread.
	 */
	int itemIndex = 0;
	private int screenWidth;
	private int screenHeight;
	private float scale;
	

	public AdDialog(Context context, ArrayList items) {
		super(context,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		this.context = context;
		this.bitmapLoader = new BitmapLoader(context);
		this.drawableLoader = ImageCache.getInstance(context);
		this.items = items;

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// The scale for image assets follows the shorter screen side. Portrait uses 1, 0.6 or 0.5
		// for widths of 1000 and up, 720 to 999, or less. Landscape uses 0.8, 0.5 or 0.3 for the
		// same height ranges.
		if (screenWidth < screenHeight) {
			if (screenWidth >= 1000) {
				scale = 1;
			} else if (screenWidth >= 720 && screenWidth < 1000) {
				scale = 0.6f;
			} else {
				scale = 0.5f;
			}
		} else {
			if (screenHeight >= 1000) {
				scale = 0.8f;
			} else if (screenHeight >= 720 && screenHeight < 1000) {
				scale = 0.5f;
			} else {
				scale = 0.3f;
			}
		}

		// If the controller cannot be created or started, the dialog still works; opController may
		// stay null, which dismiss() checks.
		try {
			opController = new AdController(context);
			opController.setListener(new DismissCallback(this));
			opController.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scales a pixel size by the shorter screen side using integer math. 1000 and up leaves it
	 * unchanged, 720 to 999 multiplies by 6/10, and below 720 by 5/10. For example, 350 on an
	 * 800-wide portrait screen gives 210. These factors are independent of scale.
	 */
	private int scaleDimension(int value) {
		if (screenWidth < screenHeight) {
			if (screenWidth < 1000) {
				if (screenWidth >= 720 && screenWidth < 1000) {
					value = value * 6 / 10;
				} else {
					value = value * 5 / 10;
				}
			}
		} else {
			if (screenHeight < 1000) {
				if (screenHeight >= 720 && screenHeight < 1000) {
					value = value * 6 / 10;
				} else {
					value = value * 5 / 10;
				}
			}
		}

		return value;
	}

	final void showNextItem() {

		try {
			this.itemIndex += 1;
			if (itemIndex < items.size()) {
				show();
			} else {
				// Past the last item, message 5 lets the handler finish the sequence and dismiss.
				handler.sendEmptyMessage(5);
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(5);
		}

	}

	public void dismiss() {
		
		// A failure while stopping the controller is printed and does not prevent super.dismiss().
		try {
			if (opController != null)
				opController.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}

	public void show() {
		super.show();
		try {
			this.getWindow().setBackgroundDrawable(
					this.drawableLoader.getDrawable("assets/adImg/translate.png"));
			// A screen whose height is not greater than its width, square included, switches to
			// AdBannerDialog. The early return skips the listeners and the loader thread below.
			if(screenHeight <= screenWidth){
				try {
					dismiss();
					new AdBannerDialog(context,items).show();
				} catch (Exception e) {
					dismiss();
					e.printStackTrace();
				}
				return;
			} else {
				LayoutParams containerLp = new LayoutParams(screenWidth * 5 / 6,
						wrapSize);
				adContainer = new RelativeLayout(this.context);
				adContainer.setLayoutParams(containerLp);
				RelativeLayout rllayout_03 = new RelativeLayout(this.context);
				LayoutParams rell_out03 = new LayoutParams(screenWidth * 5 / 6,
						wrapSize);
				rell_out03.addRule(RelativeLayout.CENTER_IN_PARENT);
				rllayout_03.setLayoutParams(rell_out03);
				RelativeLayout rllayout_2 = new RelativeLayout(this.context);
				LayoutParams rell_out2 = new LayoutParams(screenWidth * 5 / 6,
						wrapSize);
				rell_out2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rell_out2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				rllayout_2.setLayoutParams(rell_out2);
				titleImage = new ImageView(this.context);
				LayoutParams llTitle = new LayoutParams(titleWidth,
						wrapSize);
				titleImage.setLayoutParams(llTitle);
				llTitle.addRule(RelativeLayout.CENTER_VERTICAL);
				titleImage.setBackgroundDrawable(this.drawableLoader
						.getScaledDrawable("assets/adImg/ad_title.png", scale));
				this.closeButton = new ImageView(this.context);
				LayoutParams llCloseBtn = new LayoutParams(wrapSize,
						wrapSize);
				llCloseBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				llCloseBtn.addRule(RelativeLayout.CENTER_VERTICAL);
				
				this.closeButton.setLayoutParams(llCloseBtn);
				this.closeButton.setScaleX(1.5f);
				this.closeButton.setScaleY(1.5f);
				llCloseBtn.setMargins(0, 0, 0, scaleDimension(40));
				this.closeButton.setBackgroundDrawable(this.drawableLoader
						.getScaledDrawable("assets/adImg/chacha.png", scale));
				
				this.adLayout = new RelativeLayout(this.context);
				// Sizes follow screen width. On a 720-wide portrait screen the container is 600
				// wide and the ad area is 600 by 600 + 210 = 810, with a top margin of 78.
				LayoutParams llAdLayout = new LayoutParams(screenWidth * 5 / 6,
						screenWidth * 5 / 6 + scaleDimension(350));
				llAdLayout.setMargins(0, scaleDimension(130), 0, 0);
				this.adLayout.setLayoutParams(llAdLayout);

				RelativeLayout rl_loading = new RelativeLayout(this.context);
				LayoutParams rlp_loading = new LayoutParams(wrapSize,
						wrapSize);
				rlp_loading.addRule(RelativeLayout.CENTER_IN_PARENT);
				rl_loading.setLayoutParams(rlp_loading);

				this.loadingImage = new ImageView(this.context);
				// The fixed id lets loadingText be placed RIGHT_OF loadingImage.
				this.loadingImage.setId(0x5010);
				RelativeLayout.LayoutParams llLoadingImage = new LayoutParams(
						scaleDimension(100), scaleDimension(100));
				loadingImage.setImageDrawable(this.drawableLoader
						.getScaledDrawable("assets/adImg/ad_loading.png", scale));
				loadingImage.setLayoutParams(llLoadingImage);

				this.loadingText = new TextView(context);
				this.loadingText.setText("正在拼命加载中.....");
				this.loadingText.setTextColor(Color.WHITE);
				this.loadingText.setTextSize(16);
				
				RelativeLayout.LayoutParams llLoadingText = new LayoutParams(
						wrapSize,wrapSize);
				llLoadingText.addRule(RelativeLayout.CENTER_VERTICAL);
				llLoadingText.addRule(RelativeLayout.RIGHT_OF, 0x5010);
				loadingText.setLayoutParams(llLoadingText);
				
				rllayout_2.addView(this.titleImage);
				rllayout_2.addView(this.closeButton);
				rl_loading.addView(loadingImage);
				rl_loading.addView(loadingText);
				// Children are added in drawing order, so the title row and the loading indicator
				// are drawn over the ad area.
				rllayout_03.addView(adLayout);
				rllayout_03.addView(rllayout_2);
				rllayout_03.addView(rl_loading);
				this.adContainer.addView(rllayout_03);
				this.setContentView(this.adContainer);

				AnimationUtil.getInstance().startRotateAnimation(loadingImage, 4000,scaleDimension(100), scaleDimension(100));
			}

			// 关闭按钮
			this.closeButton.setOnClickListener(new NextAdClickListener(this));

			// 点击
			this.adLayout.setOnClickListener(new ActionClickListener(this));

			// 加载广告图片
			Thread loadThread = new AdImageLoaderThread(this);
			loadThread.start();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while building the view ends the whole sequence through message 5.
			handler.sendEmptyMessage(5);
		}
	}
}
