/*
 * Keeps a list of DropBox pieces. _Paint advances and draws each one and removes and disposes
 * those whose ani flag is false, and isClear reports an empty list. dispose leaves the list null,
 * so any later call on the object throws NullPointerException.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;

import java.util.ArrayList;

public class DropBoxAni {
	
	private ArrayList dropBoxManager;
	
	public DropBoxAni() {
		dropBoxManager = new ArrayList();
	}

	public void _Paint(t sb){
		int _size = dropBoxManager.size();
		// Walking from the end means removing the current element shifts only entries already
		// visited.
		for (int i = _size - 1; i >= 0; i--) {
			DropBox unit = (DropBox) dropBoxManager.get(i);
			if (unit == null) {
				continue;
			} else {
				unit.paint(sb);
				if (!unit.ani) {
					dropBoxManager.remove(unit);
					unit.dispose();
				}
			}
		}

	}
	
	public void addDropBox(float x,float y,int ss,int f,float angle,int type){
		DropBox box=new DropBox( x, y,ss,f,angle,type);
		dropBoxManager.add(box);
	}
	
	public void dispose(){
		int _size = dropBoxManager.size();
		for (int i = _size - 1; i >= 0; i--) {
			DropBox unit = (DropBox) dropBoxManager.get(i);
			if (unit == null) {
				continue;
			} else {
				dropBoxManager.remove(unit);
				unit.dispose();
			}
		}
		dropBoxManager.clear();
		dropBoxManager = null;
	}
	
	public boolean isClear(){
		if(dropBoxManager.size()>0){
			return false;
		}
		else{
			return true;
		}
	}
	

}
