/*
 * A box that runs its logic and drawing each frame in Paint, and on request turns into an ordinary
 * box of another color. setChangeColor records the target color and starts a one-shot Spine
 * animation. It also grows a particle sprite, and when that sprite's first tween completes it
 * tells the game manager to change colors and adds an effect. Once logic_changecolor sees the
 * animation finish while the box is not being destroyed, Paint calls changecolor after drawing,
 * which puts a new box in the grid slot and disposes this one. Destruction waits on the same
 * one-shot animation before scoring.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.script.ScriptLib;

public class XBox_ChangeColor extends XBox {
	private SplashSprite	comp_change;
	SplashSprite			box_change;
	private int				changedelaytime	= 40;
	/**
	 * Color index given to setChangeColor; it picks the particle set of box_change and the color
	 * of the replacement box.
	 */
	int						changeType;
	public boolean			changeani;
	public boolean			changeaniover;

	public XBox_ChangeColor() {
		super(null);
	}

	// Replaces this box in the grid with a normal box of the new color.
	private void changecolor() {
		// The cast below assumes getXBox(0) yields an XBox_Nomal; any other type throws
		// ClassCastException.
		XBox box = GameManager.getXBox(0);
		box.init(point.x, point.y, 0, label_boxlist);
		box.setType_Type(changeType, 0);
		((XBox_Nomal) box).setDirtetion(dirtetion);
		// The old occupant is read before its slot is overwritten so it can still be disposed
		// afterwards.
		XBox thisbox = ScriptLib.gameplay.gamemanager.boxArray[this.box.point.x][this.box.point.y];
		ScriptLib.gameplay.gamemanager.boxArray[this.box.point.x][this.box.point.y] = box;
		thisbox.dispose();
	}

	private void logic() {
		if (ismove) {
			if (moved()) {
				setDownScale();
			}
		}

		logic_destroy();
		logic_changecolor();
	}

	private void logic_changecolor() {
		if (!destroy) {
			if (changeani) {
				if (((SpineActor) texture).isAnimationDone()) {
					if (!changeaniover) {
						changeaniover = true;
					}
				}
			}
		}
	}

	private void logic_destroy() {
		if (destroystart()) {
			if (((SpineActor) texture).isAnimationDone()) {
				destroyover = true;
			}
			if (destroyover) {
				addScore();
			}
		}
	}

	@Override
	public void Paint(t batch, int level) {
		logic();

		if (!_Paint(batch, level)) {
			return;
		}
		float x = this.centerX;
		float y = this.centerY;

		if (box_change != null) {
			if (box_change.isValid()) {
				box_change.paint(batch, x, y);
			}
		}

		paint(batch, x, y);
		PaintLock(batch, x, y);
		PaintRemind(batch, x, y);
		// Swapping only after drawing keeps this box visible for the frame in which the change
		// finishes.
		if (changeaniover) {
			changecolor();
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (box_change != null) {
			box_change.dispose();
		}
		box_change = null;

		if (comp_change != null) {
			comp_change.dispose();
		}
		comp_change = null;
		changeaniover = true;
	}

	@Override
	public void init(int boxX, int boxY, int type_type, SplashSprite partList) {
		super.init(boxX, boxY, type_type, partList);
		this.type_type = type_type;
		setTexture(new SpineActor("31"));
		((SpineActor) texture).setAnimation(46, true);
	}

	public void setChangeColor(int changeType) {
		changeani = true;
		this.changeType = changeType;
		((SpineActor) texture).setAnimation(47, false);

		if (box_change == null) {
			box_change = new SplashSprite(null);
		}

		box_change.setTexture(new ParticleAnimation("liti_ui", this.changeType));
		((ParticleAnimation) box_change.texture).setMode((byte) 4, (short) dirtetion);
		box_change.setValid(true);
		box_change.setScale(0.2f, 0.2f);
		SoundPlayer.getSound(LauncherListener.EFF_CHANGEBOX);
		TweenHelper.tweenXYRelative(box_change, 1.2f, 1.2f, 0.5f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// dispose may have cleared box_change before the first tween completes, so the
				// follow-up tween is skipped then.
				if (box_change != null) {
					TweenHelper.tweenXYRelative(box_change, 1f, 1f, 0.2f);
				}
				ScriptLib.gameplay.gamemanager.doChangeXBoxColor(point, changeType, box);
				ScriptLib.gameplay.gamemanager.addEffect(centerX, centerY, "31", 48);
			}
		});
	}

	@Override
	public void setDestroy(boolean isSpecial, int cageType, boolean particle, float delayTime) {
		super.setDestroy(isSpecial, cageType, particle, delayTime);
		((SpineActor) texture).setAnimation(47, false);
	}

	@Override
	public void setType_Type(int colorStyle, int type_type) {
		setType(colorStyle);
		this.type_type = type_type;
		setTexture(new SpineActor("31"));
		((SpineActor) texture).setAnimation(46, true);
	}
}
