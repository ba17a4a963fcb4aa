/*
 * Horizontal pager over an array of GridLayout pages. The current page receives touches, and a
 * drag moves it together with the neighbours drawn beside it. On release a tween is aimed at
 * -currentPage * width. A drag past a third of the width turns one page, and any drag over 10
 * cancels the child touch. pages must be set before any touch, paint or dispose.
 */
package com.garrilio.lib.screen;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;

public final class PagedView extends SplashSprite {

	
	Tween tween;
	PageListener pageListener;
	boolean dragging = false;
	/**
	 * Accumulated drag since the last release, scaled by 1.3 and truncated to short on each move.
	 */
	short dragX;
	float dragY;
	float touchX;
	float touchY;
	/**
	 * setPosition writes only this field and x() returns it, so the whole strip is drawn from it.
	 */
	float pagePosX;
	short offsetX;
	short offsetY;
	short currentPage;
	GridLayout[] pages;

	

	public PagedView(SplashSprite parent) {
		super(parent);
		setClickable(true);
	}

	private void notifyPageChanged() {
		if (pageListener != null) {
			PageListener listener = pageListener;
			short page = currentPage;
		}
	}

	@Override
	public final void addDisplayable(SplashSprite son) {
		subs.a(son);
	}

	@Override
	public final void dispose() {
		for (GridLayout it : pages) {
			it.dispose();
		}
		super.dispose();
	}

	@Override
	public final void initialize() {
		setClickable(true);
	}

	@Override
	public final SplashSprite onTouchDown(float px, float py) {

		// The touch is shifted into page space by the view's position and offsetX/offsetY, and the
		// child hit, or null, becomes focus.
		focus = pages[currentPage].onTouchDown(px - x - offsetX,
				py - y - offsetY);
		
		touchX = px;
		touchY = py;
		return this;
	}

	@Override
	public final boolean onTouchMove(float px, float py) {
		dragging = true;
		dragX += (px - touchX) * 1.3f;
		dragY += py - touchY;
		touchX = px;
		touchY = py;
		if (dragX < -10 || dragX > 10 || dragY < -10 || dragY > 10) {
			if (focus != null) {
				focus.setActive(false);
				focus = null;
			}
		}

		return true;
	}

	@Override
	public final boolean onTouchUp(float longpx, float py) {
		if (focus != null&&focus!=this) {
			focus.onTouchUp(longpx, py);
			focus = null;
		} else {
			// A right drag over width / 3 goes back a page and a left drag goes forward; at either
			// end the page stays and no change is reported.
			if (dragX > width / 3) {
				if (--currentPage < 0) {
					currentPage = 0;
				} else {
					notifyPageChanged();
				}
			} else if (dragX < -width / 3) {
				if (++currentPage >= pages.length) {
					currentPage =(short) (pages.length - 1);
				} else {
					notifyPageChanged();
				}
			}
			// The drag is folded into pagePosX so the tween starts from where the strip was
			// dropped.
			pagePosX += dragX;
			dragX = 0;
			dragY = 0;
			// 创建补间
			float[] from = { -currentPage * width, y };
			// The third tween argument grows with distance, 2.5 per page width. For example, width
			// 480, page 1 and pagePosX -200 give d = 280 / 480 ≈ 0.58, so the argument is 1.46.
			float d = Math.abs(from[0] - pagePosX) / (float) width;
			float[] mv_params = { from[0], from[1], d * 2.5f };

			// Any previous tween is ended with d() before being replaced.
			if (tween != null) {
				tween.d();
				tween = null;

			}
			tween = (Tween) Tween.a(this,
					0, mv_params[2]).a(mv_params[0],
					mv_params[1]).a(aurelienribon.tweenengine.a.o.b).a(TweenHelper.tweenManager);
			tween.a(new PageEndListener(this));
		}
		return true;
	}

	@Override
	public final void paint(t gbatch, float x, float y) {

		FeatureFlags.clipRect(gbatch, x, y, width, height);

		SplashSprite son = null;

		GridLayout lastPage = null;
		// While dragging, the neighbours are drawn one width to each side so they slide in with
		// the page.
		if (dragging  && currentPage > 0) {
			lastPage = pages[currentPage - 1];
			son = lastPage;
			son.paint(gbatch, x + pagePosX + dragX
					+ ((currentPage - 1) * width), y + offsetY);
		}
		son = pages[currentPage];
		son.paint(gbatch, x + pagePosX + dragX + (currentPage * width),
				y + offsetY);

		if (dragging && currentPage < pages.length - 1) {
			GridLayout nextPage = pages[currentPage + 1];
			son = nextPage;
			son.paint(gbatch,
					x + pagePosX + dragX + ((currentPage + 1) * width),
					y + offsetY);
		}

		FeatureFlags.resetClipState(gbatch);

	}

	@Override
	public final void setPosition(float from, float y) {
		pagePosX = from;
	}

	@Override
	public final float x() {
		return pagePosX;
	}
}
