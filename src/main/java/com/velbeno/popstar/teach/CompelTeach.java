package com.velbeno.popstar.teach;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

/**
 * The in-level hint that follows a tutorial: a hand over a group to clear, the group's boxes
 * reminded. It does not hold the player: a tap elsewhere ends it (GamePlay.onTouchUp), a tap on
 * the group moves it on to its next step until the hint's steps are used up.
 */
public class CompelTeach {
	private static CompelTeach instance;

	/** Steps of each hint, by hint index: 0 after the pet tutorial of level 1, 5 after the time stone. */
	private static final int[] STEPS = { 3, 1, 1, 1, 1, 2, 1, 1, 1 };

	public int levelUnCompelTeachIndex;
	public int levelUnCompelTeachStep;
	private boolean show;
	private XBox target;
	private ArrayList group = new ArrayList();
	private SplashSprite hand;

	public static CompelTeach getInstance() {
		if (instance == null) {
			instance = new CompelTeach();
		}
		return instance;
	}

	public static void disposs() {
		if (instance != null) {
			if (instance.hand != null) {
				instance.hand.dispose();
			}
			instance.hand = null;
			instance.group.clear();
			instance.target = null;
		}
		instance = null;
	}

	public boolean beTeach() {
		return show;
	}

	/**
	 * Shows hint index at step (the group is picked once the board is still; box, when given, is
	 * the one to point at), or hides the hint.
	 */
	public void setLevelUnCompelTeach(boolean show, int index, int step, XBox box) {
		GameManager gamemanager = ScriptLib.gameplay == null ? null : ScriptLib.gameplay.gamemanager;
		if (gamemanager != null && group.size() > 0) {
			gamemanager.setBoxRemindSpeical(group, false);
		}
		group.clear();
		target = box;
		if (!show || index < 0 || index >= STEPS.length || step >= STEPS[index]) {
			this.show = false;
			target = null;
			return;
		}
		this.show = true;
		levelUnCompelTeachIndex = index;
		levelUnCompelTeachStep = step;
		if (box != null && gamemanager != null) {
			group.add(box);
			gamemanager.setBoxRemindSpeical(group, true);
		}
	}

	/** Whether the touch is on the hinted group. */
	public boolean touchLevelUnCompelTeach(float x, float y) {
		if (!show || ScriptLib.gameplay == null || ScriptLib.gameplay.gamemanager == null) {
			return false;
		}
		return ScriptLib.gameplay.gamemanager.touchRectTeachPoint(x, y, group);
	}

	/**
	 * Picks the group: the one under a pet that could fall, else the largest one in sight.
	 */
	private void pickGroup(GameManager gamemanager) {
		XBox pet = gamemanager.getPetDownSuccess();
		if (pet != null) {
			gamemanager.checkBoxMatch(pet.point.x + 1, pet.point.y, group);
		}
		if (group.size() == 0) {
			ArrayList list = new ArrayList();
			for (int i = gamemanager.mapObestIndex; i < gamemanager.mapObestIndex + gamemanager.drawMap.length; i++) {
				for (int j = 0; j < gamemanager.BOX_ROW; j++) {
					list.clear();
					if (gamemanager.checkBoxMatch(i, j, list) && list.size() > group.size()) {
						group.clear();
						group.addAll(list);
					}
				}
			}
		}
		if (group.size() > 0) {
			target = (XBox) group.get(0);
			gamemanager.setBoxRemindSpeical(group, true);
		} else {
			show = false;
		}
	}

	public void Paint(t batch) {
		if (!show || ScriptLib.gameplay == null || ScriptLib.gameplay.gamemanager == null) {
			return;
		}
		GameManager gamemanager = ScriptLib.gameplay.gamemanager;
		if (target == null) {
			if (gamemanager.checkBoxMove() || gamemanager.gameend) {
				return;
			}
			pickGroup(gamemanager);
			if (target == null) {
				return;
			}
		}
		if (target.destroy) {
			return;
		}
		if (hand == null) {
			hand = new SplashSprite(null);
			hand.setTexture(new SpineActor("22"));
			((SpineActor) hand.texture).setAnimation(0, true);
		}
		hand.paint(batch, target.centerX, target.centerY);
	}
}
