package com.garrilio.lib.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.EngineTestSupport;
import com.garrilio.lib.FeatureFlags;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickTest {

	private EngineTestSupport.Handler handler;
	private Scene shop;

	@Before
	public void openShop() throws Exception {
		handler = EngineTestSupport.engine("shop", "<form id=\"7\" width=\"400\" height=\"300\" x=\"160\" y=\"490\">"
				+ "<comp name=\"panel\" x=\"10\" y=\"20\" width=\"300\" height=\"200\">"
				+ "<comp name=\"ok\" x=\"5\" y=\"6\" width=\"40\" height=\"20\" click=\"12\" args=\"Shop,shop\"/>"
				+ "<comp name=\"cover\" x=\"35\" y=\"6\" width=\"40\" height=\"20\" click=\"13\"/>"
				+ "</comp></form>");
		// The view is twice the virtual screen: screen pixels are halved.
		FeatureFlags.viewportWidth = 0.5f;
		FeatureFlags.viewportHeight = 0.5f;
		shop = ScreenStack.push(null, "shop");
	}

	private void tap(int downX, int downY, int upX, int upY) {
		shop.touchDown(downX, downY, 0, 0);
		shop.touchDragged(upX, upY, 0);
		shop.touchUp(upX, upY, 0, 0);
	}

	@Test
	public void aTapOnAComponentWithAClickCodeReachesTheFormHandler() {
		tap(360, 1040, 362, 1042);

		assertEquals(Arrays.asList("12:Shop,shop on ok of shop"), handler.clicks);
	}

	@Test
	public void theTopmostComponentTakesTheTap() {
		tap(412, 1040, 412, 1040);

		assertEquals(Arrays.asList("13: on cover of shop"), handler.clicks);
	}

	@Test
	public void aTapEndingElsewhereOrOnAHiddenComponentDoesNotClick() {
		tap(360, 1040, 500, 1040);
		shop.findByName("ok").setValid(false);
		tap(360, 1040, 360, 1040);
		shop.findByName("ok").setValid(true);
		shop.findByName("panel").setValid(false);
		tap(360, 1040, 360, 1040);

		assertTrue(handler.clicks.isEmpty());
	}
}
