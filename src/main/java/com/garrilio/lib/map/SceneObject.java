package com.garrilio.lib.map;

import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;

import java.util.Vector;

/**
 * A map object that gets its animation lazily when first attached to a scene.
 */
public final class SceneObject extends SplashSprite {
    public static final short[] defaultBounds = {-10, -10, 4, 4};
    public Scene scene;

    public SceneObject() {
        super(null);
    }

    public boolean visible;

    public short originX;
    public short originY;
    public short[] collisionRect = new short[4];

    boolean hidden = false;
    public int index = -1;
    public short[] rect = new short[4];

    boolean destroyed = false;

    public Vector children = new Vector();

    /** The scene's tile set the object's animation comes from, and the action it starts with. */
    public int actorClassSceneId;
    public int defaultActionId;
    /** A script moves the object, so the scene's update leaves it alone. */
    public boolean isUnderScriptControl;
    /** The box, in scene coordinates, that takes touches. */
    public short[] activeCollisionRect = new short[4];

    /**
     * Builds the animation only once; later attaches keep the existing texture.
     */
    public final void attach(Scene sce) {
        this.scene = sce;
        this.visible = true;
        if (this.texture == null) {
            ParticleAnimation particleAnimation = new ParticleAnimation(sce.tileSets[this.actorClassSceneId].name, this.defaultActionId);
            this.texture = particleAnimation;
            particleAnimation.parent = this;
        }
    }

    public final short[] getCollisionRect() {
        return this.collisionRect;
    }

    public final void refreshAction() {
        this.setAction();
    }

    /**
     * Plays the object's default action again from its first frame.
     */
    final void setAction() {
        ((ParticleAnimation) this.texture).setIndex(this.defaultActionId);
    }

    @Override
    public final void initialize() {
        super.initialize();
    }
}
