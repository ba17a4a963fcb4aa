/*
 * Drives one star of a rating display; the index, from 0 to 2, picks the sprite names. The
 * constructor hides the star and its light and adds a second light sprite as a child of the star,
 * sized and placed like the first light. initani plays the star's Spine animation and a particle
 * effect, and initlight plays both lights. logic, called repeatedly, switches the star to
 * animation 1 and hides each light when its animation finishes, and dispose removes the particle
 * effect.
 */
package com.velbeno.popstar.state.level_model;

import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.effect.Effect;
import com.garrilio.lib.effect.EffectManager;

class RankStar {
	
	
	//星星的动画及管理
	private String starname[][]={{"star_item1","star_item1_light"},{"star_item2","star_item2_light"},{"star_item3","star_item3_light"}};
	private SplashSprite comp_star_item;
	private SplashSprite comp_star_item_light;
	private SplashSprite comp_star_item_light1;
	public boolean item;
	public boolean item_light;
	private Effect particleani;
	private SplashSprite parent;
	private int rank;//星星个数

	public RankStar(SplashSprite parent,int index) {
		this.parent=parent;
		comp_star_item=parent.findByName(starname[index][0]);
		comp_star_item_light=parent.findByName(starname[index][1]);
		comp_star_item.setValid(false);
		comp_star_item_light.setValid(false);
		
		// Extra light layered on the star so that two light animations, 3 and 2, can play at the
		// same time.
		comp_star_item_light1=new SplashSprite(null);
		comp_star_item.addDisplayable(comp_star_item_light1);
		comp_star_item_light1.setWidthHeight(comp_star_item_light.width, comp_star_item_light.height);
		comp_star_item_light1.setPosition(comp_star_item_light.x, comp_star_item_light.y);
	}
	public void dispose()
	{
		if(particleani!=null)
		{
			EffectManager.remove(particleani);
			particleani=null;
		}
	}
	public void initani(int index)
	{
		this.rank=index;
		item=true;
		comp_star_item.setTexture(new SpineActor("18",0,false));
		comp_star_item.setValid(true);
		// Places the effect at the star's center by adding the parent, star_table and star offsets
		// plus half the star's size.
		particleani=EffectManager.play("xingji", parent.x+parent.findByName("star_table").x+comp_star_item.x+comp_star_item.width/2, parent.y+parent.findByName("star_table").y+comp_star_item.y+comp_star_item.height/2);
	}
	
	public void initlight()
	{
		item_light=true;
		comp_star_item_light.setValid(true);
		comp_star_item_light.setTexture(new SpineActor("18",3,false));
		comp_star_item_light1.setValid(true);
		comp_star_item_light1.setTexture(new SpineActor("18",2,false));
	}
	/**
	 * The flags stay set until the checked animations are done, so each check runs every call
	 * after initani or initlight until the finishing animations have been handled.
	 */
	public void logic()
	{
		if(item)
		{
			if(comp_star_item!=null&&comp_star_item.texture!=null)
			{
				if(((SpineActor)comp_star_item.texture).isAnimationDone())
				{
					item=false;
					((SpineActor)comp_star_item.texture).setAnimation(1, false);
				}
			}
		}
		if(item_light)
		{
			if(comp_star_item_light!=null&&comp_star_item_light.texture!=null)
			{
				if(((SpineActor)comp_star_item_light.texture).isAnimationDone())
				{
					comp_star_item_light.setValid(false);
					item_light=false;
				}
			}
			if(comp_star_item_light1!=null&&comp_star_item_light1.texture!=null)
			{
				if(((SpineActor)comp_star_item_light1.texture).isAnimationDone())
				{
					comp_star_item_light1.setValid(false);
				}
				else
				{
					// Sets the flag again after the code above cleared it while the second light
					// still plays, so hiding the first light does not stop the checks.
					item_light=true;
				}
			}
		}
	}
}
