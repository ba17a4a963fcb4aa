/*
 * Wraps a BitmapFont to measure and draw strings where y is measured downward from the top of the
 * configured screen height. drawText and drawAligned both convert y this way before handing it to
 * the font, and drawAligned first shifts x and y inside a box according to anchor flags.
 */
package com.garrilio.lib;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.t;

public final class FontRenderer  {

	public FontRenderer(BitmapFont font) {
		this.font = font;
	}

	public final int getWidth(String text) {
		return (int)font.a(text).b;
	}

	public final b getColor() {
		return font.a();
	}

	public final void setScale(float scale) {
		font.b(scale);
	}

	public final void setColor(b color) {
		font.a(color);
	}

	public final void drawText(t batch, String text, float x,
			float y) {
		// Subtracts y from AppConfig.CONF_SCREEN_HEIGHT: with a height of 800, y = 100 is passed
		// to the font as 700.
		y = AppConfig.CONF_SCREEN_HEIGHT - y;
		font.a(batch, text, x, y);
	}

	// anchor flags: 1 h-center, 2 v-center, 4 left, 8 right, 16 top, 32 bottom
	public final void drawAligned(final t batch, final String text, float x, float y,
			float width, float height, final int anchor) {
		final float textWidth = this.getHeight(text);
		final float textHeight = this.getWidth(text);
		final float centerX = width / 2.0F + x;
		final float centerY = height / 2.0F + y;
		// Only these eight flag sums move the text, and any other value, such as 20, draws at x
		// and y unchanged. Example for 3: x 0, width 100 and textWidth 40 give centerX 50, so x
		// becomes 30.
		switch (anchor) {
		
		case 3:
			x = centerX - textWidth / 2.0F;
			y = centerY - textHeight / 2.0F;
			break;
		case 6:
			y = centerY - textHeight / 2.0F;
			break;
		case 10:
			x = x + width - textWidth;
			y = centerY - textHeight / 2.0F;
			break;
		
		case 17:
			x = centerX - textWidth / 2.0F;
			break;
		case 24:
			x = x + width - textWidth;
			break;
		case 33:
			x = centerX - textWidth / 2.0F;
			y = y + height - textHeight;
			break;
		case 36:
			y = y + height - textHeight;
			break;
		case 40:
			x = x + width - textWidth;
			y = y + height - textHeight;
			break;
		}

		y = AppConfig.CONF_SCREEN_HEIGHT - y;
		font.a(batch, text, x, y);
	}

	public final int getHeight(String text) {
		return (int)font.a(text).a;
	}

	private BitmapFont font;
}
