package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.model.AdItem;
import com.telrelix.gamecenter.sdk.offline.util.AppUtil;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The start-up ads on a landscape screen: a pager of the ad pictures with a dot per ad, turning
 * every five seconds. A tap on a page reports the click and opens the ad's page.
 */
public final class AdBannerDialog extends Dialog
{
	Context context;
	ArrayList items;
	List<View> pages = new ArrayList<View>();
	ArrayList dotViews = new ArrayList();
	int[] loadStates;
	ImageView statusImage;
	TextView statusText;
	TextView noticeText;
	ImageCache drawableLoader;
	float scale;
	int currentIndex = 0;
	ViewPager randomizer;
	ScheduledExecutorService scheduler;

	/** 1 a picture loaded (arg1 its page), 2 it failed, 3 turn to currentIndex */
	Handler handler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				loadStates[msg.arg1] = 1;
				pages.get(msg.arg1).setBackgroundDrawable(new BitmapDrawable((Bitmap) msg.obj));
			}
			else if (msg.what == 2)
			{
				loadStates[msg.arg1] = 2;
			}
			else if (msg.what == 3)
			{
				randomizer.setCurrentItem(currentIndex);
			}
		}
	};

	public AdBannerDialog(Context context, ArrayList items)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		this.items = items;
		this.drawableLoader = ImageCache.getInstance(context);
		this.loadStates = new int[items.size()];
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int side = Math.min(dm.widthPixels, dm.heightPixels);
		scale = side >= 1000 ? 0.8f : (side >= 720 ? 0.5f : 0.3f);
	}

	@Override
	public void show()
	{
		RelativeLayout layout = new RelativeLayout(context);
		randomizer = new ViewPager(context);
		for (int i = 0; i < items.size(); i++)
		{
			pages.add(new ImageView(context));
		}
		layout.addView(randomizer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		noticeText = new TextView(context);
		layout.addView(noticeText);
		statusImage = new ImageView(context);
		statusText = new TextView(context);
		LinearLayout status = new LinearLayout(context);
		status.setGravity(Gravity.CENTER);
		status.addView(statusImage);
		status.addView(statusText);
		RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		statusParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(status, statusParams);
		LinearLayout dots = new LinearLayout(context);
		for (int i = 0; i < items.size(); i++)
		{
			ImageView dot = new ImageView(context);
			dotViews.add(dot);
			dots.addView(dot);
		}
		RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(dots, dotParams);
		setContentView(layout);
		super.show();
		randomizer.setOnPageChangeListener(new AdPageChangeListener(this));
		randomizer.setAdapter(new AdPagerAdapter(this));
		new Thread()
		{
			@Override
			public void run()
			{
				BitmapLoader loader = new BitmapLoader(context);
				for (int i = 0; i < items.size(); i++)
				{
					Bitmap bitmap = loader.loadIcon(((AdItem) items.get(i)).getImageUrl());
					Message msg = handler.obtainMessage(bitmap != null ? 1 : 2, i, 0, bitmap);
					handler.sendMessage(msg);
				}
			}
		}.start();
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleWithFixedDelay(new AdRotateTask(this), 5, 5, TimeUnit.SECONDS);
	}

	@Override
	public void dismiss()
	{
		if (scheduler != null)
		{
			scheduler.shutdown();
		}
		super.dismiss();
	}

	/**
	 * Reports the click on the page shown, opens what an activity (type 2) or web (type 3) ad
	 * points at, and closes the banner.
	 */
	static void onPageClick(AdBannerDialog dialog)
	{
		AdItem item = (AdItem) dialog.items.get(dialog.currentIndex);
		new ItemReportThread(dialog, item).start();
		if (item.getType() == 2)
		{
			SdkAPI.activityPage(SdkState.channelName, item.getContent());
		}
		else if (item.getType() == 3)
		{
			String url = item.getContent();
			AppUtil.openUrl(dialog.context, url + (url.contains("?") ? "&" : "?") + "uid=" + SdkAPI.getUid());
		}
		dialog.dismiss();
	}
}
