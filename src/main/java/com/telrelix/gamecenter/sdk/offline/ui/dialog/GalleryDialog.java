/*
 * Full-screen translucent dialog with one clickable image slot per ad entry, laid out as a
 * horizontal strip when the screen is wider than tall and as a vertical list otherwise. show()
 * builds the views, records each slot's ImageView in itemViews, shows a spinning loading icon with
 * text, and then starts an ImageLoadThread. onItemLoaded counts finished slots and hides the
 * loading indicator once the count reaches the number of slots. A click on slot i opens the link
 * of entry i through SdkAPI.activityPage.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.model.ActivityIconInfo;
import com.telrelix.gamecenter.sdk.offline.util.AnimationUtil;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;

import java.util.ArrayList;

/**
 * 广告列表展示样式<br>
 * <br>
 * 
 */
public final class GalleryDialog extends BaseDialog implements
		View.OnClickListener {

	/**
	 * These are set only in the portrait branch, where they equal the screen size.
	 */
	private int dialogWidth = 0;
	private int dialogHeight = 0;

	//广告活动列表
	ArrayList items;
	/**
	 * show() fills this in slot order, so index i matches view id i and items.get(i).
	 */
	ArrayList itemViews = new ArrayList();

	// 功能与布局相关组件
	private ImageView closeButton = null;

	// 加载图片动画
	ImageView loadingImage = null;
	TextView loadingText = null;

	/**
	 * Taken from items at construction; show() builds exactly this many slots.
	 */
	int itemCount = 0;

	/**
	 * Field initializers run after the BaseDialog constructor returns, so this sees whatever
	 * context that constructor left in the field.
	 */
	BitmapLoader requester = new BitmapLoader(context);

	/**
	 * Created during construction, so it binds to the Looper of the thread that builds the dialog.
	 */
	Handler handler = new AppIconHandler(this);

	/**
	 * Incremented only by onItemLoaded and not reset in this class, so each slot should be
	 * reported once for the loading text to hide.
	 */
	int loadedCount = 0;

	/**
	 * 构造方法
	 */
	public GalleryDialog(Context context, ArrayList items2) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.items = items2;
		itemCount = items2.size();
	}

	// 每加载完一张图片计数，全部加载完成后隐藏加载提示
	static void onItemLoaded(GalleryDialog dialog) {
		// Hiding happens only on the call where the count equals itemViews.size(). For example,
		// with 3 slots the third call hides the indicator, and later calls change nothing visible.
		dialog.loadedCount++;
		if (dialog.loadedCount == dialog.itemViews.size()) {
			dialog.loadingText.setVisibility(View.GONE);
			dialog.loadingImage.setImageDrawable(null);
		}
	}

	@Override
	public final void onClick(View view) {

		// show() set each slot's id to its loop index, so the id indexes items directly. Each
		// entry must be an ActivityIconInfo or the cast throws.
		int id = view.getId();
		//调用打开广告链接方法
		SdkAPI.activityPage(SdkState.channelName,
				((ActivityIconInfo) (items.get(id))).getLink());

	}

	/**
	 * 广告列表布局
	 */
	public final void show() {
		// The base show() runs before any layout is built and before the window background is
		// replaced.
		super.show();

		getWindow().setBackgroundDrawable(
				sdk.getDrawable("assets/adImg/translate.png"));

		//横版布局
		if (screenWidth > screenHeight) {
			// 主布局
			RelativeLayout relativeLayout = new RelativeLayout(context);
			// Landscape branch, taken only when width is strictly greater; a square screen uses
			// the portrait branch.
			relativeLayout.setPadding(dp(40), dp(40), dp(40), dp(40));
			relativeLayout.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

			LayoutParams layoutParams;

			// Dialog背景
			LayoutParams bgParams = new RelativeLayout.LayoutParams(
					(screenWidth * 7 / 8), (screenHeight * 3 / 4));

			// The background panel is centred and sized 7/8 of the width by 3/4 of the height,
			// multiplying before the integer division. On 1920x1080 that is 1680x810.
			RelativeLayout bgLayout = new RelativeLayout(context);
			bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			bgLayout.setLayoutParams(bgParams);
			bgLayout.setBackgroundDrawable(sdk.getScaledDrawable(
					"assets/center/draw_activity_center_bg.png", scale));

			// 关闭按钮
			closeButton = new ImageView(context);
			layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.setMargins(0, dp(30), dp(30), 0);
			closeButton.setLayoutParams(layoutParams);
			closeButton.setImageDrawable(sdk.getScaledDrawable(
					"assets/mail/draw_mail_detail_close.png", scale));

			HorizontalScrollView scrollView = new HorizontalScrollView(context);
			RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, (screenHeight * 3 / 4));

			scrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The strip is 3/4 of the screen height tall. Its top margin is a quarter of the
			// screen height plus dp(80), measured inside the panel.
			scrollParams.setMargins(dp(60),
					((screenHeight / 4) + dp(80)), dp(60), 0);

			scrollView.setLayoutParams(scrollParams);

			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < itemCount; i++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.CENTER);
				layout.setId(i);
				layout.setOnClickListener(this);
				layout.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				linearLayout.addView(layout);

				ImageView imageView = new ImageView(context);
				// Each landscape slot is screenHeight*3/5 wide by screenWidth/5 tall, which is
				// 648x384 on 1920x1080.
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						(screenHeight * 3 / 5), (screenWidth * 1 / 5)));
				layout.addView(imageView);
				itemViews.add(imageView);
			}

			//  加载框-----转动图标加提示文字
			RelativeLayout layout = new RelativeLayout(context);
			LayoutParams rParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.setLayoutParams(rParams);

			// 转圈
			loadingImage = new ImageView(context);
			// The fixed id lets loadingText be placed RIGHT_OF the icon inside the same
			// RelativeLayout.
			loadingImage.setId(0x5010);
			LayoutParams table11 = new RelativeLayout.LayoutParams(dp(100),
					dp(100));
			loadingImage.setImageDrawable(sdk.getScaledDrawable(
					"assets/adImg/ad_loading.png", scale));
			loadingImage.setLayoutParams(table11);

			// 加载文字
			loadingText = new TextView(context);
			loadingText.setText("正在拼命加载中.....");
			loadingText.setTextColor(Color.WHITE);
			loadingText.setTextSize(16);
			LayoutParams table12 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			table12.addRule(RelativeLayout.CENTER_VERTICAL);
			table12.addRule(RelativeLayout.RIGHT_OF, 0x5010);
			loadingText.setLayoutParams(table12);
			layout.addView(loadingImage);
			layout.addView(loadingText);

			scrollView.addView(linearLayout);
			bgLayout.addView(scrollView);
			bgLayout.addView(closeButton);
			relativeLayout.addView(bgLayout);
			// The loading overlay is added after the panel, so it draws on top of the panel's
			// centre.
			relativeLayout.addView(layout);
			setContentView(relativeLayout);

			// 转圈动画
			AnimationUtil.getInstance().startRotateAnimation(loadingImage, 4000,
					dp(100), dp(100));

		} else {
			// 竖版布局

			dialogWidth = screenWidth;
			dialogHeight = screenHeight;

			// 主布局
			RelativeLayout relativeLayout = new RelativeLayout(context);
			relativeLayout.setPadding(dp(40), dp(40), dp(40), dp(40));
			relativeLayout.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

			LayoutParams layoutParams;

			// Dialog背景
			LayoutParams bgParams = new RelativeLayout.LayoutParams(
					(dialogWidth * 7 / 8), (dialogHeight - dialogWidth * 1 / 4));

			// In portrait the panel is 7/8 of the width by the height minus a quarter of the
			// width, which is 945x1650 on 1080x1920.
			RelativeLayout bgLayout = new RelativeLayout(context);
			bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			bgLayout.setLayoutParams(bgParams);
			bgLayout.setBackgroundDrawable(sdk.getScaledDrawable(
					"assets/center/draw_activity_center_bg.png", scale));

			// 关闭按钮
			closeButton = new ImageView(context);
			layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.setMargins(0, dp(30), dp(30), 0);
			closeButton.setLayoutParams(layoutParams);
			closeButton.setImageDrawable(sdk.getScaledDrawable(
					"assets/mail/draw_mail_detail_close.png", scale));

			ScrollView scrollView = new ScrollView(context);
			RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, (dialogHeight * 3 / 4));

			// The list is 3/4 of the screen height tall (1440 on 1080x1920), with a top margin of
			// a quarter of the height less dp(100).
			scrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			scrollParams.setMargins(0,
					((dialogHeight / 4) - (dp(100))), 0, dp(40));

			scrollView.setLayoutParams(scrollParams);

			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < itemCount; i++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.CENTER);
				layout.setId(i);
				layout.setOnClickListener(this);
				LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				tempParams.setMargins(0, dp(10), 0, 0);
				layout.setLayoutParams(tempParams);
				linearLayout.addView(layout);

				// Portrait slots are 4/5 of the width by 1/4 of the height (864x480 on 1080x1920),
				// each with a top margin of dp(10).
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(new LinearLayout.LayoutParams((dialogWidth * 4 / 5),
						(dialogHeight * 1 / 4)));
				layout.addView(imageView);
				itemViews.add(imageView);
			}

			//  加载框-----转动图标加提示文字
			RelativeLayout layout = new RelativeLayout(context);
			LayoutParams rParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.setLayoutParams(rParams);

			// 转圈
			loadingImage = new ImageView(context);
			loadingImage.setId(0x5010);
			LayoutParams table11 = new RelativeLayout.LayoutParams(dp(100),
					dp(100));
			loadingImage.setImageDrawable(sdk.getScaledDrawable(
					"assets/adImg/ad_loading.png", scale));
			loadingImage.setLayoutParams(table11);

			// 加载文字
			loadingText = new TextView(context);
			loadingText.setText("正在拼命加载中.....");
			loadingText.setTextColor(Color.WHITE);
			loadingText.setTextSize(16);
			LayoutParams table12 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			table12.addRule(RelativeLayout.CENTER_VERTICAL);
			table12.addRule(RelativeLayout.RIGHT_OF, 0x5010);
			loadingText.setLayoutParams(table12);
			layout.addView(loadingImage);
			layout.addView(loadingText);

			scrollView.addView(linearLayout);
			bgLayout.addView(scrollView);
			bgLayout.addView(closeButton);
			relativeLayout.addView(bgLayout);
			relativeLayout.addView(layout);
			// Both branches assign closeButton, loadingImage and loadingText and fill itemViews
			// before the shared code that follows. That code attaches the close listener and
			// starts the ImageLoadThread, whose progress reaches onItemLoaded.
			setContentView(relativeLayout);

			// 转圈动画
			AnimationUtil.getInstance().startRotateAnimation(loadingImage, 4000,
					dp(100), dp(100));
		}

		//隐藏广告列表界面
		closeButton.setOnClickListener(new DialogDismissListener(this));
		//加载广告列表内容
		new ImageLoadThread(this).start();

	}

}
