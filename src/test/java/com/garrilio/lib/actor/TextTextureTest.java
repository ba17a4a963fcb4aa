package com.garrilio.lib.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTextureTest {

	@Test
	public void aTextActorIsSizedFromItsText() {
		TextTexture label = new TextTexture("<text 0,30,0,0,center,#ff804000>Score");
		float shortWidth = label.width;

		label.setText("Score 12345");

		assertEquals("Score 12345", label.getText());
		assertTrue(shortWidth > 0 && label.width > shortWidth);
		assertTrue(label.height >= 30 && label.height < 60);
		label.setText("Score\nLines");
		assertTrue(label.height >= 60);
		assertTrue(new TextTexture("<text 0,60,0,0,left,#ffffffff>Score").width > shortWidth);
	}

	@Test
	public void aTextEndingInALineBreakBreaksAtItsComponentsWidth() {
		SplashSprite box = new SplashSprite(null);
		box.width = 200;
		TextTexture label = new TextTexture("<text 0,24,0,0,center,#ff804000>" + "Score ".repeat(10));
		box.setTexture(label);
		label.refresh();
		assertTrue("one line, past the component", label.width > 200 && label.height < 48);
		label.setText("Score ".repeat(10) + "\n");
		assertTrue(label.width <= 200 && label.height >= 4 * 24);
	}
}
