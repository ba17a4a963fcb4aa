package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;

import com.velbeno.popstar.PersonalData;

import org.junit.Test;

/** More functions from the main menu: the CD key through SeiverData. */
public class MoreFuctionTest extends ScreensTestSupport {

	/** A valid key's 10 crystals come in once; the same key again and a wrong key give nothing. */
	@Test
	public void cdKeyGivesItsRewardOnce() throws Exception {
		PersonalData.personCrytalNum = 0;
		tap("btn_morefuction");
		waitTop(MoreFuction.class);
		tap("btn_3");
		enterText("STAR666");
		waitFor(() -> PersonalData.personCrytalNum == 10, 30);
		tap("btn_3");
		enterText("STAR666");
		tap("btn_3");
		enterText("NOSUCHKEY");
		run(2);
		Thread.sleep(500);
		run(1);
		assertEquals(10, PersonalData.personCrytalNum);
	}
}
