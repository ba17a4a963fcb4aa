/*
 * Places a decoration sprite on the board from one row of level data. init reads the cell, frame,
 * pixel offsets, mirror, rotation and scale from a float array and places the sprite on a 76 by 64
 * pixel grid. It also adds a screen-size scale bonus that additionScale computes once per
 * instance. _Paint draws the sprite relative to the parent label and skips it when its padded
 * rectangle misses the game manager's draw rectangle.
 */
package com.velbeno.popstar.obj;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.animation.Bounds;
import com.garrilio.lib.util.ResourceReader;
import com.velbeno.popstar.script.ScriptLib;

public class Build extends SplashSprite {
    private int actionID;
    private float rotate, scale;
    private float mirror;
    String name = "zhuangshi";
    private SplashSprite label_boxlist;
    private float obestx, obesty;
    private Point point;
    private Build build = this;
    /**
     * Reused screen rectangle {left, top, right, bottom} for the visibility test; after dispose
     * nulls it, culling is skipped.
     */
    private int[] rect1 = new int[4];
    private Bounds spriteArea;
    private int layerId;

    public Build(SplashSprite label_boxlist) {
        super(null);
        this.label_boxlist = label_boxlist;
    }

    public Build(String name, SplashSprite label_boxlist) {
        super(null);
        this.name = name;
        this.label_boxlist = label_boxlist;
    }

    /**
     * A value of -1 means the bonus is not yet computed; additionScale fills both fields on its
     * first call.
     */
    float scaleW = -1, scaleH = -1;

    // 按屏幕尺寸计算附加缩放，只计算一次
    private void additionScale() {
        if (scaleW >= 0)
            return;
        // Example: a 480×800 screen gives scaleW 0.01936 and scaleH ≈ 0.0058, while 720×1232 gives
        // 0 and 0.0317. scaleW drops to 0 on wider screens, and scaleH grows on taller ones.
        int indexw = 720 - (int) HlgeActivity.ScreenW;
        int indexh = 1232 - (int) HlgeActivity.ScreenH;
        float wadd = indexw * 0.01936f / 240.0f;
        float hadd = indexh * 0.0227f / 378.0f;
        scaleW = wadd;
        scaleH = 0.0317f - hadd;
        if (scaleW < 0)
            scaleW = 0;
        if (scaleH < 0)
            scaleH = 0;
    }

    public void _Paint(t spriteBatch, int offsettop,
                       boolean drawtop) {
        float drawx = label_boxlist.globalx() + x
                + 38;
        float drawy = label_boxlist.globaly() + y
                + offsettop + 32;
        if (spriteArea != null && rect1 != null) {
            // Pads the sprite bounds by one cell width (76) and one cell height (64) on each side.
            rect1[0] = (int) drawx - 76;
            rect1[1] = (int) drawy - 64;
            rect1[2] = spriteArea.width() + rect1[0] + 76;
            rect1[3] = spriteArea.height() + rect1[1] + 64;
            if (!ResourceReader.intersects(
                    ScriptLib.gameplay.gamemanager.drawRect, rect1)) {
                return;
            }
        }
        // When drawtop is set, the sprite is centred horizontally on the configured screen width
        // instead of its grid column.
        paint(spriteBatch, drawtop ? AppConfig.CONF_SCREEN_WIDTH / 2 : drawx,
                drawy);
    }

    @Override
    public void dispose() {
        super.dispose();
        rect1 = null;
    }

    public void init(float[] data) {
        // Data layout: [0] row, [1] column, [2] frame, [3] and [4] pixel offsets, [5] mirror, [6]
        // rotation, [7] base scale.
        actionID = (int) data[2];
        mirror = data[5];
        rotate = data[6];
        scale = data[7];
        setTexture(new ParticleAnimation(name, actionID));

        point = new Point((int) data[0], (int) data[1]);
        obestx = data[3];
        obesty = data[4];
        // Row 2, column 3 with zero offsets lands at x 228, y 128.
        x = point.y * 76 + obestx;
        y = point.x * 64 + obesty;
        setRotate(360 - rotate);
        additionScale();
        setScale(scale + scaleW, scale + scaleH);
        ((ParticleAnimation) texture).setMode((byte) 4, (short) mirror);
        try {
            this.spriteArea = ((ParticleAnimation) texture).animation.getBounds(
                    actionID, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
