/*
 * Keeps one shared camera rectangle whose position is clamped to the min and max limits. Moving it
 * attaches the scene's back objects. getInstance creates the single instance lazily, and reset,
 * flush and release all act on that instance.
 */
package com.garrilio.lib.map;

import com.garrilio.lib.actor.GameLifecycle;
import com.garrilio.lib.actor.SplashSprite;

import java.util.ArrayList;

public final class Viewport extends SplashSprite {
    public static Viewport instance;
    public int maxX;
    public int maxY;
    public int minX;
    public int minY;
    Scene scene;
    float scale = 1.0f;

    private Viewport() {
        super(null);
    }

    @Override
    public final void setPosition(float newX, float newY) {
        super.setPosition(newX, newY);

        // Clamp example: with minX 0 and maxX 320, setPosition(400, y) leaves x at 320 and
        // setPosition(-5, y) leaves it at 0. y is limited the same way by minY and maxY.
        if (this.x < this.minX) {
            this.x = (float) this.minX;
        } else if (this.x >= ((float) this.maxX)) {
            this.x = (float) this.maxX;
        }
        if (this.y < this.minY) {
            this.y = (float) this.minY;
        } else if (this.y >= ((float) this.maxY)) {
            this.y = (float) this.maxY;
        }

        // Visible area of the viewport; computed but not used further.
        short[] bounds = new short[4];
        bounds[0] = (short) ((int) this.x);
        bounds[1] = (short) ((int) this.y);
        bounds[2] = (short) ((int) (this.x + ((float) this.width)));
        bounds[3] = (short) ((int) (this.y + ((float) this.height)));
        // scene must be set before the first setPosition, or this read fails.
        ArrayList objects = this.scene.backObjects;

        // Attach every back object that is not yet visible.
        int size = objects.size();
        int i = 0;
        while (i < size) {
            Object obj = objects.get(i);
            if ((obj instanceof SceneObject) && !((SceneObject) obj).visible) {
                ((SceneObject) obj).attach(this.scene);
            }
            i++;
        }
    }

    public static final Viewport getInstance() {
        if (instance == null) {
            instance = new Viewport();
        }
        return instance;
    }

    /**
     * Puts the viewport back at its top-left limit.
     */
    public static void reset() {
        // Sets x and y directly, with no clamping and no attaching of objects; call flush
        // afterwards to do both.
        getInstance().x = (float) instance.minX;
        instance.y = (float) instance.minY;
    }

    /**
     * Applies the current position again, which attaches the back objects not shown yet.
     */
    public static void flush() {
        getInstance().setPosition(instance.x, instance.y);
    }

    public static void release() {
        GameLifecycle.release(instance);
    }
}
