package com.velbeno.popstar.state;

import com.telrelix.gamecenter.server.GameCenterServer;
import com.velbeno.popstar.PersonalData;

import org.json.JSONObject;
import org.junit.Test;

/** The analytics: SendLog's logs go through the SDK's LogApi to the game-centre server. */
public class AnalyticsTest extends ScreensTestSupport {

	/** A shop exchange is logged as a consume: item 27 (exchange row 1), 5 crystals, from the shop (12). */
	@Test
	public void consumeLogReachesTheServer() throws Exception {
		PersonalData.personCrytalNum = 20;
		tap("main_shop");
		waitTop(Shop.class);
		tap("btn_coins");
		tap("shopItemBuy1");
		waitFor(() -> {
			Thread.sleep(20);
			for (JSONObject log : GameCenterServer.receivedLogs()) {
				JSONObject consume = log.getJSONObject("log");
				if (consume.getInt("logid") == 2 && consume.getInt("itemId") == 27
						&& consume.getInt("diamondNum") == 5 && consume.getInt("path") == 12) {
					return true;
				}
			}
			return false;
		}, 30);
	}
}
