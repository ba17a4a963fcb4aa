package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.scroll.FlingScroller;
import com.telrelix.gamecenter.sdk.offline.scroll.ScrollListener;
import com.telrelix.gamecenter.sdk.offline.scroll.WheelListener;
import com.telrelix.gamecenter.sdk.offline.ui.adapter.WheelAdapter;

import java.util.ArrayList;

/**
 * One reel of the lottery: its adapter's items in a loop, three rows visible, the middle one the
 * current item. scroll(n, ms) turns the reel by n items through a FlingScroller and tells the
 * listeners when it starts and stops.
 */
public class WheelView extends View implements ScrollListener
{
	private static final int VISIBLE_ITEMS = 3;
	private WheelAdapter adapter;
	private FlingScroller scroller;
	private final ArrayList listeners = new ArrayList();
	private int currentItem;
	private int offset;
	private boolean scrolling;

	public WheelView(Context context)
	{
		super(context);
	}

	public void init()
	{
		scroller = new FlingScroller(getContext(), this);
	}

	public void setAdapter(WheelAdapter adapter)
	{
		this.adapter = adapter;
		invalidate();
	}

	public void addScrollingListener(WheelListener listener)
	{
		listeners.add(listener);
	}

	/** Starts from the first item. */
	public void prepare()
	{
		currentItem = 0;
		offset = 0;
		invalidate();
	}

	/** Stops any turn and leaves the reel on a whole item. */
	public void reset()
	{
		if (scroller != null)
		{
			scroller.stopScroll();
		}
		offset = 0;
		scrolling = false;
		invalidate();
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	public void scroll(int items, int time)
	{
		scroller.startScroll(items * itemHeight(), time);
	}

	private int itemHeight()
	{
		int height = getHeight() / VISIBLE_ITEMS;
		return height > 0 ? height : 1;
	}

	private int count()
	{
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	public void onStartScroll()
	{
		scrolling = true;
		for (int i = 0; i < listeners.size(); i++)
		{
			((WheelListener) listeners.get(i)).onWheelStart();
		}
	}

	public void onScrolled(int distance)
	{
		offset += distance;
		int height = itemHeight();
		int count = count();
		while (count > 0 && offset > height / 2)
		{
			offset -= height;
			currentItem = (currentItem + count - 1) % count;
		}
		while (count > 0 && offset < -height / 2)
		{
			offset += height;
			currentItem = (currentItem + 1) % count;
		}
		invalidate();
	}

	public void onFlingEnd()
	{
		offset = 0;
		invalidate();
	}

	public void onEndScroll()
	{
		if (scrolling)
		{
			scrolling = false;
			for (int i = 0; i < listeners.size(); i++)
			{
				((WheelListener) listeners.get(i)).onWheelStop(this);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int count = count();
		if (count == 0)
		{
			return;
		}
		int height = itemHeight();
		for (int row = -1; row <= VISIBLE_ITEMS; row++)
		{
			int index = ((currentItem + row - 1) % count + count) % count;
			Drawable item = adapter.getItem(index);
			if (item != null)
			{
				int top = row * height + offset;
				item.setBounds(0, top, getWidth(), top + height);
				item.draw(canvas);
			}
		}
	}
}
