/*
 * Holds one BitmapFont built from the path fileRoot and passes drawing, colour and disposal calls
 * to it; the width and height of a string come from the font and are cast to int.
 */
package com.velbeno.popstar.script;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.t;

public class MyFont {
	private BitmapFont bitmapFont;

	public MyFont(String fileRoot, String picRoot) {
		bitmapFont = new BitmapFont(c_2.e.b(fileRoot));
	}

	public void setText(int color) {
	}

	public void dispose() {
		bitmapFont.dispose();
	}

	public void drawString(t batch, String text, int x, int y, int w, int h) {
		getFontWidth(text);
		getFontHeight(text);
		bitmapFont.a(batch, text, x, y);
	}

	public int getFontHeight(String text) {
		// The cast drops the fraction, so a height of 17.9 becomes 17.
		return (int) bitmapFont.a(text).b;
	}

	public int getFontWidth(String text) {
		return (int) bitmapFont.a(text).a;
	}

	public void setColor(float a) {
		bitmapFont.a(a);
	}

	public void setColor(Color color) {
		bitmapFont.a(color);
	}

	public Color getColor() {
		return bitmapFont.a();
	}

}
