/*
 * Scrollable list that places its children in a single line, horizontally for orientation 1 or
 * vertically for 2, with every cell the size of the template picked in setSpacing. Dragging moves
 * offset and recomputes the firstVisible to lastVisible window that paint and hit tests walk. A
 * fling moves one step with a tween, and touch up snaps offset back inside minOffset to maxOffset.
 * setSpacing must run after the children are added, because it sets itemCount, the template and
 * the bounds.
 */
package com.garrilio.lib.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.OnFlingListener;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.ResourceReader;

/**
 * 列表视图
 *
 */
public final class ListView extends SplashSprite implements OnFlingListener {

	
	Tween tween; // 惯性补间
	private float minOffset; // 最小偏移量
	private float maxOffset; // 最大偏移量
	/**
	 * Length of one fling move: spacing times the cell size on the scroll axis.
	 */
	private float step;
	private short firstVisible; // 第一个可见子类的位置
	private short lastVisible; // 最后一个可见子类的位置
	private short itemCount; // 子类对象的数量
	/**
	 * Signed drag distance since touch down; once it passes 20 the child press is cancelled.
	 */
	private float movedDistance;
	private SplashSprite itemTemplate; // 子类对象的模板
	private SplashSprite pressedItem; // 点击中的子类对象
	/**
	 * Item hit at touch down, or -1; drifting more than 50 vertically resets it.
	 */
	private int pressedIndex = -1;
	private int[] hitBox;
	/**
	 * Scroll position on the axis; it starts at maxOffset, and lowering it brings later items into
	 * view.
	 */
	private float offset = 0; // 位移
	private TweenCallback listener;
	private float lastX;
	private float lastY;
	private float downX;
	private float downY;
	/**
	 * Passed as the third tween argument in scrollTo; clamping at either bound lowers it to 0.5.
	 */
	float speed = 2; // 滚动速度
	private byte orientation = 2; // 1水平/2垂直
	

	/**
	 * Registers this list as root's fling listener and passes itemCount to the child list
	 * constructor; the itemCount field itself is set only in setSpacing.
	 */
	public ListView(SplashSprite parent, int itemCount) {
		super(parent);
		setClickable(true);
		root.setOnFlingListener(this);
		subs = new com.badlogic.gdx.utils.a(itemCount);
	}

	/**
	 * 到指定位置
	 */
	private void scrollTo(float to, boolean force) {
		float x = this.x;
		float y = this.y;
		// Only the coordinate on the scroll axis is replaced, and the other keeps the view's
		// current position.
		switch (orientation) {
		case 1:
			x = to;
			break;
		case 2:
			y = to;
			break;
		}
		// 如果已经有一个补间在运行
		if (tween != null) {
			// Without force a running tween wins and the call is dropped, so a snap-back from
			// touch up never interrupts a fling; flings pass force and end the old tween first.
			if (force) {
				tween.d();
				tween = null;
			} else {
				return;
			}
		}
		// 创建补间
		tween = (Tween) Tween.a(this,
				0, speed).a(x, y)
				.a(aurelienribon.tweenengine.a.o.b).a(TweenHelper.tweenManager);
		tween.a(new ScrollEndListener(this));
	}

	/**
	 * 点击测试并返回被点击的子类对象的索引号。
	 * 
	 * @param px
	 *            点击位置的x坐标
	 * @param py
	 *            点击位置的y坐标
	 * @return int 被点击的子类对象的索引号; 如果没有点中任何子类则返回-1
	 */
	private int hitTestItem(float px, float py) {
		if (hitBox == null) {
			return -1;
		}

		// 一个一个子类对象遍历检测
		for (short i = firstVisible; i < lastVisible; i++) {
			if (i >= subs.b) {
				break;
			}
			SplashSprite it = (SplashSprite) subs.a(i);
			if (it.isValid()) {
				// itemY works out to offset plus i cell heights, and only the window from
				// firstVisible to lastVisible is tested.
				float itemX = x;
				float itemY = y + offset + itemTemplate.height * i - y;
				if (ResourceReader.pointInRect(px, py, itemX + hitBox[0], itemY
						+ hitBox[1], itemX + hitBox[0] + hitBox[2], itemY + hitBox[1] + hitBox[3])) {
					return i;
				}
			}

		}

		return -1;
	}

