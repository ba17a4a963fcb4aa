package com.velbeno.popstar.manager;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.BombTimeStepAni;
import com.velbeno.popstar.ani.CoinsManager;
import com.velbeno.popstar.ani.CombAni;
import com.velbeno.popstar.ani.DropBoxAni;
import com.velbeno.popstar.ani.ScoreManagerAni;
import com.velbeno.popstar.gameani.ActorShowStage;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.obj.Map;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.obj.XBox_BombTime;
import com.velbeno.popstar.obj.XBox_ChangeColor;
import com.velbeno.popstar.obj.XBox_Lock;
import com.velbeno.popstar.obj.XBox_Nomal;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.obj.XBox_PetCage;
import com.velbeno.popstar.obj.XBox_Prop;
import com.velbeno.popstar.obj.XBox_Stone;
import com.velbeno.popstar.obj.XBox_TimeStone;
import com.velbeno.popstar.obj.XBox_Transparent;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.ContinueRunForm;
import com.velbeno.popstar.state.level_model.GameLevelRelive;
import com.velbeno.popstar.state.level_model.GamePlay;

import java.util.ArrayList;

/**
 * The level board: builds the boxes of Level.tileMap, takes the taps GamePlay passes on (a group
 * of two or more boxes of one colour is cleared and costs a move, a prop box fires), lets boxes
 * fall, refills birth columns, rescues pets that reach the bottom, scrolls a board taller than
 * nine rows, and ends the level by its goal: success runs LevelSuccessAni and then
 * GameLevelOver; failure offers GameLevelRelive while relives are left.
 * <p>
 * boxArray is [row][column]; a box's point is (row, column), drawn at column*76, row*64 in
 * label_boxlist, moved by mapObestNum (the scroll, -64 per row scrolled).
 */
public class GameManager {
	/** Rows in sight at once. */
	public static final int VIEW_LINE = _Constant.ROW;
	/** Relives offered in a level. */
	public static final int RELIVE_MAX = 3;
	/** Seconds a relive gives in a timed level. */
	public static final int RELIVE_TIME = 20;
	/** Frames between a failure and its screen. */
	private static final int GAMEEND_DELAY = 40;
	/**
	 * Cell steps for the 8 drop directions of _Constant.BOX_DIR_DROP_* (left, left-top, top,
	 * right-top, right, right-down, left-down, down), as {row, column}.
	 */
	private static final int[][] DROP_DIR = { { 0, -1 }, { -1, -1 }, { -1, 0 }, { -1, 1 }, { 0, 1 }, { 1, 1 },
			{ 1, -1 }, { 1, 0 } };
	/** The four sides among DROP_DIR: left, top, right, down. */
	private static final int[] NEAR = { _Constant.BOX_DIR_DROP_LEFT, _Constant.BOX_DIR_DROP_TOP,
			_Constant.BOX_DIR_DROP_RIGHT, _Constant.BOX_DIR_DROP_DOWN };

	public int BOX_LINE;
	public int BOX_ROW;
	public XBox[][] boxArray;
	/** The rows of Level.tileMap in sight. */
	public int[][] drawMap;
	/** The board in sight on screen: left, top, right, bottom. */
	public int[] drawRect = new int[4];

	public boolean dogame;
	public boolean gameend;
	public boolean success;
	public boolean fial;
	public boolean dogameend;
	public int dogameendtime;
	public boolean mapMove;
	public boolean mapani;
	public boolean mapBottom;
	public int mapObestIndex;
	public int mapObestNum;
	public boolean proplaserani;
	public boolean readypetdie;
	public boolean relativeBirth;
	public boolean relive_birth;
	public boolean showcomb = true;
	public boolean sound_cage;
	public boolean sound_clear;
	public boolean tipKeyFlag;
	public Point tipKeyPoint;
	public int addingStep;

	public ArrayList petArray = new ArrayList();
	public ArrayList propArray = new ArrayList();
	public ArrayList noticeArray = new ArrayList();
	public ArrayList bombTimeArray_des = new ArrayList();

	public CoinsManager coinsAni;
	public ScoreManagerAni scoreManager;
	public CombAni combAni;
	public PetHelpAni pethelpani;
	public BombTimeStepAni bombtimestepani;
	public DropBoxAni dropBoxAni;
	public GamePlay gameplay;

	private Level level;
	private SplashSprite label_boxlist;
	private MapManager mapmanager;
	private BuildsManager buildsmanager;
	private ArrayList checkedArray = new ArrayList();
	private ArrayList remindSpecial = new ArrayList();
	private ArrayList effects = new ArrayList();
	private int mapTargetNum;
	private int mapaniDelay;
	private int noticeTime;
	private int timeFrames;
	private int failStyle = -1;
	private boolean successani;

	public GameManager(Level level, GamePlay gameplay, SplashSprite label_boxlist) {
		this.level = level;
		this.gameplay = gameplay;
		this.label_boxlist = label_boxlist;
	}

	/**
	 * The box class of a type_type (_Constant.BOX_TYPE_TYPE_*), a plain box for any other.
	 */
	public static XBox getXBox(int type_type) {
		switch (type_type) {
		case _Constant.BOX_TYPE_TYPE_ACTOR:
			return new XBox_Pet();
		case _Constant.BOX_TYPE_TYPE_PROP:
			return new XBox_Prop();
		case _Constant.BOX_TYPE_TYPE_STONE:
			return new XBox_Stone();
		case _Constant.BOX_TYPE_TYPE_LOCK:
			return new XBox_Lock();
		case _Constant.BOX_TYPE_TYPE_BOMBTIME:
			return new XBox_BombTime();
		case _Constant.BOX_TYPE_TYPE_PET_CAGE:
			return new XBox_PetCage();
		case _Constant.BOX_TYPE_TYPE_TIMESTONE:
			return new XBox_TimeStone();
		case _Constant.BOX_TYPE_TYPE_TRANSPARENT:
			return new XBox_Transparent();
		case _Constant.BOX_TYPE_TYPE_CHANGE_COLOR:
			return new XBox_ChangeColor();
		default:
			return new XBox_Nomal();
		}
	}

