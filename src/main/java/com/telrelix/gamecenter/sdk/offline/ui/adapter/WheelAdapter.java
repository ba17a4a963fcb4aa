package com.telrelix.gamecenter.sdk.offline.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.telrelix.gamecenter.sdk.offline.model.Reward;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

import java.util.ArrayList;

/**
 * The items of a lottery wheel: the prizes in order, each drawn by its icon.
 */
public class WheelAdapter
{
	private final Context context;
	private final ArrayList items;

	public WheelAdapter(Context context, ArrayList items)
	{
		this.context = context;
		this.items = items;
	}

	public int getItemsCount()
	{
		return items == null ? 0 : items.size();
	}

	public Drawable getItem(int index)
	{
		return ImageCache.getInstance(context).getDrawable(((Reward) items.get(index)).getIconPath());
	}
}
