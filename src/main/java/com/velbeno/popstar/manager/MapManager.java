/*
 * Builds the level's grid of Map tiles from level.tileMap and derives per-column facts from it:
 * the first existing tile in each column (topMapList), birth tiles, the topmost row reached by any
 * column, and fruit tiles on that row. init, run from the constructor, calls initMapData only for
 * pet-rescue levels, then initObsetNum and initFruitMap, which both read what initMapData filled.
 * paint_Bottom draws every tile's bottom layer before any tile's main layer.
 */
package com.velbeno.popstar.manager;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.obj.Map;

public class MapManager {
	/***********************************************数据相关属性*********************************************************/
	private GameManager gamemanager;
	private SplashSprite label_boxlist;
	private Level level;
	public Map[][] mapList;
	public Map[] birthMapList;// 生宠物的地图
	public Map[] topMapList;// 每列最上层的地图
	public Map[] fruitMapList;//水果地图
	/**
	 * Starts at 9 in init and only drops when a column's first existing tile sits on a lower row
	 * index.
	 */
	public int mintopmapY;//地图的最小y
	public int  obsetNum;
	/***********************************************核心方法模块*********************************************************/
	private void initFruitMap(){
		for (int i = 0; i < mapList.length; i++) {
			// Reads row mintopmapY in each column; columns whose tile there is missing or not
			// existing keep a null entry.
			Map fruit = mapList[i][mintopmapY];
			if(fruit!=null &&fruit.exist){
				fruitMapList[i] = fruit;
			}
		}
	}
	public void exit() {
		for (int i = 0; i < mapList.length; i++) {
			for (int j = 0; j < mapList[i].length; j++) {
				if(mapList[i][j] != null){
					mapList[i][j].dispose();
					mapList[i][j] = null;
				}
			}
		}
	}
	public void init() {
		// Indexed [column][row], the transpose of tileMap, which is [row][column].
		mapList = new Map[level.tileMap[0].length][level.tileMap.length];
		topMapList = new Map[level.tileMap[0].length];
		birthMapList = new Map[level.tileMap[0].length];
		mintopmapY = 9;
		fruitMapList = new Map[level.tileMap[0].length];

		if (level.isPetRescureData) {
			initMapData();
		}
		initObsetNum();
		initFruitMap();
	}

	/**
	 * initialization the contain of map
	 */
	public void initMapData() {
		int[][] tilemap = level.tileMap;
		for (int row = 0; row < tilemap.length; row++) {
			for (int column = 0; column < tilemap[row].length; column++) {
				int texturefile_id = tilemap[row][column];

				Map map = new Map(null);
				map.setMapDataAttr(texturefile_id);
				map.initPoint(level.tileMap, label_boxlist, new Point(column, row));
				mapList[column][row] = map;

				// Rows run from 0 upward, so the first existing tile met in a column has its
				// lowest row index.
				if (topMapList[column] == null && map.exist) {
					topMapList[column] = map;
					map.top = true;
					if (row <= mintopmapY){
						mintopmapY = row;
					}
				}

				if (map.birth) {
					birthMapList[column] = map;
				}
			}
		}

	}

	private Point[] getNei(Point point) {
		Point[] points = new Point[4];

		if (point.y - 1 >= 0)
			points[0] = new Point(point.x, point.y - 1);
		else
			points[0] = null;

		if (point.x - 1 >= 0)
			points[1] = new Point(point.x - 1, point.y);
		else
			points[1] = null;

		if (point.y + 1 < mapList[point.x].length)
			points[2] = new Point(point.x, point.y + 1);
		else
			points[2] = null;

		if (point.x + 1 < mapList.length)
			points[3] = new Point(point.x + 1, point.y);
		else
			points[3] = null;

		return points;
	}

	public void logic() {

	}

	/***********************************************初始化函数模块*********************************************************/
	public MapManager(GameManager gamemanager,
			SplashSprite label_boxlist, Level level) {
		this.gamemanager = gamemanager;
		this.label_boxlist = label_boxlist;
		this.level = level;
		init();
	}

	public void paint_Bottom(t batch, int[][] currentTileMap, boolean b,int startIndex , int yoff ) {
		for (int i = 0; i < mapList.length; i++) {
			for (int j = 0; j < mapList[ i].length; j++) {
				Map map = mapList[i][j];
				// With b false, rows j where j - startIndex - 1 reaches currentTileMap.length are
				// skipped: length 10 and startIndex 0 skip rows 11 and up.
				if (map==null||(currentTileMap.length<= j-startIndex - 1&&!b))	continue;
				map._paint_buttom(batch, yoff);
			}
		}

		// Second pass, so no tile's main layer is covered by another tile's bottom layer.
		for (int i = 0; i < mapList.length; i++) {
			for (int j = 0; j < mapList[ i].length; j++) {
				Map map = mapList[i][j];
				if (map==null||(currentTileMap.length<= j-startIndex - 1&&!b))	continue;
				map._paint(batch, yoff);
			}
		}
	}

	/**
	 * 计算map层级
	 */
	private void initObsetNum() {
		// Without initMapData every entry is null: start ends at the length and end at -1, so
		// obsetNum = length - length = 0.
		int start = 0;
		while(start < topMapList.length){
			if(topMapList[start] == null){
				start++;
			}else{
				break;
			}
		}

		int end = topMapList.length-1;
		while(end >=0 ){
			if(topMapList[end] == null){
				end--;
			}else{
				break;
			}
		}
		// empty columns at the end minus empty columns at the start
		obsetNum = (topMapList.length - 1 - end) - start;
	}

}