	/**
	 * Rebuilds the scroll setup from the current children, including itemCount, the template, the
	 * bounds, step, and offset reset to the start.
	 */
	public final void setSpacing(int spacing, boolean... recomputer) {
		// 初始化时的代码
		int vsize = itemCount = (short) subs.b;
		if (itemCount > 0) {
			if (recomputer.length > 0 && recomputer[0]) {
				subs.f();
			}

			itemTemplate = (SplashSprite) subs.c();

			switch (orientation) {

			case 1:
				// Horizontal example: x 0, width 300, cell 100 and 2 items give itemsHori 3,
				// minOffset 100 and maxOffset 0 + 150 - 100 = 50, so the short row is centred.
				int itemsHori = Math.round((float) width / itemTemplate.width);
				minOffset = x - (vsize - itemsHori) * itemTemplate.width;
				maxOffset = vsize > itemsHori ? x : x
						+ (width >> 1) - (vsize * itemTemplate.width >> 1);
				step = spacing * itemTemplate.width;
				offset = maxOffset;
				break;

			case 2:
				offset = y;
				maxOffset = y;
				// Vertical example: y 100, height 300, cell 50 and 10 items give f = (10 - 6) * 50
				// = 200, so minOffset is -100 and maxOffset is 100.
				float f = (vsize - (float) height / itemTemplate.height)
						* itemTemplate.height;
				minOffset = y - f;
				step = spacing * itemTemplate.height;
				break;
			}
			// When the content is shorter than the view, min would exceed max; clamping makes the
			// two equal, so the list cannot scroll.
			minOffset = minOffset < maxOffset ? minOffset : maxOffset;
		}

		updateVisibleRange();
	}

	/**
	 * Moves one step toward maxOffset, which is back toward the first item, stopping at the bound.
	 */
	private void scrollForward() {
		float t_offset = offset + step;
		if (t_offset > maxOffset) {
			t_offset = maxOffset;
			speed = 0.5f;
		}
		scrollTo(t_offset, true);
	}

	private void scrollBackward() {
		float t_offset = offset - step;
		if (t_offset < minOffset) {
			t_offset = minOffset;
			speed = 0.5f;
		}
		scrollTo(t_offset, true);
	}

	/**
	 * A positive velocity on the scroll axis scrolls forward, and zero or negative scrolls
	 * backward; false is always returned.
	 */
	@Override
	public final boolean onFling(float velocityX, float velocityY) {
		switch (orientation) {
		case 1:
			if (velocityX > 0) {
				scrollForward();
			} else {
				scrollBackward();
			}
			break;
		case 2:
			if (velocityY > 0) {
				scrollForward();
			} else {
				scrollBackward();
			}
			break;

		}

		return false;
	}

	/**
	 * 根据索引号返回子类对象的全局位置
	 * 
	 * @param index
	 *            索引号
	 * @return float[]
	 */
	public final float[] getItemPosition(int index) {
		// Returns null for an index at or past subs.b. For example, a vertical list with index 3
		// and cell height 50 gives y = globaly() + offset + 150.
		float[] pos = new float[2];
		if (subs.b <= index) {
			pos = null;
		} else {
			switch (orientation) {
			case 1:
				subs.a(index);
				pos[0] = globalx()+offset+itemTemplate.width*index;
				pos[1] = globaly() + itemTemplate.y;
				break;
			case 2:
				pos[0] = globalx();
				pos[1] = globaly()+offset+itemTemplate.height*index;
				break;
			}
		}
		return pos;
	}

	/**
	 * 添加子类对象
	 * 
	 * @param son
	 *            子类对象
	 */
	@Override
	public final void addDisplayable(SplashSprite son) {
		subs.a(son);
	}

	@Override
	public final SplashSprite onTouchDown(float px, float py) {
		if (!contains(px, py)) return null;
		pressedItem = null;
		pressedIndex = hitTestItem(px, py);
		downX = px;
		downY = py;
		lastX = px;
		lastY = py;
		movedDistance = 0;

		// The touch is turned into local coordinates of the cell under it and forwarded to that
		// child; the list itself is returned so that it keeps receiving the drag.
		if (itemTemplate != null) {
			float t_px = px;
			float t_py = py;
			short i = 0;
			switch (orientation) {
			case 1:
				t_px -= offset;
				// In a horizontal list, a touch left of the first cell starts no child press.
				if (t_px < itemTemplate.x) {
					return this;
				}
				i = (short) (int) ((t_px) / itemTemplate.width);
				t_px = t_px-itemTemplate.width*i;
				t_py+=-y;
				break;
			case 2:
				t_py-=offset;
				// For example, with offset -100, py 130 and cell height 50: t_py is 230, i is 4,
				// and the local y is 30 plus the child's own y.
				i = (short) (int) ((t_py) / itemTemplate.height);
				t_py=t_py-itemTemplate.height*i;
				t_px+=-x;
			}
			
			if (i<lastVisible&&i>=firstVisible) {
				SplashSprite item = (SplashSprite) subs.a(i);
				t_px= t_px+item.x;
				t_py=t_py+item.y;
				pressedItem=item.onTouchDown(t_px, t_py);
			}
		}

		return this;
	}

