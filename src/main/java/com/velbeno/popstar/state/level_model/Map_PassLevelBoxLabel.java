/*
 * Shows a treasure-box marker above the map node of the level returned by
 * TreasureBoxLevelPass.getCurlevel and moves it to a new node after the box screen closes.
 * setBoxOpen pushes the TreasureBoxLevelPass screen and raises flags. paintPassLevelBox, called
 * every frame, runs logic, which waits until the parent is again the current screen and then calls
 * setBoxMove. The move slides the box between nodes, optionally scrolling the shared mapOffset,
 * then plays one-shot opening and light animations before both switch to loops.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.state.TreasureBoxLevelPass;

public class Map_PassLevelBoxLabel extends SplashSprite {
    private int nextPassLevel;
    private boolean passBoxWord;
    private boolean passlevel_lightani;
    /**
     * Set by setBoxMove and cleared when the box arrives.
     */
    private boolean passLevelBoxMove;
    private boolean passLevelBoxOpen;
    /**
     * True from setBoxOpen until the box arrives or setBoxMove declines to move; isPlayerOver
     * returns its inverse.
     */
    boolean passLevelBoxAni;
    private SplashSprite passlevel_light;
    /**
     * Cleared when the pass level exceeds SaveData.level_count; nothing in this class sets it
     * back, and nothing is painted while it is false.
     */
    private boolean hasPassLevelBox = true;
    /**
     * Whether the map scrolls along with the box; set by setBoxOpen.
     */
    private boolean screenMove = true;
    private SplashSprite btn_paslevel_box;
    /**
     * mapOffset captured when the move starts; each frame's scroll is applied relative to it.
     */
    int[] mapobest = new int[2];
    private int passlevelboxstep;
    private int passLevel;
    private SplashSprite parent;
    /**
     * Changed in place by set() while the box moves.
     */
    private Point mapOffset;

    public Map_PassLevelBoxLabel(SplashSprite parent,Point mapOffset) {
        super(null);
        this.parent = parent;
        this.mapOffset = mapOffset;
        initPassLevelBox();
    }
    /**
     * Uses the parent's child sprite named btn_paslevel_box. Level numbers are 1-based, as the
     * levRct[passLevel - 1] lookups show.
     */
    private void initPassLevelBox() {
        btn_paslevel_box = parent.findByName("btn_paslevel_box");
        btn_paslevel_box.setTexture(new SpineActor("12" , 14 , true));
        if (passlevel_light == null) {
            passlevel_light = new SplashSprite(null);
        }
        passlevel_light.setTexture(new SpineActor("12" , 13 , true));
        passLevel = TreasureBoxLevelPass.getCurlevel();
        if (passLevel > SaveData.level_count) {
            btn_paslevel_box.setValid(false);
            hasPassLevelBox = false;
        }
    }
    private void logic() {
        if (passLevelBoxOpen && ScreenStack.currentScreen() == parent) {
            passLevelBoxOpen = false;
            setBoxMove(mapOffset);
        }
    }
    @Override
    public void dispose() {
        super.dispose();
        if (passlevel_light != null) {
            passlevel_light.dispose();
        }
        passlevel_light = null;
    }

    public boolean isPlayerOver() {
        return !passLevelBoxAni;
    }
    /**
     * Positions are node centres plus mapOffset. During a move, passlevelboxstep is incremented
     * twice per call, so it reaches 150 on the 75th call and the 76th call runs the arrival
     * branch. star holds the start point and head the destination.
     */
    public void paintPassLevelBox(t batch, Rect[] levRct){
        if (hasPassLevelBox) {
            logic();
            float sx = levRct[passLevel - 1 ].left + mapOffset.x + levRct[passLevel - 1].width() / 2;
            float sy = levRct[passLevel - 1].top + mapOffset.y + levRct[passLevel - 1].height() / 2;
            //过关的开宝箱
            if (passLevelBoxMove) {
                passlevelboxstep++;
                float nx = levRct[nextPassLevel - 1].left + mapOffset.x + levRct[nextPassLevel - 1].width() / 2;
                float ny = levRct[nextPassLevel - 1].top + mapOffset.y + levRct[nextPassLevel - 1].height() / 2;
                PointF star = new PointF(sx , sy);
                PointF head = new PointF(nx , ny);
                //宝箱从当前关卡移到下一关卡，地图跟随滚动
                if (passlevelboxstep < 150) {
                    passlevelboxstep++;
                    float tempX = (head.x - star.x) * passlevelboxstep / 150f;
                    float tempY = (head.y - star.y) * passlevelboxstep / 150f;
                    sx = star.x + tempX;
                    sy = star.y + tempY;
                    if (screenMove) {
                        // The map shifts against the box's vertical travel: if the box has moved
                        // 100 down so far, the offset's y becomes the saved y minus 100.
                        mapOffset.set(mapobest[0] , mapobest[1] - (int) tempY);
                        ((GameSelect) parent).adjustMapOffset(1);
                    }
                } else {
                    // On arrival, passLevel takes the new level and both the box and the light
                    // play a one-shot animation.
                    passLevelBoxMove = false;
                    passLevelBoxAni = false;
                    passLevel = nextPassLevel;
                    sx = levRct[passLevel - 1].left + mapOffset.x + levRct[passLevel - 1].width() / 2;
                    sy = levRct[passLevel - 1].top + mapOffset.y + levRct[passLevel - 1].height() / 2;
                    passBoxWord = true;
                    ((SpineActor) btn_paslevel_box.texture).setIndex(18 , false);
                    passlevel_lightani = true;
                    if (passlevel_light != null) {
                        passlevel_light.setValid(true);
                        ((SpineActor) passlevel_light.texture).setIndex(12 , false);
                    }
                }
            }
            // The box is centred horizontally on the node and sits 150 above its centre.
            btn_paslevel_box.setPosition(sx - btn_paslevel_box.width / 2 , sy - 150);
            if (btn_paslevel_box != null && btn_paslevel_box.texture != null) {
                // After the one-shot opening finishes, the box switches to a looping animation;
                // the light block below does the same.
                if (passBoxWord && ((SpineActor) btn_paslevel_box.texture)
                        .isAnimationDone()) {
                    passBoxWord = false;
                    ((SpineActor) btn_paslevel_box.texture).setIndex(19 , true);
                }
            }
            if (passlevel_light != null && passlevel_light.texture != null) {
                if (passlevel_light.isValid()) {
                    passlevel_light.paint(batch , sx , sy - 10);
                }
                if (passlevel_lightani && ((SpineActor) passlevel_light.texture).isAnimationDone()) {
                    passlevel_lightani = false;
                    ((SpineActor) passlevel_light.texture).setIndex(13 , true);
                }
            }
            btn_paslevel_box.paint(batch , btn_paslevel_box.x , btn_paslevel_box.y);
        }
    }
    /**
     * Starts a move only when none is running, the level has changed, the box exists and the
     * parent is the top screen. Otherwise it clears passLevelBoxAni so that isPlayerOver turns
     * true. point becomes the scroll origin.
     */
    public boolean setBoxMove(Point point){
        int _t = TreasureBoxLevelPass.getCurlevel();
        if (!passLevelBoxMove && _t != passLevel && hasPassLevelBox && ScreenStack.currentScreen() == parent) {
            nextPassLevel = _t;
            passLevelBoxMove = true;
            passlevelboxstep = 0;
            passlevel_light.setValid(false);
            ((SpineActor) btn_paslevel_box.texture).setIndex(15 , true);
            mapobest[0] = point.x;
            mapobest[1] = point.y;
            return true;
        } else {
            passLevelBoxAni = false;
            return false;
        }
    }
    /**
     * Opens when TreasureBoxLevelPass.attachCondition holds or straight is true. The move itself
     * starts later, from logic, once the parent is back on top.
     */
    public boolean setBoxOpen(boolean straight , boolean screenMove){
        if (TreasureBoxLevelPass.attachCondition() || straight) {
            this.screenMove = screenMove;
            ScreenStack.createScreen("TreasureBoxLevelPass" , "treasureBoxLevelPass");


            passLevelBoxOpen = true;
            passLevelBoxAni = true;
            return true;
        } else {
            return false;
        }
    }
}
