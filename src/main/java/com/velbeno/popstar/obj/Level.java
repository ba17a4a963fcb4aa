package com.velbeno.popstar.obj;

import android.util.Log;

import com.velbeno.popstar.readAssetsTxt;

import java.util.ArrayList;

/**
 * One level's data, read from the asset data/level.txt (through readAssetsTxt.read, so '|' may
 * stand for a line break). A level is a header line followed by its rows, one line per board row:
 * <pre>
 * level 3 mode 0 moves 25 stars 600,2000,3500
 * ^* ^* ^@0 ^* ^* ...
 * </pre>
 * Header keys: mode (gameMode 0 collect pets, 1 break nets, 2 collect colours, 3 score, 4 clear
 * all, 5 collect food, 6 against time), moves (moves, or seconds in mode 6; 0 = no limit),
 * stars (the three star scores), target (which star score passes, default 0), pets and cages
 * (goal counts, by default those on the board), collect (colour:count pairs), colors (how many of
 * the colours r g p y b random boxes take, default 5), birth (moves between pet births, 0 = none).
 * <p>
 * A cell: "." no tile, else an optional tile mark ("^" a birth tile, whose column is refilled
 * from the top) and its content: "_" empty, "*" a box of random colour, r g p y b a box of that
 * colour (upper case: under a net), "#" stone, "T" time stone, "L" lock, "X" transparent box,
 * "H" colour changer, "O" + colour a time bomb, "C" + colour a pet cage, "@" + pet kind (0-2) a
 * pet (then a colour: frozen in ice of that colour, "%" before the kind: in a cage), "$" + prop
 * kind (2 bomb, 3 line, 4 colour bag + colour, 5 laser, 6 key; a trailing "!": in glass, the food
 * of mode 5).
 * <p>
 * tileMap keeps each cell as one int: tile (1 floor, 2 birth, 3 stone) + 10 * (box kind + 1, 0
 * empty) + 1000 * colour (5 = random) + 10000 * extra (the lock, the pet or prop kind; see
 * the EXTRA_ fields).
 */
public class Level {
	public static final int TILE_FLOOR = 1;
	public static final int TILE_BIRTH = 2;
	public static final int TILE_STONE = 3;
	public static final int COLOR_RANDOM = 5;
	/** Extra of a box or bomb under a net, a prop in glass. */
	public static final int EXTRA_LOCK = 1;
	/** Extra of a pet: its kind + 3 when frozen in ice, + 6 when in a cage. */
	public static final int EXTRA_PET_ICE = 3;
	public static final int EXTRA_PET_CAGE = 6;
	/** Extra of a prop: its kind + 10 when in glass. */
	public static final int EXTRA_PROP_GLASS = 10;

	private static final String COLORS = "rgpyb";
	private static final int KIND_BOX = 0;
	private static final int KIND_PET = 2;
	private static final int KIND_BOMB = 9;
	private static String[] levelText;

	public int id;
	public int gameMode;
	public int moveLimit;
	public boolean beMoveLimit;
	public int scoretarget;
	public int[] scoreTargets = new int[3];
	public int collectPetNum;
	public int destroyCageNum;
	/** Five rows of {colour, count}; a count of 0 is no goal. */
	public int[][] targetCollectNums = new int[5][2];
	public int birthStep;
	/** Random boxes take the first colorNum colours. */
	public int colorNum = 5;
	public int[][] tileMap;
	public boolean isPetRescureData;
	public int buildsLayer;
	public float[][][] buildsData2 = new float[0][][];

	/**
	 * Reads level id (1-based; past the last level it reads the last). reload reads the file again
	 * instead of the copy kept from the first read.
	 */
	public Level(int id, boolean reload) {
		if (levelText == null || reload) {
			levelText = split(readAssetsTxt.read("data/level"));
		}
		this.id = id;
		int index = id < 1 ? 0 : (id > levelText.length ? levelText.length - 1 : id - 1);
		parse(levelText[index]);
	}

