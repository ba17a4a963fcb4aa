package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;

import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

/**
 * Base of the SDK's dialogs: the screen's size and density, a scale from the screen's short side
 * (1.0 from 1000 px, 0.6 from 720 px, else 0.4, as in BaseActivity) and the asset image cache.
 * The subclasses came to name these in several ways, so each name is here.
 */
public class BaseDialog extends Dialog
{
	protected Context context;
	protected Context ownerContext;
	protected ImageCache sdk;
	protected ImageCache imageCache;
	protected ImageCache drawableLoader;
	protected ImageCache imageLoader;
	protected int screenWidth;
	protected int screenHeight;
	protected int widthThreshold = 720;
	protected float density = 1.0f;
	protected float scale = 1.0f;
	protected float scaleRatio = 1.0f;
	protected float imageScale = 1.0f;

	public BaseDialog(Context context, int theme)
	{
		super(context, theme);
		this.context = context;
		this.ownerContext = context;
		if (context == null)
		{
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		sdk = ImageCache.getInstance(context);
		imageCache = sdk;
		drawableLoader = sdk;
		imageLoader = sdk;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		int side = Math.min(screenWidth, screenHeight);
		if (side >= 1000)
		{
			scale = 1.0f;
		}
		else if (side >= 720)
		{
			scale = 0.6f;
		}
		else
		{
			scale = 0.4f;
		}
		scaleRatio = scale;
		imageScale = scale;
	}

	/** dp to pixels */
	protected int dp(int value)
	{
		return (int) (value * density + 0.5f);
	}

	protected int dpToPx(int value)
	{
		return dp(value);
	}

	/** a size scaled to the screen */
	protected int scale(int value)
	{
		return (int) (value * scale);
	}

	protected int scaledSize(int value)
	{
		return scale(value);
	}
}
