/*
 * Runs one level of a tile-clearing board game as a Scene. recvParams takes a Level, binds the HUD
 * sprites (initComp), resets counters and labels (init), builds a GameManager over the
 * label_boxlist sprite, then creates animation helpers (initAni) and slides the top panel in
 * (initCompAni). Each paint call draws the board and HUD, ticks frame-based counters such as the
 * rising score and the target light, and runs tutorial overlays. Touches pass first through
 * tutorial gates (simpleTeach rect, Teach, CompelTeach), then to prop use or tile clearing in
 * GameManager. The flags pause, inAni, usePropAni, useProp, useCollectFinish and showCollectCoins
 * decide which input is honoured, and updateLevelData turns the final score into saved stars and
 * unlocks.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.k;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.Rectangle;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.animation.Animation;
import com.garrilio.lib.actor.NumberLabel;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.engine.EngineState;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.tween.TweenFactory;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.ActorAddAni;
import com.velbeno.popstar.ani.BombTimeStepAni;
import com.velbeno.popstar.ani.CoinsCollectTankAni;
import com.velbeno.popstar.ani.CoinsManager;
import com.velbeno.popstar.ani.FlyFightAni;
import com.velbeno.popstar.ani.LevelSuccessAni;
import com.velbeno.popstar.ani.PropLineAni;
import com.velbeno.popstar.ani.StartLevelAni;
import com.velbeno.popstar.ani.WordFlyAni;
import com.velbeno.popstar.gameani.ActorShowStage;
import com.velbeno.popstar.gameani.LabelProgressRound;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.manager.PropManager;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.obj.XBox_Prop;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.teach.CompelTeach;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;
import com.velbeno.popstar.teach.simpleTeach;

import java.util.ArrayList;

public class GamePlay extends Scene {
	/**
	 * Static scene keys of the same kind this class passes to ScreenStack.push for the pause,
	 * buy-coins and level-over screens.
	 */
	public static String FormName = "GamePlay";
	public static String uiName = "gameplay";
	public GameManager gamemanager;
	public Level level;
	public PropManager propmanager;
	public ActorShowStage actorshowstage;
	private SplashSprite toplabel;
	public int curFruitNum;
	public int targetCollectNum[][];
	/**
	 * Up to five collect targets. [i][0] holds a target type, or -1 when the level's count for
	 * that slot is not positive, and [i][1] holds the amount collected so far. initTargetCollect
	 * fills it and updateDestroyCollect adds to it.
	 */
	public int curCollectNum[][]=new int[5][2];
	public int curCageNum;
	/**
	 * Moves left on a move-limited level; updateStep adds to it and clamps it at zero.
	 */
	public int curStep;
	public int curScore;
	public int targetScore;
	public int targetCageNum;
	public int stepscore;
	public int starScore[];
	public boolean isPointLogic;
	public long gameStartTime;
	public long gamePauseTime;
	public int levelId;
	public StartLevelAni starlevelAni;
	/**
	 * True while the StartLevelAni banner is playing; paintStartAni sets it when the banner starts
	 * and clears it when the banner stops.
	 */
	public boolean starani;
	public boolean pause;
	/**
	 * Set during the intro and the coin-tank lock animation; it blocks board taps and buttons
	 * until PaintCollectLine releases it.
	 */
	public boolean inAni;
	/**
	 * Set while a prop's animation runs; touches and buttons are refused until useProp resets it.
	 */
	public boolean usePropAni;
	/**
	 * When set, the next paint call loads the next level after drawing the frame.
	 */
	public boolean showPlay;
	/**
	 * -1 means no prop is selected. pointProp stores the chosen slot here, and useProp ends by
	 * calling pointProp(-1).
	 */
	public int propIndex=-1;
	/**
	 * Set to 2 when tutorial 2 or 31 is dismissed in checkToucnTeach.
	 */
	public int specialteach=0;
	/**
	 * Set by updateLevelData when this win unlocked the next level, and passed on to the
	 * level-over screen.
	 */
	boolean opennext;
	public boolean useProp;
	public boolean useCollectFinish;
	public boolean showCollectCoins;
	public boolean showCollectCoins_end;
	public ActorAddAni actoraddani;
	public Teach teach;
	public boolean useBrushTeach;
	/**
	 * Once true, PaintCollectLine stops repeating the one-time coin-tank lock check that releases
	 * inAni and starts tutorials.
	 */
	boolean checkCollectLock;
	public SplashSprite label_target_item_num;
	public SplashSprite ani_step_light;
	/**
	 * steplight and targetlight stay true while the light animation started by setLight plays.
	 * logic_target_step_light clears them when the spine animation ends, and targetlight
	 * suppresses the idle target pulse.
	 */
	boolean steplight;
	boolean targetlight;
	public SplashSprite label_level;
	public SplashSprite label_level_num;
	public SplashSprite label_score;
	public SplashSprite label_score_num;
	public SplashSprite label_step;
	public SplashSprite label_step_num;
	public SplashSprite label_target_back;
	public SplashSprite label_target_item;
	public SplashSprite label_target_item_N;
	public SplashSprite label_target_item_xian;
	private SplashSprite ani_target_light;
	public SplashSprite comp_game_nomal;
	public SplashSprite label_coins;
	public SplashSprite label_coins_num;
	public SplashSprite comp_collect_progress;
	private LabelProgressRound labelroundprogress;
	/**
	 * Animation names preloaded through HlgeLauncher.preload when the scene receives its level.
	 */
	String names[] = new String[] { "new_ddt1","new_ddt2", "new_ddt3", "new_ddt4", "new_ddt5", "new_ddt6", "new_ddt7", "new_ddt8"};
	public FlyFightAni flyfightani;
	public CoinsCollectTankAni coinscollecttankani;
	/**
	 * Guards the level-1 fruit-collect tutorial in logic_checkTeach so its highlight and delayed
	 * ShowFruitCollectTeach are scheduled once; tutorial 23 also sets it.
	 */
	boolean teachCollectFruit;
	public LevelSuccessAni levelsuccessani;
	/**
	 * While true, updateScore raises up_score by 10 per frame toward curScore, then clears itself.
	 */
	boolean updatescore = true;
	private WordFlyAni wordflyani;
	public SplashSprite label_boxlist;
	public SplashSprite hongbao_help = new SplashSprite(null);
	/**
	 * Counts moves and prop uses, capped at level.birthStep; both updateStep and useProp increment
	 * it.
	 */
	public int BirthInterval;
	/**
	 * Makes the first counted move or prop use zero BirthInterval before incrementing it;
	 * afterwards the flag stays false.
	 */
	public boolean reset=true;
	Point petpoint;
	int up_score;
	/**
	 * Boxes highlighted by the current tutorial step. Tutorials 5 and 23 fill it, paintTeach waits
	 * for it to empty, and gamemanager.touchRectTeachPoint tests touches against it.
	 */
	public ArrayList teachBoxArray = new ArrayList();
	int _exp;
	private Point prepoint;

	/**
	 * LocalDB key prefix for a level's remaining tip count; level 11, for example, uses
	 * "TeachsNum_11".
	 */
	private final String StrKey = "TeachsNum_";
	/**
	 * Static, so once teachInit has run it stays set across scene instances until teachReset
	 * clears it.
	 */
	private static boolean teachInitflag = false;
	/**
	 * While true, the next step change or prop use leaves the click tip in place and only clears
	 * this flag. teachNext and TipUsingKey set it after placing a tip, so the first counted action
	 * keeps the tip and a later one ends it.
	 */
	boolean AlreadyDoTeachNext=true;

	/**
	 * Flat list of 1-based row/column pairs for click tips; {4,3} means row 4, column 3.
	 * teachPosIndex points at the row of the current pair and advances by 2.
	 */
	int[] pos=null;

	int teachPosIndex=0;

	public GamePlay(SplashSprite spr) {
		super(spr);
	}

	/**
	 * True while initCompAni's panel slide runs; paintStartAni waits for it before starting the
	 * banner.
	 */
	boolean compAni;
	private Point curpoint;
	/**
	 * Stars earned by the last win, computed in updateLevelData and sent to the level-over screen.
	 */
	int levelstar;
	/**
	 * Frame counter for the idle target-light pulse in logic_target_step_light, cycling from 0 to
	 * 400.
	 */
	int light_delay;

	/**
	 * Adds points to curScore, first raising them by scoreAddPercent when useAddition is set. The
	 * product is divided by 100 in integer math, so 200 points at 15% become 200 + 3000/100 = 230,
	 * while 5 points at 15% gain 75/100 = 0 extra.
	 */
	public void addScore(int add, boolean useAddition) {
		if (useAddition) {
			add += scoreAddPercent * add / 100;
		}
		curScore += add;
		((NumberLabel) label_score_num.texture).setText("" + curScore);
	}

	/**
	 * Queues a line animation in proplineani, which PaintPropLine draws each frame and disposes
	 * once aniover is set. initAni must have created the list before this runs.
	 */
	public void addpropline(float y, float height, int type, k completeFun, boolean relieve) {
		PropLineAni proplineani = new PropLineAni();
		proplineani.initani(y, height, type, completeFun, relieve);
		this.proplineani.add(proplineani);
	}

	/**
	 * Walks petArray backwards and returns the cell one line below (point.x + 1, same column) the
	 * first pet that gamemanager.checkPet rejects, also keeping it in petpoint. Returns null when
	 * every pet passes or the list is empty.
	 */
	private Point checkPet() {
		for (int i = gamemanager.petArray.size() - 1; i >= 0; i--) {
			XBox box = (XBox) gamemanager.petArray.get(i);
			if (box != null) {
				Point point = box.point;
				if (!gamemanager.checkPet(point)) {
					petpoint = new Point();
					petpoint.x = point.x;
					petpoint.y = point.y;
					petpoint.x++;
					return petpoint;
				}
			}
		}
		return null;
	}

	/**
	 * Decides whether a HUD button may act while tutorial 19 runs. Button 14 in state 0 moves the
	 * highlight to step 1. A brush colour button (ids 20 upward) whose offset matches
	 * _Teach.useBrushActionID in state 2 moves it to step 3. Any other button, or any button while
	 * teachAni plays, is refused.
	 */
	private boolean checkPointTeach(int id) {
		boolean use = false;
		if (teach.teachAni) {
			use = false;
		} else if (id == 14 && teach.getTeachIndex() == 19 && teach.teachState == 0) {
			use = true;
			teach.setTeachRect(1, 320, 486, 398, 560, true, 0);
		} else if (teach.getTeachIndex() == 19 && teach.teachState == 2 && id - 20 == _Teach.useBrushActionID) {
			use = true;
			teach.setTeachRect(3, 242, 430, 468, 628, true, 0);
		}
		return use;
	}

	/**
	 * Starts the first unfinished tutorial, in the listed order, whose trigger level (column 2 of
	 * _Teach.TeachInfo) equals this level; at most one starts per call. Most branches pass the
	 * highlight rectangle (left, top, right, bottom) from columns 3 to 6. The others compute it
	 * from board cells or sprites, and the last two arguments place the tutorial figure on screen.
	 */
	private void checkTeach() {
		if (teach == null) {
			teach = new Teach();
		}
		if (level.id == _Teach.TeachInfo[1][2] && !teach.getTeachOver(1)) {
			teach.setTeach(1, _Teach.TeachInfo[1][3], _Teach.TeachInfo[1][4], _Teach.TeachInfo[1][5],
					_Teach.TeachInfo[1][6], true, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 4);
		} else if (level.id == _Teach.TeachInfo[5][2] && !teach.getTeachOver(5)) {
			teach.setTeach(5, 322, 430, 398, 494, false, AppConfig.CONF_SCREEN_WIDTH / 2,
					AppConfig.CONF_SCREEN_HEIGHT / 5);
		} else if (levelId == _Teach.TeachInfo[6][2] && !teach.getTeachOver(6)) {
			Point point = new Point(7, 3);
			float left = point.y * 76 + label_boxlist.globalx();
			float top = point.x * 64 + label_boxlist.globaly();
			teach.setTeach(6, left, top, left + 228, top + 128, true, AppConfig.CONF_SCREEN_WIDTH / 2,
					AppConfig.CONF_SCREEN_HEIGHT / 4);
		} else if (levelId == _Teach.TeachInfo[7][2] && !teach.getTeachOver(7)) {
			teach.setTeach(7, _Teach.TeachInfo[7][3], _Teach.TeachInfo[7][4], _Teach.TeachInfo[7][5],
					_Teach.TeachInfo[7][6], false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2);
		} else if (levelId == _Teach.TeachInfo[8][2] && !teach.getTeachOver(8)) {
			teach.setTeach(8, _Teach.TeachInfo[8][3], _Teach.TeachInfo[8][4], _Teach.TeachInfo[8][5],
					_Teach.TeachInfo[8][6], false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2);
		} else if (levelId == _Teach.TeachInfo[33][2] && !teach.getTeachOver(33)) {
			teach.setTeach(33, _Teach.TeachInfo[33][3], _Teach.TeachInfo[33][4], _Teach.TeachInfo[33][5],
					_Teach.TeachInfo[33][6], false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 4);
		} else if (levelId == _Teach.TeachInfo[10][2] && !teach.getTeachOver(10)) {
			teach.setTeach(10, _Teach.TeachInfo[10][3], _Teach.TeachInfo[10][4], _Teach.TeachInfo[10][5],
					_Teach.TeachInfo[10][6], false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2);
		} else if (levelId == _Teach.TeachInfo[14][2] && !teach.getTeachOver(14)) {
			teach.setTeach(14, _Teach.TeachInfo[14][3], _Teach.TeachInfo[14][4], _Teach.TeachInfo[14][5],
					_Teach.TeachInfo[14][6], true, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
		} else if (levelId == _Teach.TeachInfo[19][2] && !teach.getTeachOver(19)) {
			// Brush tutorial. useBrushTeach lets useProp skip charging and pointPropEvent skip the
			// purchase check.
			useBrushTeach = true;
			teach.setTeach(19, 164, 1132, 280, 1260, true, AppConfig.CONF_SCREEN_WIDTH / 2,
					AppConfig.CONF_SCREEN_HEIGHT / 5);
		} else if (levelId == _Teach.TeachInfo[20][2] && !teach.getTeachOver(20)) {
			teach.setTeach(20, 0, 0, 0, 0, false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
		} else if (levelId == _Teach.TeachInfo[22][2] && !teach.getTeachOver(22)) {
			teach.setTeach(22, 0, 0, 0, 0, false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
		} else if (levelId == _Teach.TeachInfo[23][2] && !teach.getTeachOver(23)) {
			teach.setTeach(23, 0, 0, 0, 0, false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
		} else if (levelId == _Teach.TeachInfo[24][2] && !teach.getTeachOver(24)) {
			teach.setTeach(24, 0, 0, 0, 0, false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
		} else if (levelId == _Teach.TeachInfo[25][2] && !teach.getTeachOver(25)) {
			teach.setTeach(25, 0, 0, 0, 0, false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2);
		} else if (levelId == _Teach.TeachInfo[26][2] && !teach.getTeachOver(26)) {
			teach.setTeach(26, 160, 546, 254, 640, false, AppConfig.CONF_SCREEN_WIDTH / 2,
					AppConfig.CONF_SCREEN_HEIGHT / 5);
		} else if (levelId == _Teach.TeachInfo[27][2] && !teach.getTeachOver(27)) {
			XBox box = gamemanager.checkExist(2, 1);
			float left = box.centerX - 38;
			float top = box.centerY - 32;
			teach.setTeach(27, left, top, left + 76, top + 64, true, AppConfig.CONF_SCREEN_WIDTH / 2,
					AppConfig.CONF_SCREEN_HEIGHT / 5);
		} else if (levelId == _Teach.TeachInfo[28][2] && !teach.getTeachOver(28)) {
			// Highlights the whole target panel using its global position and size.
			float globalx = label_target_back.globalx();
			float globaly = label_target_back.globaly();
			teach.setTeach(28, globalx, globaly, label_target_back.width + globalx, label_target_back.height + globaly,
					false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2);
		} else if (levelId == _Teach.TeachInfo[30][2] && !teach.getTeachOver(30)) {
			XBox box = gamemanager.checkExist(8, 4);
			float left = box.centerX - 38;
			float top = box.centerY - 32;
			teach.setTeach(30, left, top, left + 76, top + 64, true, AppConfig.CONF_SCREEN_WIDTH / 2,
					AppConfig.CONF_SCREEN_HEIGHT / 4);
		}
	}

	/**
	 * Handles a touch while a Teach tutorial is active. It returns true only when the touch should
	 * go on to normal game handling after the step advances or finishes; false consumes the touch.
	 * A touch that misses the highlighted rectangle returns false, and nothing is accepted while
	 * teachAni plays.
	 */
	private boolean checkToucnTeach(float x, float y) {
		boolean okTouch = false;
		if (!teach.teachAni) {
			int teachID = teach.getTeachIndex();
			if (teachID == 1 || teachID == 9 || teachID == 17 || teachID == 18 || teachID == 27 || teachID == 30 || (teachID == 19 && (teach.teachState == 1 || teach.teachState == 3))) {
				// The rectangle from TeachInfo is shrunk by 10 pixels on each side, so a rectangle
				// 100,200,300,400 accepts only x 110..290 and y 210..390.
				if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3] + 10, _Teach.TeachInfo[teachID][4] + 10, _Teach.TeachInfo[teachID][5] - 10,
						_Teach.TeachInfo[teachID][6] - 10)) {
					return okTouch;
				}
				// Each tutorial here ends with a callback that points the player at the next spot:
				// a target light or a single reminded box.
				if (teachID == 9) {
					teach.teachOver(true, new TimerListener() {
						public void timeover() {
							teach.setTeachRect(1, 322, 388, 392, 458, true, 0);
							setLight(0, true);
						}
					});
				} else if (teachID == 27) {
					teach.teachOver(true, new TimerListener() {
						public void timeover() {
							gamemanager.setOneBoxRemind(2, 1, true);
						}
					});
				} else if (teachID == 17) {
					teach.teachOver(true, new TimerListener() {
						public void timeover() {
							gamemanager.setOneBoxRemind(7, 3, true);
						}
					});
				} else if (teachID == 18) {
					teach.teachOver(true, new TimerListener() {
						public void timeover() {
							gamemanager.setOneBoxRemind(2, 5, true);
						}
					});
				} else if (teachID == 19) {
					// Tutorial 19 ends only in state 3; touches in state 1 fall through and pass
					// on to the game.
					if (teach.teachState == 3) {
						_Teach.useBrushActionID = -1;
						useBrushTeach = false;
						teach.teachOver(true, new TimerListener() {
							@Override
							public void timeover() {
								specialTeachLevel4 = false;
							}
						});
					}
				} else {
					teach.teachOver(true, null);
				}
			} else if (teachID == 28) {
				teach.teachOver(true, null);
				return okTouch;
			} else if (teachID == 5) {
				if (teach.teachState == 0) {
					teach.setTeachRect(1, 12, 410, 704, 902, true, 0);
					teach.setChangeTeachAni(24, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
					teach.setTeachPoint(360, 468);
					teachBoxArray.clear();
					int separated = gamemanager.mapObestIndex;
					int cols = gamemanager.drawMap.length;
					int cellType=gamemanager.checkExist(0, 4).getType();
					for (int i = separated; i < separated + cols; i++) {
						for (int j = 0; j < gamemanager.boxArray[i].length; j++) {
							XBox box = gamemanager.checkExist(i, j);
							if (box != null) {
								if (box.getType_Type() == 0&&box.getType()==cellType) {
									teachBoxArray.add(box);
								}
							}
						}
					}
					// Combo display is turned off while the tutorial highlights its own group.
					gamemanager.showcomb = false;
					return okTouch;
				} else if (teach.teachState == 1) {
					if (!ResourceReader.inRect(x, y, 332, 440, 388, 484)) {
						return okTouch;
					}
					teach.teachOver(true, null);
					// specialTeachLevel4 makes onTouchUp ignore touches until paintTeach sees
					// teachBoxArray emptied and moves the figure on.
					specialTeachLevel4=true;
					gamemanager.setBoxRemindSpeical(teachBoxArray, true);
				}
			} else if (teachID == 14) {
				if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3],_Teach.TeachInfo[teachID][4],_Teach.TeachInfo[teachID][5]
							,_Teach.TeachInfo[teachID][6])) {
					return okTouch;
				}
				teach.teachOverLater(1, true, new TimerListener() {
					@Override
					public void timeover() {
						ScriptLib.gameplay.setLight(1, true);
					}
				});
			} else if (teachID == 15) {
				// Accepts either of two fixed rectangles; eff_des_much is raised before the step
				// ends.
				if (!ResourceReader.inRect(x, y, 330, 508, 386, 554) && !ResourceReader.inRect(x, y, 24, 566, 688, 680)) {
					return okTouch;
				}
				LauncherListener.eff_des_much=true;
				teach.teachOverLater(1.5f, true, new TimerListener() {
					@Override
					public void timeover() {
						ScriptLib.gameplay.setLight(1, true);
					}
				});
			} else if (teachID == 6) {
				// The rectangle is narrowed by one 76-pixel column on each side, on top of the
				// 10-pixel margin.
				if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3] + 76 + 10,_Teach.TeachInfo[teachID][4] + 10,_Teach.TeachInfo[teachID][5] - 10 - 76,
						_Teach.TeachInfo[teachID][6] - 10)) {
					return okTouch;
				}
				teach.teachOver(true, null);
			} else if (teachID == 33) {
				// Tutorial 33 consumes the touch. Its callback switches to the brush tutorial
				// (figure 20) and blocks normal tile taps through useCollectFinish.
				teach.teachOver(true, new TimerListener() {
					@Override
					public void timeover() {
						useBrushTeach = true;
						useCollectFinish = true;
						gamemanager.showcomb = false;
						teach.setTeachPoint(0, 0);
						teach.setChangeTeachAni(20, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
					}

				});
				return okTouch;
			} else if (teachID == 20 && teach.teachState == 0) {
				teach.setTeachRect(1, 324, 416, 396, 628, true, 0);
				teach.setChangeTeachAni(-1, 0,0);
				return okTouch;
			} else if (teachID == 20 && teach.teachState == 1) {
				if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3], _Teach.TeachInfo[teachID][4],_Teach.TeachInfo[teachID][5], _Teach.TeachInfo[teachID][6])) {
					return okTouch;
				}
				teach.teachOverLater(1.5f, true, new TimerListener() {
					@Override
					public void timeover() {
						teachBoxArray.clear();
						ArrayList checkedArray = new ArrayList();
						// Candidate cells as line and column. A cell is kept when it exists, is
						// not destroyed and is not a pet, and one of its left or right neighbours
						// is matchable with getType_Elp other than 1.
						int boxArray[][] = new int[][] { { 2, 6 },{2, 7 },  {1, 6 },{1, 7 },{3, 6 },{3, 7 }};
						for (int i = 0; i < boxArray.length; i++) {
							Point point = new Point(boxArray[i][0], boxArray[i][1]);
							XBox nullbox = gamemanager.checkExist(point.x, point.y);
							if (nullbox != null&&!nullbox.destroy&&!XBox_Pet.containsPoint(point)) {
								XBox nullbox2 = gamemanager.checkExist(point.x, point.y-1);
								XBox nullbox3 = gamemanager.checkExist(point.x, point.y+1);
								// 两个中必须有一个不是星星且不是null
								if((nullbox2!=null&&gamemanager.checkBoxMatch(nullbox2)&&nullbox2.getType_Elp()!=1)||((nullbox3!=null&&gamemanager.checkBoxMatch(nullbox3)&&nullbox3.getType_Elp()!=1))){
									checkedArray.add(nullbox);
								}
							}
						}
						teachBoxArray.addAll(checkedArray);
						gamemanager.showcomb = false;
						setLight(1, true);
					}
				});
			} else if (teachID == 21 && teach.teachState == 0) {
				teach.setTeachRect(1, 320, 562, 398, 626, true, 0);
				teach.setChangeTeachAni(-1, 0,0);
				return okTouch;
			} else if (teachID == 21) {
				if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3], _Teach.TeachInfo[teachID][4],_Teach.TeachInfo[teachID][5], _Teach.TeachInfo[teachID][6])) {
					return okTouch;
				}
				teach.teachOver(true, null);
			} else if (teachID == 22) {
				// Three-stage tutorial. State 0 moves the highlight. State 1 needs a hit, then
				// moves to a second rectangle with figure 17 and a sound. State 2 needs a hit and
				// ends the tutorial.
				if (teach.teachState == 0) {
					teach.setTeachRect(1, 324, 490, 396, 690, true, 0);
					teach.setChangeTeachAni(-1, 0,0);
					return okTouch;
				}
				if (teach.teachState == 1) {
					if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3], _Teach.TeachInfo[teachID][4],_Teach.TeachInfo[teachID][5], _Teach.TeachInfo[teachID][6])) {
						return okTouch;
					}
					teach.setTeachRect(2, 240, 684, 466, 756, true, 0);
					teach.setChangeTeachAni(17, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
					SoundPlayer.playEffect(LauncherListener.EFF_TEACH_BIRD_CAGE_2);
				} else if (teach.teachState == 2) {
					if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3], _Teach.TeachInfo[teachID][4],_Teach.TeachInfo[teachID][5], _Teach.TeachInfo[teachID][6])) {
						return okTouch;
					}
					teach.teachOver(true, null);
				}
			} else if (teachID == 23) {
				if (teach.teachState == 0) {
					teach.setTeachRect(1, 296, 662, 412, 782, false, 0);
					teach.setChangeTeachAni(19, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
					return okTouch;
				}
				if (teach.teachState == 1) {
					teachBoxArray.clear();
					ArrayList checkedArray = new ArrayList();
					int boxArray[][] = new int[][] { { 4, 4 }, { 3, 4 }, { 5, 4 }, { 4, 3 }, { 4, 5 } };
					for (int i = 0; i < boxArray.length; i++) {
						XBox box = gamemanager.checkExist(boxArray[i][0],boxArray[i][1]);
						if (box != null&& !box.destroy) {
							checkedArray.add(box);
						}
					}
					teachBoxArray.addAll(checkedArray);
					gamemanager.setBoxRemindSpeical(checkedArray, true);
					teachBoxRect=getBoxListRect(checkedArray);
					teachCollectFruit=true;
					teach.setTeachRect(2, teachBoxRect[0], teachBoxRect[1], teachBoxRect[2], teachBoxRect[3], true, 0);
					teach.setChangeTeachAni(-1, 0,0);
					return okTouch;
				}
				if (teach.teachState == 2) {
					// The final state accepts only touches on one of the highlighted boxes.
					if (!gamemanager.touchRectTeachPoint(x, y, teachBoxArray)) {
						return okTouch;
					}
					teach.teachOver(true, null);
				}
			} else if (teachID == 24) {
				// Ends at once and hands over to CompelTeach step 5, consuming the touch.
				teach.teachOver(true, null);
				CompelTeach.getInstance().setLevelUnCompelTeach(true, 5,0,null);
				return okTouch;
			} else if(teachID==13){
				if (!gamemanager.touchRectTeachPoint(x, y, teachBoxArray)) {
					return okTouch;
				}
				gamemanager.setBoxRemind_Special(false);
				teach.teachOverLater(0.5f,true,new TimerListener(){
					@Override
					public void timeover() {
						CompelTeach.getInstance().setLevelUnCompelTeach(true,0,0,null);
					}
				});
			} else if (teach.getTeachIndex() == 2 || teach.getTeachIndex() == 31) {
				specialteach = 2;
				teach.teachOver(true, null);
				return okTouch;
			} else if (teach.getTeachIndex() == 25) {
				// Tutorial 25 walks through three rectangles. Each touch inside the current one
				// moves to the next after a 0.5 delay, the third hit ends the tutorial, and these
				// hits also pass through to the game.
				if (teach.teachState == 0) {
					teach.setTeachRect(1, 246, 492, 472, 566, true, 0);
					teach.setChangeTeachAni(-1, 0,0);
					return okTouch;
				} else if (teach.teachState == 1) {
					if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3], _Teach.TeachInfo[teachID][4], _Teach.TeachInfo[teachID][5], _Teach.TeachInfo[teachID][6])) {
						return okTouch;
					}
					teach.setTeachRect(2, 18, 492, 240, 566, true, 0.5f);
				} else if (teach.teachState == 2) {
					if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3], _Teach.TeachInfo[teachID][4], _Teach.TeachInfo[teachID][5], _Teach.TeachInfo[teachID][6])) {
						return okTouch;
					}
					teach.setTeachRect(3, 474, 492, 700, 566, true, 0.5f);
				} else if (teach.teachState == 3) {
					if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3], _Teach.TeachInfo[teachID][4], _Teach.TeachInfo[teachID][5], _Teach.TeachInfo[teachID][6])) {
						return okTouch;
					}
					teach.teachOver(true, null);
				}
			} else if (teach.getTeachIndex() == 26) {
				if (teach.teachState == 0) {
					teach.setTeachRect(1, 16, 556, 244, 630, false, 0);
					teach.setChangeTeachAni(23, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
					return okTouch;
				} else if (teach.teachState == 1) {
					teach.setTeachRect(2, 10, 546, 254, 640, true, 0);
					teach.setChangeTeachAni(-1, 0,0);
					return okTouch;
				} else if (teach.teachState == 2) {
					// The accepted rectangle's right edge is pulled in by 80.
					if (!ResourceReader.inRect(x, y, _Teach.TeachInfo[teachID][3], _Teach.TeachInfo[teachID][4], _Teach.TeachInfo[teachID][5]-80, _Teach.TeachInfo[teachID][6])) {
						return okTouch;
					}
					teach.teachOver(true, null);
				}
			} else if (teach.getTeachIndex() == 2||teachID==16 || teach.getTeachIndex() == 7 || teach.getTeachIndex() == 8 || teach.getTeachIndex() == 10) {
				teach.teachOver(true, null);
				return okTouch;
			} else {
				return okTouch;
			}
			// Reached only by branches that did not return, meaning the touch completed or
			// advanced a step and may act on the board.
			okTouch = true;
		}
		return okTouch;
	}

	/**
	 * Applies the selected prop (propIndex) at a touch or brush position. point is the cell from
	 * pointInDrawMap and point_map the cell from pointInMap. A miss or a refused cell cancels the
	 * prop through useProp(false), though while ScriptLib.relive is set some misses leave it
	 * selected. Case 1 applies the brush and calls useProp(true) here; the other cases start
	 * animations whose tweens hand the cell to flyfightani.
	 */
	private void doProp(float x, float y, int type) {
		// Once the game has ended, any prop is simply cancelled.
		if (gamemanager.gameend) {
			useProp(false);
		} else {
			Point point = gamemanager.pointInDrawMap(x, y);
			Point point_map = gamemanager.pointInMap(x, y);
			switch (propIndex) {
			case 0:
				if (point == null) {
					if (!ScriptLib.relive) {
						useProp(false);
					}
				} else {
					XBox playbox = gamemanager.checkExist(point.x, point.y);
					if (playbox == null || !isUseProp(point, 0)) {
						propmanager.setPropPromt(propIndex, 0, 0, x, y);
						useProp(false);
					} else {
						if (!ScriptLib.relive) {
							usePropAni = true;
							propmanager.setPropPromt(propIndex, 0, 0, x, y);
							propmanager.setPropAni(null, true, x, y, propIndex);
							// After a 0.8 delay the fly animation starts from the cell, and a prop
							// line is drawn from y + 400 with height 400.
							TweenHelper.delay(new SplashSprite(null), 1, 0.8f).a(new k() {
								@Override
								public void complete(aurelienribon.tweenengine.c tween) {
									((FlyFightAni.Fly) flyfightani.flys.get(propIndex)).setStart(point.x, point.y, x, y);
									addpropline(y+400 , 400, propIndex, null, true);
								}
							});
						}
					}
				}
				break;
			case 1:
				if (point == null) {
					if (!ScriptLib.relive) {
						useProp(false);
					}
				} else {
					XBox playbox = gamemanager.checkExist(point.x, point.y);
					if (playbox != null && isUseProp(point, 1)) {
						if (!ScriptLib.relive) {
							// Brush: the prompt gets the brush type and the box direction,
							// gamemanager.doPropBrush repaints the cell, and the prop is charged
							// at once.
							propmanager.setPropPromt(propIndex, type,playbox.dirtetion, x, y);
							propmanager.setPropAni(null, true, x, y, propIndex);
							gamemanager.doPropBrush(point, type);
							useProp(true);
							propmanager.pointBrush(0, 0, 0,false);
						}
					} else {
						propmanager.setPropPromt(propIndex, 0, 0, x, y);
						useProp(false);
					}
				}
				break;
			case 2:
			case 4:
				if (point == null) {
					if (!ScriptLib.relive) {
						useProp(false);
					}
				} else {
					XBox playbox = gamemanager.checkExist(point.x, point.y);
					// For prop 2, isUseProp only needs an existing box; prop 4 also rejects some
					// box kinds.
					if (playbox != null && isUseProp(point, propIndex)) {
						propmanager.setPropPromt(propIndex, playbox.getType(), 0, x, y);
						usePropAni = true;
						propmanager.setPropAni(new k() {
							@Override
							public void complete(aurelienribon.tweenengine.c tween) {
								((FlyFightAni.Fly) flyfightani.flys.get(propIndex)).setStart(point.x, point.y, x, y);
							}
						}, true, x, y, propIndex);
					} else {
						if (!ScriptLib.relive) {
							propmanager.setPropPromt(propIndex, 0, 0, x, y);
							useProp(false);
						}
					}
				}
				break;
			case 3:
				// Column prop: any box in the touched column within the drawn lines makes it
				// usable.
				if (point_map != null&&isUseProp(point_map, propIndex)) {
					usePropAni=true;
					// Start of the line animation: BOX_ROW * 64, plus the board top, plus 32. With
					// BOX_ROW 9 and a board top of 300 that is 908, and the line is given 908 -
					// 400 = 508.
					float ban=gamemanager.BOX_ROW * 64+label_boxlist.globaly()+32;
					propmanager.setPropPromt(propIndex, 0, 0, x, y);
					addpropline( x, ban-400, 3, new k() {
						@Override
						public void complete(aurelienribon.tweenengine.c tween) {
							((FlyFightAni.Fly) flyfightani.flys.get(propIndex)).setEnd(point_map.x, point_map.y, x, y);
						}
					}, false);
				} else {
					if (!ScriptLib.relive) {
						useProp(false);
					}
				}
				break;
			case 5:
				// Line prop: usable when the touched line holds any box; the line animation starts
				// at half the screen width plus 250.
				if (point_map != null&&isUseProp(point_map, propIndex)) {
					usePropAni=true;
					propmanager.setPropPromt(propIndex, 0, 0, x, y);
					addpropline(AppConfig.CONF_SCREEN_WIDTH / 2 + 250 , y, 5, new k() {
						@Override
						public void complete(aurelienribon.tweenengine.c tween) {
							((FlyFightAni.Fly) flyfightani.flys.get(propIndex)).setEnd(point_map.x, point_map.y, x, y);
						}
					}, false);
					
				} else {
					if (!ScriptLib.relive) {
						useProp(false);
					}
				}
				break;
			}
		}
	}

	/**
	 * Variant of doProp. Prop 0 destroys the touched box after the 0.8 delay and charges for it,
	 * and prop 1 brushes as in doProp. Props 2 to 5 turn an unlocked box whose getType_Type is 0
	 * or 3 into an XBox_Prop of that prop type in place.
	 */
	private void doProp_1(float x, float y, int type) {
		if (gamemanager.gameend) {
			useProp(false);
		} else {
			Point point = gamemanager.pointInDrawMap(x, y);
			Point point_map = gamemanager.pointInMap(x, y);
			switch (propIndex) {
			case 0:
				if (point == null) {
					if (!ScriptLib.relive) {
						useProp(false);
					}
				} else {
					XBox playbox = gamemanager.checkExist(point.x, point.y);
					if (playbox == null || !isUseProp(point, 0)) {
						propmanager.setPropPromt(propIndex, 0, 0, x, y);
						useProp(false);
					} else {
						if (!ScriptLib.relive) {
							usePropAni = true;
							propmanager.setPropPromt(propIndex, 0, 0, x, y);
							propmanager.setPropAni(null, true, x, y, propIndex);
							TweenHelper.delay(new SplashSprite(null), 1, 0.8f).a(new k() {
								@Override
								public void complete(aurelienribon.tweenengine.c tween) {
									gamemanager.setBoxDes(gamemanager.checkExist(point.x, point.y));
									useProp(true);
								}
							});
						}
					}
				}
				break;
			case 1:
				if (point == null) {
					if (!ScriptLib.relive) {
						useProp(false);
					}
				} else {
					XBox playbox = gamemanager.checkExist(point.x, point.y);
					if (playbox != null && isUseProp(point, 1)) {
						if (!ScriptLib.relive) {
							propmanager.setPropPromt(propIndex, type,playbox.dirtetion, x, y);
							propmanager.setPropAni(null, true, x, y, propIndex);
							gamemanager.doPropBrush(point, type);
							useProp(true);
						}
					} else {
						propmanager.setPropPromt(propIndex, 0, 0, x, y);
						useProp(false);
					}
				}
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				// Both map lookups must hit for these props.
				if (point == null || point_map == null) {
					if (!ScriptLib.relive) {
						useProp(false);
					}
				} else {
					XBox playbox = gamemanager.checkExist(point.x, point.y);
					if (playbox != null&&playbox.getLock_Type()==0) {
						if( playbox.getType_Type()==0||playbox.getType_Type()==3){
						// The new prop box takes over the grid slot and joins propArray before the
						// old box is disposed, so the grid never holds a disposed box.
						XBox_Prop propbox = new XBox_Prop();
						propbox.init(playbox.point.x, playbox.point.y, playbox.getType_Type(),label_boxlist);
						propbox.setPropType(propIndex);
						gamemanager.propArray.add(propbox);
						gamemanager.boxArray[playbox.point.x][playbox.point.y] = propbox;
						playbox.dispose();
						useProp(true);
						SoundPlayer.playEffect(LauncherListener.EFF_CHANGE_PROP);
					}else{
						if (!ScriptLib.relive) {
							useProp(false);
						}
					}
					}else{
						if (!ScriptLib.relive) {
							useProp(false);
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Layout position of the top panel, saved in initComp; paint offsets it by toplabel when that
	 * sprite exists.
	 */
	float gamenomalxy[]=new float[2];
	private boolean compshake;

	/**
	 * Bounding rectangle {left, top, right, bottom} of the listed boxes' 76x64 cells, padded by
	 * 10; 0 marks an unset edge. A single box centred at (200, 300) gives {152, 258, 248, 342}.
	 */
	final float[] getBoxListRect(ArrayList list){		
		float rect[]=new float[4];
		for(int i=list.size()-1;i>=0;i--){
			XBox box=(XBox)list.get(i);
			if(rect[0]==0||(box.centerX- 38)<rect[0]){
				rect[0]=box.centerX- 38-10;
			}
			if(rect[1]==0||(box.centerY- 32)<rect[1]){
				rect[1]=box.centerY- 32-10;
			}
			if(rect[2]==0||(box.centerX+ 38)>rect[2]){
				rect[2]=box.centerX+ 38+10;
			}
			if(rect[3]==0||(box.centerY+ 32)>rect[3]){
				rect[3]=box.centerY+ 32+10;
			}
		}
		return rect;
	}

	/**
	 * Returns how many tip shows remain for this level and books one use. A stored positive count
	 * is saved minus one and returned unchanged. A missing or empty entry (-1) becomes 1 for
	 * levels 8 and 11, is stored as 0 and returned as 1, and elsewhere stays -1 unsaved. A stored
	 * 0 is returned as 0, which teachInit treats as none left.
	 */
	private int getTeachAvalible(int tag) {
		int value = readTeachsNum(levelId);

		if (value > 0) {
			saveTeachsNum(levelId, value - 1);
			return value;
		}
		if (value == -1) {
			if (level.id == 8) {
				value = 1;
			} else if (level.id == 11) {
				value = 1;
			}
			if (value > 0) {
				saveTeachsNum(levelId, value - 1);
			} else if (value == 0) {
				saveTeachsNum(levelId, 0);
			}
		}

		return value;
	}

	/**
	 * Active prop line animations, created in initAni, filled by addpropline and emptied by
	 * PaintPropLine.
	 */
	private ArrayList proplineani;
	boolean showClickTip;
    SplashSprite CompClickTip;
    SplashSprite CompClickTip2;
	SplashSprite CompUsePropTip_1;
	SplashSprite CompUsePropTip_2;
	/**
	 * Stage of the use-prop tip: 0 none, 1 intro animation playing, 2 looping animation.
	 */
	int showUsePropTip = 0;
	public boolean PropTipUsing = false;

	/**
	 * Copies target types into curCollectNum for slots inside level.targetCollectNums, writing -1
	 * for slots whose count is not positive, and zeroes their collected counts. Slots past the end
	 * of that array are not written.
	 */
	private void initTargetCollect() {
		int collectNums[][] = level.targetCollectNums;
		for (int i = 0; i < curCollectNum.length; i++) {
			if (i < collectNums.length) {
				if (collectNums[i][1] > 0) {
					curCollectNum[i][0] = collectNums[i][0];
				} else {
					curCollectNum[i][0] = -1;
				}
				curCollectNum[i][1] = 0;
			}

		}

	}

	/**
	 * Sets the target panel from level.targetCollectNums. Each slot with a positive count rewrites
	 * the same icon and labels, so the last such slot is what shows. In game mode 2 the icon
	 * becomes a "liti_ui" frame chosen by the target type. The method ends by resetting
	 * curCollectNum.
	 */
	private void initTargetList() {
		int targetCollect[][] = level.targetCollectNums;
		int len = targetCollect.length;
		for (int i = 0; i < 5; i++) {
			if (i < len) {
				if (targetCollect[i][1] > 0) {
					if (level.gameMode != 5) {
						if (level.gameMode == 2) {
							ParticleAnimation pet_head = new ParticleAnimation("liti_ui", targetCollect[i][0] + 0);
							label_target_item.setTexture(pet_head);
							((ParticleAnimation) label_target_item.texture).setMode((byte) 4, (short) 0);
						}
					}
					((NumberLabel) label_target_item_N.texture).setText(targetCollect[i][1] + "");
					((NumberLabel) label_target_item_num.texture).setText(0 + "");
				}
			}

		}
		initTargetCollect();
	}

	/**
	 * Tells whether a prop type may act on a cell; types 1 and 4 read the box without a null
	 * check, so callers test checkExist first. Type 2 needs any box. Type 4 refuses kinds 5 and 8
	 * and an unlocked kind 2. Type 1 needs an unlocked plain box. Type 0 refuses an empty cell,
	 * kind 8 and an unlocked kind 2. Type 3 scans the column across the drawn lines, type 5 scans
	 * the line across all columns, and other types pass.
	 */
	private boolean isUseProp(Point point, int type) {
		if (type == 2) {
			XBox nullbox = gamemanager.checkExist(point.x, point.y);
			if (nullbox != null) {
				return true;
			} else {
				return false;
			}
		} else if (type == 4) {
			XBox nullbox = gamemanager.checkExist(point.x, point.y);
			if (nullbox.getType_Type() == 5||(nullbox.getLock_Type() == 0&&nullbox.getType_Type() == 2)||nullbox.getType_Type() == 8) {
				return false;
			}
		} else if (type == 1) {
			XBox nullbox = gamemanager.checkExist(point.x, point.y);
			if (nullbox.getLock_Type() == 0&&nullbox.getType_Type() == 0) {
			} else {
				return false;
			}
		} else if (type == 0) {
			XBox nullbox = gamemanager.checkExist(point.x, point.y);
			if (nullbox == null||(nullbox.getLock_Type() == 0&&nullbox.getType_Type() == 2)||nullbox.getType_Type() == 8) {
				return false;
			}

		} else if (type == 3) {
			for (int i = gamemanager.drawMap.length - 1; i >= 0; i--) {
				int index = gamemanager.mapObestIndex + i;
				XBox nullbox = gamemanager.checkExist(index, point.y);
				if (nullbox != null) {
					return true;
				}
			}
			return false;
		} else if (type == 5) {
			for (int i = 0; i < gamemanager.boxArray[0].length; i++) {
				XBox nullbox = gamemanager.checkExist(point.x, i);
				if (nullbox != null) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * On level 1, while tutorial 13 is open, waits for the board to settle: map at the bottom, no
	 * map animation, no moving boxes. It then takes the pet that has landed, gathers the match
	 * group under it, highlights it and schedules ShowFruitCollectTeach after 0.1.
	 * teachCollectFruit stops a repeat.
	 */
	private void logic_checkTeach() {
		if (level.id == 1 && !teach.getTeachOver(13)) {
			if (gamemanager.mapBottom && !gamemanager.mapani && !gamemanager.checkBoxMove()&&!teachCollectFruit) {
				XBox pet = gamemanager.getPetDownSuccess();
				if (pet != null) {
					new ArrayList();
					XBox box = gamemanager.checkExist(pet.point.x + 1, pet.point.y);
					ArrayList match = new ArrayList();
					if(box!=null){
						gamemanager.checkBoxMatch(box.point.x, box.point.y, match);
					}
					if (match.size() > 0) {
						teachBoxArray.clear();
						teachBoxArray.addAll(match);						
						gamemanager.setBoxRemindSpeical(match, true);
						teachCollectFruit=true;
						TweenHelper.delay(new SplashSprite(null), 0, 0.1f).a(new ShowFruitCollectTeach(this, match));
					}
				}
			}
		}
		
	}

	private boolean teachRemineColPet;
	private boolean teach_Stone;
	public boolean specialTeachLevel4;

	/**
	 * Picks which prop to suggest. It returns 3 when some pet has four boxes directly below it, or
	 * when the only pet has exactly three before a gap (boxes at lines +1, +2 and +3, none at +4).
	 * Otherwise it returns 2 once two boxes with getType_Type other than 2 exist, and 0 when fewer
	 * do.
	 */
	private int  getTipPropType(){
		
		ArrayList pets = gamemanager.petArray;
		if (pets.size() > 0) {
			for (int j = 0; j < pets.size(); j++) {
				XBox petbox = (XBox) pets.get(j);
				int index = 0;
				for (int i = 1; i <= 4; i++) {
					if (gamemanager.checkExist(petbox.point.x + i, petbox.point.y) != null) {
						index++;
					} else {
						break;
					}
				}
				if (pets.size() == 1 && index == 3) {
					return 3;
				}
				if (index == 4) {
					return 3;
				}
			}	
		}
		int canusepropNum=0;
		ArrayList canuseprop = new ArrayList();
		Loop1: for (int i = 0; i < gamemanager.BOX_LINE; i ++) {
			for (int j = 0; j < gamemanager.BOX_ROW; j ++) {
				XBox playbox = gamemanager.checkExist(i, j);
				if (playbox != null&& playbox.getType_Type()!=2) {
					canuseprop.add(playbox);
					if (canuseprop.size() > 1) {
						canusepropNum=2;
						break Loop1;
					}
				}
			}
		}
		return canusepropNum;

	}

	private void logic_initani() {
	}

	/**
	 * Bonus percentage from ScriptLib.initScoreAddPercent, set in initAni and applied by addScore.
	 */
	int scoreAddPercent;

	/**
	 * Frame-driven lights. At frame 300 of each 400-frame cycle, the target panel plays animation
	 * "07" unless a target light is already showing. Each light sprite is hidden once its spine
	 * animation ends, which also clears its steplight or targetlight flag.
	 */
	private void logic_target_step_light() {
		light_delay++;
		if (light_delay == 300) {
			if (!targetlight) {
				((SpineActor) ani_target_light.texture).playAnimation("07", false);
				ani_target_light.setValid(true);
				ani_target_light.setPosition(label_target_back.width / 2 - 10, label_target_back.height / 2);
			}
		} else if (light_delay == 400) {
			light_delay = 0;
		}
		if (ani_step_light.isValid()) {
			if (((SpineActor) ani_step_light.texture).isAnimationEnd()) {
				ani_step_light.setValid(false);
				if (steplight)
					steplight = false;
			}
		}
		if (ani_target_light.isValid()) {
			if (((SpineActor) ani_target_light.texture).isAnimationEnd()) {
				ani_target_light.setValid(false);
				if (targetlight)
					targetlight = false;
			}
		}
	}

	/**
	 * Draws the round progress bar for curScore; LabelProgressRound received the level's
	 * scoreTargets in initComp.
	 */
	private void paintProgressBar(t g) {
		if (labelroundprogress != null) {
			labelroundprogress._paint(g, curScore);
		}
	}

	/**
	 * Handles a tap on a prop button, and tapping the prop already selected deselects it.
	 * Otherwise, when the prop is out of stock, no brush tutorial is running and coins are below
	 * column 0 of _Constant.buyprop_coins for that prop, it opens a purchase route, pauses and
	 * returns without selecting. In every other case the prop is selected, and its cost is taken
	 * later in useProp(true).
	 */
	private void pointPropEvent(int index) {
		if (useProp && propIndex == index) {
			useProp = false;
			propIndex = -1;
			// propIndex is already -1 at this point, so this call clears the selection through
			// pointProp.
			pointProp(propIndex);
		} else {
			if (ScriptLib.myplayer.getPropNum(index) <= 0&&!useBrushTeach) {
				if (ScriptLib.myplayer.getCoinsNum() < _Constant.buyprop_coins[index][0]) {
					ScriptLib.ChargeFormID = 3;
					ScriptLib.ChargeLevelID = levelId;
					PaymentLib.buyCoinsStyle = 0;
					if (ScriptLib.payTest) {
						PaymentLib.setPaymentID(3);
					} else {
						// Shows the BuyCoins screen when ScriptLib.checkPayChannelId() holds or
						// either "message_pay" check on gamePaymentMap passes; otherwise it sets
						// the prop purchase style and starts payment 3.
						if (ScriptLib.checkPayChannelId()
								|| !PaymentLib.gamePaymentMap.c("message_pay")
								|| ((String) PaymentLib.gamePaymentMap.a("message_pay")).equals("1"))
						{
							ScreenStack.push(BuyCoins.FormName, BuyCoins.uiName,new Object[] { 0 });
						}else{
							PaymentLib.buyCoinsStyle_Prop=true;
							PaymentLib.setPaymentID(3);	
						}
					}
					setPause(true);
					return;
				}
			}
			pointProp(index);

		}
	}

	/**
	 * Returns the stored tip count for a level, or -1 when the key is missing or holds an empty
	 * string.
	 */
	private int readTeachsNum(int id) {
		String value = "";
		if (LocalDB.contains(StrKey + id)) {
			value = LocalDB.getString(StrKey + id);
			if (value.equals("")) {
				return -1;
			}
			return Integer.parseInt(value);
		}
		return -1;
	}

	/**
	 * True for a box of the given type whose kind is plain (0) or 2; null gives false.
	 */
	private boolean sameColor(int color, XBox box) {
		if (box != null) {
			if ((box.getType_Type() == 0|| box.getType_Type() == 2) && box.getType() == color) {
				return true;
			}
		}
		return false;
	}

	private void saveTeachsNum(int id, int teachsnum) {
		LocalDB.putString(StrKey + id, teachsnum + "");

	}

	/**
	 * Draws the tip sprites unless the game has ended. The paired click tip shows while
	 * showClickTip is set, and the use-prop tip runs in two stages. Stage 1 plays spine animation
	 * 3 + TipPropType once and moves to stage 2 when it ends; stage 2 loops animation 7 +
	 * TipPropType, so TipPropType 2 gives 5, then 9. Each stage sprite is built on first use.
	 */
	private void showSpine(t g) {
			if (!gamemanager.gameend) {
				if (showClickTip&&CompClickTip!=null&&CompClickTip2!=null) {
						CompClickTip.paint(g);
						CompClickTip2.paint(g);
				}
				if (showUsePropTip == 1) {
					int tipPropType=3+TipPropType;
			           if (CompUsePropTip_1==null) {
			        	   CompUsePropTip_1= SpineComp("22",tipPropType, false);
				    	}
				       CompUsePropTip_1.paint(g);
				        if ((CompUsePropTip_1!=null)&&((SpineActor)CompUsePropTip_1.texture).isAnimationEnd()){
				        	showUsePropTip++;
				          }
				      }else if (showUsePropTip == 2) {
				    	 int tipPropType=7+TipPropType;
				    	 if (CompUsePropTip_2==null) {
			        	   CompUsePropTip_2= SpineComp("22",tipPropType, true);
				    	}
				    	 CompUsePropTip_2.paint(g);
						}
			}
	}
	/**
	 * Adds weight to one cell if it lies inside the grid and holds a box. Out-of-range cells are
	 * ignored, so callers may pass the neighbours of edge cells.
	 */
	private void subUpdateWeight(int[][] arrWeight, XBox[][] arrMap, int maxLine, int maxRow, int line, int row, int weight) {
		if (line >= 0 && line < maxLine) {
			if (row >= 0 && row < maxRow) {
				if (null != arrMap[line][row]) {
					arrWeight[line][row] += weight;
				}
			}
		}
	}

	/**
	 * Called every frame, so the click tip follows the board if its global position or mapObestNum
	 * changes.
	 */
	private void updateTippos() {
		if (simpleTeach.click!=null&&pos!=null&&teachPosIndex+1<pos.length) {
			Point point = getPos(pos[teachPosIndex], pos[teachPosIndex+1]);
			simpleTeach.ClickTip(point.x, point.y);
		}
	}

	/**
	 * Draws the coin tank, then, once the start animation is over, runs a one-time check. On level
	 * 4, if the tank was never locked before and openLevelIndex + 2 is at least 4, it plays the
	 * lock animation and saves the lock to LocalDB when that finishes; otherwise it skips straight
	 * on. Either way it releases inAni and pause and calls checkTeach, so Teach tutorials begin
	 * after the intro.
	 */
	public void PaintCollectLine(t g) {
		if (coinscollecttankani != null) {
			coinscollecttankani.Paint(g);
			if (!checkCollectLock && staraniover) {
				// 四级关卡以上金币桶上锁
				if (!SaveData.CollectTankLock && SaveData.openLevelIndex + 2 >= 4 && ScriptLib.gameplay.levelId == 4) {
					if (!coinscollecttankani.collectTankLockani) {
						coinscollecttankani.setCollectTankLockAni();
					}
					if (coinscollecttankani.collectTankLockaniover) {
						if (inAni)
							pause = false;
						inAni = false;
						checkTeach();
						SaveData.CollectTankLock = true;
						LocalDB.putBoolean("CollectTankLock", SaveData.CollectTankLock);
						LocalDB.save();
						checkCollectLock = true;
						coinscollecttankani.collectTankLockani = false;
					}
				} else {
					checkCollectLock = true;
					if (inAni)
						pause = false;
					inAni = false;
					checkTeach();
				}
			}
		}
	}

	/**
	 * Moves the use-prop tip to its looping stage 2 unless a click tip is showing.
	 */
	public void backPropTip2() {
		if (!showClickTip) {
			showUsePropTip = 2;
			PropTipUsing = true;
		}
	}

	/**
	 * Pixel centre of a 1-based cell. Row 2, column 3 with the board at (20, 300) and mapObestNum
	 * 0 gives y = 300 + 64*1.5 = 396 and x = 20 + 76*2.5 = 210.
	 */
	public Point getPos(int row, int col) {
		Point point=new Point(0,0);
		int x = row - 1;
		point.y = (int) (label_boxlist.globaly() + (64) * (0.5 + x)+gamemanager.mapObestNum);
		int y = col - 1;
		point.x = (int) (label_boxlist.globalx() + 76 * (0.5 + y));
		return point;
	}
	
	/**
	 * Stores the prop type for getTipSite and converts the returned 0-based site to a pixel
	 * centre. The axes are swapped, since x is the line and y the column.
	 */
	public Point getPos(int propType) {
		TipPropType=propType;
		Point point=new Point(0,0);
		Point p=getTipSite();
		Log.e("选中提示位置", "("+point.x+","+p.y+")");
		int x=p.y;		
		int y=p.x;
		point.x=(int) (label_boxlist.globalx()+ 76 *(0.5+x));
		point.y=(int) (label_boxlist.globaly()+(64)*(0.5+y)+gamemanager.mapObestNum);
		
		return point;
	}
	/**
	 * Returns the centre of the target icon, in the coordinates of the target panel's parent, when
	 * collectPet is one of the tracked target types; otherwise null. Every tracked type gets the
	 * same point.
	 */
	public Point getTargetCollectPosition(int collectPet) {
		Point point = new Point();
		for (int i = 0; i < curCollectNum.length; i++) {
			if (curCollectNum[i][0] == collectPet) {
				float x= label_target_back.x+label_target_item.x+label_target_item.width/2;
				float y= label_target_back.y+label_target_item.y+label_target_item.height/2;
				point.x=(int) x;
				point.y=(int) y;
				return point;
			}
		}
		return null;
	}
	
	/**
	 * Chooses a cell to suggest for prop TipPropType, returning a 0-based point with x as line and
	 * y as column. A pending tipKeyPoint wins. Otherwise candidates are gathered according to the
	 * prop type and one is picked at random, or (-1, -1) is returned when there are none.
	 */
	public Point getTipSite() {

		if(gamemanager.tipKeyFlag&&gamemanager.tipKeyPoint!=null){
			return gamemanager.tipKeyPoint;
		}
		
		// 当前所有宠物的位置集合
		ArrayList petArray = gamemanager.petArray;
		// box数组
		XBox[][] arrMap = gamemanager.boxArray;
		// box行列总长
		int maxLine = gamemanager.BOX_LINE;
		int maxRow = gamemanager.BOX_ROW;
		ArrayList<Point> arrTip = new ArrayList<Point>();
		// Type 3: for each pet, counts the unbroken boxes below it, then keeps the lowest such box
		// of every pet that has the longest run.
		if(TipPropType==3){
			
			int maxPoint = 0;
			for(int i=0;i<petArray.size();++i){				
				XBox petbox=(XBox) petArray.get(i);
				int x = petbox.point.x;
				int step = 1;
				int index = 0;
				while (x + step < maxLine && gamemanager.checkExist(x + step, petbox.point.y) != null) {
					step++;
					index++;
				}
				if (maxPoint < index) {
					arrTip.clear();// 清空集合存放最大值
					maxPoint = index;
				}
				if (maxPoint == index) {
					arrTip.add(new Point(petbox.point.x+maxPoint, petbox.point.y));
				}
			}	
			
			// No pet has a box below it, so the code walks each column counting boxes and records
			// every box at which the running count reaches the highest count seen so far.
			if (maxPoint == 0) {
				for (int j = 0; j < maxRow; ++j) {
					int index = 0;
					for (int i = 0; i < maxLine; ++i) {
						XBox playbox = gamemanager.checkExist(i, j);
						if (playbox != null) {
							index++;
							if (maxPoint < index) {
								arrTip.clear();// 清空集合存放最大值
								maxPoint = index;
							}
							if (maxPoint == index) {
								arrTip.add(playbox.point);
							}
						}
					}
				}
			}
			}else if (TipPropType==1||TipPropType==0) {
				for (int j = 0; j < petArray.size(); j++) {
					XBox petbox = (XBox) petArray.get(j);
					XBox playbox = gamemanager.checkExist(petbox.point.x + 1, petbox.point.y);
					if (playbox != null&&playbox.getType_Type()!=2) {
						arrTip.add(playbox.point);
					}
				}
				if (arrTip.size() == 0) {
					for (int i = 0; i < maxLine; i++) {
						for (int j = 0; j < maxRow; j++) {
							if (arrMap[i][j] != null) {
								arrTip.add(new Point(i, j));
							}
						}
					}
				}

			}else{
			
			// Other types: each occupied cell scores 1 (unless its kind is 2) plus its number of
			// occupied neighbours among eight, so a plain box with all neighbours filled scores 9.
			// Each pet then adds 9 to occupied cells in its column and the two beside it, from its
			// line down. The cells with the top score are the candidates.
			int[][] arrWeight = new int[maxLine][maxRow];
			// 初始化权值图表
			for (int i = 0; i < maxLine; ++i) {
				for (int j = 0; j < maxRow; ++j) {
					updateWeight(arrWeight, arrMap, maxLine, maxRow, i, j, 1);
				}
			}
			// 以宠物所在的位置的权重排序加重权值
			for (int i = 0, len = petArray.size(); i < len; ++i) {
				XBox box = (XBox) petArray.get(i);
				Point point2 = box.point;
				updateLineWeight(arrWeight, arrMap, maxLine, maxRow, point2.x, point2.y, 9);
			}
			
			// 寻找权值最大的位置集合
			int iValue = 0, maxPoint = 0;
			// iValue ends as the largest weight in the grid.
			for(int l1=0;l1<arrWeight.length;++l1){
				int[] g1=arrWeight[l1];
				for(int l2=0;l2<g1.length;++l2){
					int weight=g1[l2];
				if (iValue < weight) {
					maxPoint = weight;
				} else {
					maxPoint = iValue;
				}
				iValue = maxPoint;
			}
			}
			for (int i = 0; i < maxLine; ++i) {
				for (int j = 0; j < maxRow; ++j) {
					if (arrWeight[i][j] == iValue) {
						arrTip.add(new Point(i, j));
					}
				}
			}
		}

		// 如果权重集合为空就返回（-1，-1）
		if (arrTip.size() == 0) {
			Log.e("获取坐标异常", "位置：GamePlay.getTipSite()" );
			return new Point(-1,-1);
		}
		// 随机一个位置返回，以避免位置重叠
		int ran = ResourceReader.random.nextInt(arrTip.size());
		return (Point) arrTip.get(ran);
	}

	/**
	 * Resets the HUD for the current level: level number, score, pet and cage counters, step
	 * counter on move-limited levels, and score target. The target panel is then set by game mode:
	 * 0 pets, 1 cages, 2 collect list.
	 */
	public void init() {
		ScriptLib.gameplay.updateCoinsNum();
		((NumberLabel) label_level_num.texture).setText("" + levelId);
		// One-digit levels use frame 0 flush against the right edge; larger numbers use frame 1
		// and sit 15 pixels further left.
		if (levelId < 10) {
			((ParticleAnimation) label_level.texture).setMode((byte) 4, (short) 0);
			label_level.setPosition(AppConfig.CONF_SCREEN_WIDTH - label_level.width, label_level.y);
		} else {
			((ParticleAnimation) label_level.texture).setMode((byte) 4, (short) 1);
			label_level.setPosition(AppConfig.CONF_SCREEN_WIDTH - label_level.width - 15, label_level.y);
		}
		curScore = 0;
		curFruitNum = 0;
		curCageNum = 0;
		((NumberLabel) label_score_num.texture).setText("" + curScore);
		if (level.beMoveLimit) {
			curStep = level.moveLimit;
			((NumberLabel) label_step_num.texture).setText("" + curStep);
			ani_step_light.setValid(false);
			// Both callers reach this before a GameManager exists, so updateStep(0, false) only
			// refreshes the step label here.
			updateStep(0, false);
		} else {
			label_step.setValid(false);
		}
		// The score target is the entry of level.scoreTargets picked by level.scoretarget.
		targetScore = level.scoreTargets[level.scoretarget];
		switch (level.gameMode) {
		case 0:
			((NumberLabel) label_target_item_num.texture).setText("" + curFruitNum);
			((NumberLabel) label_target_item_N.texture).setText("" + level.collectPetNum);
			break;
		case 1:
			targetCageNum = level.destroyCageNum;
			break;
		case 2:
			initTargetList();
			break;
		default:
			break;
		}
	}

	/**
	 * Creates the per-level animation helpers. It must follow GameManager creation, since
	 * LevelSuccessAni takes the manager, and precede initCompAni, which uses propmanager.
	 * scoreAddPercent is read once here and shared with addScore and ActorAddAni.
	 */
	public void initAni() {
		inAni = true;
		wordflyani = new WordFlyAni();
		starlevelAni = new StartLevelAni(this, level);
		starlevelAni.init();
		actorshowstage = new ActorShowStage(this, level.collectPetNum);
		propmanager = new PropManager(0);
		propmanager.init(this);
		proplineani = new ArrayList();
		levelsuccessani = new LevelSuccessAni(gamemanager);
		scoreAddPercent = ScriptLib.initScoreAddPercent();
		actoraddani = new ActorAddAni(this, scoreAddPercent);
	}

	/**
	 * Binds named layout sprites, wraps the number labels, attaches the step and target light
	 * sprites as children, and records the panel's original position for paint. It must run after
	 * level is set, since the progress ring reads the score targets, and before init, which writes
	 * these labels.
	 */
	public void initComp() {
		comp_game_nomal = findByName("game_nomal");
		gamenomalxy[0]=comp_game_nomal.x;
		gamenomalxy[1]=comp_game_nomal.y;
		label_boxlist = findByName("label_boxlist");

		label_level = findByName("label_level");
		((ParticleAnimation) label_level.texture).setMode((byte) 4, (short) 0);
		label_level_num = findByName("label_level_num");
		label_level_num.setTexture(new NumberLabel(ScriptLib.setTextrueNum("level", 3, "center")));
		labelroundprogress = new LabelProgressRound(this.findByName("label_progress"), this.level.scoreTargets);
		label_coins_num = findByName("label_coins_num");
		label_coins_num.setTexture(new NumberLabel(ScriptLib.setTextrueNum("level", 18, "left")));
		label_coins = findByName("label_coins");
		updateCoinsNum();
		label_score = findByName("label_score");
		label_score_num = findByName("label_score_num");
		label_score_num.setTexture(new NumberLabel(ScriptLib.setTextrueNum("level", 8, "center")));
		label_step = findByName("label_step");
		label_step_num = findByName("label_step_num");
		label_step_num.setTexture(new NumberLabel(ScriptLib.setTextrueNum("level", 6, "center")));
		ani_step_light = new SplashSprite(null);
		ani_step_light.setTexture(new SpineActor("31"));
		ani_step_light.setPosition(label_step_num.width / 2, label_step_num.height / 2);
		label_step_num.addDisplayable(ani_step_light);
		label_target_back = findByName("label_target_back");
		label_target_item = findByName("label_target_item");
		label_target_item_num = findByName("label_target_item_num");
		label_target_item_num.setTexture(new NumberLabel(ScriptLib.setTextrueNum("level", 14, "center")));
		label_target_item_N = findByName("label_target_item_N");
		label_target_item_N.setTexture(new NumberLabel(ScriptLib.setTextrueNum("level", 14, "center")));
		ani_target_light = new SplashSprite(null);
		ani_target_light.setTexture(new SpineActor("4"));
		ani_target_light.setPosition(label_target_back.width / 2 - 10, label_target_back.height / 2);
		label_target_back.addDisplayable(ani_target_light);

		comp_collect_progress = findByName("collect_progress");
		comp_collect_progress.setValid(false);
		// The coin tank exists only when CoinsManager.collectcoin is set. It starts locked when
		// the lock was saved earlier and openLevelIndex + 2 is at least 4.
		if (CoinsManager.collectcoin) {
			coinscollecttankani = new CoinsCollectTankAni(this, label_coins);
			// 四级关卡以上金币桶上锁
			if (SaveData.openLevelIndex + 2 >= 4 && SaveData.CollectTankLock) {
				coinscollecttankani.setCollectLock(true);
			} else {
				coinscollecttankani.setCollectLock(false);
			}
		}
		flyfightani = new FlyFightAni(1);
	}

	/**
	 * Moves the top panel to y = -320 and tweens it back to its layout y over 1. compAni holds off
	 * the start banner until the tween completes, at which point the game music starts.
	 */
	public void initCompAni() {
		compAni = true;
		int i = SaveData.openLevelIndex;

		float relativeY = comp_game_nomal.y;

		comp_game_nomal.setPosition(comp_game_nomal.x, -320);
		TweenFactory.createTween(comp_game_nomal, comp_game_nomal.x, relativeY, 1, aurelienribon.tweenengine.a.e.c).a(new k() {

			@Override
			public void complete(aurelienribon.tweenengine.c tween) {
				compAni = false;
				SoundPlayer.playMusic(LauncherListener.S_GAME);
			}

		});
		propmanager.initani(1);
	}

	public void initNewComp() {

	}

	/**
	 * Runs on scene creation: resets engine state, makes sure a Teach exists, stamps the start
	 * time and bumps the gift-bag play counters.
	 */
	@Override
	protected void initialize() {
		this.setClickable(true);
		EngineState.reset();
		if (teach == null) {
			teach = new Teach();
		}
		gameStartTime = System.currentTimeMillis();
		GiftBag_Crytals.PK_fail_play_time++;
		GiftBag_Crytals.RANK_play_time++;
		GiftBag_Coins.beInformtime = false;

	}

	/**
	 * True when every slot whose type is not -1 has reached its count in level.targetCollectNums;
	 * the first short slot stops the loop with false. For targets of 5 and 2 with 5 and 1
	 * collected, the result is false.
	 */
	public boolean isCollectOver() {
		boolean isCollectOver = false;
		for (int i = 0; i < curCollectNum.length; i++) {
			if (curCollectNum[i][0] != -1) {
				if (curCollectNum[i][1] >= (int) level.targetCollectNums[i][1]) {

				} else {
					isCollectOver = false;
					break;
				}
			}
			isCollectOver = true;
		}
		return isCollectOver;
	}

	@Override
	public boolean keyDown(int key) {
		// 4 is Android's back-key code; pressing back behaves like the pause button (event 18).
		if (key == 4) {
			pointEvent(18);
		}
		return super.keyDown(key);
	}

	/**
	 * Replaces the level with the next ID. It exits the old GameManager, builds the new Level,
	 * calls init, then builds the new GameManager in that order. It restarts the banner, success,
	 * actor and tank animations and clears prop and start-animation state. paint calls this when
	 * showPlay is set.
	 */
	public void loadNextLevel() {
		if (gamemanager != null) {
			gamemanager.exit();
			gamemanager = null;
		}

		if (level != null) {
			level = null;
		}
		levelId++;
		level = new Level(levelId, false);
		init();
		gamemanager = new GameManager(level, this, label_boxlist);
		gamemanager.init();
		inAni = true;
		starlevelAni.init();
		levelsuccessani.init(gamemanager);
		actoraddani.init();
		coinscollecttankani.init();

		propIndex = -1;
		propmanager.checkProp(propIndex);
		initCompAni();
		starani = false;
		staraniover = false;
		useProp = false;
		usePropAni = false;
		if(coinscollecttankani!=null)
		  coinscollecttankani.updateCollect(-1);
	}

	/**
	 * Records the pressed cell for a tap. While the simpleTeach shadow is on, touches outside its
	 * rectangle return null; active Teach tutorials and the coin-collect view pass straight to the
	 * base class. A touch during the start banner starts its exit. The cell is read only when no
	 * pause, animation, map move, laser or prop selection is in progress.
	 */
	@Override
	public SplashSprite onTouchDown(float x, float y) {
		GiftBag_Coins.startFormTime();
		if(ResourceReader.inRectangle(x, y, simpleTeach.Rect)||!simpleTeach.paintShadow){			
			if(teach!=null&&teach.teaching){
				return super.onTouchDown(x, y);
			}
			if(showCollectCoins){
				return super.onTouchDown(x, y);
			}
			if (starlevelAni.ani&&!starlevelAni.inAni&&!starlevelAni.outAni) {
				starlevelAni.outAni();
			}
			if (!pause) {
				if (!usePropAni && !useCollectFinish) {
					if (!inAni) {
						if (!gamemanager.mapMove&&!gamemanager.proplaserani) {
							if (!useProp) {
								// Clearing prepoint makes the next touch-up treat this cell as a
								// fresh tap.
								this.prepoint=null;
								curpoint = this.gamemanager.getPoint(x, y);
								if(curpoint!=null){
									this.gamemanager.setCheckedBoxArray(curpoint);
								}
							}
						}
					}
				}
			}
			return super.onTouchDown(x, y);
		}else{
			return null;
		}
	}

	@Override
	public boolean onTouchMove(float x, float y) {
		GiftBag_Coins.startFormTime();
		if (!pause) {
			return super.onTouchMove(x, y);
		}
		return super.onTouchMove(x, y);
	}

	/**
	 * Finishes a tap. simpleTeach gating and advancing come first. Then, unless a pet death is
	 * pending or bomb destruction is under way, Teach and CompelTeach get the touch before the
	 * game does. The game side advances the coin-tank lock or boom animation, applies the selected
	 * prop or brush, or clears tiles. It returns false when gated out, otherwise the base class
	 * result.
	 */
	@Override
	public boolean onTouchUp(float x, float y) {
		boolean isKilled = false;
		try{
		GiftBag_Coins.startFormTime();
		if(specialTeachLevel4)
			return false;
		if (!ResourceReader.inRectangle(x, y, simpleTeach.Rect)&&simpleTeach.paintShadow) {
			return false;
		} else if (ResourceReader.inRectangle(x, y, simpleTeach.Rect)) {
			if (simpleTeach.message != null) {
				simpleTeach.endTipMessage();
			}
			if (simpleTeach.paintShadow) {
				if (this.level.id == 10) {
					// Level 10 keeps the shadow until the last tip pair is reached.
					if (teachPosIndex+2 >= pos.length) {		
						simpleTeach.shadowOff();
					}
				} else {
					simpleTeach.shadowOff();
				}
			}
		}
		if (simpleTeach.click != null) {
			clickForTeach(x,y);			
		}
		}catch(Exception e){
			Log.e("gamemanager.touchInTeachRect()", "gamemanager.touchInTeachRect()");
		}
		this.gamemanager.setUnCheckedBox();
		// Board input waits while a pet is about to die or bombs are still being destroyed, unless
		// bombTimeStop has reached 3.
		if (!gamemanager.readypetdie && (gamemanager.bombTimeArray_des.size()<=0||BombTimeStepAni.bombTimeStop>=3)) {
			boolean okTouch=CompelTeach.getInstance().touchLevelUnCompelTeach(x, y);
			// checkToucnTeach decides whether an active Teach step lets the touch through; with no
			// tutorial running, the touch always passes.
			if (teach == null || !teach.teaching || checkToucnTeach(x, y)) {
				if (inAni && coinscollecttankani.collectTankLockani&&coinscollecttankani.collectTankLockStep==2) {
					coinscollecttankani.setLockTankMove();
					isKilled = super.onTouchUp(x, y);
				} else if (coinscollecttankani.boomani&&!coinscollecttankani.boomaniover) {
					coinscollecttankani.setBoomaniOver(false);
					isKilled = super.onTouchUp(x, y);
				} else if (!pause && !usePropAni && !inAni && !gamemanager.mapMove && !gamemanager.proplaserani) {
					if(showCollectCoins){
						isKilled = super.onTouchUp(x, y);
					} else if (useProp) {
						Point mappoint = this.gamemanager.pointInDrawMap(x, y);
						// While the brush colour picker is open (isUseBrush_check), the tap is
						// ignored. With the brush selected, a tap on an unlocked plain box marks
						// it and opens the picker at the box centre with its type.
						if (this.propmanager.isUseBrush_check()) {
	
						}else if (propmanager.isUseBrush()&&!propmanager.isUseBrush_check()) {
							if(mappoint!=null){
								XBox box = this.gamemanager.checkExist(mappoint.x, mappoint.y);
								if (box != null&&box.getLock_Type()==0&&box.getType_Type()==0){
									gamemanager.setClearNotice();
									box.setRemine(true);
									gamemanager.noticeArray.add(box);
									propmanager.pointBrush(box.getType(), box.centerX,box.centerY, true);
									XBox_Pet.soundstepIndex++;
								}
							}
						}else if (propmanager.isUseBrush_check()) {

						}else{
							// Any other prop is applied at the touch, after which the selection
							// flag and the CompelTeach reminder are cleared.
							doProp(x, y, -1);
							useProp = false;
							CompelTeach.getInstance().setLevelUnCompelTeach(false, 0,0,null);
							gamemanager.setBoxRemind_Special(false);
							XBox_Pet.soundstepIndex++;
						}
						isKilled = super.onTouchUp(x, y);
					}else if(useCollectFinish){
						isKilled = super.onTouchUp(x, y);
					}
					else {
						try {
							prepoint=curpoint;
							curpoint =gamemanager.getPoint(x, y);
							if(curpoint!=null){
								// A second tap on the same cell object, or on a cell in the group
								// selected by the first tap, destroys the group; any other tap
								// selects through clearThePointBox. prepoint == curpoint compares
								// references.
								if(prepoint!=null&&(prepoint==curpoint||gamemanager.selectBoxInArray(prepoint, curpoint))){
									isKilled = gamemanager.destroyBox(curpoint);
								}else{												
								    isKilled =gamemanager.clearThePointBox(curpoint);
								}
							}						
							curpoint=null;
							if (isKilled) {
								XBox_Pet.soundstepIndex++;
							}
							if (isKilled&&gamemanager.pethelpani!=null) {
								gamemanager.pethelpani.stopPetHelp();
							}
							// CompelTeach progression. When its hint area was hit and tiles died,
							// the step advances; index 2 restarts at step 0. A kill elsewhere ends
							// the hint, except for index 2.
							if(CompelTeach.getInstance().beTeach()){
								if(okTouch){
									if(isKilled){
									if(CompelTeach.getInstance().levelUnCompelTeachIndex==2){
										CompelTeach.getInstance().setLevelUnCompelTeach(true,CompelTeach.getInstance().levelUnCompelTeachIndex,0,null);
									}else{
									CompelTeach.getInstance().setLevelUnCompelTeach(true,CompelTeach.getInstance().levelUnCompelTeachIndex,CompelTeach.getInstance().levelUnCompelTeachStep+1,null);
									}
									}
								}else{
									if(isKilled){
										if(CompelTeach.getInstance().levelUnCompelTeachIndex!=2){
										CompelTeach.getInstance().setLevelUnCompelTeach(false,0,0,null);
										gamemanager.setBoxRemind_Special(false);
										}
									}
								}
							}else{
							if(isKilled){
							CompelTeach.getInstance().setLevelUnCompelTeach(false,0,0,null);
							}
							}
						} catch (Exception e) {
							Log.e("clearBox", "gameplay.clearBox()");
						}
						isKilled = super.onTouchUp(x, y);
					}
				} else {
					isKilled = super.onTouchUp(x, y);
				}
			}
		}
		return isKilled;
	}



	/**
	 * Draws one frame and advances per-frame logic, and the order matters. The base scene, fly
	 * effects and board come first, then HUD overlays, start banner and coin tank, score and combo
	 * effects, success and prop animations. Tutorials, prop lines and tip sprites go on top. A
	 * requested next level is loaded after drawing, simpleTeach draws last, and teachInit waits
	 * for the start banner to finish.
	 */
	@Override
	public void paint(t g, float offsetX, float offsetY) {
		 if (toplabel!=null) {
			 comp_game_nomal.setPosition(gamenomalxy[0]+toplabel.x, gamenomalxy[0]+toplabel.y);
		 } 
		super.paint(g, offsetX, offsetY, false);
		if(flyfightani!=null)
		flyfightani.Paint(g);
		if (gamemanager != null) {
			gamemanager._paint(g);
		}

		_paint_sons(g, offsetX, offsetY);
		gamemanager.bombtimestepani.Paint(g);
		actorshowstage.Paint(g);
		if (gamemanager.pethelpani != null&&!gamemanager.readypetdie) {
			gamemanager.pethelpani.paintPetHelp(g);
		}
		// updateScore runs here, so the displayed score climbs 10 per frame.
		updateScore();
		paintProgressBar(g);
		paintStartAni(g);
		PaintCollectLine(g);

		gamemanager.scoreManager._paint(g);
		gamemanager.combAni._paint(g);
		gamemanager.coinsAni._paint(g);
		
		if (levelsuccessani != null) {
			levelsuccessani.Paint(g);
		}
	
		if (propmanager != null) {
			propmanager.Paint(g);
		}
		actoraddani.paint(g);

		paintTeach(g);
		PaintPropLine(g);
		showSpine(g);
		if (showPlay) {
			loadNextLevel();
			showPlay = false;
		}

		simpleTeach.paint(g);
		if(staraniover){
		   teachInit();
		}
		updateTippos();
		logic_target_step_light();
	}
	
	/**
	 * Advances the click tip when the tapped box is unlocked, is not of kind 2, has a same-type
	 * neighbour and connects to the tip cell through same-type plain boxes. Otherwise it ends the
	 * tip. Errors are logged and swallowed.
	 */
	public void clickForTeach(float x,float y){
		try{
		Point p = gamemanager.pointInDrawMap(x, y);
		if (p != null) {
			XBox box = gamemanager.checkExist(p.x, p.y);
			if (box != null&&box.getLock_Type() == 0&&box.getType_Type() != 2&&!IsSigle(box)) {
				if(SiteMatchExtend(p.x,p.y)){
					ScriptLib.gameplay.teachNext();
				}else{
					simpleTeach.endClickTip();
				}
			}
		}}catch(Exception e){
			Log.e("教学处理逻辑出错：", "GamePlay.clickForTeach()");
		}
	}
	
	/**
	 * True when the 0-based cell is the tip cell, or when it holds a plain box from which a
	 * same-type path reaches the tip cell.
	 */
	public boolean SiteMatchExtend(int x,int y){
		boolean can=true;
		if(SiteMatch(x,y)){			
			
		}else{
			XBox box=(XBox) gamemanager.checkExist(x, y);
			if(box==null){
				can=false;
			}else{
				if(box.getType_Type()!=0){
					can=false;
				}else{
					if(can){							
					can=SiteMatchExtendSub(x,y,new ArrayList(),box.getType());
					}
				}
			}
		}
		return can;
	}
	
	/**
	 * Depth-first search over same-type plain boxes, trying up, left, right and down in that
	 * order. arr holds the visited Points, and since Point.equals compares coordinates, each cell
	 * is entered once. Reaching the tip cell with the same type succeeds.
	 */
	private boolean SiteMatchExtendSub(int x,int y,ArrayList arr,int type){
		boolean can=false;
		Point p=new Point(x,y);
		if(arr.contains(p)){
			return false;
		}else{
			arr.add(p);
		}
		XBox box=(XBox) gamemanager.checkExist(x, y);
		if(box==null){
			return can;
		}else{
			if(box.getType()==type&&SiteMatch(x,y)){
				can=true;
				return can;
			}else{
				if(box.getType_Type()!=0){
					return can;
				}else{
					if(box.getType()!=type){
						return can;
					}else{	
						can=SiteMatchExtendSub(x-1,y,arr,type);
						if(can){
							return can;
						}
						can=SiteMatchExtendSub(x,y-1,arr,type);
						if(can){
							return can;
						}
						can=SiteMatchExtendSub(x,y+1,arr,type);
						if(can){
							return can;
						}
						can=SiteMatchExtendSub(x+1,y,arr,type);
						if(can){
							return can;
						}
					}
				}
			
			}
		}
		return can;
	}

	/**
	 * pos holds 1-based pairs, so the 0-based cell (3, 2) matches the pair {4, 3}.
	 */
	public boolean SiteMatch(int x, int y) {
		if (pos!=null&&teachPosIndex+1<pos.length&&simpleTeach.click!=null&&(x + 1 == pos[teachPosIndex])  && (y + 1 == pos[teachPosIndex+1] )) {
			return true;
		}
		return false;
	}
	
	/**
	 * A plain box with no same-type neighbour (checked through sameColor) is single; null counts
	 * as single, and other box kinds do not.
	 */
	private boolean IsSigle(XBox box){
		boolean Single=box==null;
		if(box!=null){
			
			if(box.getType_Type()==0){
				if(!sameColor(box.getType(), gamemanager.checkExist(box.point.x-1, box.point.y))){
				if(!sameColor(box.getType(), gamemanager.checkExist(box.point.x, box.point.y-1))){
						if(!sameColor(box.getType(), gamemanager.checkExist(box.point.x, box.point.y+1))){
							if(!sameColor(box.getType(), gamemanager.checkExist(box.point.x+1, box.point.y))){
								Single=true;
							}
						}
					}
				}
			}
		}
		return Single;
	}
	

	
	/**
	 * Iterates backwards so removing a finished entry does not shift entries not yet visited.
	 */
	private void PaintPropLine(t g) {
		for (int i = proplineani.size() - 1; i >= 0; i--) {
			PropLineAni proplineani_ = (PropLineAni) proplineani.get(i);
			proplineani_.Paint(g);
			if (proplineani_.aniover) {
				proplineani.remove(i);
				proplineani_.dispose();
			}
		}
	}

	/**
	 * Builds a sprite playing spine animation i of the named skeleton at a fixed spot: half the
	 * screen width less 50, at y 1150. Callers move it as needed.
	 */
	public static SplashSprite SpineComp(String name,int i, boolean loop) {
		SpineActor spine = new SpineActor(name);
		spine.setAnimation(i, loop);
		SplashSprite aniSprite = new SplashSprite(null);
		aniSprite.setTexture(spine);
		aniSprite.x = AppConfig.CONF_SCREEN_WIDTH / 2-50;
		aniSprite.y = 1150;
		return aniSprite;
	}

	
	/**
	 * Starts the level banner once the map and panel animations are done, and draws it while it
	 * runs. When it stops, the method sets staraniover and starts the actor animation and the
	 * gift-bag timer; staraniover then unlocks the coin-tank check and teachInit.
	 */
	public void paintStartAni(t paramTGraphics_0) {
		if (!staraniover) {
			if (!starani&&!gamemanager.mapani&&!compAni&&starlevelAni!=null) {
				starlevelAni.starAni();
				starani = true;
			} else {
				if (starani) {
					boolean isAni = starlevelAni.ani;
					if (isAni) {
						starlevelAni._Paint(paramTGraphics_0);
					} else {
						staraniover = true;
						actoraddani.initAni();
						starani = false;
						GiftBag_Coins.beInformtime = true;
						GiftBag_Coins.startFormTime();
					}
				}
			}
		}
	}

	/**
	 * Draws Teach only while this scene is on top of ScreenStack. When the special level-4 step
	 * has emptied teachBoxArray, the next figure is scheduled after 0.1 and the flag is cleared,
	 * so it is scheduled once. Idle checks for the level-1 fruit tutorial and CompelTeach run only
	 * when no tutorial, intro or shadow is active.
	 */
	public void paintTeach(t paramTGraphics_0) {
		if (teach != null) {
			if (ScreenStack.currentScreen().id == this.id) {
				teach.Paint(paramTGraphics_0);
				if (specialTeachLevel4&&teachBoxArray.size()<=0) {
					TweenHelper.delay(new SplashSprite(null), 0, 0.1f).a(new k() {
						@Override
						public void complete(aurelienribon.tweenengine.c tween) {
							teach.setTeachPoint(320, 526);
							teach.setChangeTeachAni(9, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 5);
						}
					});
					specialTeachLevel4=false;
				}
			}
		}
		if (teach != null) {
			if (!teach.teaching&&!inAni&&!simpleTeach.paintShadow) {
				logic_checkTeach();
				CompelTeach.getInstance().Paint(paramTGraphics_0);
			}
		}
	}
	
	private boolean staraniover;

	/**
	 * Handles HUD button events. 16, 14, 15 and 17 select prop slots 0 to 3; 18 pauses; 19 closes
	 * the brush picker; 20 to 24 apply the brush with colour index - 20 at the picker position; 26
	 * closes the coin-collect view. Nothing happens while revive is set, while the game is busy,
	 * won or paused, or when an active tutorial refuses the button.
	 */
	public void pointEvent(int index) {
		if (ScriptLib.relive) {
		}else{
			if (gamemanager.readypetdie||gamemanager.success||inAni||pause||gamemanager.mapani||usePropAni||(teach.teaching&&!checkPointTeach(index))) {
				
			}else{
			// With no prop selected in a running game, buttons work unless useCollectFinish is
			// set, in which case only the prop buttons do. Otherwise they work when the brush
			// picker is closed, after the game has ended, or for the picker buttons 19 to 24. The
			// close button 26 works while the coin-collect view shows.
			if((showCollectCoins&&index==26)||(!useProp&&!gamemanager.gameend
					? (!useCollectFinish||index==16||index==14||index==15||index==17)
					: (!propmanager.isUseBrush_check()||gamemanager.gameend||index==20||index==21||index==22||index==23||index==24||index==19))){
				SoundPlayer.playEffect(LauncherListener.EFF_SELECT);
				switch (index) {
				case 16:
					pointPropEvent(propmanager.getPropIndex(0));
					break;
				case 14:
					pointPropEvent(propmanager.getPropIndex(1));
					break;
				case 15:
					pointPropEvent(propmanager.getPropIndex(2));
					break;
				case 17:
					pointPropEvent(propmanager.getPropIndex(3));
					break;
				case 18:
					gamemanager.dogame=false;
					this.gamePauseTime=System.currentTimeMillis();
					ScreenStack.push(GameLevelPause.FormName, GameLevelPause.uiName); 
					setPause(true);
					break;
				case 19:
					propmanager.pointBrush(0, 0, 0,false);
					gamemanager.setClearNotice();
					break;
				case 26:
					showCollectCoins_end=true;
					showCollectCoins=false;
					break;
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
					doProp(propmanager.brushPosition[0], propmanager.brushPosition[1], index - 20);
					break;
				default:
					break;
				}
				
			}
			}
		}
	
	}
	


	/**
	 * Selects prop index, or clears the selection with -1, which also clears revive. Choosing a
	 * prop while the use-prop tip shows moves a click tip to getTipSite's cell and ends the
	 * use-prop tip. Clearing the selection while a click tip shows ends it and moves the use-prop
	 * tip to stage 2.
	 */
	public void pointProp(int index) {
		if (this.showUsePropTip > 0&&index!=-1) {
			Point p=getPos(index);
			clickTip(p.x,p.y);
			endUsePropTip();
		}
		if(showClickTip&&index==-1){
			endclickTip();
			backPropTip2();
		}
		if (index != -1) {
			useProp = true;
        } else {
        	useProp = false;
        	ScriptLib.relive=false;
		}
		propIndex = index;
		propmanager.checkProp(propIndex);
	}
	
	public void setGameTarget(){
		if(!compshake){
		compshake=true;
		}
	}

	/**
	 * Entry point, with the Level as the first argument, and the order matters. level comes before
	 * initComp (progress ring), initComp before init (labels), and init before the GameManager.
	 * The GameManager comes before initAni, and initAni before initCompAni.
	 */
	@Override
	public void recvParams(Object... arg) {
		
		if (arg.length > 0) {
			level = (Level) arg[0];
			levelId = level.id;
		}

		initComp();
		
		init();

		gamemanager = new GameManager(level, this, label_boxlist);
		gamemanager.init();

		initAni();
		initCompAni();
		SoundPlayer.playMusic(LauncherListener.S_GAME);
		ScriptLib.levelLogInit();
		HlgeLauncher.preload(names);
		Animation.release(new String[] { "map_ditu" });
		
	}
	
	/**
	 * Plays a one-shot light. Index 0 plays "08" on the target panel. Any other index puts a fresh
	 * "4" skeleton on the step counter and plays "05" 15 pixels higher.
	 */
	public void setLight(int index, boolean ani) {
		if (index == 0) {
			targetlight = true;
			((SpineActor) ani_target_light.texture).playAnimation("08", false);
			ani_target_light.setValid(true);
			ani_target_light.setPosition(label_target_back.width / 2, label_target_back.height / 2);
		} else {
			steplight = true;
			ani_step_light.setTexture(new SpineActor("4"));
			((SpineActor) ani_step_light.texture).playAnimation("05", false);
			ani_step_light.setPosition(label_step_num.width / 2, label_step_num.height / 2 - 15);
			ani_step_light.setValid(true);
		}
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	/**
	 * Formats the text through ScriptLib.setString and starts the floating word animation near the
	 * top of the screen.
	 */
	public void showGet(String string) {
		string = ScriptLib.setString(string, 0, 40, 0, 0, "center", ScriptLib.COLOR_WITHE_);
		if (wordflyani != null) {
			wordflyani.initani(string, AppConfig.CONF_SCREEN_WIDTH / 2 - 10, 50f, 20, 40, 5, 4, .8f, .5f, 10);
		}
	}

	// 显示过关失败结算
	public void showLevelOver(boolean success) {
		// A win passes whether the next level opened, plus the stars and experience from
		// updateLevelData; a loss passes only false.
		if (success) {
			ScreenStack.push(GameLevelOver.FormName, GameLevelOver.uiName, new Object[] { true, opennext, levelstar,_exp });
		} else {
			ScreenStack.push(GameLevelOver.FormName, GameLevelOver.uiName, new Object[] { false });
		}
	}
	
	
	/**
	 * Runs once until teachReset, booking one tip use and stopping if getTeachAvalible reports 0.
	 * On level 11 it places a click tip at row 4, column 3 with message 13 and a shadow around it.
	 * The shadow rectangle is moved left by 152 and widened to 304. Other levels get no message
	 * here.
	 */
	public void teachInit() {
		if(Teach.teach&&!teachInitflag){
			teachInitflag=true;
		int tip = getTeachAvalible(level.id);
		if (tip == 0) {
			return;
		}
		if(level.id==11){
			pos=new int[]{4,3};
		}
		if (simpleTeach.click == null) {
			if (pos!=null&&teachPosIndex<pos.length) {
				Point point = getPos(pos[teachPosIndex], pos[teachPosIndex+1]);
				simpleTeach.ClickTip(point.x, point.y);
			} 
		}

		if (level.id==11) {
			tip = 13;
		}else{
			tip=-1;
		}

		if (tip != -1) {
			if (simpleTeach.message == null) {
				ParticleAnimation message = new ParticleAnimation("teach", tip);
				message.positionX = AppConfig.CONF_SCREEN_WIDTH / 2;
				simpleTeach.TipMessage(message, 400);
			}
			SoundPlayer.playEffect(LauncherListener.EFF_TEACH_WANG);
		}

		if (pos!=null) {
			simpleTeach.Rect = getRect(pos[teachPosIndex], pos[teachPosIndex+1]);
		}
		boolean shadow = false;
		if (level.id==11) {
			shadow = true;
			simpleTeach.Rect.x-=152;
			simpleTeach.Rect.width=304;
		}
		
		if (shadow) {
			simpleTeach.shadowOn(simpleTeach.Rect);
		}
	}
	}
	public Rectangle getRect(int row,int col) {
		return getRect(row, col, 1, 1);
	}

	/**
	 * Square of side cols*76 centred on a 1-based cell. Row 4, column 3 with the board at (20,
	 * 300) and mapObestNum 0 has centre (210, 524), giving x 172, y 486 and size 76.
	 */
	public Rectangle getRect(int row, int col, int cols, int rows) {
		Rectangle rect = new Rectangle();
		rect.x = (int) ((col - 1 + 0.5) * 76.0 + label_boxlist.globalx());
		rect.y = (int) ((row - 1 + 0.5) * 64.0 + label_boxlist.globaly() + gamemanager.mapObestNum);
		rect.width = cols * 76;
		rect.height = cols * 76;
		rect.x -= rect.width / 2.0F;
		rect.y -= rect.height / 2.0F;
		return rect;
	}

	/**
	 * Moves to the next pos pair, moving the tip and its touch rectangle with it; past the last
	 * pair the tip ends.
	 */
	public void teachNext() {
		teachPosIndex += 2;
		if (simpleTeach.click != null && pos != null && teachPosIndex < pos.length) {
			Point point = getPos(pos[teachPosIndex], pos[teachPosIndex + 1]);
			simpleTeach.Rect = getRect(pos[teachPosIndex], pos[teachPosIndex + 1]);
			simpleTeach.ClickTip(point.x, point.y);
			AlreadyDoTeachNext = true;
		} else if (pos != null && teachPosIndex >= pos.length) {
			simpleTeach.endClickTip();
		}
	}

	/**
	 * Clears tip state so teachInit can run again.
	 */
	public void teachReset() {
		pos=null;
		teachPosIndex=0;
		teachInitflag=false;
		AlreadyDoTeachNext=true;
	}

	/**
	 * A coin total of 100000 or more switches the coin icon to frame 1.
	 */
	public void updateCoinsNum() {
		if (label_coins_num != null && label_coins_num.texture != null) {

			((NumberLabel) label_coins_num.texture).setText(ScriptLib.myplayer.getCoinsNum() + "");
			if (ScriptLib.myplayer.getCoinsNum() >= 100000) {
				((ParticleAnimation) label_coins.texture).setMode((byte) 4, (short) 1);
				label_coins.setPosition(21, label_coins.y);
			} else {
				((ParticleAnimation) label_coins.texture).setMode((byte) 4, (short) 0);
				label_coins.setPosition(21, label_coins.y);
			}
		}
	}

	/**
	 * Game mode 1 only. The counter may go below zero, but the label shows at least 0.
	 */
	public void updateDestroyCage(int value) {
		if (this.level.gameMode == 1) {
			curCageNum += value;
			int temp = curCageNum < 0 ? 0 : curCageNum;
			((NumberLabel) label_target_item_num.texture).setText(temp + "");
		}
	}

	/**
	 * Game mode 2 only. Adds to the first slot whose type matches and shows its count, floored at
	 * 0.
	 */
	public void updateDestroyCollect(int type, int value) {
		if (this.level.gameMode != 2 || curCollectNum == null) {
			return;
		}
		int collectNums[][] = level.targetCollectNums;
		for (int i = 0; i < curCollectNum.length; i++) {
			if (type == (int) curCollectNum[i][0]) {
				curCollectNum[i][1] += value;
				int temp = curCollectNum[i][1] < 0 ? 0 : curCollectNum[i][1];
				((NumberLabel) label_target_item_num.texture).setText(temp + "");
				return;
			}
		}
	}

	/**
	 * On a win, saves the best stars and score, marks 3-star and success, may open the next level
	 * and grants experience. Stars come from scoreTargets: with {1000, 2000, 3000}, a score of
	 * 2500 gives 2. id is 0-based, so level 5 uses index 4, and it opens the next level when
	 * openLevelIndex is 3 and index 5 is below level_count, raising openLevelIndex to 4.
	 */
	public void updateLevelData(boolean success) {
		if (success) {
			levelstar = 0;
			int i = curScore;
			int id = level.id - 1;
			if (i >= ScriptLib.gameplay.level.scoreTargets[2]) {
				levelstar = 3;
			} else if (i >= ScriptLib.gameplay.level.scoreTargets[1]) {
				levelstar = 2;
			} else if (i >= ScriptLib.gameplay.level.scoreTargets[0]) {
				levelstar = 1;
			} else {
				levelstar = 0;
			}
			if (levelstar > SaveData.levelstars[id]) {
				SaveData.levelstars[id] = levelstar;
				SaveData.setDB("levelstars");
				SaveData.levelstarsani[id] = 1;
				SaveData.setDB("levelstarsani");
			}

			if (levelstar == 3 && SaveData.also3Star[id] == 0) {
				SaveData.also3Star[id] = 1;
				SaveData.setDB("also3star");
			}
			if (i > SaveData.levelScore[id]) {
				SaveData.levelScore[id] = i;
				SaveData.setDB("levelscore");
			}
			SaveData.levelSuccess[id] = 1;
			SaveData.setDB("levelsuccess");
			opennext = false;
			if (SaveData.openLevelIndex == id - 1 && id + 1 < SaveData.level_count) {
				opennext = true;
				ScriptLib.myplayer.calEnergy(1);
				SaveData.openLevelIndex += 1;
				LocalDB.putString("openLevelIndex", DataEncryption.setInt(SaveData.openLevelIndex, 11));
				SaveData.levelLock[id] = 1;
				SaveData.setDB("levellock");
			}
			_exp = 0;
			_exp = ScriptLib.myplayer.getExp(1, id + 1, i, true);
			ScriptLib.myplayer.setUpExp(_exp);
			LocalDB.save();
		}
	}

	/**
	 * From the pet's line down to the last line, adds weight to occupied cells in the pet's column
	 * and the columns on either side. Nothing is added if the pet's own cell is empty or off the
	 * grid.
	 */
	public void updateLineWeight(int[][] arrWeight, XBox[][] arrMap, int maxLine, int maxRow, int line, int row, int weight) {
		if (line >= 0 && line < maxLine) {
			if (row >= 0 && row < maxRow) {
				if (null != arrMap[line][row]) {
					for (int i = line; i < maxLine; ++i) {
						subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, i, row - 1, weight);
						subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, i, row, weight);
						subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, i, row + 1, weight);
					}
				}
			}
		}
	}

	/**
	 * Game mode 0 only. Adds to the collected pet count and shows it floored at 0, pulses the
	 * label to 1.8x over 0.3 and back, and flashes the target light.
	 */
	public void updatePet(int value) {
		if (this.level.gameMode == 0) {
			curFruitNum += value;
			int temp = curFruitNum < 0 ? 0 : curFruitNum;
			((NumberLabel) label_target_item_num.texture).setText(temp + "");
			label_target_item_num.setScale(label_target_item_num.width / 2, label_target_item_num.height / 2, 1, 1);
			TweenHelper.scaleTo(label_target_item_num, 1.8f, 1.8f, 0.3f).a(new k() {

				@Override
				public void complete(aurelienribon.tweenengine.c tween) {
					label_target_item_num.setScale(label_target_item_num.width / 2, label_target_item_num.height / 2, 1, 1);
				}
			});
			setLight(0, true);
		}
	}

	public void updateProp() {
		if (propmanager != null) {
			propmanager.update();
		}
	}

	/**
	 * Counts the shown score up by 10 per call; 35 points take four calls: 10, 20, 30, then 35.
	 */
	public void updateScore() {
		if (updatescore) {
			if (updatescore) {
				up_score += 10;
				if (up_score >= curScore) {
					up_score = curScore;
					updatescore = false;
				}
			}
			((NumberLabel) label_score_num.texture).setText(up_score + "");
		}
	}

	/**
	 * Applies a step change. A non-zero value first consumes AlreadyDoTeachNext, or else ends the
	 * click tip. A value of zero or less also counts a move toward birthStep, flags a relative
	 * birth and, when use is set, advances bomb timers. The counter is clamped at 0; from 10 up
	 * its label shifts left by 30 per digit (12 gives -60), below 10 it sits at -35.
	 */
	public void updateStep(int value, boolean use) {
		
		if (value!=0) {
			if (AlreadyDoTeachNext) {
				AlreadyDoTeachNext=false;
			}else{
				simpleTeach.endClickTip();
			}
		}
		
		if (value > 0) {
		} else {
			if (gamemanager!=null) {
				if (reset) {
					BirthInterval = 0;
					reset=false;
				}
				if (BirthInterval < level.birthStep) {
					BirthInterval++;
				}	
				gamemanager.relativeBirth=true;
				if(use)
				gamemanager.updateBombTime();
			}
		}
		if (level.beMoveLimit && label_step_num != null && label_step_num.texture != null) {
			curStep += value;
			if (curStep < 0) {
				curStep =0;
			}
			String str = curStep + "";
			((NumberLabel) label_step_num.texture).setText(str);
			if(curStep>=10){
				label_step_num.setPosition(-str.length()*30, label_step_num.y);
			}else{
				label_step_num.setPosition(-35, label_step_num.y);
			}
		}

	}
	
	/**
	 * Adds weight to an occupied cell, unless its kind is 2, and to each occupied cell among its
	 * eight neighbours.
	 */
	public void updateWeight(int[][] arrWeight, XBox[][] arrMap, int maxLine, int maxRow, int line, int row, int weight) {
		if (line >= 0 && line < maxLine) {
			if (row >= 0 && row < maxRow) {
				if (null != arrMap[line][row]) {
					if (arrMap[line][row].getType_Type() != 2) {
						arrWeight[line][row] += weight;
					}
					subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, line - 1, row - 1, weight);
					subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, line - 1, row, weight);
					subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, line - 1, row + 1, weight);

					subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, line, row - 1, weight);
					subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, line, row + 1, weight);

					subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, line + 1, row - 1, weight);
					subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, line + 1, row, weight);
					subUpdateWeight(arrWeight, arrMap, maxLine, maxRow, line + 1, row + 1, weight);
				}
			}
		}
	}

	/**
	 * Ends the current prop use; true means it took effect. Outside the brush tutorial, a prop in
	 * stock is decremented; otherwise coins at the price in _Constant.buyprop_coins are taken when
	 * the balance is positive, and the spend is logged. A use also counts toward birthStep, adds a
	 * step, refreshes props and, for prop 0, vibrates. Every call clears usePropAni and revive and
	 * deselects through pointProp(-1).
	 */
	public void useProp(boolean flag) {
		if (flag) {
			if (!useBrushTeach) {
				if (ScriptLib.myplayer.getPropNum(propIndex) <= 0) {
					if (ScriptLib.myplayer.getCoinsNum() > 0) {
						ScriptLib.myplayer.ModifyCoinsNumProcess(-_Constant.buyprop_coins[propIndex][0]);
						ScriptLib.gameplay.updateCoinsNum();
					}
					// 不使用道具购买时的消耗
					String consumeCode = SendLog.getNewConsumeHeroID(1, ScriptLib.myplayer.getPropID(propIndex), 0, ScriptLib.myplayer.getPlayerPro(2), 1);
					SendLog.addConsumeLog(ScriptLib.myplayer.getPropID(propIndex), consumeCode, 2, _Constant.buyprop_coins[propIndex][0], level.id, 3);
				} else {
					ScriptLib.myplayer.addPropNum(propIndex, -1);
				}
				ScriptLib.addPropUse(propIndex, 1);
			}
			if (reset) {
				BirthInterval = 0;
				reset=false;
			}
			if (BirthInterval < level.birthStep) {
				BirthInterval++;
			}	
			gamemanager.addingStep++;
			gamemanager.relativeBirth=true;
			updateProp();
			if(propIndex==0){
			HlgeLauncher.vibrate();
			setGameTarget();
			}
			endclickTip();
			TipUsingKey();
			if (AlreadyDoTeachNext) {
				AlreadyDoTeachNext=false;
			}else{
				simpleTeach.endClickTip();
			}
		}
		usePropAni = false;
		ScriptLib.relive = false;
		pointProp(-1);
	}

	/**
	 * Bounding rectangle of tutorial 23's highlighted boxes, from getBoxListRect.
	 */
	float[] teachBoxRect = new float[4];
	
	/**
	 * Acts only while the use-prop tip is in stage 1 or 2: moves the existing click tip pair, or
	 * creates it and sets showClickTip.
	 */
	public void clickTip(float x, float y) {
		if (showUsePropTip ==1 || showUsePropTip==2) {
				if (CompClickTip!=null&&CompClickTip2!=null) {						
						CompClickTip.x=x;
						CompClickTip2.x=x;
						CompClickTip.y=y;
						CompClickTip2.y=y;						
				}else{
				  SpineCompClick(x,y);
				  showClickTip = true;
				}
		}
	}

	/**
	 * Disposes both click tip sprites if the tip is shown, and clears PropTipUsing on every call.
	 */
	public void endclickTip() {
		if (showClickTip) {
			showClickTip = false;
			if (CompClickTip!=null) {
				CompClickTip.dispose();	
			}
		    if (CompClickTip2!=null) {
		    	CompClickTip2.dispose();	
			}
		
			CompClickTip = null;
			CompClickTip2 = null;
		}
		PropTipUsing = false;
	}
	
	/**
	 * Disposes both stage sprites and resets the use-prop tip to stage 0.
	 */
	public void endUsePropTip(){
		if (showUsePropTip == 1 || showUsePropTip==2) {
			 if (CompUsePropTip_1!=null) {
				 CompUsePropTip_1.dispose();
			}
			  if (CompUsePropTip_2!=null) {
		    	CompUsePropTip_2.dispose();	
			}
		   CompUsePropTip_1=null;
 	       CompUsePropTip_2 = null;
          showUsePropTip = 0;
             }
		 }

        /**
         * Prop type the use-prop tip suggests; it chooses the stage animations in showSpine and
         * the search in getTipSite.
         */
        private int TipPropType=0;
	
       /**
        * When the game is idle, starts stage 1 of the use-prop tip if no tip shows, then picks the
        * suggested prop: 0 when a tip key is pending, otherwise getTipPropType.
        */
       public void usePropTip(){
    	  if(pause||usePropAni||inAni||gamemanager.mapMove||gamemanager.proplaserani){
    	  }else{
	       if (showUsePropTip == 0 && !showClickTip) {
	          PropTipUsing = true;
	          showUsePropTip = 1;
	        }    	        
	       if (gamemanager.tipKeyFlag) {
	    	   TipPropType=0;
			} else {
		     TipPropType=getTipPropType();
			}
	       }
	}

	/**
	 * Converts a pending tipKeyPoint to a 1-based pos pair for the click tip and consumes the tip
	 * key; AlreadyDoTeachNext keeps the tip through the next action.
	 */
	private void TipUsingKey() {
		if (gamemanager.tipKeyFlag&&gamemanager.tipKeyPoint!=null) {
			gamemanager.tipKeyFlag=false;
			Point p2=gamemanager.tipKeyPoint;
			pos = new int[]{p2.x+1,p2.y+1};
			simpleTeach.ClickTip(p2.x+1,p2.y+1);
			AlreadyDoTeachNext=true;
			}
		}
	
	/**
	 * Replaces the click tip with two looping animations, 0 and 1 of skeleton "22", at the same
	 * point.
	 */
	public void SpineCompClick(float x, float y) {
	        if(CompClickTip!=null){
	        	CompClickTip.dispose();
	        }
	        CompClickTip=null;
	        if(CompClickTip2!=null){
	        	CompClickTip2.dispose();
	        }
	        CompClickTip2=null;
	        CompClickTip = SpineComp("22",0, true);
	        CompClickTip2 = SpineComp("22",1, true);
	        CompClickTip.x=x;
	        CompClickTip2.x=x;
	        CompClickTip.y=y;
	        CompClickTip2.y=y;
	    }

    /**
     * Releases the scene's helpers and sprites and nulls them. simpleTeach and CompelTeach are
     * static, so their tip and state are ended here as well.
     */
    @Override
    public void dispose(){
    	super.dispose();
    	if(flyfightani!=null){
    		flyfightani.dispose();
    		flyfightani=null;
    	}
    	if(gamemanager!=null){
    		gamemanager.exit();
    		gamemanager=null;
    	}
    	if(toplabel!=null){
    		toplabel.dispose();
    		toplabel=null;
    	}
    	if(propmanager!=null){
    		propmanager.dispose();
    		propmanager=null;
    	}
    	if(labelroundprogress!=null){
    		labelroundprogress.exit();
    	}
    	labelroundprogress=null;
    	if(actorshowstage!=null){
    		actorshowstage.dispose();
    		actorshowstage=null;
    	}
    	for(int i=proplineani.size()-1;i>=0;i--){
    		((PropLineAni)proplineani.get(i)).dispose();
    		proplineani.remove(i);
    	}
    	proplineani.clear();
    	proplineani=null;
    	for(int i=teachBoxArray.size()-1;i>=0;i--){
    		((XBox)teachBoxArray.get(i)).dispose();
    		teachBoxArray.remove(i);
    	}
    	teachBoxArray.clear();
    	teachBoxArray=null;
    	if(levelsuccessani!=null){
    		levelsuccessani.dispose();
    		levelsuccessani=null;
    	}
    	
    	if(teach!=null){
    		teach.dispose();
    	}
    	teach=null;
    	if(starlevelAni!=null){
    		starlevelAni=null;
    	}
    	if(wordflyani!=null){
    		wordflyani.dispose();
    		wordflyani=null;
    	}
    	if(coinscollecttankani!=null){
    		coinscollecttankani.dispose();
    		coinscollecttankani=null;
    	}
    	if(CompUsePropTip_1!=null){
    		CompUsePropTip_1.dispose();
    		CompUsePropTip_1=null;
    	}
    	if(CompUsePropTip_2!=null){
    		CompUsePropTip_2.dispose();
    		CompUsePropTip_2=null;
    	}
    	if(CompClickTip!=null){
    		CompClickTip.dispose();
    		CompClickTip=null;
    	}
    	if(CompClickTip2!=null){
    		CompClickTip2.dispose();
    		CompClickTip2=null;
    	}
       if(ani_step_light!=null){
    		ani_step_light.dispose();
    	}
    	ani_step_light=null;
    	simpleTeach.endClickTip();
    	CompelTeach.disposs();
    }
}