	private static String[] split(String text) {
		ArrayList list = new ArrayList();
		StringBuilder block = null;
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.startsWith("level")) {
				if (block != null)
					list.add(block.toString());
				block = new StringBuilder();
			}
			if (block != null && line.length() > 0 && !line.startsWith("//"))
				block.append(line).append('\n');
		}
		if (block != null)
			list.add(block.toString());
		return (String[]) list.toArray(new String[list.size()]);
	}

	private void parse(String block) {
		String[] lines = block.split("\n");
		String[] head = lines[0].trim().split("\\s+");
		tileMap = new int[lines.length - 1][];
		for (int r = 1; r < lines.length; r++) {
			String[] cells = lines[r].trim().split("\\s+");
			tileMap[r - 1] = new int[cells.length];
			for (int c = 0; c < cells.length; c++) {
				tileMap[r - 1][c] = parseCell(cells[c]);
			}
		}
		isPetRescureData = tileMap.length > 0;
		collectPetNum = count(KIND_PET, -1);
		destroyCageNum = count(KIND_BOX, EXTRA_LOCK) + count(KIND_BOMB, EXTRA_LOCK);
		for (int i = 2; i + 1 < head.length; i += 2) {
			String key = head[i], value = head[i + 1];
			if (key.equals("mode")) {
				gameMode = Integer.parseInt(value);
			} else if (key.equals("moves")) {
				moveLimit = Integer.parseInt(value);
			} else if (key.equals("target")) {
				scoretarget = Integer.parseInt(value);
			} else if (key.equals("stars")) {
				String[] s = value.split(",");
				for (int j = 0; j < 3; j++)
					scoreTargets[j] = Integer.parseInt(s[j]);
			} else if (key.equals("pets")) {
				collectPetNum = Integer.parseInt(value);
			} else if (key.equals("cages")) {
				destroyCageNum = Integer.parseInt(value);
			} else if (key.equals("colors")) {
				colorNum = Integer.parseInt(value);
			} else if (key.equals("birth")) {
				birthStep = Integer.parseInt(value);
			} else if (key.equals("collect")) {
				String[] s = value.split(",");
				for (int j = 0; j < s.length && j < 5; j++) {
					String[] pair = s[j].split(":");
					targetCollectNums[j][0] = COLORS.indexOf(pair[0]);
					targetCollectNums[j][1] = Integer.parseInt(pair[1]);
				}
			} else {
				Log.e("Level", "level " + id + ": unknown key " + key);
			}
		}
		beMoveLimit = moveLimit > 0;
	}

	/** Cells holding a box of type_type kind with the given extra (-1 any). */
	private int count(int kind, int extra) {
		int n = 0;
		for (int r = 0; r < tileMap.length; r++) {
			for (int c = 0; c < tileMap[r].length; c++) {
				int v = tileMap[r][c];
				if (v != 0 && getKind(v) == kind && (extra == -1 || getExtra(v) == extra))
					n++;
			}
		}
		return n;
	}

	/**
	 * Turns one cell of the text into its int (see the class comment).
	 */
	private int parseCell(String s) {
		if (s.equals("."))
			return 0;
		int tile = TILE_FLOOR;
		if (s.charAt(0) == '^') {
			tile = TILE_BIRTH;
			s = s.substring(1);
		}
		int kind = -1, color = COLOR_RANDOM, extra = 0;
		char c = s.charAt(0);
		if (c == '_') {
			kind = -1;
		} else if (c == '*') {
			kind = KIND_BOX;
		} else if (COLORS.indexOf(Character.toLowerCase(c)) >= 0) {
			kind = KIND_BOX;
			color = COLORS.indexOf(Character.toLowerCase(c));
			if (Character.isUpperCase(c))
				extra = EXTRA_LOCK;
		} else if (c == '#') {
			tile = TILE_STONE;
			kind = 5;
		} else if (c == 'T') {
			kind = 11;
		} else if (c == 'L') {
			kind = 8;
		} else if (c == 'X') {
			kind = 12;
		} else if (c == 'H') {
			kind = 13;
		} else if (c == 'O' || c == 'C') {
			kind = c == 'O' ? KIND_BOMB : 10;
			color = colorOf(s, 1);
			if (s.endsWith("!"))
				extra = EXTRA_LOCK;
		} else if (c == '@') {
			kind = KIND_PET;
			int at = 1;
			int wrap = 0;
			if (s.charAt(1) == '%') {
				wrap = EXTRA_PET_CAGE;
				at = 2;
			}
			int pet = s.charAt(at) - '0';
			if (s.length() > at + 1) {
				color = colorOf(s, at + 1);
				if (wrap == 0)
					wrap = EXTRA_PET_ICE;
			}
			extra = pet + wrap;
		} else if (c == '$') {
			kind = 3;
			extra = s.charAt(1) - '0';
			if (s.length() > 2 && s.charAt(2) != '!')
				color = colorOf(s, 2);
			if (s.endsWith("!"))
				extra += EXTRA_PROP_GLASS;
		} else {
			Log.e("Level", "level " + id + ": unknown cell " + s);
		}
		return tile + 10 * (kind + 1) + 1000 * color + 10000 * extra;
	}

	private static int colorOf(String s, int at) {
		int color = at < s.length() ? COLORS.indexOf(s.charAt(at)) : -1;
		return color < 0 ? COLOR_RANDOM : color;
	}

	/** The tile of a cell: 0 none, else TILE_FLOOR, TILE_BIRTH or TILE_STONE. */
	public static int getTile(int cell) {
		return cell % 10;
	}

	/** The type_type of the box a cell starts with, -1 for none. */
	public static int getKind(int cell) {
		return cell / 10 % 100 - 1;
	}

	/** The colour of the box a cell starts with, COLOR_RANDOM for any. */
	public static int getColor(int cell) {
		return cell / 1000 % 10;
	}

	public static int getExtra(int cell) {
		return cell / 10000;
	}
}
