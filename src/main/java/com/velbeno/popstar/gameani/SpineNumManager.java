/*
 * Keeps the live score popups, paints each one per frame, and disposes and removes any whose
 * animation chain has finished.
 */
package com.velbeno.popstar.gameani;

import com.badlogic.gdx.graphics.g2d.t;

import java.util.ArrayList;

public class SpineNumManager {
  public ArrayList spineNums = new ArrayList();

  public void addSpineNum(int score, int extraScore, float x,
      float y) {
    SpineNum spineNum = new SpineNum(score, extraScore, x,
        y);
    this.spineNums.add(spineNum);
  }

  public void dispose() {
    int i;
    for (i = -1 + this.spineNums.size(); i >= 0; i--)
      ((SpineNum) this.spineNums.get(i)).dispose();
    this.spineNums.clear();
    this.spineNums = null;
  }

  public void paint(t batch) {
    // Walks from the end so remove(i) only shifts entries already painted this frame.
    for (int i = -1 + this.spineNums.size(); i >= 0; i--) {
      SpineNum spineNum = (SpineNum) this.spineNums.get(i);
      spineNum.paint(batch);
      if (spineNum.beMoveOver()) {
        spineNum.dispose();
        this.spineNums.remove(i);
      }
    }
  }
}
