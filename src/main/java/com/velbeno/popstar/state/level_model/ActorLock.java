/*
 * Shows a locked actor to the player and offers to unlock it with crystals, or to open a charge
 * payment when the balance is too low. recvParams reads the level id and the changeid flag, takes
 * the current player id, sets needCrytal, then builds the text and animations. Taps and the back
 * key only record a code and start the closing animation through pointEvent. paint calls
 * logic_pointEvent every frame, and that method does the real work only after the closing
 * animation ends: it closes the scene and then unlocks the actor or picks a fallback actor. The
 * static showActorLock decides whether the form is drawn.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;

public class ActorLock extends Scene{
	
	private SplashSprite btn_ok;
	private SplashSprite label_word;
	private SplashSprite label_needcrytal;
	/**
	 * Set when pointEvent opens the charge payment from this form; this class never resets it.
	 */
	public static boolean buyActorLock;
	private boolean needCrytal;
	private boolean changeid;
	private MessageFormAni messageformani;
	private boolean couldPoint;
	private int levelid;
	/**
	 * Read in paint: when false, the per-frame logic still runs but the form is not drawn.
	 */
	public static boolean showActorLock = true;
    private int pointCode = -1;//点击事件码
    public static String FormName = "ActorLock",uiName = "actorlock";//UI名称
    private int playerId;
    
    
	public ActorLock(SplashSprite splashSprite) {
		super(splashSprite);
	}
	
	public void init() {
	
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this,1);
		// When the form is hidden, the confirm path runs at once, so the actor is unlocked or the
		// payment opens with no visible prompt.
		if(!showActorLock)
			pointEvent(2);
	}

	public void initComp() {
		btn_ok = findByName("btn_ok");
		label_word = findByName("label_word");
		label_needcrytal = findByName("label_needcrytal");
		// needCrytal picks the text: the gift pack offer uses PaymentLib.buyCrytal row 1, with the
		// price in column 2 and the crystal count in column 0. Otherwise the text shows the direct
		// crystal cost for this actor.
		if(needCrytal)
			label_word.setTexture(new TextTexture(ScriptLib.setString("尚未拥有此角色，您的钻石不足，是否花费"+PaymentLib.buyCrytal[1][2]+"元购买优惠礼包，礼包内含有"+PaymentLib.buyCrytal[1][0]+"钻石\n",0,24,0,0,"center","#ff804000")));
		else{
			label_word.setTexture(new TextTexture(ScriptLib.setString("尚未拥有此角色，消耗"+_Constant.player_locked[playerId]+"钻石，立即拥有！\n",0,24,0,0,"center","#ff804000")));
		}
		label_needcrytal.setTexture(new TextTexture(ScriptLib.setString("消耗"+_Constant.player_locked[playerId]+"钻石",0,24,0,0,"center","#ff804000")));
		PublicAni.updownTanAni(btn_ok);
		// Frame 0 of the form texture is used for player 1 and frame 1 for every other player.
		if(playerId==1)
			((ParticleAnimation)this.texture).setIndex((short) 0);
		else
		((ParticleAnimation)this.texture).setIndex((short) 1);
	}

	@Override
	protected void initialize() {
	}

	@Override
	public void recvParams(Object... objects) {
		// Going through String.valueOf lets the level id arrive as an Integer or a String; any
		// other text throws NumberFormatException.
		if(objects.length>0)
			levelid = Integer.parseInt(String.valueOf(objects[0]));
		if(objects.length>1)
			changeid = Boolean.parseBoolean(String.valueOf(objects[1]));
		playerId = ScriptLib.myplayer.getId();
		// Example: with 30 crystals and a cost of 50, needCrytal becomes true. It is never set
		// back to false here, only rechecked in pointEvent.
		if(PersonalData.personCrytalNum<_Constant.player_locked[playerId]){
			needCrytal = true;
		}
		
		if(needCrytal){
			if(!ScriptLib.checkPayChannelId()){
				if(PaymentLib.gamePaymentMap.containsKey("showlock")){
					String shop_show = (String)PaymentLib.gamePaymentMap.get("showlock");
					if(shop_show.equals("0")){
						showActorLock = false;
					}
				}
			}
		}
		showActorLock = true;
		// initComp needs playerId and needCrytal, and initAni creates the messageformani that
		// pointEvent and logic_pointEvent depend on, so this order matters.
		initComp();
		initAni();
		init();
	}

	private void logic_pointEvent() {
		// The action waits until the closing animation has finished, so the scene is removed only
		// after it has slid out.
		if (pointCode != -1 && couldPoint && (messageformani==null||messageformani.outAniOver())) {
			switch(pointCode) {
			case 1:
			case 2:
				ScreenStack.closeById(id);
				// Confirm: the actor is unlocked with ScriptLib.lockActor. Only when that call
				// returns true does GameStart's form get the actor's property 2.
				if(pointCode==2)
					if(ScriptLib.lockActor(playerId, 20, levelid))
						if(GameStart.uiForm!=null)
							GameStart.uiForm.updateActor(playerId,ScriptLib.myplayer.getPlayerPro(playerId,2));
				// Cancel without changeid falls back to another actor that the player owns.
				if(pointCode==1)
				if(!changeid){
					// The scan runs from index 2 down to 0, so the owned actor with the highest
					// index wins. Example: if actors 0 and 1 have property 1 equal to 1, actor 1
					// is chosen.
					for(int i=2;i>=0;i--)
						if(ScriptLib.myplayer.getPlayerPro(i,1)==1){
							playerId = i;
							if(playerId>=3)
								playerId = 0;
							if(playerId<0)
								playerId = 2;
							GameStart.uiForm.actorinformation.setActorId(playerId);
							break;
						}
				}
				if(ScriptLib.actorlock!=null)
					ScriptLib.actorlock = null;
				break;
			}
			// Clearing the code lets pointEvent accept the next tap.
			pointCode = -1;
		}
	}
	
	@Override
	public void paint(t spriteBatch, float x, float y) {
		logic_pointEvent();
		if(ActorLock.showActorLock)
			super.paint(spriteBatch, x, y);
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		if(keycode==4)
			pointEvent(1);
		return false;
	}

	public void pointEvent(int code){
		// Taps are ignored while a code is pending or while the opening animation is still
		// playing.
		if(pointCode==-1&&couldPoint && (messageformani==null||messageformani.inAniOver())){
			SoundPlayer.playSound(LauncherListener.EFF_SELECT);
			switch(code) {
			case 1:
				pointCode = code;
				messageformani.outAni(0);
				break;
			case 2:
				// The balance is checked again at tap time, because a payment made while the form
				// was open may have changed it.
				if(PersonalData.personCrytalNum<_Constant.player_locked[playerId])
					needCrytal = true;
				else
					needCrytal = false;
				if(!needCrytal){
					pointCode = code;
					messageformani.outAni(0);
				}
				else{
					// The form stays open and pointCode stays -1, so after paying the player can
					// tap confirm again.
					PaymentLib.showPayment(PaymentLib.CHARGE , 20, -9999, false);
					buyActorLock = true;
				}
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}

}
