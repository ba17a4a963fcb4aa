/*
 * Drives one prop button on the play screen from child sprites of sp_props named by index
 * ("prop"+index, "label"+index+"_back", and so on). propType picks both the item animation and
 * which player prop count is shown. The constructor records the item's resting position and parks
 * it at screen height so that initani can tween it down. setCheck switches between selected,
 * greyed and normal looks. updatenum shows the owned count or, when none is left, the price or
 * need marker. setRemind starts a one-shot glow, and logic returns the cannon to idle once that
 * glow ends.
 */
package com.velbeno.popstar.obj;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.tween.TweenFactory;
import com.garrilio.lib.util.ResourceReader;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;

public class Prop {
	private int ANI_PAO_NUM = 4;// 炮动画数

	private int ANI_PAO_N = 0;// 炮普通
	private int ANI_PAO_R = 1;// 炮上光发亮
	private int ANI_PAO_C = 3;// 选中

	private int ANI_PROP_CHUI = 4;
	private int ANI_PROP_SHUA = 5;
	private int ANI_PROP_DOMB = 6;
	private int ANI_PROP_LINE = 7;

	private SplashSprite label_back;

	/**
	 * Original y of the need label, so the 10-pixel lift applied on selection can be undone
	 * exactly.
	 */
	private int disneed;
	private int disbottom = 60;

	private boolean check;

	private int index;

	public boolean remindani;

	public float[] prop_postion = new float[2];

	private SplashSprite prop_need;
	private SplashSprite prop_num;
	private SplashSprite prop_need_num;
	private SplashSprite prop_top;
	private SplashSprite propitem;

	private SplashSprite prop_bottom;

	private int propType;

