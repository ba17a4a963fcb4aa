/*
 * Builds eased position tweens for a sprite through TweenHelper, and stops them through
 * TweenHelper's tween manager.
 */
package com.garrilio.lib.tween;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.l;

import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;

public final class TweenFactory {
    /**
     * Tweens both x and y to the given targets over the given seconds with the given easing.
     */
    public static g createTween(SplashSprite splashSprite, float xTarget, float yTarget, float seconds, l equationFactor) {
        return TweenHelper.tweenXYEased(splashSprite, xTarget, yTarget, seconds, equationFactor);
    }

    /**
     * Moves the sprite up or down to yTarget; its x stays.
     */
    public static g createTween(SplashSprite splashSprite, float yTarget, float seconds, l equationFactor) {
        return TweenHelper.tweenXYEased(splashSprite, splashSprite.x, yTarget, seconds, equationFactor);
    }

    /**
     * Stops the sprite's running tweens.
     */
    public static void dispose(SplashSprite splashSprite) {
        TweenHelper.tweenManager.killTarget(splashSprite);
    }
}