	public void init() {
		BOX_LINE = level.tileMap.length;
		BOX_ROW = level.tileMap[0].length;
		boxArray = new XBox[BOX_LINE][BOX_ROW];
		drawMap = new int[Math.min(VIEW_LINE, BOX_LINE)][];
		mapmanager = new MapManager(this, label_boxlist, level);
		buildsmanager = new BuildsManager(this, label_boxlist, level);
		for (int i = 0; i < BOX_LINE; i++) {
			for (int j = 0; j < BOX_ROW; j++) {
				boxArray[i][j] = createBox(i, j, level.tileMap[i][j]);
			}
		}
		scoreManager = new ScoreManagerAni();
		combAni = new CombAni(gameplay);
		pethelpani = new PetHelpAni();
		dropBoxAni = new DropBoxAni();
		bombtimestepani = new BombTimeStepAni(gameplay.label_step_num.globalx() + gameplay.label_step_num.width / 2,
				gameplay.label_step_num.globaly() + gameplay.label_step_num.height / 2);
		coinsAni = new CoinsManager(gameplay.label_coins, gameplay.comp_collect_progress);
		// A board taller than the view is shown from its bottom first, then scrolls up to its top.
		mapObestIndex = 0;
		mapObestNum = 0;
		mapTargetNum = 0;
		if (BOX_LINE > VIEW_LINE) {
			mapani = true;
			mapObestNum = -(BOX_LINE - VIEW_LINE) * 64;
		}
		updateDrawMap();
		dogame = true;
		XBox_Pet.soundIndex = 0;
	}

	/**
	 * A new box for a tileMap cell at (row, column), or null for an empty or missing tile.
	 */
	private XBox createBox(int row, int column, int cell) {
		if (cell == 0 || Level.getKind(cell) < 0)
			return null;
		int kind = Level.getKind(cell);
		int color = Level.getColor(cell);
		if (color == Level.COLOR_RANDOM)
			color = ResourceReader.random(0, level.colorNum - 1);
		int extra = Level.getExtra(cell);
		XBox box = getXBox(kind);
		box.init(row, column, kind, label_boxlist);
		box.setType_Type(color, kind);
		switch (kind) {
		case _Constant.BOX_TYPE_TYPE_ACTOR:
			XBox_Pet pet = (XBox_Pet) box;
			pet.setPetType(extra % 3);
			if (extra >= Level.EXTRA_PET_CAGE) {
				pet.setPetInCage(color, color, true);
			} else if (extra >= Level.EXTRA_PET_ICE) {
				pet.setLockType(color + 1);
			}
			petArray.add(box);
			break;
		case _Constant.BOX_TYPE_TYPE_PROP:
			((XBox_Prop) box).setPropType(extra % Level.EXTRA_PROP_GLASS);
			if (extra >= Level.EXTRA_PROP_GLASS)
				box.setLockType(1);
			propArray.add(box);
			break;
		case _Constant.BOX_TYPE_TYPE_NOMAL:
		case _Constant.BOX_TYPE_TYPE_BOMBTIME:
			if (extra == Level.EXTRA_LOCK)
				box.setLockType(1);
			break;
		}
		return box;
	}

	/** A new box of random colour at the birth tile (row, column), falling in from above. */
	private void birthBox(int row, int column, boolean pet) {
		XBox box = getXBox(pet ? _Constant.BOX_TYPE_TYPE_ACTOR : 0);
		box.init(row, column, pet ? _Constant.BOX_TYPE_TYPE_ACTOR : 0, label_boxlist);
		box.setType_Type(ResourceReader.random(0, level.colorNum - 1), pet ? _Constant.BOX_TYPE_TYPE_ACTOR : 0);
		if (pet) {
			((XBox_Pet) box).setPetType(ResourceReader.random(0, 2));
			petArray.add(box);
		}
		box.y = (row - 1) * 64;
		box.setPoint(row, column);
		boxArray[row][column] = box;
	}

	public void exit() {
		if (boxArray != null) {
			for (int i = 0; i < boxArray.length; i++) {
				for (int j = 0; j < boxArray[i].length; j++) {
					if (boxArray[i][j] != null) {
						boxArray[i][j].dispose();
						boxArray[i][j] = null;
					}
				}
			}
		}
		petArray.clear();
		propArray.clear();
		noticeArray.clear();
		bombTimeArray_des.clear();
		checkedArray.clear();
		remindSpecial.clear();
		for (int i = effects.size() - 1; i >= 0; i--) {
			((SplashSprite) effects.get(i)).dispose();
		}
		effects.clear();
		if (mapmanager != null)
			mapmanager.exit();
		mapmanager = null;
		if (buildsmanager != null)
			buildsmanager.exit();
		buildsmanager = null;
		if (scoreManager != null)
			scoreManager.dispose();
		scoreManager = null;
		if (combAni != null)
			combAni.dispose();
		combAni = null;
		if (pethelpani != null)
			pethelpani.dispose();
		pethelpani = null;
		if (bombtimestepani != null)
			bombtimestepani.dispose();
		bombtimestepani = null;
		if (dropBoxAni != null)
			dropBoxAni.dispose();
		dropBoxAni = null;
		if (coinsAni != null)
			coinsAni.dispose();
		coinsAni = null;
	}