	public Prop(SplashSprite sp_props, int index, int propType) {
		this.propType = propType;
		this.index = index;

		propitem = sp_props.findByName("prop" + index);

		label_back = sp_props.findByName("label" + index + "_back");
		
		prop_num = sp_props.findByName("prop" + index + "_num");

		// NumberTexture for the owned count; in game pattern 1 the need label also gets its own
		// price digits.
		prop_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum(
				"tongyong",
				5, "center")));

		prop_need = sp_props.findByName("prop" + index + "_need");
		prop_need_num = sp_props.findByName("prop" + index + "_need_num");

		if (ScriptLib.gamePatten == 1) {
			prop_need_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum(
					"level", 22, "center")));
		}

		disneed = (int) prop_need.y;

		prop_top = sp_props.findByName("prop" + index + "_top");

		propitem.setTexture(new SpineActor("26"));
		prop_top.setTexture(new SpineActor("26"));

		prop_postion[0] = propitem.x;
		prop_postion[1] = propitem.y;

		// Starts above the visible area; prop_postion keeps the layout position that initani
		// returns to.
		propitem.setPosition(prop_postion[0], AppConfig.CONF_SCREEN_HEIGHT);

		prop_bottom = new SplashSprite(propitem);
		prop_bottom.setTexture(new SpineActor("26"));

		// The base sprite is attached as a bottom child of the item, so its position is relative
		// to the item: centred and disbottom lower.
		propitem.addDisplayable_bottom(prop_bottom);
		prop_bottom.setPosition(propitem.width / 2, propitem.height / 2
				+ disbottom);
	}

	/**
	 * propType offsets the first item animation, so type 0 plays ANI_PROP_CHUI (4) and type 3
	 * plays ANI_PROP_LINE (7).
	 */
	public void init() {
		((SpineActor) prop_top.texture).setAnimation(ANI_PAO_N, true);
		((SpineActor) propitem.texture).setAnimation(propType
				+ ANI_PROP_CHUI, true);
		((SpineActor) prop_bottom.texture).setAnimation(10, true);

		updatenum();

		prop_top.setColor(-1);
		propitem.setColor(-1);

		prop_top.setScale(1, 1);
		propitem.setScale(1, 1);
		
	}

	public void initani() {
		float y = prop_postion[1];
		propitem.setPosition(propitem.x, AppConfig.CONF_SCREEN_HEIGHT);
		TweenFactory.createTween(propitem, propitem.x, y, 0.5f,
				aurelienribon.tweenengine.a.e.c);
	}

	public void logic() {
		// Only the non-looping remind animation finishes, so this swaps back to the looping idle
		// cannon.
		if (remindani && ((SpineActor) prop_top.texture).isAnimationDone()) {
			remindani = false;
			((SpineActor) prop_top.texture).setAnimation(ANI_PAO_N, true);
		}
	}

	public void outani() {

	}

	/**
	 * @param state
	 *            1 选中，0 未选中（变灰），其他为普通状态
	 */
	public void setCheck(int state) {
		// Both selected and greyed count as checked, which blocks setRemind and cancels any
		// pending remind.
		if (state == 1 || state == 0) {
			check = true;
			remindani = false;
		} else
			check = false;

		if (state == 1) {
			((SpineActor) prop_top.texture).setAnimation(ANI_PAO_C, true);
			((SpineActor) prop_bottom.texture).setAnimation(11, true);

			// Selection lifts the item, base and need label by 10 and enlarges the item to 1.2.
			propitem.setPosition(propitem.x, propitem.y - 10);

			prop_bottom.setPosition(propitem.width / 2, propitem.height / 2
					+ disbottom + 10);

			prop_need.setPosition(prop_need.x, disneed + 10);

			prop_top.setColor(-1);
			propitem.setColor(-1);

			prop_top.setScale(1, 1);
			propitem.setScale(1.2f, 1.2f);

		} else if (state == 0) {
			((SpineActor) prop_top.texture).setAnimation(ANI_PAO_N, true);
			((SpineActor) prop_bottom.texture).setAnimation(10, true);
			propitem.setPosition(prop_postion[0], prop_postion[1]);

			prop_bottom.setPosition(propitem.width / 2, propitem.height / 2
					+ disbottom);

			prop_need.setPosition(prop_need.x, disneed);

			// Greyed look: tinted colour and 0.85 scale, with positions reset to the layout
			// values.
			prop_top.setColor(-5592406);
			propitem.setColor(-5592406);

			prop_top.setScale(0.85f, 0.85f);
			propitem.setScale(0.85f, 0.85f);

		} else {
			((SpineActor) prop_top.texture).setAnimation(ANI_PAO_N, true);
			((SpineActor) prop_bottom.texture).setAnimation(10, true);
			propitem.setPosition(prop_postion[0], prop_postion[1]);

			prop_bottom.setPosition(propitem.width / 2, propitem.height / 2
					+ disbottom);

			prop_need.setPosition(prop_need.x, disneed);

			prop_top.setColor(-1);
			propitem.setColor(-1);

			prop_top.setScale(1, 1);
			propitem.setScale(1, 1);
		}
	}
	
	public void setFree(boolean free){
		if(free){
			// Free mode shows frame 7 of the need marker and hides the count label. Leaving it
			// restores frame 3, then lets updatenum decide what is visible.
			prop_need.setValid(true);
			((ParticleAnimation) prop_need.texture).setIndex((short)7);
			label_back.setValid(false);
		}else{
			((ParticleAnimation) prop_need.texture).setIndex((short)3);
			updatenum();
		}
	}

	public boolean setRemind(boolean isGray) {
		boolean is = false;

		// A checked prop never reminds. Otherwise the glow plays once, ANI_PAO_R offset by
		// ResourceReader.random(0, 1), and true is returned.
		if (check)
			is = false;
		else if (isGray) {
			is = true;
			remindani = true;
			((SpineActor) prop_top.texture).setAnimation(ANI_PAO_R + ResourceReader.random(0, 1), false);
		}

		return is;
	}

	public void setVisle(boolean visle) {
		propitem.setValid(visle);
	}

	public void updatenum() {
		// With none owned, the count label is hidden; pattern 1 shows frame 21 and the coin price
		// from _Constant.buyprop_coins, while other patterns show the need marker without a
		// number.
		if (ScriptLib.myplayer.getPropNum(propType) <= 0) {
			label_back.setValid(false);
			prop_need.setValid(true);
			if (ScriptLib.gamePatten == 1) {
				((ParticleAnimation) prop_need.texture).setIndex((short) 21);
				((NumberTexture) prop_need_num.texture)
						.setText(_Constant.buyprop_coins[propType][0] + "");
				prop_need_num.setValid(true);
			} else {
				prop_need_num.setValid(false);
				
			}
		} else {
			prop_need.setValid(false);
			label_back.setValid(true);
			((NumberTexture) prop_num.texture).setText(ScriptLib.myplayer.getPropNum(propType)
					+ "");
		}
	}
}