	@Override
	public final boolean onTouchMove(float px, float py) {
		// Vertical drift over 50 cancels the pending tap even in a horizontal list.
		if (Math.abs(py - downY) > 50) {
			pressedIndex = -1;
		}

		float vx = px - lastX;
		float vy = py - lastY;
		lastX = px;
		lastY = py;

		// movedDistance is tested before this move is added, so the cancel takes effect one event
		// after the threshold is crossed.
		if (Math.abs(movedDistance) > 20) {
			if (pressedItem != null) {
				pressedItem.setActive(false);
				pressedItem = null;
			}
		}

		switch (orientation) {
		case 2:
			// Offset follows the finger without clamping; touch up restores the bounds.
			offset += vy;
			movedDistance += vy;
			break;
		case 1:
			offset += vx;
			movedDistance += vx;
		}

		updateVisibleRange();

		return true;
	}

	/**
	 * The window covers lastVisible minus firstVisible cells. For example, y 100, height 300, cell
	 * 50 and offset -100 give first = 200 / 50 = 4 and last = 500 / 50 = 10.
	 */
	private void updateVisibleRange() {
		if (itemTemplate != null) {
	
			// 可见范围更新
			switch (orientation) {
			case 1:
				firstVisible = (short) ((x - offset) / itemTemplate.width);
				lastVisible = (short) ((x +width- offset) / itemTemplate.width);
				break;
			default:
				firstVisible = (short) ((y - offset) / itemTemplate.height);
				lastVisible = (short) ((y +height- offset) / itemTemplate.height);
				break;
			}
			firstVisible = (firstVisible >= 0) ? firstVisible : 0;
			// One extra cell is added for a partly shown item, capped at itemCount; so 10 becomes
			// 11 if itemCount is larger.
			lastVisible = (lastVisible < itemCount) ? (short) (lastVisible + 1)
					: itemCount;
		} else {
			// 可见范围更新
			firstVisible = 0;
			lastVisible = 0;
		}
	}

	@Override
	public final boolean onTouchUp(float px, float py) {
		// A tap is reported only when the same item is hit at touch down and at touch up. A child
		// holding the press gets the release; otherwise the list springs back past a bound without
		// force.
		int hitIndex = hitTestItem(px, py);
		// 点击项目
		if (pressedIndex != -1 && pressedIndex == hitIndex) {
			if (listener != null) {
				listener.onEvent(pressedIndex, null);
			}
		}

		// 点中的项目抬起
		if (pressedItem != null&&pressedItem!=this) {
			pressedItem.onTouchUp(px, py);
		} else {
			// 超出上界
			if (offset > maxOffset) {
				scrollTo(maxOffset, false);
			} else if (offset < minOffset) {
				// 超出下界
				scrollTo(minOffset, false);
			}
		}

		return true;
	}

	@Override
	public final void paint(t gbatch, float x, float y) {
		// Drawing is clipped to the view, and each visible child is placed at its cell position
		// relative to the paint origin.
		FeatureFlags.clipRect(gbatch, x, y, width, height);
		switch (orientation) {
		case 1:

			// 遍历可见子类列表并绘制所有可见子类
			for (short i = firstVisible; i < lastVisible && i < subs.b; i++) {
				// 取子类, 判断子类是否可见
				SplashSprite son = (SplashSprite) subs.a(i);
				if (son.isValid()) {
					// In a horizontal list every child is drawn at the template's y.
					son.paint(gbatch, itemTemplate.width * i + x + offset - this.x,
							itemTemplate.y + y);
				}
			}
			break;

		case 2:
			// 遍历可见子类列表并绘制所有可见子类
			for (short i = firstVisible; i < lastVisible && i < subs.b; i++) {
				// 取子类, 判断子类是否可见
				SplashSprite son = (SplashSprite) subs.a(i);
				if (son.isValid()) {
					son.paint(gbatch, x, offset + y + itemTemplate.height * i - this.y);
				}
			}
			break;
		}
		FeatureFlags.resetClipState(gbatch);
	}

	@Override
	public final void setPosition(float dx, float dy) {
		if (orientation == 1) {
			// Only the scroll axis value is kept, as offset; the view's own x and y do not move.
			offset = dx;
		} else {
			offset = dy;
		}
		updateVisibleRange();
	}

	@Override
	public final void setValid(boolean valid) {
		// A list with itemCount 0 stays invalid whatever is passed.
		if (valid && itemCount > 0) {
			super.setValid(true);
		} else {
			super.setValid(false);
		}
	}

	/**
	 * 取子类对象在父容器中的x位置(计算父容器自己的x位置不包括其父容器的位置)
	 * 
	 * @return float
	 */
	@Override
	public final float x() {
		// Reports offset on the scroll axis and the real position on the other axis.
		return (orientation == 2) ? x : offset;
	}

	/**
	 * 取子类对象的y位置(计算父容器自己的y位置不包括其父容器的位置)
	 * 
	 * @return float
	 */
	@Override
	public final float y() {
		return (orientation == 1) ? y : offset;
	}
}
