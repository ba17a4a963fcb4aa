/*
 * Map panel that paints the map drawer at the anchor position beneath its children and routes
 * touches. A touch that no child claims goes to the drawer, and the focus chosen at touch down
 * receives the drags and the release that follow.
 */
package com.garrilio.lib.screen;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.map.Viewport;

/**
 * 地图面板,在绘制前绘制地图,在触屏响应的事件时触摸拨动画面
 *
 */
public final class TouchRouterPanel extends Scene {

	protected com.garrilio.lib.map.Scene drawer;
	protected Viewport anchor;

	public TouchRouterPanel(SplashSprite parent) {
		super(parent);
	}
	@Override
	public final void paint(t gbatch, float x, float y) {
		drawer.paint(gbatch, anchor.x, anchor.y);
		_paint_sons(gbatch, x, y);
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Children are hit-tested with coordinates scaled by viewportWidth and viewportHeight,
		// while the drawer always gets raw screen coordinates.
		focus = onTouchDown(screenX*FeatureFlags.viewportWidth, screenY*FeatureFlags.viewportHeight);
		if (focus == null) {
			focus = this;
			drawer.touchDown(screenX, screenY);
		}
		return true;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean result = true;
		if (focus == this) {
			result = drawer.touchMove(screenX, screenY);
		} else if (focus != null) {
			// A child that returns false from a move loses focus, so it never receives the touch
			// up.
			if (!focus.onTouchMove(screenX*FeatureFlags.viewportWidth, screenY*FeatureFlags.viewportHeight)) {
				focus.setActive(false);
				focus = null;
			}
		}
		
		return result;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (focus != null) {
		if (focus!= this) {
			// The scaled point is made relative to the focus's parent by subtracting its global
			// position and adding its local one.
			if (focus.onTouchUp(screenX * FeatureFlags.viewportWidth-focus.globalx()+focus.x, screenY * FeatureFlags.viewportHeight-focus.globaly()+focus.y)) {
				focus.setActive(false);
			}
		}else {
		drawer.touchUp(screenX, screenY);
		}	
		focus = null;
		}
		return true;
	}
}
