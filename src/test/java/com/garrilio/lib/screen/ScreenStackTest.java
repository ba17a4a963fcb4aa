package com.garrilio.lib.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.EngineTestSupport;
import com.garrilio.lib.EngineTestSupport.RecScene;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenStackTest {

	@Test
	public void screensArePushedReusedAndClosed() throws Exception {
		EngineTestSupport.engine("main", "<form id=\"1\"/>", "shop", "<form id=\"2\"/>",
				"tip", "<form id=\"3\" width=\"400\" height=\"300\"/>");

		RecScene main = (RecScene) ScreenStack.push("RecMain", "main", true);
		RecScene shop = (RecScene) ScreenStack.createScreen("RecShop", "shop");
		RecScene tip = (RecScene) ScreenStack.push("RecTip", "tip");

		assertSame(tip, ScreenStack.topScreen());
		assertEquals(Arrays.asList("enter", "params 1", "pause"), main.calls);
		assertFalse(shop.isMessageBox);
		assertTrue(tip.isMessageBox);

		assertSame(main, ScreenStack.push("RecMain", "main", false));
		assertSame(main, ScreenStack.topScreen());
		assertEquals(Arrays.asList("pause", "dispose"), shop.calls.subList(1, 3));
		assertTrue(tip.calls.contains("dispose"));
		assertEquals(Arrays.asList("enter", "resume", "params 1"), main.calls.subList(3, 6));

		ScreenStack.closeById(1);
		assertNull(ScreenStack.topScreen());
	}

	@Test
	public void theBackKeyGoesToTheTopScreen() throws Exception {
		EngineTestSupport.engine("main", "<form id=\"1\"/>", "shop", "<form id=\"2\"/>");
		RecScene main = (RecScene) ScreenStack.push("RecMain", "main");
		RecScene shop = (RecScene) ScreenStack.push("RecShop", "shop");

		ScreenStack.back2();

		assertTrue(shop.calls.contains("key 4"));
		assertFalse(main.calls.contains("key 4"));
	}
}
