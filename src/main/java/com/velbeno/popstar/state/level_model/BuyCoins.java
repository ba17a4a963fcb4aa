/*
 * Offers a coin gift pack from a fixed price table. recvParams stores buyStyle, sets
 * coinsPayment_2, builds the label from the chosen table row and starts the looping button tweens.
 * The buy button only selects a payment id and leaves the form open. Cancel starts the closing
 * animation, and logic_pointEvent, run from paint, then closes the scene. When buyStyle is not 1,
 * it can also push GameLevelOver and resume gameplay.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class BuyCoins extends Scene {
	private MessageFormAni messageformani;//消息框窗体
	private boolean couldPoint;//true表示当前状态可以点击，false表示当前状态不可以点击
	private SplashSprite btn_ok;
	public int buyStyle;
	private SplashSprite label_buycoins;
	public static boolean coinsPayment_2 = false;
	/**
	 * Each row holds the coin count at index 0 and the price at index 2. Row 0 is 20000 coins for
	 * 2, row 1 is 160000 coins for 12.
	 */
	public static int[][] buyCoins = new int[][] {
		{20000,0,2},{160000,0,12}
	};
	public boolean buyOK;
	public static BuyCoins uiForm;// 窗体实例

	private int pointCode = -1;// 点击事件码
	public static String FormName = "BuyCoins", uiName = "buycoins";// UI名称

	public BuyCoins(SplashSprite splashSprite) {
		super(splashSprite);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (uiForm != null)
			uiForm = null;

	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		
		float time = 0.8f;
		float scale = 0.05f;
		btn_ok.setScale(1f+scale, 1f-scale);
		// The button starts at 1.05 wide by 0.95 tall and is tweened over 0.8 s toward the
		// opposite shape. The repeat value of -1 keeps the tween going.
		Tween.a(btn_ok, 1, time).a(1f-scale,1f+scale).a(-1).a(FeatureFlags.tweenManager);
		// A second tween moves the button down by 3% of its height, which gives it a bobbing
		// motion on top of the squash.
		float offset = btn_ok.height * 0.03f;
		Tween.a(btn_ok, 0, time).a(btn_ok.x, btn_ok.y-offset).a(-1).a(FeatureFlags.tweenManager);	
	}

	public void initComp() {
		label_buycoins = findByName("label_buycoins");
		int type = 0;
		// When coinsPayment_2 is true, row 1 of buyCoins is used for the text.
		if(coinsPayment_2)
			type = 1;
		((ParticleAnimation) this.texture).setIndex((short) 3);
		label_buycoins.setTexture(new TextTexture(ScriptLib.setString("花费"+buyCoins[type][2]+"元购买金币礼包，内含金币"+buyCoins[type][0]+"个", 0, 24, 0, 0, "center", "#ff804000")));
		// btn_ok is looked up here, so initComp must run before initAni, which scales and tweens
		// it.
		btn_ok = findByName("btn_ok");
	}

	@Override
	protected void initialize() {
		// PaymentLib.buyCoinsStyle is reset to 0 each time the scene initializes.
		PaymentLib.buyCoinsStyle = 0;
	}

	@Override
	public void recvParams(Object... objects) {
		if(objects.length>0)
			buyStyle = Integer.parseInt(String.valueOf(objects[0]));
		coinsPayment_2 = true;
		initComp();
		initAni();
		init();
	}

	private void logic_pointEvent() {
			// Relies on recvParams having already created messageformani through initAni.
			if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:
				case 2:
					ScreenStack.closeById(id);
					// With buyStyle 1 the form just closes. For any other style, GameLevelOver is
					// pushed if nothing was bought and a prop tip was in use, and gameplay is
					// unpaused.
					if(buyStyle!=1){
						if(!buyOK&&ScriptLib.gameplay!=null&&ScriptLib.gameplay.PropTipUsing)
							ScreenStack.push(GameLevelOver.FormName,GameLevelOver.uiName,false);
						if(ScriptLib.gameplay!=null)
							ScriptLib.gameplay.setPause(false);
					}
					break;
				}
				pointCode = -1;
			}
	}

	@Override
	public void paint(t spriteBatch, float x, float y) {
		logic_pointEvent();
		super.paint(spriteBatch, x, y);
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		if (keycode == 4) 
			pointEvent(1);
		return false;
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			SoundPlayer.playSound(LauncherListener.EFF_SELECT);
			switch (code) {
			case 1:
				pointCode = code;
				messageformani.outAni(0);
				break;
			case 2:
				// Buying selects payment id 2 or 3 depending on the pack. pointCode is left unset,
				// so the form stays open.
				if(!coinsPayment_2)
					PaymentLib.setPaymentID(2);
				else
					PaymentLib.setPaymentID(3);
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

}
