/*
 * Shows a confirmation dialog for buying a discounted diamond pack described by row
 * PaymentLib.gamePaymentIndex of PaymentLib.buyCrytal. pointEvent takes input only after the
 * dialog's intro animation; it stores a code and starts the closing animation. logic_pointEvent,
 * run from paint, acts on that code only after the closing animation ends. It either just closes
 * (code 1) or closes and then starts the payment after a short delay (code 2).
 */
package com.velbeno.popstar.state;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.g;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;

public class GameMessage extends Scene {
	public static String FormName = "GameMessage", uiName = "gamemessage";
	/**
	 * Reset to 0 when the dialog is cancelled.
	 */
	public static int buyCrytalStyle = 0;

	private SplashSprite message_word, message_get;
	private SplashSprite messageOK;
	private MessageFormAni messageformani;
	private FingerAni fingerani;
	private int pointCode = -1;
	private boolean couldPoint;
	g scale;

	public GameMessage(SplashSprite self) {
		super(self);
	}

	private void gamemessage_cancle() {
		buyCrytalStyle = 0;
	}

	private void logic_pointEvent() {
		// A code stored by pointEvent waits here until the closing animation has finished.
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:// 关闭窗口
				ScreenStack.closeById(id);
				gamemessage_cancle();
				break;
			case 2:
				ScreenStack.closeById(id);
				// The flag is checked in the callback and cleared after use, so the payment starts
				// once, and not at all if the flag is cleared during the delay.
				PaymentLib.isPayment = true;
				// start the payment after a short delay
				TweenHelper.tweenValue(new SplashSprite(null), 1, 0.2f).a(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (!PaymentLib.isPayment)
							return;
						PaymentLib.setPaymentID(PaymentLib.gamePaymentIndex);
						PaymentLib.isPayment = false;
					}
				});
				break;
			default:
				break;
			}
			// Clearing the code lets pointEvent accept the next input.
			pointCode = -1;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (scale != null) {
			scale.d();
			scale = null;
		}
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		// Clears the static back-reference held by ScriptLib.
		if (ScriptLib.gamemessage != null) {
			ScriptLib.gamemessage = null;
		}
	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		// The finger hint and breathing effect both target the OK button, which initComp must have
		// found first.
		fingerani = new FingerAni(messageOK);
		fingerani.setShow(true);
		PublicAni.comp_Breath(messageOK);
	}

	public void initComp() {
		messageOK = findByName("btn_messageok");
		messageOK.setScale(1, 1);
		message_word = findByName("message_word");
		// Total diamonds are columns 0 and 1 of the row and the price is column 2; for a row {60,
		// 20, 6} the text shows a price of 6 and 80 diamonds.
		int payindex = PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][0] + PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][1];
		message_word.setTexture((new TextTexture(ScriptLib.setString("花费" + PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][2] + "元购买优惠礼包，内含钻石" + payindex + "个", 0, 24, 0, 0, "center", "#ff804000"))));
		message_get = findByName("message_get");
		message_get.setTexture(new TextTexture(ScriptLib.setTextrueNum("youhui_lb", 1, "left")));
		// The tilted label shows only column 0, 60 in that example.
		message_get.setRotate(10);
		((TextTexture) message_get.texture).setText(Integer.toString(PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][0]));
	}

	@Override
	protected void initialize() {
		// Resets the style kept in PaymentLib, a different field from this class's buyCrytalStyle.
		PaymentLib.buyCrytalStyle = 0;
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(t batch, float x, float y) {
		logic_pointEvent();
		super.paint(batch, x, y);
		// The finger hint is drawn only while this dialog is the topmost screen.
		if (fingerani != null && ScreenStack.currentScreen() != null && ScreenStack.currentScreen().id == id) {
			fingerani.Paint(batch);
		}
	}

	public void pointEvent(int code) {
		// Input is ignored while a code is pending, before the intro animation ends, or before
		// initAni has run.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			SoundPlayer.getSound(LauncherListener.EFF_SELECT);
			switch (code) {
			case 1:// 关闭窗口
				pointCode = code;
				messageformani.outAni(0);
				break;
			case 2:
				// With payment_SMS_Index 3 or paymentDialogDisappeat set, the dialog closes first
				// and pays through logic_pointEvent; otherwise payment starts at once, the dialog
				// stays open and no code is stored.
				if (PaymentLib.payment_SMS_Index == 3 || PaymentLib.paymentDialogDisappeat) {
					pointCode = code;
					PaymentLib.showCrytal = true;
					messageformani.outAni(0);
				} else {
					PaymentLib.setPaymentID(PaymentLib.gamePaymentIndex);

				}
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	@Override
	public void recvParams(Object... params) {

	}

}
