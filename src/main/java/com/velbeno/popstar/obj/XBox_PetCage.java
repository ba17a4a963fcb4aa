/*
 * A cage tile drawn from Spine set "31", where animation 4*type+20 is the idle loop and 4*type+23
 * the break. Each Paint moves the tile, advances destruction, then draws the cage with lock and
 * reminder overlays. Once destruction starts, the break animation plays once, with a sound after
 * 0.2. When it ends, destroyover is set and addScore runs.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;

public class XBox_PetCage extends XBox {

	
	private void logic_destroy() {
		if (this.destroystart()) {

			// destroyanistart makes the break animation and sound start only once.
			if (!this.destroyanistart) {
				this.destroyanistart = true;
    	        ((SpineActor)this.texture).setAnimation(this.type * 4 + 20 + 3, false);
    	        TweenHelper.tweenValue(new SplashSprite(null), 0, 0.2f).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int eventType, BaseTween source) {
						SoundPlayer.getSound(LauncherListener.EFF_CAGE_DES_PET);
					}});
			}

			if(this.destroyanistart) {
				if(((SpineActor)this.texture).isAnimationDone()) {
					this.destroyover = true;
				}
			}

			// Checked every frame while destruction is under way, so addScore runs again on each
			// later frame.
			if (this.destroyover) {
				this.addScore();
			}
		}
	}

	private void logic() {

		if (this.ismove) {
			this.moved();
		}

		this.logic_destroy();
	}

	public XBox_PetCage() {
		super(null);
	}

	@Override
	public void init(int _x, int _y, int _type, SplashSprite sprite) {
		super.init(_x, _y, _type, sprite);
		this.type_type = _type;
		// Animation 20 is the idle loop for type 0; setType_Type selects the loop for the real
		// color.
		this.setTexture(new SpineActor("31"));
		((SpineActor)this.texture).setAnimation(20, true);
	}

	@Override
	public void setType_Type(int _type, int _type_type) {
		this.setType(_type);
		this.type_type = _type_type;
		this.setTexture(new SpineActor( "31"));
		((SpineActor)this.texture).setAnimation(_type * 4 + 20, true);

	}

	@Override
	public void Paint(t g, int ty) {
		this.logic();
		if (this._Paint(g, ty)) {
			float _x = this.centerX;
			float _y = this.centerY;
			this.paint(g, _x, _y);

			this.PaintLock(g, _x, _y);
			this.PaintRemind(g, _x, _y);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void addScore() {
		super.addScore();
	}

	@Override
	public void setDestroy(boolean _rect, int _xcx_num, boolean _drop, float _time) {
		super.setDestroy(_rect, _xcx_num, _drop, _time);

	}

}