	///////////////////////////////////////// board queries

	public XBox checkExist(int row, int column) {
		if (boxArray != null && row >= 0 && row < boxArray.length && column >= 0 && column < boxArray[row].length) {
			return boxArray[row][column];
		}
		return null;
	}

	/** The tile at (column, row), null outside the board. */
	public Map checkMap(int column, int row) {
		if (mapmanager == null || column < 0 || column >= mapmanager.mapList.length || row < 0
				|| row >= mapmanager.mapList[column].length) {
			return null;
		}
		return mapmanager.mapList[column][row];
	}

	/** Whether (row, column) is a tile boxes may stand on or fall through. */
	private boolean isOpen(int row, int column) {
		Map map = checkMap(column, row);
		return map != null && map.exist;
	}

	public boolean isInDrawMap(int row, int column) {
		return row >= mapObestIndex && row < mapObestIndex + drawMap.length && column >= 0 && column < BOX_ROW;
	}

	/** The cell of the board under a screen point (rows of the whole board), or null. */
	public Point pointInMap(float x, float y) {
		float dx = x - label_boxlist.globalx();
		float dy = y - label_boxlist.globaly() - mapObestNum;
		if (dx < 0 || dy < 0)
			return null;
		int column = (int) (dx / 76);
		int row = (int) (dy / 64);
		if (row >= BOX_LINE || column >= BOX_ROW)
			return null;
		return new Point(row, column);
	}

	/** The cell in sight under a screen point, or null. */
	public Point pointInDrawMap(float x, float y) {
		Point point = pointInMap(x, y);
		if (point == null || !isInDrawMap(point.x, point.y))
			return null;
		return point;
	}

	/** The cell in sight under a screen point holding a box at rest, or null. */
	public Point getPoint(float x, float y) {
		Point point = pointInDrawMap(x, y);
		if (point == null)
			return null;
		XBox box = checkExist(point.x, point.y);
		if (box == null || box.ismove || box.destroy)
			return null;
		return point;
	}

	/**
	 * Whether a box takes part in colour groups: a box, a time bomb or a pet frozen in ice, at rest.
	 */
	public boolean checkBoxMatch(XBox box) {
		if (box == null || box.destroy || box.ismove)
			return false;
		int type = box.getType_Type();
		if (type == _Constant.BOX_TYPE_TYPE_NOMAL || type == _Constant.BOX_TYPE_TYPE_BOMBTIME)
			return true;
		return type == _Constant.BOX_TYPE_TYPE_ACTOR && box.getLock_Type() != 0 && !((XBox_Pet) box).petCage;
	}

	/**
	 * Adds to list the group of one colour around (row, column) in sight, if it has two boxes or
	 * more, and says whether it has.
	 */
	public boolean checkBoxMatch(int row, int column, ArrayList list) {
		XBox box = checkExist(row, column);
		if (!checkBoxMatch(box) || !isInDrawMap(row, column))
			return false;
		ArrayList group = new ArrayList();
		group.add(box);
		for (int i = 0; i < group.size(); i++) {
			XBox b = (XBox) group.get(i);
			for (int k = 0; k < NEAR.length; k++) {
				int d = NEAR[k];
				int r = b.point.x + DROP_DIR[d][0], c = b.point.y + DROP_DIR[d][1];
				XBox n = checkExist(r, c);
				if (n != null && !group.contains(n) && isInDrawMap(r, c) && checkBoxMatch(n)
						&& n.getType() == box.getType()) {
					group.add(n);
				}
			}
		}
		if (group.size() < 2)
			return false;
		list.addAll(group);
		return true;
	}

	/** Whether any box is falling or being cleared. */
	public boolean checkBoxMove() {
		for (int i = 0; i < BOX_LINE; i++) {
			for (int j = 0; j < BOX_ROW; j++) {
				XBox box = boxArray[i][j];
				if (box != null && (box.ismove || box.destroy))
					return true;
			}
		}
		return false;
	}

	/** Whether the pet at point stands at the bottom, where it is saved. */
	public boolean checkPet(Point point) {
		return !isOpen(point.x + 1, point.y);
	}

	/** A free pet at rest with a box right under it, one a clear could let fall. */
	public XBox getPetDownSuccess() {
		for (int i = 0; i < petArray.size(); i++) {
			XBox pet = (XBox) petArray.get(i);
			if (!pet.ismove && !pet.destroy && pet.getLock_Type() == 0
					&& checkExist(pet.point.x + 1, pet.point.y) != null) {
				return pet;
			}
		}
		return null;
	}

	/** A prop box on the board of the given kind (-1 any), or null. */
	public XBox getProp(int type) {
		for (int i = 0; i < propArray.size(); i++) {
			XBox_Prop prop = (XBox_Prop) propArray.get(i);
			if (!prop.destroy && (type == -1 || prop.getPropType() == type)) {
				return prop;
			}
		}
		return null;
	}

	/** Whether cur lies in the group (or is the prop box) at pre. */
	public boolean selectBoxInArray(Point pre, Point cur) {
		if (pre.equals(cur.x, cur.y))
			return true;
		ArrayList group = new ArrayList();
		if (!checkBoxMatch(pre.x, pre.y, group))
			return false;
		return group.contains(checkExist(cur.x, cur.y));
	}

