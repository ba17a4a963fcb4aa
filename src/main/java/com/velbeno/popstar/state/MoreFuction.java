/*
 * Shows a menu of up to four buttons. initComp lays them out in a column from btn_1, with the
 * spacing and the fourth button's visibility depending on the SDK channel id. pointEvent either
 * acts at once (messages, CD key) or records the choice and starts the exit animation. paint's
 * logic_pointEvent then closes the menu and opens the game center or lucky wheel scene.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class MoreFuction extends Scene {
	private int pointCode = -1;
	public static MoreFuction uiForm;

	public static String FormName = "MoreFuction";
	public static String uiName = "morefuction";

	private MessageFormAni messageformani;
	/**
	 * Holds btn_1 to btn_4 in order.
	 */
	private SplashSprite[] label_btn = new SplashSprite[4];

	private boolean couldPoint;
	
	private boolean showactivity = true;
	
	public MoreFuction(SplashSprite parent) {
		super(parent);
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint) {
			if (messageformani.outAniOver()) {
				// Closes for any pending code, but only codes 3 and 7 open another scene.
				ScreenStack.closeById(this.id);
				switch (pointCode) {
				case 3:
					ScreenStack.createScreen(GameCenter.FormName, GameCenter.uiName);
					break;
				case 7:
					ScreenStack.createScreen(Lucky.FormName, Lucky.uiName);
					break;

				}
				pointCode = -1;
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Clears the static instance so it does not point to a disposed menu.
		if (uiForm != null) {
			uiForm = null;
		}
	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {
		int index;
		
		// Channel "1000000" gets 240 spacing and no fourth button; every other channel gets 160.
		if(SdkAPI.getChannelId().equals("1000000")){
			index = 240;
			showactivity = false;
		}else{
			index = 160;
		}
		// b counts placed buttons, and each button sits at btn_1's y plus b times the spacing,
		// giving 0, 160, 320 and 480 by default. When the fourth button is hidden, b is not
		// advanced past it.
		int b = 0;
		for (int i = 0; i < label_btn.length; i++) {
			label_btn[i] = findByName("btn_" + (i + 1));
					label_btn[i].setPosition(label_btn[i].x, label_btn[0].y
							+ b * (index));
			if(i==3&&!showactivity){
				label_btn[i].setValid(false);
				continue;
			}
			b++;
		}
	}

	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(t batch,float x, float y) {
		logic_pointEvent();
		super.paint(batch, x, y);
	}

	public void pointEvent(int index) {
		if (pointCode == -1 && couldPoint) {
			if (messageformani.inAniOver()) {
				pointCode = index;
				SoundPlayer.playEffect(LauncherListener.EFF_SELECT);
				switch (index) {
				case 1:
				case 3:
				case 7:
					// These choices wait for the exit animation; logic_pointEvent then closes the
					// menu and opens the next scene.
					messageformani.outAni(0);
					break;
				case 8:
					// Actions 8 and 9 keep the menu open, so pointCode is reset at once to allow
					// further taps.
					pointCode = -1;
					NewActivity.openMsg(21);
					break;
				case 9:
					pointCode = -1;
					ScriptLib.getCDKey();
					break;
				default:
					pointCode = -1;
					break;
				}
			}
		}
	}

	@Override
	public void recvParams(Object... array) {
	}
}
