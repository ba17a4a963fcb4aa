/*
 * Drives the player's character and the rescued pets shown beside the board. Each frame Paint
 * advances the character's state machine, draws the stage sprite, then updates every
 * ActorShowStageTarget; the targets' sprites are children of the stage sprite, so the stage draws
 * them. setActorState picks a spine and an animation column from playerId and the state, and when
 * not forced it applies a priority table so a higher-priority animation is not cut short.
 * logic_actorstate returns any finished non-idle animation to the looping idle state and counts
 * frames toward the help prompt.
 */
package com.velbeno.popstar.gameani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class ActorShowStage {
	public static final int ANI_ACTOR_STAND = 0;
	public static final int ANI_ACTOR_SURPASS = 1;
	public static final int ANI_ACTOR_SUCCESS_NOMAL = 2;
	public static final int ANI_ACTOR_PERFECT = 3;
	public static final int ANI_ACTOR_LAST_BOX = 4;
	public static final int ANI_ACTOR_FAIL = 5;
	public static final int ANI_ACTOR_HELP = 6;
	public static final int ANI_ACTOR_SAVE = 7;
	public static final int ANI_ACTOR_SUCCESS_LEVEL = 8;
	public static final int ANI_ACTOR_COOL = 9;
	/**
	 * The state values double as column indexes into each actorstate row, which is why APPEAR is
	 * 12: columns 9 to 11 are taken by the three cool variants chosen in setActorState.
	 */
	public static final int ANI_ACTOR_APPEAR = 12;

	/**
	 * Holds ActorShowStageTarget objects in the order added; a target's index picks its slot in
	 * petXY, and getPet/getPetType use 1-based positions into it.
	 */
	ArrayList targetlist = new ArrayList();

	/**
	 * The y entry is overwritten in the constructor before init reads it.
	 */
	private int[] actorXY = { 530, 400, };
	private int actorState = ANI_ACTOR_STAND;// 0-待机，1-超越，2-过关 ，3-完美，
												// 4-剩余一个box
												// ，5-失败，6-求助 ，7- 获得救助
												// ，8-关卡胜利 ，9- 连击

	private int target_start_width;

	int coolstate;

	private SplashSprite parent;
	private SplashSprite label_actor;
	private SplashSprite label_actorstage;
	private int playerId;

	/**
	 * Counts logic_actorstate calls, one per Paint; a HELP request is refused until it reaches
	 * 500, and showHelp reports true from then on while idle or failed.
	 */
	private int help_delaytime;

	private boolean teach;
	private int targetPet;

	public ActorShowStage(SplashSprite parent, int targetPet) {
		this.parent = parent;
		// Must run before init, which positions the character from actorXY.
		if (ScriptLib.gamePatten == 1)
			actorXY[1] = 360;
		else
			actorXY[1] = 380;
		label_actorstage = parent.findByName("label_actorstage");
		label_actor = new SplashSprite(null);
		playerId = ScriptLib.myplayer.getId();
		init();
		label_actorstage.addDisplayable(label_actor);
		label_actorstage.setValid(false);
		this.targetPet = targetPet;
	}

	int PET_X = 320;
	int PET_Y = 350;
	/**
	 * Row n-1 holds the resting slots for a level with n pets and has n entries, so targetPet must
	 * be 1 to 6 and at most targetPet targets can be added; with targetPet 3 the third target
	 * rests at {290, 350}. PET_X and PET_Y are declared above because field initializers run in
	 * textual order.
	 */
	int[][][] petXY = { { { PET_X, PET_Y }, }, { { PET_X, PET_Y },
			{ PET_X - 50, PET_Y } },
			{ { PET_X, PET_Y - 20 }, { PET_X - 50, PET_Y - 20 },
					{ PET_X - 30, PET_Y } },
			{ { PET_X, PET_Y - 20 }, { PET_X - 50, PET_Y - 20 },
					{ PET_X - 100, PET_Y - 20 }, { PET_X - 30, PET_Y } },
			{ { PET_X, PET_Y - 20 }, { PET_X - 50, PET_Y - 20 },
					{ PET_X - 100, PET_Y - 20 }, { PET_X - 30, PET_Y },
					{ PET_X - 80, PET_Y } },
			{ { PET_X, PET_Y - 40 }, { PET_X - 50, PET_Y - 40 },
					{ PET_X - 100, PET_Y - 40 }, { PET_X - 30, PET_Y - 20 },
					{ PET_X - 80, PET_Y - 20 }, { PET_X - 60, PET_Y } } };

	public void Paint(t batch) {

		// State is updated before drawing, so a finished animation is replaced by idle in the same
		// frame.
		logic_actorstate();

		label_actorstage.paint(batch);
		// Target Paint calls only move the sprites and switch their animations; the new positions
		// show when the stage draws on the next frame.
		for (int i = 0; i < targetlist.size(); i++) {
			((ActorShowStageTarget) targetlist.get(i)).Paint(batch);
		}

	}

	public void addTarget(int petType, float x, float y) {
		SplashSprite label_target = new SplashSprite(null);
		label_target.setTexture(new SpineActor(XBox_Pet.PET_ANI[petType]));
		((SpineActor) label_target.texture).setAnimation(XBox_Pet
				.getPetState(petType, 6), true);
		// Read before the add, so size is this target's 0-based slot in the petXY row.
		int size = targetlist.size();

		ActorShowStageTarget cur = new ActorShowStageTarget(this,
				label_target, petType, x, y,
				petXY[targetPet - 1][size][0],
				petXY[targetPet - 1][size][1]);
		targetlist.add(cur);

		label_actorstage.addDisplayable(label_target);
		target_start_width -= 50;
	}

	public void dispose() {
		if (label_actor != null)
			label_actor.dispose();
		label_actor = null;
		// Each target disposes its own pet, position and bubble sprites; once the list is cleared,
		// isPlayerOver returns true.
		for (int i = targetlist.size() - 1; i >= 0; i--) {
			((ActorShowStageTarget) targetlist.get(i)).dispose();
		}
		targetlist.clear();
	}

	public SplashSprite getActorComp() {
		return label_actor;
	}

	public int getActorState() {
		return actorState;
	}

	/**
	 * i is 1-based. The fallback to the last pet applies when size < i.
	 */
	public SplashSprite getPet(int i) {
		// With an empty list size - 1 is -1 and ArrayList.get throws, so at least one target must
		// exist.
		int size = targetlist.size();
		return size >= i ? ((ActorShowStageTarget) targetlist.get(i - 1)).target
				: ((ActorShowStageTarget) targetlist.get(size - 1)).target;
	}

	/**
	 * Same 1-based lookup and fallback as getPet, returning the pet type instead of the sprite.
	 */
	public int getPetType(int i) {
		int size = targetlist.size();
		return size >= i ? ((ActorShowStageTarget) targetlist.get(i - 1)).petType
				: ((ActorShowStageTarget) targetlist.get(size - 1)).petType;
	}

	String spine_actorname = "";
	public static final String[] actorname = { "42", "45", "48", };
	public static final String[] actorname_cool = { "44", "47", "50", };
	public static final String[] actorname_level = { "43", "46", "49", };
	/**
	 * Rows are chosen by playerId and columns by state; every row has 13 entries, so columns 0 to
	 * 12 are valid.
	 */
	public static final String[][] actorstate = {
			{ 
					"00daiji",
					"01chaoyue", // （超越）
					"02gxgg",// （胜利）
					"03wmxx",// （完美）
					"04xwkx",// （最终4mei）
					"05shibai",// （失败）
					"00jipo",
					"01chenggong", // （成功）
					"02gxgg",
					"00",
					"01",
					"02",
					"06chuchang"},
			{ 
					"00daiji",
					"01chaoyue",
					"02gxgg",
					"03wmxc", // （完美）
					"04xwkx",// （最终4mei）
					"05shibai",
					"00jipo",
					"01chenggong", // （成功）
					"02gxgg",
					"00",
					"01",
					"02",
					"06chuchang"},
			{ 
					"00daiji",
					"01chaoyue",
					"02gxgg",
					"03wmxc", // （完美）
					"04xwkx",// （最终4mei）
					"05shibai",
					"00jipo",
					"01chenggong", // （成功）
					"02gxgg", "00", "01", "02",
					"06chuchang"}, };

	public void init() {

		// playerId indexes the three-entry name arrays, so it must be 0, 1 or 2.
		label_actor.setTexture(new SpineActor(actorname[playerId]));

		label_actor.setPosition(actorXY[0], actorXY[1]);
		// actorState already equals STAND and force is false, so this call returns at the first
		// check and the character keeps the spine set just above with its default animation.
		setActorState(0, true, false);
	}

	public boolean isPlayerOver() {
		// Also true for an empty list; a target becomes free when its flight callback runs.
		for (int i = 0; i < targetlist.size(); i++) {
			if (!((ActorShowStageTarget) targetlist.get(i)).free()) {
				return false;
			}
		}
		return true;
	}

	public void logic_actorstate() {
		help_delaytime++;
		switch (actorState) {
		case ANI_ACTOR_FAIL:
		case ANI_ACTOR_LAST_BOX:
		case ANI_ACTOR_SUCCESS_LEVEL:
		case ANI_ACTOR_PERFECT:
		case ANI_ACTOR_SUCCESS_NOMAL:
		case ANI_ACTOR_SURPASS:
		case ANI_ACTOR_COOL:
		case ANI_ACTOR_SAVE:
		case ANI_ACTOR_APPEAR:
			// Forced so that none of the priority checks in setActorState can block the return to
			// idle.
			if (((SpineActor) label_actor.texture).isAnimationDone()) {
				setActorState(ANI_ACTOR_STAND, true, true);
			}
			break;
		// HELP also restarts the 500-frame wait, so the prompt cannot come back at once.
		case ANI_ACTOR_HELP:
			if (((SpineActor) label_actor.texture).isAnimationDone()) {
				setActorState(ANI_ACTOR_STAND, true, true);
				help_delaytime = 0;
			}
			break;
		}
	}

	public void setActorState(int state, boolean loop, boolean force) {
		// force skips every check below, including the HELP delay, and leaves help_delaytime
		// unchanged.
		if (force) {

		} else {
			if (this.actorState == state)
				return;

			// Checks run from the highest priority down: SUCCESS_NOMAL accepts nothing, PERFECT
			// accepts only SUCCESS_NOMAL, and each lower level also accepts those above it; for
			// example, in COOL a request for SAVE returns, but SUCCESS_LEVEL goes through.
			if (this.actorState == ANI_ACTOR_SUCCESS_NOMAL)
				return;
			if (this.actorState == ANI_ACTOR_PERFECT
					&& state != ANI_ACTOR_SUCCESS_NOMAL)// 优先级1
				return;
			if (this.actorState == ANI_ACTOR_SURPASS &&// 优先级2
					state != ANI_ACTOR_PERFECT
					&& state != ANI_ACTOR_SUCCESS_NOMAL)
				return;
			if (this.actorState == ANI_ACTOR_SUCCESS_LEVEL &&// 优先级3
					state != ANI_ACTOR_PERFECT && state != ANI_ACTOR_SURPASS
					&& state != ANI_ACTOR_SUCCESS_NOMAL)
				return;
			if (this.actorState == ANI_ACTOR_COOL &&// 优先级4
					state != ANI_ACTOR_PERFECT
					&& state != ANI_ACTOR_SUCCESS_LEVEL
					&& state != ANI_ACTOR_SURPASS
					&& state != ANI_ACTOR_SUCCESS_NOMAL)
				return;
			if (this.actorState == ANI_ACTOR_SAVE &&// 优先级5
					state != ANI_ACTOR_COOL
					&& state != ANI_ACTOR_PERFECT
					&& state != ANI_ACTOR_SUCCESS_LEVEL
					&& state != ANI_ACTOR_SURPASS
					&& state != ANI_ACTOR_SUCCESS_NOMAL)
				return;
			// LAST_BOX, HELP and FAIL only refuse a fall back to the states listed; any other
			// request passes on to the HELP delay check.
			if (this.actorState == ANI_ACTOR_LAST_BOX
					&& (state == ANI_ACTOR_HELP || state == ANI_ACTOR_FAIL || state == ANI_ACTOR_STAND))
				return;
			if (this.actorState == ANI_ACTOR_HELP
					&& (state == ANI_ACTOR_FAIL || state == ANI_ACTOR_STAND))
				return;
			if (this.actorState == ANI_ACTOR_FAIL && state == ANI_ACTOR_STAND)
				return;

			if (state == ANI_ACTOR_HELP && help_delaytime < 500)
				return;
			if (state == ANI_ACTOR_HELP)
				help_delaytime = 0;

		}
		spine_actorname = actorname[playerId];

		// actorState keeps the requested value, while the local state may be shifted below to pick
		// a cool column.
		this.actorState = state;
		if (state == ANI_ACTOR_COOL) {
			spine_actorname = actorname_cool[playerId];
			int newstate = ResourceReader.nextInt(0, 2);
			// A new cool variant is drawn and, if it equals the previous one, bumped by one with 2
			// wrapping to 0, so the same variant never plays twice in a row; coolstate 2 with a
			// draw of 2 gives 0 and column 9, and a draw of 1 gives column 10.
			coolstate = coolstate == newstate ? ++newstate > 2 ? 0 : newstate
					: newstate;

			state += coolstate;
		} else if (state == ANI_ACTOR_SUCCESS_LEVEL || state == ANI_ACTOR_HELP
				|| state == ANI_ACTOR_SAVE)
			spine_actorname = actorname_level[playerId];
		label_actor.setTexture(new SpineActor(spine_actorname,
				actorstate[playerId][state], loop));
	}

	public boolean showHelp() {
		// Uses the same 500 threshold that setActorState applies to HELP requests, counted from
		// construction or the last HELP.
		return help_delaytime >= 500
				&& (actorState == ANI_ACTOR_FAIL || actorState == ANI_ACTOR_STAND);
	}

}
