/*
 * Draws a vertical strip of map_row background tiles, each a ParticleAnimation named "map1" to
 * "map8", stacked down from the parent's position plus a scroll offset. Every tile is placed using
 * the size measured from map1 in the constructor. paintMap finds which tiles are on screen, loads
 * and draws those, their neighbours and tiles within a 100 px margin, and disposes the rest. init
 * loads and frees tiles by the same neighbour rule but draws nothing.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.animation.Bounds;

/**
 * 背景地图
 *
 */
public class Map_BackGroundMapLabel extends SplashSprite {
	Size size;
	private SplashSprite[] mapComponent;
	private int map_row;
	private int map_column;
	private SplashSprite parent;

	public Map_BackGroundMapLabel(SplashSprite parent) {
		super(parent);
		this.map_row = 8;
		this.map_column = 1;
		this.mapComponent = new SplashSprite[map_row];
		this.parent = parent;
		this.size = new Size();
		// A temporary sprite measures frame 0 of map1; if that fails, size stays 0 by 0.
		SplashSprite p = new SplashSprite(null);
		p.setTexture(new ParticleAnimation("map1", 0));
		((ParticleAnimation)p.texture).setIndex((short)0);
		try {
			Bounds f =((ParticleAnimation)p.texture).animation.getBounds(0, false);
			size.set(f.width(), f.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		p.dispose();
	}
	/**
	 * True when tile i is within one of any of the first num visible indices; e.g. with {3,4}
	 * visible, tiles 2 to 5 match.
	 */
	private boolean isMap(int i,int num,int[] curMaps){

		boolean isNum = false;
		for(int j=0;j<num;j++){
			if(i==curMaps[j]||i==curMaps[j]-1||i==curMaps[j]+1){
				isNum = true;
				break;
			}
		}
		return isNum;
	}

	/**
	 * Treats the tile as a rectangle centred on (posix, posiy). Any overlap with the screen
	 * counts, including touching an edge.
	 */
	public boolean checkMapInScreen(float posix,float posiy){
		//地图在屏幕中的左上角和右下角坐标
		float left_top_x = (posix - this.size.width/2);
		float left_top_y = (posiy - this.size.height/2);
		float right_bottom_x = (posix + this.size.width/2);
		float right_bottom_y = (posiy + this.size.height/2);

		if(left_top_x > AppConfig.CONF_SCREEN_WIDTH || left_top_y > AppConfig.CONF_SCREEN_HEIGHT ||
				right_bottom_x < 0 || right_bottom_y < 0){
			return false;
		}
		return true;
	}
	/**
	 * Frees every loaded tile and drops the parent reference.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if(this.mapComponent!=null){
			for(int i=0;i<mapComponent.length;i++){
				if(mapComponent[i]!=null){
					mapComponent[i].dispose();
					mapComponent[i] = null;
				}
			}
		}
		this.mapComponent=null;
		this.parent = null;
	}
	public void init(Point p){
		int num = 0;
		int[] curMaps = new int[3];
		for(int i=0;i<map_row*map_column;i++){
			// 判断是否能在屏幕中显示
			if(checkMapInScreen(parent.x + size.width/2 +p.x,parent.y + size.height*i + size.height/2 +p.y)){
				curMaps[num] = i;
				num++;
			}
		}
		for(int i =0; i<map_row*map_column; i++){
			float mapx = parent.x + size.width/2 +p.x;
			float mapy = parent.y + size.height*i + size.height/2 +p.y;
			if(isMap(i, num, curMaps)){
				if(this.mapComponent[i]==null){
					this.mapComponent[i] = new SplashSprite(null);
					this.mapComponent[i].setTexture(new ParticleAnimation("map"+(i + 1),0));
				}
			}else{
				if(this.mapComponent[i]!=null){
					this.mapComponent[i].dispose();
					this.mapComponent[i] = null;
				}
			}
		}
	}
	public void paintMap(t g,float offsetX,float offsetY){
		int num = 0;
		int[] curMap= {-1,-1,-1};
		for(int i =0; i<map_row*map_column; i++){
			if(checkMapInScreen(parent.x + size.width/2 +offsetX,parent.y + size.height*i + size.height/2 +offsetY)){
				curMap[num] = i;
				num++;
			}
		}
		for(int i =0; i<map_row*map_column; i++){
			float mapx = parent.x + size.width/2 +offsetX;
			float mapy = parent.y + size.height*i + size.height/2 +offsetY;
			// Besides neighbours, a tile is kept if it sits above the screen with its bottom
			// within 100 px of the top, or has a positive centre with its top above screen height
			// plus 100.
			if(isMap(i, num, curMap) ||(mapy < 0 && 
					mapy + size.height/2 > -100) || (mapy >0 && mapy - size.height/2 < AppConfig.CONF_SCREEN_HEIGHT + 100)){
				if(this.mapComponent[i]==null){
					this.mapComponent[i] = new SplashSprite(null);
					this.mapComponent[i].setTexture(new ParticleAnimation("map"+(i + 1),0));
				}
				this.mapComponent[i].paint(g, mapx, mapy);
			}else {
				// Tiles out of range are disposed to free their animation, and are recreated when
				// they come back into range.
				if(this.mapComponent[i]!=null){
					this.mapComponent[i].dispose();
					this.mapComponent[i] = null;
				}
			}
		}
	}

	/**
	 * Width and height of one tile, shared by every tile in the strip.
	 */
	class Size {
		public int height;
		public int width;

		public void set(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

}
