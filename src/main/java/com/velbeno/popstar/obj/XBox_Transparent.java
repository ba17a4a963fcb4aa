/*
 * A see-through box that can turn into an ordinary box of another colour. setChangeColor stores
 * the colour, starts non-looping animation 44 and a growing "liti_ui" particle sprite. Paint draws
 * that sprite under the box, and once the animation finishes it calls changeColor. changeColor
 * puts a fresh box from GameManager.getXBox(0) in this cell of boxArray and disposes this one.
 * Destruction plays animation 45 and ends when that animation finishes.
 */
package com.velbeno.popstar.obj;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.BaseEvent;
import com.garrilio.lib.actor.ITweenListener;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.script.ScriptLib;

public class XBox_Transparent extends XBox {

	public static int sound_transparent;
	SplashSprite comp_trans;
	private int changeType;// 变得颜色
	public boolean changeani;
	public boolean changeaniover;

	public XBox_Transparent() {
		super(null);
	}

	@Override
	public void setType_Type(int type, int type_type) {
		setType(type);
		this.type_type = type_type;
		((SpineActor) texture).setAnimation(43, true);
	}

	@Override
	public void init(int x, int y, int type, SplashSprite label) {
		super.init(x, y, type, label);
		this.type_type = type;
		setTexture(new SpineActor("31"));
		((SpineActor) texture).setAnimation(43, true);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (comp_trans != null)
			comp_trans.dispose();
		comp_trans = null;
	}

	@Override
	public void Paint(t spriteBatch, int repCaught) {
		logic();
		// changeaniover turns true only after the animation started by setChangeColor finishes.
		if (changeani) {
			if (((SpineActor) texture).isAnimationDone()) {
				changeaniover = true;
			}
		}
		if (_Paint(spriteBatch, repCaught) == false) {
			return;
		}

		float paintX = centerX;
		float paintY = centerY;
		if (comp_trans != null) {
			if (comp_trans.isValid()) {
				comp_trans.paint(spriteBatch, centerX, centerY);
			}
		}

		paint(spriteBatch, paintX, paintY);

		PaintLock(spriteBatch, paintX, paintY);
		PaintRemind(spriteBatch, paintX, paintY);
		// changeColor runs after drawing, so the box is drawn one last time before it is replaced
		// and disposed.
		if(changeaniover){
		changeColor();}

	}

	@Override
	public void setDestroy(boolean isBomb, int creat_time, boolean isInfected,
			float angle) {
		super.setDestroy(isBomb, creat_time, isInfected, angle);
		((SpineActor) texture).setAnimation(45, false);
	}

	private void logic() {
		if (ismove) {
			if (moved()) {
				setDownScale();
			}
		}
		logic_destroy();
	}

	private void logic_destroy() {
		if (destroystart()) {
			if (((SpineActor) texture).isAnimationDone())
				destroyover = true;

			if (destroyover) {
				addScore();
			}
		}
	}

	public void setChangeColor(int color) {
		changeType = color;
		changeani = true;
		((SpineActor) texture).setAnimation(44, false);
		if ((comp_trans == null)) {
			comp_trans = new SplashSprite(null);
		}
		// sound_transparent is shared and only rises here, so the sound plays at most three times
		// until other code lowers it.
		if(XBox_Transparent.sound_transparent<3){
			XBox_Transparent.sound_transparent++;
			SoundPlayer.getSound(LauncherListener.EFF_TRANSPARENT);}
		comp_trans.setTexture(new ParticleAnimation("liti_ui", changeType));
		((ParticleAnimation) comp_trans.texture).setMode(
				(byte) 4, (short) dirtetion);
		comp_trans.setValid(true);
		// The particle sprite starts at 0.2 scale before the tween; its completion listener does
		// nothing.
		comp_trans.setScale(0.2f, 0.2f);
		TweenHelper.tweenXYRelative(comp_trans, 1.2f, 1.2f, 0.5f).setListener(
				new ITweenListener() {

					@Override
					public void onComplete(BaseEvent event) {
					}
				});
	}
	public void changeColor(){
		XBox box_next = GameManager.getXBox(0);
		box_next.init(point.x, point.y, 0, label_boxlist);
		box_next.setType_Type(changeType, 0);
		((XBox_Nomal) box_next).setDirtetion(dirtetion);
		// The old box is read before its cell is overwritten so it can be disposed after the swap.
		XBox box_next1 = ScriptLib.gameplay.gamemanager.boxArray[point.x][point.y];
		ScriptLib.gameplay.gamemanager.boxArray[point.x][point.y] = box_next;
		box_next1.dispose();
		}

}
