package com.velbeno.popstar.obj;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.velbeno.popstar.script.ScriptLib;

/**
 * One tile of the level board (frame sheet "map": 0 and 1 the floor in two shades, 2 the birth
 * mark, 3 stone). point is (column, row); the tile sits at column*76, row*64 in label_boxlist.
 */
public class Map extends SplashSprite {
	public boolean exist;
	public boolean birth;
	public boolean stone;
	public boolean top;
	private Point point;
	private SplashSprite label_boxlist;
	private SplashSprite comp_mark;

	public Map(SplashSprite parent) {
		super(parent);
	}

	/** Takes exist, birth and stone from a tileMap cell (see Level). */
	public void setMapDataAttr(int cell) {
		exist = cell != 0;
		birth = Level.getTile(cell) == Level.TILE_BIRTH;
		stone = Level.getTile(cell) == Level.TILE_STONE;
	}

	public void initPoint(int[][] tileMap, SplashSprite label_boxlist, Point point) {
		this.label_boxlist = label_boxlist;
		this.point = point;
		x = point.x * 76;
		y = point.y * 64;
		if (exist) {
			setTexture(new ParticleAnimation("map", (point.x + point.y) % 2));
			comp_mark = new SplashSprite(null);
			comp_mark.setTexture(new ParticleAnimation("map", birth ? 2 : 3));
		}
	}

	/**
	 * Centre of the tile on screen, or null when it lies outside the drawn rows (drawRect, with
	 * one row to spare).
	 */
	private float[] center(int yoff) {
		float cx = label_boxlist.globalx() + x + 38;
		float cy = label_boxlist.globaly() + y + yoff + 32;
		int[] rect = ScriptLib.gameplay.gamemanager.drawRect;
		if (cy < rect[1] - 64 || cy > rect[3] + 64)
			return null;
		return new float[] { cx, cy };
	}

	/** The floor. */
	public void _paint_buttom(t batch, int yoff) {
		if (!exist || texture == null)
			return;
		float[] c = center(yoff);
		if (c != null)
			paint(batch, c[0], c[1]);
	}

	/** What lies on the floor: the birth mark, or the stone while it stands. */
	public void _paint(t batch, int yoff) {
		if (!exist || comp_mark == null || !(birth || stone))
			return;
		float[] c = center(yoff);
		if (c != null)
			comp_mark.paint(batch, c[0], birth ? c[1] - 26 : c[1]);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (comp_mark != null) {
			comp_mark.dispose();
			comp_mark = null;
		}
		label_boxlist = null;
	}
}
