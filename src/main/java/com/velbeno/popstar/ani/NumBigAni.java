/*
 * Draws a number as a row of frames from one shared digit animation, centred on x. init works out
 * the slot count and the tens and ones digits. Paint then sets a frame and paints the same sprite
 * once per slot, so setMode must come right before each paint.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;

public class NumBigAni {

	private float x;
	private float y;
	private int num;
	private int width = 58;
	private SplashSprite comp_num;

	private int num_index;
	private int num_shi;
	private int num_ge;
	private int num_width;

	public NumBigAni(int num, float x, float y2) {

		this.x = x;
		this.y = y2;
		this.num = num;
		comp_num = new SplashSprite(null);
		comp_num.setTexture(new ParticleAnimation("guanqia_ready", 6));
		init();
	}

	public void Paint(t batch) {
		// Slot i lands at x + num_width/2 - width*i - width/2, so slot 0 is rightmost. With 3
		// slots and x = 100, the slots land at 158, 100 and 42.
		float drawX = this.x + this.num_width / 2;
		for (int i = num_index - 1; i >= 0; i--) {

			if (num_index == 1) {
				if (num != 10) {
					((ParticleAnimation) comp_num.texture).setMode((byte) 4,(short) num_ge);
				} else {
					((ParticleAnimation) comp_num.texture).setMode((byte) 4,
							(short) 0);
				}
			} else if (num_index == 2) {
				if (i != 0) {
					((ParticleAnimation) comp_num.texture).setMode((byte) 4,(short) num_shi);
				} else {
					((ParticleAnimation) comp_num.texture).setMode((byte) 4,(short) 0);
				}
			} else if (num_index == 3) {
				if (i == 0) {
					((ParticleAnimation) comp_num.texture).setMode((byte) 4, (short) num_ge);
				} else if (i == 2) {
					((ParticleAnimation) comp_num.texture).setMode((byte) 4,(short) num_shi);
				} else {
					((ParticleAnimation) comp_num.texture).setMode((byte) 4,(short) 0);
				}
			}
			comp_num.paint(batch,
					drawX - this.width * i - this.width / 2, this.y);
		}
	}

	/**
	 * Returns the slot count from init, not num.
	 */
	public int getNum() {
		return num_index;
	}

	public void init() {
		num_index = 0;
		num_shi = (this.num / 10);
		num_ge = (this.num % 10);
		// Numbers 0 to 10 take 1 slot. Above that there are 2 slots, plus one more when the ones
		// digit is not zero, so 20 gives 2 and 25 gives 3.
		num_index += 1;
		if (num_shi == 0) {
			num_width = width;
		} else {
			if (this.num != 10) {
				num_index += 1;
			}
			if (num_ge != 0) {
				num_index += 1;
			}
		}
		num_width = width * num_index;
	}

	public void setXY(float x2, float y2) {
		this.x = x2;
		this.y = y2;
	}

}
