/*
 * Refills the player's energy in exchange for crystals. initialize builds the number textures, the
 * message box animation and a finger pointer on the OK button, then fills in the current energy,
 * the target energy and the cost. recvParams sets consume_formid, which is passed on to the
 * payment and the consume log. Confirming either opens a charge payment when crystals are short,
 * or sets energy to the maximum, deducts the crystals, logs the spend and starts the closing
 * animation. paint runs the deferred close and draws the finger.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class BuyEnergy extends Scene {
	private MessageFormAni messageformani;// 消息框窗体
	private boolean couldPoint;// true表示当前状态可以点击，false表示当前状态不可以点击
	private int pointCode = -1;// 点击事件码
	public static String FormName = "BuyEnergy", uiName = "buyenergy";// UI名称
	private SplashSprite comp_energy_num;
	private SplashSprite comp_energy_num1;
	private SplashSprite comp_needcrytal;
	private int needcrytal;
	private FingerAni fingerani;

	public BuyEnergy(SplashSprite splashSprite) {
		super(splashSprite);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		if(ScriptLib.form_buyenergy!=null)
			ScriptLib.form_buyenergy = null;
	}

	public void init() {
		// Each missing energy point costs 5 crystals. Example: energy 3 of a maximum of 5 gives
		// (5-3)*5 = 10.
		needcrytal = (ScriptLib.myplayer.max_energy-ScriptLib.myplayer.energy)*5;
		((TextTexture) comp_energy_num.texture).setText(""+ScriptLib.myplayer.energy);
		// When energy is already full, the labels show max+1 and a cost of 5 instead of the
		// computed values.
		if(ScriptLib.myplayer.energy<ScriptLib.myplayer.max_energy){
			((TextTexture) comp_energy_num1.texture).setText(""+ScriptLib.myplayer.max_energy);
			((TextTexture) comp_needcrytal.texture).setText(""+needcrytal);
		}else{
			((TextTexture) comp_energy_num1.texture).setText(""+(ScriptLib.myplayer.max_energy+1));
			((TextTexture) comp_needcrytal.texture).setText("5");
		}
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		fingerani = new FingerAni(findByName("btn_ok"));
		fingerani.setShow(true);
	}

	public void initComp() {
		comp_energy_num = findByName("energy_num");
		comp_energy_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("map_ditu", 3, "center")));
		comp_energy_num1 = findByName("energy_num1");
		comp_energy_num1.setTexture(new TextTexture(ScriptLib.setTextrueNum("map_ditu", 3, "center")));
		comp_needcrytal = findByName("needcrytal");
		comp_needcrytal.setTexture(new TextTexture(ScriptLib.setTextrueNum("nomal", 1, "left")));
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	@Override
	public void recvParams(Object... objects) {
		// Defaults to 2 when no argument is passed.
		consume_formid = 2;
		if(objects.length>0)
			consume_formid = Integer.parseInt(String.valueOf(objects[0]));
	}
	
	/**
	 * Form id passed to PaymentLib.showPayment and to SendLog.addConsumeLog.
	 */
	private int consume_formid;

	private void logic_pointEvent() {

			// Both codes close the scene, but only after the closing animation has finished.
			if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:
					ScreenStack.closeById(id);
					break;
				case 2:
					ScreenStack.closeById(id);
					break;
				}
				pointCode = -1;
			}

	}

	@Override
	public void paint(t spriteBatch, float x, float y) {
		logic_pointEvent();
		super.paint(spriteBatch, x, y);
		// The finger is drawn only while this scene is the current screen, so it does not show
		// through a payment screen pushed on top.
		if (fingerani != null&&ScreenStack.currentScreen()!=null&&ScreenStack.currentScreen().id == this.id)
			fingerani.Paint(spriteBatch);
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
				// With too few crystals the charge payment opens and pointCode stays -1, so the
				// form stays open for another try.
				if(PersonalData.personCrytalNum<needcrytal){
					PaymentLib.showPayment(PaymentLib.CHARGE, consume_formid, -9999, false);
				}else{
					pointCode = code;
					messageformani.outAni(0);
					// Energy is set first, then the crystals are deducted through a negative
					// update. The consume log records an amount of needcrytal along with
					// consume_formid.
					ScriptLib.myplayer.energy = ScriptLib.myplayer.max_energy;
					PersonalData.updatePersonCrytal(-needcrytal, null);
					SendLog.addConsumeLog(10,SendLog.getNewConsumeHeroID(1, 10, 0, ScriptLib.myplayer.getPlayerPro(2), 1), 1, needcrytal, -9999, consume_formid);
				}
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

}
