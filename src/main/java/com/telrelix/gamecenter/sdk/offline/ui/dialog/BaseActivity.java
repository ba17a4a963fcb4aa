/*
 * On creation, this base activity removes the title bar, reads the display size into screenWidth
 * and screenHeight, and derives a drawable scale from the shorter side. It also starts an
 * AdController with an ActivityAdListener bound to this activity. Subclasses that call
 * super.onCreate get context, sdk, metrics and scale already set, and the controller is stopped
 * again from finish() and onDestroy().
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.telrelix.gamecenter.sdk.offline.scroll.AdController;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

/**
 * 相关界面Activity的父类<br>
 * <br>
 * 公用变量和相关信息的初始化<br>
 */
public class BaseActivity extends Activity
{
	protected Context context = null;
	protected ImageCache sdk = null;
	private AdController loader = null;
	protected DisplayMetrics metrics = null;

	protected int screenWidth;
	protected int screenHeight;
	
	//缩放比率
	protected float scale;

	@Override
	public void finish()
	{
		super.finish();
		try
		{
			// loader stays null if the AdController constructor threw in onCreate. If only
			// setListener or start threw, loader is already non-null and is still stopped here.
			if(loader != null)
				loader.stop();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(loader != null)
			loader.stop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		sdk = ImageCache.getInstance(context);
		
		// requestFeature has to run before any content is set, so subclasses should call
		// setContentView only after super.onCreate returns.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		//初始化屏幕信息
		WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		metrics = new DisplayMetrics();
		wManager.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		Log.i("BaseDialog", "width ="+screenWidth);
		Log.i("BaseDialog", "height ="+screenHeight);
		Log.i("BaseDialog", "dpi ="+metrics.densityDpi);
		Log.i("BaseDialog", "density ="+metrics.density);
		//根据屏幕短边计算缩放比率
		if(screenWidth < screenHeight)
		{
			if(screenWidth >= 1000)
			{
				scale = 1.0f;
			}
			else if (screenWidth >= 720 && screenWidth < 1000)
			{
				scale = 0.6f;
			}
			else
			{
				scale = 0.4f;
			}
		}
		else
		{
			if(screenHeight >= 1000)
			{
				scale = 1.0f;
			}
			else if (screenHeight >= 720 && screenHeight < 1000)
			{
				scale = 0.6f;
			}
			else
			{
				scale = 0.4f;
			}
		}
		try
		{
			loader = new AdController(context);
			loader.setListener(new ActivityAdListener(this));
			loader.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

}
