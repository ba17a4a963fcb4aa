/*
 * Shows the loading screen and drives resource loading one step per frame from paint, then hands
 * control to the main form. Each frame, logic_load advances a frame counter and runs fixed steps
 * at counts 10, 13 and 18. Past 20 it loads particle resources and then spine resources until
 * LoadData reports both done, and then starts the shared NewActivity.loadingani animation.
 * logic_loadani waits for that animation's intro to finish, closes this scene and opens the main
 * form. Meanwhile paint draws the orange backdrop, the animated dots, the spine label and the
 * loading animation.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.ActorLoader;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.ani.LoadingAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameFight_PK;
import com.velbeno.popstar.state.classic_model.GameFight_Rank;

public class GameLoad extends Scene {

	private SplashSprite load;
	private SplashSprite label_actor;
	private SplashSprite num;
	private boolean loadani;
	private boolean couldPoint;
	private boolean getcenterdata, getcenterdataover;
	private boolean loadani_in;
	private int loadnum;
	private int pointCode = -1, formID;
	private boolean enterFirst = true;
	private double diantime;
	private int dianindex;

	public GameLoad(SplashSprite self) {
		super(self);
	}

	// draws one to three loading dots, advancing once per second
	private void PaintLoad(t batch) {
		double currenttime = System.currentTimeMillis();
		// Advances the dot count when more than one second has passed, so dianindex cycles 0, 1, 2
		// and draws one to three dots; from 2 it wraps back to 0, one dot.
		if ((currenttime - diantime) / 1000 > 1) {
			dianindex++;
			diantime = currenttime;
			if (dianindex > 2) {
				dianindex = 0;
			}
		}
		// Dots sit 20 pixels apart to the right of the "label" component and are vertically
		// centred on it.
		for (int i = 0; i <= dianindex; i++) {
			if (num != null) {
				num.paint(batch, load.x + load.width + i * 20 + 0, load.y + load.height / 2);
			}
		}
	}

	private void getCenterData() {
		// The getcenterdata guard makes this run once; a missing player is created and saved under
		// the "player" DB before the online pack list is requested.
		if (!getcenterdata) {
			getcenterdata = true;

			if (ScriptLib.myplayer == null) {
				ScriptLib.myplayer = new Player();
				SaveData.setDB("player");
				LocalDB.save();
			}
			ScriptLib.getPackListOnLine();
		}
	}

	// loads resources in stages, one step per frame
	private void logic_load() {
		if (!loadani) {
			// loadnum counts frames while loading; each numbered step fires on exactly one frame,
			// and counts 5, 19 and 20 do nothing.
			loadnum++;
			if (loadnum == 5) {
			} else if (loadnum == 10) {
				// The loading animation is created here, so paint starts drawing it from this
				// frame on and later steps can call init on it.
				NewActivity.loadingani = new LoadingAni();
				getCenterData();
				SaveData.initNewDB();
				LoadData.loadBigMapData(NewActivity.instance);
				SendConstant.readSendItem();
			} else if (loadnum == 13) {
				ActorLoader.load();
			} else if (loadnum == 18) {
				LoadData.loadSpineSkeleton();
			} else if (loadnum > 20 && !LoadData.loadparticleani) {
				LoadData.loadParticleResource();
			} else if (loadnum > 20 && !LoadData.loadspineani && LoadData.loadparticleani) {
				LoadData.loadSpineResoure();
			} else if (LoadData.loadspineani && LoadData.loadparticleani) {
				// Setting loadani stops the counter and makes logic_loadani start watching the
				// animation.
				loadani = true;
				NewActivity.loadingani.init();
				NewActivity.loadingani.initani();
			}
		}
	}

	private void logic_loadani() {
		// loadani_in makes the close-and-open happen only once, after the loading animation's
		// intro is over.
		if (loadani && NewActivity.loadingani.inaniover() && !loadani_in) {
			loadani_in = true;
			ScreenStack.closeById(id);
			ScreenStack.open("Main", AppConfig.CONF_MAIN_FORM_NAME, true, enterFirst, enterFirst);
			if (!enterFirst) {
				// gamePatten 2 pushes the PK fight form with the extra argument 2, 3 pushes the
				// rank form, and any other value leaves just the main form.
				if (ScriptLib.gamePatten == 2) {// pk模式
					ScreenStack.push(GameFight_PK.FormName, GameFight_PK.uiName, 2);
				} else if (ScriptLib.gamePatten == 3) {
					ScreenStack.push(GameFight_Rank.FormName, GameFight_Rank.uiName);
				}
			}
		}
	}

	private void logic_pointEvent() {
		if (!loadani && pointCode != -1 && couldPoint) {
			int temp = pointCode;
			pointCode = -1;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (num != null) {
			num.dispose();
			num = null;
		}
		if (label_actor != null) {
			label_actor.dispose();
		}
		label_actor = null;
		// Clears the static back-reference so ScriptLib no longer points at a disposed scene.
		if (ScriptLib.gameload != null) {
			ScriptLib.gameload = null;
		}
	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;
	}

	public void initComp() {
		load = findByName("label");

		num = new SplashSprite(null);
		num.setTexture(new ParticleAnimation("loading", 1));
		diantime = System.currentTimeMillis();
		// The SMS payment index becomes 1 when PaymentJoy.isCT() is true or the channel id equals
		// the listed value, otherwise 0.
		if (PaymentJoy.isCT() || SdkAPI.getChannelId().equals("0002160")) {
			PaymentLib.payment_SMS_Index = 1;
		} else {
			PaymentLib.payment_SMS_Index = 0;
		}
		label_actor = new SplashSprite(null);
		label_actor.setTexture(new SpineActor("9", 1, true));
	}

	@Override
	protected void initialize() {
		// Components are looked up before initAni enables input; formID keeps a copy of the scene
		// id.
		initComp();
		initAni();
		init();
		formID = id;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Keycode 4 is the Android back key.
		if (keycode == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(t batch, float x, float y) {
		// Logic runs before drawing, so loading and the screen switch advance exactly once per
		// frame.
		logic_pointEvent();
		logic_load();
		logic_loadani();
		super.paint(batch, x, y, false);
		// The opaque orange fill (red 1, green 0.6, blue 0) is drawn until the switch to the main
		// form begins.
		if (!loadani_in) {
			ResourceReader.fillScreen(batch, new Color(1, 0.6f, 0, 1), null);
		}
		_paint_sons(batch, x, y);
		PaintLoad(batch);
		if (label_actor != null) {
			label_actor.paint(batch, AppConfig.CONF_SCREEN_WIDTH >> 1, AppConfig.CONF_SCREEN_HEIGHT / 2 - 100);
		}
		if (NewActivity.loadingani != null) {
			NewActivity.loadingani.Paint(batch);
		}
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint) {
			pointCode = code;
			pointCode = -1;
		}
	}

	@Override
	public void recvParams(Object... params) {

	}

}
