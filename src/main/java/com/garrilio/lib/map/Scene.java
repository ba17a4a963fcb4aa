/*
 * Draws one map scene and routes its per-frame updates and touches. The first paint asks
 * GameLifecycle to load the scene by name. Touch-down picks a focused back object, or
 * defaultObject, and later touch-move and touch-up go to that same object.
 */
package com.garrilio.lib.map;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.GameLifecycle;
import com.garrilio.lib.util.ResourceReader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class Scene {
    private static Comparator depthOrder = new LayerComparator();
    private SceneObject focused;
    public boolean loaded;
    public String name;
    ArrayList objects;
    public SceneObject defaultObject;
    public ArrayList backObjects;
    public ArrayList frontObjects;
    public TileLayer tileLayer;
    public TileSet[] tileSets;

    /**
     * translateX and translateY are subtracted from each object's scene position, so an object at
     * x 120 with translateX 100 is drawn at 20. Later draws land over earlier ones: tiles go under
     * back objects, and back objects go under front objects.
     */
    public final void paint(t spriteBatch, float translateX, float translateY) {
        if (!this.loaded) {
            this.loaded = true;
            GameLifecycle.loadScene(this.name);
        }

        this.tileLayer.draw(spriteBatch);

        Iterator it = this.backObjects.iterator();
        while (it.hasNext()) {
            SceneObject sceneObject = (SceneObject) it.next();
            if (sceneObject.visible) {
                sceneObject.paint(spriteBatch, sceneObject.x - translateX, sceneObject.y - translateY);
            }
        }
        // Front objects are painted only when visible, like back objects.
        Iterator it2 = this.frontObjects.iterator();
        while (it2.hasNext()) {
            SceneObject sceneObject2 = (SceneObject) it2.next();
            if (sceneObject2.visible) {
                sceneObject2.paint(spriteBatch, sceneObject2.x - translateX, sceneObject2.y - translateY);
            }
        }
    }

    /**
     * Walks objects, not the back and front lists, and stops at the first visible object that is
     * script-controlled or for which handleObject returns true. A script-controlled object ends
     * the walk without handleObject being called on it.
     */
    public final void update(GameLifecycle gameLifecycle) {
        Iterator it = this.objects.iterator();
        while (it.hasNext()) {
            SceneObject sceneObject = (SceneObject) it.next();
            if (sceneObject.visible && (sceneObject.isUnderScriptControl || gameLifecycle.handleObject(sceneObject))) {
                return;
            }
        }
    }

    /**
     * focused is set only by touchDown, so a touch-down must come before any touch-up or
     * touch-move.
     */
    public final boolean touchUp(float x, float y) {
        return this.focused.onTouchUp(x, y);
    }

    public final boolean touchMove(int x, int y) {
        return this.focused.onTouchMove(x, y);
    }

    public final void touchDown(int x, int y) {
        Iterator it = this.backObjects.iterator();

        // Only the first hit object gets the touch; otherwise it goes to the default object.
        while (it.hasNext()) {
            Object obj = it.next();
            if ((obj instanceof SceneObject) && ResourceReader.contains(x, y, ((SceneObject) obj).activeCollisionRect)) {
                if (((SceneObject) obj).onTouchDown(x, y) != null) {
                    this.focused = (SceneObject) obj;
                    return;
                }
                // A hit object whose onTouchDown returns null ends the search, so objects after it
                // are not tried and the default object takes the touch.
                break;
            }
        }

        this.focused = this.defaultObject;
        this.defaultObject.onTouchDown(x, y);
    }
}
