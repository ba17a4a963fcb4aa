/*
 * Builds and paints the level's building layers plus one extra Build and an animated sprite placed
 * from the box grid's last line. The constructor creates one BuildLayer per level.buildsLayer from
 * level.buildsData2, then calls creatBuildCao. _Paint draws the layers in index order and then the
 * extra pair, while _PaintBottom draws only the pair, with the Build's yOffset reduced by 10. exit
 * disposes all of them.
 */
package com.velbeno.popstar.manager;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;
import com.velbeno.popstar.obj.Build;
import com.velbeno.popstar.obj.Level;

public class BuildsManager {

	/***********************************************数据相关属性*********************************************************/
	private GameManager gamemanager;
	private SplashSprite label_boxlist;
	private Level level;
	public Build build_cao;
	public SplashSprite cao_obj;
	BuildLayer[] buildlayerArray;
	float objx, objy;
	private int buildsLayer;
	private float[] buildcaodata = new float[8];

	/***********************************************核心方法模块*********************************************************/
	/**
	 * release of resource
	 */
	public void exit(){
		for (int i = 0; i < buildsLayer; i++) {
			buildlayerArray[i].dispose();
			buildlayerArray[i] = null;
		}
		buildlayerArray = null;

		if(build_cao!=null){
			build_cao.dispose();
			build_cao = null;
		}
		if(cao_obj!=null){
			cao_obj.dispose();
			cao_obj = null;
		}
	}
	/**
	 * 绘制建筑物
	 */
	public void _Paint(t batch, int yOffset) {

		for (int i = 0; i < buildsLayer; i++) {
			if(buildlayerArray[i]!=null){
				buildlayerArray[i]._Paint(batch, yOffset);
			}
		}
		if(build_cao!=null)
			build_cao._Paint(batch, yOffset,true);
		if(cao_obj!=null)
			cao_obj.paint(batch, objx+label_boxlist.globalx(),objy+label_boxlist.globaly()+yOffset);

	}
	public void _PaintBottom(t batch, int yOffset){
		if(build_cao!=null)
			build_cao._Paint(batch, yOffset-10,true);
		if(cao_obj!=null)
			cao_obj.paint(batch, objx+label_boxlist.globalx(),objy+label_boxlist.globaly()+yOffset);
	}

	/**
	 * Fills slots 0 to 4 and 7 of the data row; slots 5 and 6 keep their previous value, 0 on the
	 * first call since Java zero-fills new arrays.
	 */
	public void creatBuildCao(){
		buildcaodata[0] = gamemanager.BOX_LINE - 1;
		buildcaodata[1] = gamemanager.BOX_ROW / 2;
		buildcaodata[3] = 0;
		buildcaodata[4] = 37;
		buildcaodata[2] = 25;
		buildcaodata[7] = 1;

		build_cao = new Build("level", label_boxlist);
		build_cao.init(buildcaodata);

		cao_obj = new SplashSprite(null);
		cao_obj.setTexture(new ParticleAnimation("level", 26));
		((ParticleAnimation) cao_obj.texture).setMode((byte) 4,(short) ResourceReader.random(0, 6));

		// Random x from ResourceReader.random with 20 and screen width minus 20; y follows slot 0,
		// e.g. BOX_LINE 10 gives 9 * 64 + 64 = 640.
		objx = ResourceReader.random(20, AppConfig.CONF_SCREEN_WIDTH-20);
		objy = (buildcaodata[0] * 64 + 64);
	}
	/***********************************************初始化函数模块*********************************************************/
	public BuildsManager(GameManager gamemanager,
			SplashSprite label_boxlist, Level level) {
		this.gamemanager = gamemanager;
		this.label_boxlist = label_boxlist;
		this.level = level;
		this.buildsLayer = level.buildsLayer;
		buildlayerArray = new BuildLayer[buildsLayer];
		init();

		creatBuildCao();
	}
	public void init() {
		for (int i = 0; i < buildsLayer; i++) {
			float[][] data = level.buildsData2[i];
			BuildLayer buildlayer = new BuildLayer(i, label_boxlist);
			buildlayer.init(data);
			buildlayerArray[i] = buildlayer;
		}
	}
}