	/** Whether the touch falls on one of the boxes of list. */
	public boolean touchRectTeachPoint(float x, float y, ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			XBox box = (XBox) list.get(i);
			if (box != null && Math.abs(x - box.centerX) <= 38 && Math.abs(y - box.centerY) <= 32) {
				return true;
			}
		}
		return false;
	}

	///////////////////////////////////////// taps

	/** The group (or the prop box) under a finger going down is shown pressed. */
	public void setCheckedBoxArray(Point point) {
		setUnCheckedBox();
		if (!dogame || gameend)
			return;
		if (!checkBoxMatch(point.x, point.y, checkedArray)) {
			XBox box = checkExist(point.x, point.y);
			if (box instanceof XBox_Prop && box.getLock_Type() == 0)
				checkedArray.add(box);
		}
		for (int i = 0; i < checkedArray.size(); i++) {
			((XBox) checkedArray.get(i)).setChecked(true);
		}
	}

	public void setUnCheckedBox() {
		for (int i = 0; i < checkedArray.size(); i++) {
			((XBox) checkedArray.get(i)).setChecked(false);
		}
		checkedArray.clear();
	}

	/**
	 * A tap on a cell: a prop box fires, a group is cleared, both cost a move; a box on its own
	 * shakes. Says whether the move was made.
	 */
	public boolean clearThePointBox(Point point) {
		setClearNotice();
		if (!dogame || gameend)
			return false;
		XBox box = checkExist(point.x, point.y);
		if (box == null || box.ismove || box.destroy)
			return false;
		if (box instanceof XBox_Prop && box.getLock_Type() == 0) {
			firePropBox((XBox_Prop) box);
			useStep();
			return true;
		}
		ArrayList group = new ArrayList();
		if (!checkBoxMatch(point.x, point.y, group)) {
			box.setShake();
			return false;
		}
		destroyGroup(group);
		useStep();
		return true;
	}

	/** The second tap on a pressed group clears it. */
	public boolean destroyBox(Point point) {
		return clearThePointBox(point);
	}

	/** A move: one step less (in a timed level only the bombs count it). */
	private void useStep() {
		addingStep++;
		gameplay.updateStep(level.gameMode == _Constant.GAME_MODE_LIMIT_TIME ? 0 : -1, true);
	}

	private void resetSounds() {
		sound_cage = false;
		sound_clear = false;
		XBox_TimeStone.soundPlay = 0;
		XBox_Transparent.sound_transparent = 0;
		XBox_Lock.sound_box_lock = false;
	}

	/**
	 * Clears a group: box i scores (2i+1)*5 (5n*n for n boxes), a box under a net or ice only
	 * loses it; the boxes around are hit (see hitNeighbour); six or more boxes give coins, five
	 * or more praise.
	 */
	private void destroyGroup(ArrayList group) {
		resetSounds();
		int n = group.size();
		int color = ((XBox) group.get(0)).getType();
		SoundPlayer.getSound(LauncherListener.EFF_CLEAR);
		XBox last = null;
		for (int i = 0; i < n; i++) {
			XBox box = (XBox) group.get(i);
			if (box.getLock_Type() != 0) {
				box.setCageDestroy();
				continue;
			}
			box.setScore((2 * i + 1) * 5, 0, 0);
			box.setDestroy(false, i * 2, false, 0);
			last = box;
		}
		if (last != null && n >= 6)
			last.addCoin(n, 0);
		for (int i = 0; i < n; i++) {
			XBox box = (XBox) group.get(i);
			for (int k = 0; k < NEAR.length; k++) {
				int d = NEAR[k];
				XBox nb = checkExist(box.point.x + DROP_DIR[d][0], box.point.y + DROP_DIR[d][1]);
				if (nb != null && !group.contains(nb))
					hitNeighbour(nb, color);
			}
		}
		if (n >= 5)
			combAni.addComb(n >= 10 ? 1 : 0, n, showcomb);
	}

	/**
	 * What a cleared group does to a box beside it: a time stone takes a hit (cleared at the third),
	 * a pet cage or a caged pet breaks open, a transparent box or a colour changer takes the
	 * group's colour.
	 */
	private void hitNeighbour(XBox box, int color) {
		if (box.destroy || box.ismove)
			return;
		if (box instanceof XBox_TimeStone) {
			XBox_TimeStone stone = (XBox_TimeStone) box;
			if (stone.getTime() > 0) {
				stone.setDestroyTime();
				if (stone.getTime() == 0) {
					box.setScore(_Constant.SCORE_CAGE, 0, 0);
					box.setDestroy(false, 0, false, 0);
				}
			}
		} else if (box instanceof XBox_PetCage) {
			box.setScore(_Constant.SCORE_CAGE, 0, 0);
			box.setDestroy(false, 0, false, 0);
		} else if (box instanceof XBox_Pet) {
			if (((XBox_Pet) box).petCage && box.getLock_Type() != 0 && !((XBox_Pet) box).petCageDestroy)
				box.setCageDestroy();
		} else if (box instanceof XBox_Transparent) {
			if (!((XBox_Transparent) box).changeani)
				((XBox_Transparent) box).setChangeColor(color);
		} else if (box instanceof XBox_ChangeColor) {
			if (!((XBox_ChangeColor) box).changeani)
				((XBox_ChangeColor) box).setChangeColor(color);
		}
	}

	/** A prop box fires: its own kind of prop (see doProp) with itself at the centre. */
	private void firePropBox(XBox_Prop prop) {
		resetSounds();
		prop.setScore(_Constant.SCORE_BOOM, 0, 0);
		prop.setDestroy(true, 0, false, 0);
		doProp(prop.getPropType(), prop.centerX, prop.centerY, prop.point);
	}

	/**
	 * A prop at point: 0 hammer (that box), 2 bomb (the nine boxes around, blown away in the drop
	 * directions), 3 line (the column in sight), 4 colour bag (every box of that colour in sight),
	 * 5 laser (the row), 6 key (opens every lock). Boxes under a net or in ice lose it, pets are
	 * spared, time stones take a hit and prop boxes fire in turn.
	 */
	public void doProp(int prop, float x, float y, Point point) {
		ArrayList hit = new ArrayList();
		int top = mapObestIndex, bottom = mapObestIndex + drawMap.length - 1;
		switch (prop) {
		case _Constant.PROP_TYPE_HAMMER:
			hit.add(checkExist(point.x, point.y));
			SoundPlayer.getSound(LauncherListener.EFF_BAT);
			break;
		case _Constant.PROP_TYPE_BOOM:
			for (int i = point.x - 1; i <= point.x + 1; i++) {
				for (int j = point.y - 1; j <= point.y + 1; j++) {
					if (i >= top && i <= bottom)
						hit.add(checkExist(i, j));
				}
			}
			SoundPlayer.getSound(LauncherListener.EFF_LV_BOMB);
			break;
		case _Constant.PROP_TYPE_LINE:
			for (int i = top; i <= bottom; i++)
				hit.add(checkExist(i, point.y));
			proplaserani = true;
			SoundPlayer.getSound(LauncherListener.EFF_LINE);
			break;
		case _Constant.PROP_TYPE_SAC:
			XBox center = checkExist(point.x, point.y);
			int color = center == null ? -1 : center.getType();
			for (int i = top; i <= bottom; i++) {
				for (int j = 0; j < BOX_ROW; j++) {
					XBox box = checkExist(i, j);
					if (box != null && box != center && box.getType() == color && (checkBoxMatch(box)
							|| box.getType_Type() == _Constant.BOX_TYPE_TYPE_NOMAL))
						hit.add(box);
				}
			}
			hit.add(center);
			SoundPlayer.getSound(LauncherListener.EFF_SAC);
			break;
		case _Constant.PROP_TYPE_LASER:
			for (int j = 0; j < BOX_ROW; j++)
				hit.add(checkExist(point.x, j));
			proplaserani = true;
			SoundPlayer.getSound(LauncherListener.EFF_LINE);
			break;
		case _Constant.PROP_TYPE_KEY:
			for (int i = 0; i < BOX_LINE; i++) {
				for (int j = 0; j < BOX_ROW; j++) {
					XBox box = boxArray[i][j];
					if (box instanceof XBox_Lock && !box.destroy) {
						box.setScore(_Constant.SCORE_CAGE, 0, 0);
						box.setDestroy(true, 0, false, 0);
					}
				}
			}
			return;
		}
		for (int i = 0; i < hit.size(); i++) {
			XBox box = (XBox) hit.get(i);
			if (box != null)
				blast(box, point, prop == _Constant.PROP_TYPE_BOOM, i);
		}
	}

	/** One box taken by a prop (see doProp); delay staggers the clears. */
	private void blast(XBox box, Point center, boolean boom, int delay) {
		if (box.destroy)
			return;
		if (box instanceof XBox_Pet) {
			if (box.getLock_Type() != 0 && !((XBox_Pet) box).petCageDestroy)
				box.setCageDestroy();
			return;
		}
		if (box instanceof XBox_Lock)
			return;
		if (box.getLock_Type() != 0) {
			box.setCageDestroy();
			return;
		}
		if (box instanceof XBox_TimeStone && ((XBox_TimeStone) box).getTime() > 1) {
			((XBox_TimeStone) box).setDestroyTime();
			return;
		}
		if (box instanceof XBox_Prop) {
			firePropBox((XBox_Prop) box);
			return;
		}
		// The drop direction from the centre picks where a blown box flies.
		int dr = Integer.signum(box.point.x - center.x), dc = Integer.signum(box.point.y - center.y);
		int dir = _Constant.BOX_DIR_DROP_DOWN;
		for (int d = 0; d < DROP_DIR.length; d++) {
			if (DROP_DIR[d][0] == dr && DROP_DIR[d][1] == dc)
				dir = d;
		}
		float angle = (float) Math.atan2(DROP_DIR[dir][1], DROP_DIR[dir][0]);
		box.setScore(_Constant.SCORE_CHUI, 0, 0);
		box.setDestroy(true, delay, boom, angle);
	}

	/** Brush: the plain box at point takes colour type. */
	public void doPropBrush(Point point, int type) {
		XBox box = checkExist(point.x, point.y);
		if (box instanceof XBox_Nomal && box.getLock_Type() == 0 && type >= 0 && type <= 4) {
			box.setType_Type(type, _Constant.BOX_TYPE_TYPE_NOMAL);
			SoundPlayer.getSound(LauncherListener.EFF_USE_BRUSH);
		}
	}

	/** A colour changer at point turns the plain boxes around it to color. */
	public void doChangeXBoxColor(Point point, int color, XBox changer) {
		for (int d = 0; d < DROP_DIR.length; d++) {
			XBox box = checkExist(point.x + DROP_DIR[d][0], point.y + DROP_DIR[d][1]);
			if (box instanceof XBox_Nomal && box != changer && !box.destroy && box.getLock_Type() == 0) {
				box.setType_Type(color, _Constant.BOX_TYPE_TYPE_NOMAL);
			}
		}
	}

	/** A pet freed from ice shows the transparent boxes beside it, in its colour. */
	public void doTransparentChangeType(XBox_Pet pet) {
		for (int k = 0; k < NEAR.length; k++) {
			int d = NEAR[k];
			XBox box = checkExist(pet.point.x + DROP_DIR[d][0], pet.point.y + DROP_DIR[d][1]);
			if (box instanceof XBox_Transparent && !((XBox_Transparent) box).changeani && !box.destroy) {
				((XBox_Transparent) box).setChangeColor(pet.getType());
			}
		}
	}

	/** The cage of a pet has broken open: one cage more for the goal. */
	public void destroyCage(XBox pet) {
		gameplay.updateDestroyCage(1);
	}

	/** Clears one box (hammer). */
	public void setBoxDes(XBox box) {
		if (box != null && !box.destroy) {
			resetSounds();
			blast(box, box.point, false, 0);
		}
	}

	/** Each move brings the time bombs one nearer; a bomb at 0 goes off. */
	public void updateBombTime() {
		for (int i = 0; i < BOX_LINE; i++) {
			for (int j = 0; j < BOX_ROW; j++) {
				XBox box = boxArray[i][j];
				if (box instanceof XBox_BombTime && !box.destroy) {
					XBox_BombTime bomb = (XBox_BombTime) box;
					bomb.setTimeCal();
					if (bomb.getTime() <= 0) {
						bomb.setNomalDestroy();
						bomb.setDestroy(false, 0, false, 0);
						bombTimeArray_des.add(bomb);
					}
				}
			}
		}
	}

	///////////////////////////////////////// hints

	public void setClearNotice() {
		for (int i = 0; i < noticeArray.size(); i++) {
			((XBox) noticeArray.get(i)).setRemine(false);
		}
		noticeArray.clear();
		noticeTime = 0;
		for (int i = 0; i < petArray.size(); i++) {
			((XBox_Pet) petArray.get(i)).setNeedHelp(false);
		}
	}

	public void setOneBoxRemind(int row, int column, boolean remind) {
		XBox box = checkExist(row, column);
		if (box != null) {
			box.setRemine(remind);
			if (remind)
				noticeArray.add(box);
		}
	}

	public void setBoxRemindSpeical(ArrayList list, boolean remind) {
		for (int i = 0; i < list.size(); i++) {
			((XBox) list.get(i)).setRemine(remind);
		}
		if (remind) {
			remindSpecial.addAll(list);
		} else {
			remindSpecial.removeAll(list);
		}
	}

	public void setBoxRemind_Special(boolean remind) {
		for (int i = 0; i < remindSpecial.size(); i++) {
			((XBox) remindSpecial.get(i)).setRemine(remind);
		}
		if (!remind)
			remindSpecial.clear();
	}

	/** After a while without a move the largest group is shown, and a pet near the top asks for help. */
	private void logic_notice() {
		if (!dogame || gameend || gameplay.pause || gameplay.inAni || gameplay.useProp
				|| (gameplay.teach != null && gameplay.teach.teaching)) {
			return;
		}
		noticeTime++;
		if (noticeTime != _Constant.NOTICE_TIME)
			return;
		ArrayList best = new ArrayList(), list = new ArrayList();
		for (int i = mapObestIndex; i < mapObestIndex + drawMap.length; i++) {
			for (int j = 0; j < BOX_ROW; j++) {
				list.clear();
				if (checkBoxMatch(i, j, list) && list.size() > best.size()) {
					best.clear();
					best.addAll(list);
				}
			}
		}
		for (int i = 0; i < best.size(); i++) {
			((XBox) best.get(i)).setRemine(true);
		}
		noticeArray.addAll(best);
		for (int i = 0; i < petArray.size(); i++) {
			XBox_Pet pet = (XBox_Pet) petArray.get(i);
			if (!pet.destroy && pet.point.x < mapObestIndex + 2 && !pethelpani.petHelp) {
				pet.setNeedHelp(true);
				pethelpani.initPetHelp(pet);
				break;
			}
		}
	}

	public void addEffect(float x, float y, String spine, int anim) {
		SplashSprite effect = new SplashSprite(null);
		effect.setTexture(new SpineActor(spine));
		((SpineActor) effect.texture).setAnimation(anim, false);
		effect.setPosition(x, y);
		effects.add(effect);
	}

	///////////////////////////////////////// per frame

	private void updateDrawMap() {
		for (int i = 0; i < drawMap.length; i++) {
			drawMap[i] = level.tileMap[mapObestIndex + i];
		}
		mapBottom = mapObestIndex + drawMap.length >= BOX_LINE;
		drawRect[0] = (int) label_boxlist.globalx();
		drawRect[1] = (int) label_boxlist.globaly();
		drawRect[2] = drawRect[0] + BOX_ROW * 76;
		drawRect[3] = drawRect[1] + drawMap.length * 64;
	}

	/** Whether a box stays where it is: stones and locks. */
	private boolean isFixed(XBox box) {
		return box instanceof XBox_Stone || box instanceof XBox_Lock;
	}

	/**
	 * Boxes fall down their column to the lowest free tile; a missing tile, a stone, a lock or a
	 * box being cleared holds up what lies above it.
	 */
	private void logic_drop() {
		for (int j = 0; j < BOX_ROW; j++) {
			int target = -1;
			for (int i = BOX_LINE - 1; i >= 0; i--) {
				XBox box = boxArray[i][j];
				if (!isOpen(i, j)) {
					target = -1;
				} else if (box == null) {
					if (target == -1)
						target = i;
				} else if (box.destroy || isFixed(box)) {
					target = -1;
				} else if (target != -1) {
					boxArray[target][j] = box;
					boxArray[i][j] = null;
					box.setPoint(target, j);
					target--;
				}
			}
		}
	}

	/**
	 * An empty birth tile gets a new box (a pet once every birthStep moves), or, after a relive on
	 * an empty board, every empty tile in sight does.
	 */
	private void logic_birth() {
		if (gameend && !relive_birth)
			return;
		boolean pet = relativeBirth && level.birthStep > 0 && gameplay.BirthInterval >= level.birthStep;
		relativeBirth = false;
		for (int j = 0; j < BOX_ROW; j++) {
			Map map = mapmanager.birthMapList.length > j ? mapmanager.birthMapList[j] : null;
			if (map == null)
				continue;
			int row = (int) (map.y / 64);
			if (boxArray[row][j] == null) {
				birthBox(row, j, pet);
				if (pet) {
					pet = false;
					gameplay.reset = true;
				}
			}
		}
		if (relive_birth) {
			relive_birth = false;
			for (int i = mapObestIndex; i < mapObestIndex + drawMap.length; i++) {
				for (int j = 0; j < BOX_ROW; j++) {
					if (boxArray[i][j] == null && isOpen(i, j))
						birthBox(i, j, false);
				}
			}
		}
	}

	/** A free pet at rest at the bottom is saved: its bonus, then its bubble. */
	private void logic_pet() {
		for (int i = 0; i < petArray.size(); i++) {
			XBox_Pet pet = (XBox_Pet) petArray.get(i);
			if (!pet.destroy && !pet.ismove && pet.getLock_Type() == 0 && !pet.petCage
					&& isInDrawMap(pet.point.x, pet.point.y) && checkPet(pet.point)) {
				pet.addScore();
				pet.setDestroy(false, 0, false, 0);
			}
		}
	}

	/**
	 * The opening view of a tall board moves from its bottom to its top; later the view moves
	 * down a row whenever the highest pet or food is more than a row below its top, or, with none
	 * on the board, whenever its top row is empty.
	 */
	private void logic_map() {
		if (mapani) {
			mapMove = true;
			if (mapaniDelay++ < 40)
				return;
			mapObestNum += _Constant.MAP_SPEED;
			if (mapObestNum >= 0) {
				mapObestNum = 0;
				mapani = false;
				mapMove = false;
			}
			return;
		}
		if (mapMove) {
			mapObestNum -= _Constant.MAP_SPEED;
			if (mapObestNum <= mapTargetNum) {
				mapObestNum = mapTargetNum;
				mapMove = false;
			}
			return;
		}
		if (mapBottom || gameend || checkBoxMove())
			return;
		int first = BOX_LINE;
		for (int i = 0; i < BOX_LINE; i++) {
			for (int j = 0; j < BOX_ROW; j++) {
				XBox box = boxArray[i][j];
				if ((box instanceof XBox_Pet || (box instanceof XBox_Prop && box.getLock_Type() != 0)) && i < first)
					first = i;
			}
		}
		if (first == BOX_LINE) {
			for (int j = 0; j < BOX_ROW; j++) {
				if (boxArray[mapObestIndex][j] != null)
					return;
			}
		} else if (first <= mapObestIndex + 1) {
			return;
		}
		mapObestIndex++;
		mapTargetNum = -mapObestIndex * 64;
		mapMove = true;
		updateDrawMap();
	}

	/** In a timed level the moves left are seconds. */
	private void logic_time() {
		if (level.gameMode != _Constant.GAME_MODE_LIMIT_TIME || !dogame || gameend || gameplay.pause
				|| gameplay.inAni)
			return;
		if (++timeFrames >= 60) {
			timeFrames = 0;
			gameplay.updateStep(-1, false);
		}
	}

	private int boxCount() {
		int n = 0;
		for (int i = 0; i < BOX_LINE; i++) {
			for (int j = 0; j < BOX_ROW; j++) {
				XBox box = boxArray[i][j];
				if (box != null && !isFixed(box) && !(box instanceof XBox_Pet))
					n++;
			}
		}
		return n;
	}

	/** Whether a move is left: a group or a prop box in sight. */
	private boolean canMove() {
		ArrayList list = new ArrayList();
		for (int i = mapObestIndex; i < mapObestIndex + drawMap.length; i++) {
			for (int j = 0; j < BOX_ROW; j++) {
				XBox box = boxArray[i][j];
				if (box instanceof XBox_Prop && box.getLock_Type() == 0)
					return true;
				if (checkBoxMatch(i, j, list))
					return true;
			}
		}
		return false;
	}

	private boolean isGoal() {
		switch (level.gameMode) {
		case _Constant.GAME_MODE_COLLECT_PET:
			return gameplay.curFruitNum >= level.collectPetNum;
		case _Constant.GAME_MODE_DESTROY_CAGE:
			return gameplay.curCageNum >= gameplay.targetCageNum;
		case _Constant.GAME_MODE_DESTROY_COLOR:
			return gameplay.isCollectOver();
		case _Constant.GAME_MODE_CLASSIC:
			return gameplay.curScore >= gameplay.targetScore;
		case _Constant.GAME_MODE_DESTROY_ALL:
			return boxCount() == 0;
		case _Constant.GAME_MODE_COLLECT_FOOD:
			for (int i = 0; i < propArray.size(); i++) {
				if (((XBox) propArray.get(i)).getLock_Type() != 0)
					return false;
			}
			return true;
		default:
			return false;
		}
	}

	/** The relive style of a lost game (_Constant.RELIVE_STYLE_*), or -1 while it goes on. */
	private int getFailStyle() {
		if (level.gameMode == _Constant.GAME_MODE_LIMIT_TIME) {
			if (gameplay.curStep <= 0)
				return _Constant.RELIVE_STYLE_TIME;
		} else if (level.beMoveLimit && gameplay.curStep <= 0) {
			return _Constant.RELIVE_STYLE_STEP;
		}
		if (boxCount() == 0)
			return _Constant.RELIVE_STYLE_NULL_BOX;
		if (!canMove())
			return _Constant.RELIVE_STYLE_PROP;
		return -1;
	}

	/** Whether the board is still: nothing falling, clearing, going off or scrolling. */
	private boolean isIdle() {
		return !checkBoxMove() && bombTimeArray_des.size() == 0 && !mapMove && !mapani && !gameplay.usePropAni
				&& (gameplay.teach == null || !gameplay.teach.teaching);
	}

	/**
	 * The level's end: the goal reached, or a lost game (no moves, time or boxes left, or stuck)
	 * once the board is still. A success plays LevelSuccessAni, then saves and shows the result;
	 * a loss shows GameLevelRelive after a moment, or the result when no relive is left.
	 */
	private void logic_gameend() {
		if (!gameend) {
			if (failStyle != -1) {
				// The game goes on after a relive.
				if (failStyle == _Constant.RELIVE_STYLE_TIME)
					gameplay.updateStep(RELIVE_TIME, false);
				failStyle = -1;
			}
			if (!dogame || gameplay.pause || gameplay.inAni || ScriptLib.relive || gameplay.useProp || !isIdle())
				return;
			if (isGoal()) {
				success = true;
				gameend = true;
				dogameend = true;
				return;
			}
			int style = getFailStyle();
			if (style != -1) {
				fial = true;
				gameend = true;
				dogameendtime = 0;
				failStyle = style;
				setClearNotice();
			}
			return;
		}
		if (success) {
			if (dogameend) {
				dogameend = false;
				successani = true;
				setClearNotice();
				gameplay.actorshowstage.setActorState(ActorShowStage.ANI_ACTOR_SUCCESS_LEVEL, false, true);
				gameplay.levelsuccessani.initani(gameplay.levelId, true, gameplay.curStep, 0, false, boxCount() == 0);
			}
			if (successani && gameplay.levelsuccessani.initaniover && scoreManager.isover() && coinsAni.isOver()
					&& !checkBoxMove()) {
				successani = false;
				dogame = false;
				gameplay.updateLevelData(true);
				gameplay.showLevelOver(true);
			}
		} else if (fial) {
			dogameendtime++;
			if (dogameendtime != GAMEEND_DELAY)
				return;
			if (ScriptLib.reliveTime < RELIVE_MAX) {
				if (level.gameMode == _Constant.GAME_MODE_LIMIT_TIME)
					gameplay.setPause(true);
				ScreenStack.push(GameLevelRelive.FormName, GameLevelRelive.uiName, new Object[] { failStyle });
			} else if (level.gameMode == _Constant.GAME_MODE_LIMIT_TIME && gameplay.curScore >= gameplay.targetScore) {
				fial = false;
				success = true;
				dogameend = true;
			} else {
				dogame = false;
				gameplay.actorshowstage.setActorState(ActorShowStage.ANI_ACTOR_FAIL, false, true);
				gameplay.showLevelOver(false);
				if (ContinueRunForm.showContinue(gameplay.levelId, RELIVE_MAX - ScriptLib.reliveTime)) {
					ScreenStack.push(ContinueRunForm.FormName, ContinueRunForm.uiName);
				}
			}
		}
	}

	/** Takes the cleared boxes off the board once their clearing is over. */
	private void removeBox(XBox box) {
		if (boxArray[box.point.x][box.point.y] == box)
			boxArray[box.point.x][box.point.y] = null;
		petArray.remove(box);
		propArray.remove(box);
		bombTimeArray_des.remove(box);
		noticeArray.remove(box);
		remindSpecial.remove(box);
		checkedArray.remove(box);
		if (box instanceof XBox_Stone) {
			Map map = checkMap(box.point.y, box.point.x);
			if (map != null)
				map.stone = false;
		}
		box.dispose();
	}

	public void _paint(t batch) {
		updateDrawMap();
		logic_drop();
		logic_birth();
		logic_pet();
		logic_map();
		logic_time();
		logic_notice();
		logic_gameend();
		if (proplaserani && !checkBoxMove())
			proplaserani = false;

		mapmanager.paint_Bottom(batch, drawMap, mapBottom, mapObestIndex, mapObestNum);
		buildsmanager._Paint(batch, mapObestNum);
		for (int i = BOX_LINE - 1; i >= 0; i--) {
			for (int j = 0; j < BOX_ROW; j++) {
				XBox box = boxArray[i][j];
				if (box == null)
					continue;
				box.Paint(batch, mapObestNum);
				// A colour changer or a transparent box may have put a new box in its place.
				if (boxArray[i][j] == box && box.destroyover)
					removeBox(box);
			}
		}
		for (int i = effects.size() - 1; i >= 0; i--) {
			SplashSprite effect = (SplashSprite) effects.get(i);
			effect.paint(batch);
			if (((SpineActor) effect.texture).isAnimationDone()) {
				effects.remove(i);
				effect.dispose();
			}
		}
		dropBoxAni._Paint(batch);
	}
}
