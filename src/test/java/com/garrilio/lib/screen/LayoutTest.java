package com.garrilio.lib.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.EngineTestSupport;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTest {

	private static final String SHOP = "<form id=\"7\" width=\"400\" height=\"300\" x=\"160\" y=\"490\">"
			+ "<comp name=\"panel\" x=\"10\" y=\"20\" width=\"300\" height=\"200\">"
			+ "  <comp name=\"ok\" x=\"5\" y=\"6\" width=\"40\" height=\"20\" click=\"12\" args=\"Shop,shop\"/>"
			+ "  <comp name=\"tip\" valid=\"false\"><text size=\"20\" color=\"#ff00ff00\" align=\"center\">Hi &amp; bye</text></comp>"
			+ "</comp>"
			+ "<comp name=\"logo\" image=\"ui_splash_logo\"/>"
			+ "</form>";

	@Test
	public void aLayoutBecomesAScreenWhoseComponentsAreFoundByName() throws Exception {
		EngineTestSupport.Handler handler = EngineTestSupport.engine("shop", SHOP);

		SplashSprite screen = SplashSprite.parseXml("shop");

		assertTrue(screen instanceof Scene);
		assertEquals("shop", screen.name);
		assertEquals(7, screen.id);
		assertEquals(400, screen.width);
		SplashSprite ok = screen.findByName("ok");
		assertEquals(12, ok.code);
		assertArrayEquals(new String[] {"Shop", "shop"}, ok.args);
		assertEquals(15, ok.globalx() - screen.x, 0);
		assertSame(screen, ok.root);
		assertFalse(screen.findByName("tip").isValid());
		assertEquals("Hi & bye", ((TextTexture) screen.findByName("tip").texture).getText());
		assertEquals(32, screen.findByName("logo").width);
		assertNull(screen.findByName("nothing"));
		assertSame(screen, handler.initialized.get(0));
	}

	@Test
	public void aLayoutNamingAClassIsBuiltAsThatScreen() throws Exception {
		EngineTestSupport.engine("rec", "<form class=\"RecScreen\"/>", "loader", "<form class=\"LoaderUI\"/>");

		SplashSprite rec = SplashSprite.parseXml("rec");

		assertTrue(rec instanceof EngineTestSupport.RecScene);
		assertEquals(1280, rec.height);
		assertTrue(SplashSprite.parseXml("loader") instanceof LoaderUI);
	}

	@Test(expected = RuntimeException.class)
	public void aMissingLayoutThrows() throws Exception {
		EngineTestSupport.engine();
		SplashSprite.parseXml("none");
	}
}
