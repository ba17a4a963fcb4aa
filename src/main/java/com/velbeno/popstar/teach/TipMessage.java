/*
 * Wraps another Actor so it can be moved as one unit: paint hands this wrapper's tween state to
 * the wrapped actor and draws it offset by this wrapper's position. The Move helpers tween this
 * wrapper's position, starting one pixel off the left or top edge to slide in, or ending one pixel
 * past the right or top edge and then hiding.
 */
package com.velbeno.popstar.teach;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.Actor;
import com.garrilio.lib.actor.TweenHelper;

public class TipMessage extends Actor {
	
	public Actor texture;
	
	//初始化texture精灵
	public TipMessage(Actor sprite) {
		this.texture = sprite;
		// Size and visibility are copied once; later changes to the wrapped actor are not followed
		// except through setTexture.
		visible = texture.visible;
		width = texture.width;
		height = texture.height;
	}
	
	//暂不实现的方法
	@Override
	public void clone(Actor dest) {}
	//精灵消亡
	@Override
	public void dispose() {
		// Nulling the reference lets dispose be called again without effect.
		if (texture != null) {
			texture.dispose();
			texture = null;
		}
	}
	//暂不实现的方法
	@Override
	public Object getValue(byte key) {
		return null;
	}
	@Override
	public void paint(t batch) {
		paint(batch, positionX, y);
	}
	@Override
	public void paint(t batch, float offsetx, float offsety) {
		if(!visible)
			return;
		if (texture != null) {
			copyTweenInfoTo(texture);
			// paint(batch) passes this wrapper's positionX and y as the offsets added to the
			// wrapped actor's own position.
			texture.paint(batch, texture.positionX + offsetx,
					texture.y + offsety);
		}
	}
	
	//运动到 x y 时间 duration 参数
	private void Move(float x, float y, float duration, Actor obj, final boolean fade){
		// With fade the callback hides this wrapper when the tween ends, so paint stops drawing
		// it.
		TweenHelper.tweenXY(this, x, y, duration).a(fade ? new TweenCallback(){

			//动作完成时触发一下
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				visible = false;
			}			
		}:null);
	}
	
	//普通运动到 x y 时间 duration 参数
	public void Move(float x, float y, float duration){
		Move(x, y, duration, null, false);
	}
	
	//在左侧移动
	public void MoveInLeft(float x, float duration){
		// Starts one pixel past the left edge, e.g. width 100 starts at -101, keeping y.
		this.positionX = -width - 1;
		Move(x, this.y, duration);
	}
	
	//在顶部移动
	public void MoveInTop(float y, float duration){
		this.y = -height - 1;
		// Targets y minus half the height, so the actor's centre lands on y.
		Move(this.positionX, y - height / 2f, duration);
	}
	
	//向右移动
	public void MoveOutRight(float duration){
		Move(AppConfig.CONF_SCREEN_WIDTH + 1, y, duration, this, true);
	}
	
	//向上移动
	public void MoveOutTop(float duration){
		Move(positionX, -height - 1, duration, this, true);
		new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				visible = false;
			}
		};
	}
	
	//暂不实现的方法
	@Override
	public void setValue(byte key, Object... param) {
	}
	
	//设置精灵纹理
	public void setTexture(Actor obj) {
		// The old wrapped actor is disposed before replacement; visible is not recopied.
		if (this.texture != null)
			this.texture.dispose();
		this.texture = obj;
		width = texture.width;
		height = texture.height;
	}

}
