/*
 * Grid container that paints its children left to right in rows of `columns`, wrapping to a new
 * row each time, and routes a touch to the child in the cell under the point. Each cell step is
 * the template size plus the gap. Touches beyond columns by rows cells are rejected before any
 * index is computed.
 */
package com.garrilio.lib.screen;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;

public final class GridLayout extends SplashSprite {

	byte columns; // 每行几个按钮
	byte rows; // 每列几个按钮

	short horizontalGap; // 水平间隔像素
	short verticalGap; // 垂直间隔像素
	SplashSprite template; // 按钮模板

	@Override
	public final SplashSprite onTouchDown(float px, float py) {
		// 点击测试
		if (px > (template.width + horizontalGap) * columns
				|| py > (verticalGap + template.height) * rows) {
			return null;
		}
		// x holds the row and y the column, and gridIndex takes them in that order. For example,
		// with template height 40, vertical gap 10 and py 120, the row is floor(120 / 50) = 2.
		int x = (int) Math.floor(py / (template.height + verticalGap));
		int y = (int) Math.floor(px / (template.width + horizontalGap));

		// An index at or past subs.b gives no hit, which covers the empty cells of a partly filled
		// last row.
		short index = (short) ResourceReader.gridIndex((byte) x,(byte)y, columns);
		if (index >= subs.b) {
			return null;
		}
		return ((SplashSprite) subs.a(index)).onTouchDown(px, py);
	}

	@Override
	public final void paint(t gBatch, float x, float y) {
		
		SplashSprite btn = null;
		
		// 按钮位置动态计算
		short currY = 0;

		// 按钮绘制
		for (int i = 0, lenSubs = subs.b; i < lenSubs; i++) {
			btn = (SplashSprite) subs.a(i);
			// The column offset is i % columns times the child width plus the gap. For example,
			// with columns 3, width 40 and gap 10, i = 4 draws at x + 50 on the second row.
			btn.paint(gBatch,x+(i%columns)*(btn.width+horizontalGap), y+currY);
			// 跳到下一行
			if(i%columns ==columns-1){
				// The next row starts after the last column, using the height of that child rather
				// than the template's.
				currY +=  btn.height + verticalGap;
			}
		}
	}

	
	protected GridLayout() {
		super(null);
	}
}
