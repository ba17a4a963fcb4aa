/*
 * Runs the actor selection screen. `initialize` looks up the components, sets particle modes from
 * the current player id and starts the opening animation. Touches and buttons 3 to 9 act at once
 * through `ActorInformation`. Code 1, also sent by key code 4, is queued instead: `paint` checks
 * it each frame and, once the closing animation ends, stores `playerId` as the player's id and
 * closes the scene. Each frame `showUseActorAni` also restarts an animation and sound when the
 * current id changes while player property 1 is positive.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.gameani.ActorInformation;
import com.velbeno.popstar.script.ScriptLib;

public class ActorSelect extends Scene {

	/**
	 * Pending button code, -1 when nothing is queued; only code 1 is stored here, and while it is
	 * set `pointEvent` ignores further input.
	 */
	private int pointCode = -1;
	public static ActorSelect uiForm;
	private MessageFormAni messageformani;
	/**
	 * Player id for which the actor-add animation was last started; a change in the current id
	 * restarts the animation.
	 */
	int playerindex = -1;
	private boolean couldPoint;
	public static String FormName = "ActorSelect";
	public static String uiName = "actorselect";
	private SplashSprite label_formname;
	private SplashSprite label_actoradd_ani;
	private int playerId;
	/**
	 * `showani` is true while the add animation is shown; `showaniover` turns true once its first
	 * pass is done and it has been switched to animation 2.
	 */
	boolean showani, showaniover;
	private ActorInformation actorinformation;

	public ActorSelect(SplashSprite view) {
		super(view);
	}

	private void logic_pointEvent() {
		if (pointCode == -1 || !couldPoint) {
			return;
		}
		// Closing waits for the closing animation to finish, so the scene is not removed halfway
		// through it.
		if (messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScriptLib.myplayer.setId(playerId);
				ScreenStack.closeById(id);
				break;
			}
			pointCode = -1;
		}
	}

	public void changeActor(int change) {
		actorinformation.changePlayer(change);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (actorinformation != null)
			actorinformation.dispose();
		actorinformation = null;
		if (uiForm != null)
			uiForm = null;
	}

	public void init() {
		// The current player id is passed as the mode value together with mode 4, so the view
		// matches the active actor.
		int actorindex = ScriptLib.myplayer.getId();
		((ParticleAnimation) texture).setMode((byte) 4, (short) actorindex);
		((ParticleAnimation) label_formname.texture).setMode((byte) 4, (short) 1);
	}

	/**
	 * 初始化动画
	 */
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {
		playerId = 0;
		setClickable(true);
		actorinformation = new ActorInformation(this, 0);
		label_formname = findByName("label_formname");
		label_actoradd_ani = findByName("label_actoradd_ani");
		label_actoradd_ani.setValid(false);
	}

	@Override
	protected void initialize() {
		// `init` uses `label_formname`, which `initComp` looks up, so `initComp` must run first.
		initComp();
		init();
		initAni();
	}

	@Override
	public boolean keyDown(int keyCode) {
		// 4 = back key
		if (keyCode == 4)
			pointEvent(1);
		return false;
	}

	@Override
	public SplashSprite onTouchDown(float x, float y) {
		// Picking an actor only starts once the opening animation is over; the touch is passed to
		// the superclass in both cases.
		if (!messageformani.inAniOver()) {
			return super.onTouchDown(x, y);
		}
		actorinformation.setPointActor(x, y);
		return super.onTouchDown(x, y);
	}

	@Override
	public boolean onTouchMove(float x, float y) {
		actorinformation.checkMove();
		return super.onTouchMove(x, y);
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		actorinformation.upPointActor(x, y);
		return super.onTouchUp(x, y);
	}

	@Override
	public void paint(t batch, float x, float y) {
		logic_pointEvent();
		showUseActorAni();
		super.paint(batch, x, y);
		if (actorinformation != null)
			actorinformation.logic();
	}

	public void pointEvent(int code) {
		// Input is dropped while a code is pending, before the opening animation ends, or while an
		// actor is being moved.
		if (pointCode != -1 || !couldPoint || !messageformani.inAniOver() || actorinformation.beActorMove())
			return;
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		switch (code) {
		case 1:
			pointCode = code;
			messageformani.outAni(0);
			break;
		case 3:
			this.changeActor(1);
			break;
		case 4:
		case 5:
		case 6:
			// Codes 4 to 6 map to indices 0 to 2; for example, code 5 gives sel 1.
			int sel = code - 4;
			if (this.actorinformation.showActorSound(sel, false))
				this.actorinformation.setSpecialActor();
			break;
		case 7:
			this.changeActor(-1);
			break;
		case 8:
			this.actorinformation.pointMaxLevel(41, -9999);
			break;
		case 9:
			this.actorinformation.pointBuy(2, 41, -9999);
			break;
		default:
			pointCode = -1;
			break;
		}
	}

	@Override
	public void recvParams(Object... params) {
	}

	public void showUseActorAni() {
		int curPlayerId = ScriptLib.myplayer.getId();
		int curPlayerKillCount = ScriptLib.myplayer.getPlayerPro(1);
		// `playerId` follows the current id only while property 1 is positive, so closing commits
		// that id; otherwise the earlier value is kept.
		if (playerId != curPlayerId && curPlayerKillCount > 0)
			playerId = curPlayerId;
		// A non-positive value hides the label and clears `showani`, so the animation starts again
		// once the value turns positive.
		if (curPlayerKillCount <= 0) {
			label_actoradd_ani.setValid(false);
			showani = false;
		} else if (curPlayerId != playerindex || !showani) {
			playerindex = curPlayerId;
			label_actoradd_ani.setValid(true);
			// A new `SpineActor` is built on each restart, and the sound plays once per restart.
			label_actoradd_ani.setTexture(new SpineActor("28", 1, false));
			showani = true;
			showaniover = false;
			SoundPlayer.getSound("chuzhan.mp3");
		}
		// Polled every frame until the first pass reports done.
		if (showani && !showaniover) {
			SpineActor spinetexture = (SpineActor) label_actoradd_ani.texture;
			if (spinetexture.isAnimationDone()) {
				showaniover = true;
				spinetexture.setAnimation(2, true);
			}
		}
	}

}
