package com.velbeno.popstar.state;

import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.script.zhuanpanLights16;

/**
 * Lucky draw of the even sign-in days, opened by SevenDayReward: the button spins the dial to the
 * day's prize, then the form closes and SevenDayReward pays it (luckReward). The dial's segments
 * alternate between the two prizes: even segments 15 diamonds (days 2 and 6), odd segments 2500
 * coins and 10 diamonds (day 4).
 */
public class SevenDayReward_Lucky extends FormSimple {

	private thisFormzhuanpanView pointer;
	private boolean spun;

	public SevenDayReward_Lucky() {
		super();
	}

	@Override
	protected void FormLoad() {
		zhuanpanLights16 lights = new zhuanpanLights16();
		pointer = new thisFormzhuanpanView(this, Comp("lucky_pan"), 0, 0, lights);
		Comp("label_light").setTexture(lights);
	}

	@Override
	public void click(int key_value) {
		if (key_value == 65 && !spun && ScriptLib.sevenDayReward != null) {
			boolean day4 = ScriptLib.sevenDayReward.luckRewardIndex == 4;
			int[] weight = new int[thisFormzhuanpanView.SEGMENT_NUM];
			for (int i = 0; i < weight.length; i++) {
				weight[i] = (i % 2 == 1) == day4 ? 1 : 0;
			}
			spun = pointer.startRotate(weight) != -1;
			Comp("lucky_ok").setClickable(!spun);
		}
	}

	@Override
	public void update() {
		if (spun && !pointer.isRun) {
			spun = false;
			if (ScriptLib.sevenDayReward != null) {
				ScriptLib.sevenDayReward.luckySelectedFinish = true;
			}
			ScreenStack.closeById(id);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		pointer = null;
	}

	@Override
	public boolean keyDown(int t) {
		return super.keyDown(-1);
	}
}
