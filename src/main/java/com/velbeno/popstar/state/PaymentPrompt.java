/*
 * A modal purchase prompt whose text and purchase target depend on paymentIndex: 0 offers a
 * crystal pack, and any other value offers a coin pack. As in the other dialogs, pointEvent
 * records a tap and starts the out animation. paint's per-frame logic_pointEvent closes the scene
 * once that animation ends.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.util.SoundPlayer;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.BuyCoins;

public class PaymentPrompt extends Scene {
	public static PaymentPrompt uiForm;
	public static String FormName = "PaymentPrompt";
	public static String uiName = "paymentPrompt";
	private boolean couldPoint;
	private int pointCode = -1;
	private int paymentform;
	private int paymentlevel;// 关卡数
	private SplashSprite label_word;
	private MessageFormAni messageformani;
	private int paymentIndex;

	public PaymentPrompt(SplashSprite rootEl) {
		super(rootEl);

	}
    // 是否显示支付提示框
	public static boolean showPaymentPrompt() { 
		return !ScriptLib.checkPayChannelId();
	}
	@Override
	public void dispose() {
		super.dispose();
		if (uiForm != null) {
			uiForm = null;
		}
	}

	@Override
	protected void initialize() {
	}

	public void initComp() {
		label_word = findByName("label_word");
		if (paymentIndex == 0) {
			// The crystal count is the sum of columns 0 and 1 of buyCrytal row 1, while the price
			// comes from the row at gamePaymentIndex.
			int crytalTotal = PaymentLib.buyCrytal[1][0]
					+ PaymentLib.buyCrytal[1][1];
			label_word.setTexture(new TextTexture(ScriptLib.setString("海量钻石优惠礼包哦！"
					+ "仅需信息费"
					+ PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][2]
					+ "元，内含" + crytalTotal + "个钻石哦！\n",
					0, 24, 0, 0, "center", "#ffc49039")));
		} else {
			// The coin text always reads row 1 of buyCoins: the price from column 2 and the count
			// from column 0.
			label_word.setTexture(new TextTexture(ScriptLib.setString("超值特惠金币礼包哦！" + "仅需信息费"
					+ BuyCoins.buyCoins[1][2] + "元，内含"
					+ BuyCoins.buyCoins[1][0] + "金币哦！\n", 0,
					24, 0, 0, "center", "#ffc49039")));
		}

	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	@Override
	public void paint(t g, float pX, float pY) {
		logic_pointEvent();
		super.paint(g, pX, pY);
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == 4) {
			pointEvent(1);
		}
		return false;
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				break;
			}
			pointCode = -1;
		}
	}

	public void pointEvent(int pointCode) {
		// Taps are dropped while one is pending, before initAni, or during the in animation.
		if (this.pointCode != -1 || !couldPoint || !messageformani.inAniOver()) {
			return;
		}
		this.pointCode = pointCode;
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		switch (pointCode) {
		case 1:
			messageformani.outAni(0);
			break;
		// Buying clears pointCode at once, so the dialog stays open. It records form 42 and the
		// level, sets the purchase style to 1, and requests payment id 1 for crystals or 3 for
		// coins.
		case 7:
			this.pointCode = -1;
			ScriptLib.ChargeFormID = 42;
			ScriptLib.ChargeLevelID = paymentlevel;
			if (paymentIndex == 0) {
				PaymentLib.buyCrytalStyle = 1;
			} else {
				PaymentLib.buyCoinsStyle = 1;
			}
			PaymentLib.setPaymentID(paymentIndex == 0 ? 1
					: 3);
			break;
		default:
			this.pointCode = -1;
			break;
		}
	}

	@Override
	public void recvParams(Object... params) {
		// Missing parameters leave paymentIndex and paymentlevel at 0; non-numeric values throw
		// NumberFormatException.
		if (params.length > 0)
			paymentIndex = Integer.parseInt(String.valueOf(params[0]));
		if (params.length > 1)
			paymentlevel = Integer.parseInt(String.valueOf(params[1]));
		initComp();
		init();
		initAni();
	}

}
