/*
 * When its tween ends, it plays the VIP success effect: it enlarges the vip sprite and sets up a
 * tween for it, requests a sound, and gives vipSuc a new particle animation that stays shown until
 * a particle event hides it.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.ActorEvent;
import com.garrilio.lib.actor.ActorEventListener;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;

class VipEffectListener implements TweenCallback {

    private final SplashSprite vip;
    private final SplashSprite vipSuc;

    VipEffectListener(SplashSprite vip, SplashSprite vipSuc) {
        this.vip = vip;
        this.vipSuc = vipSuc;
    }

    @Override
    public void onEvent(int key, BaseTween tween) {
        // The sprite is set to 1.8 on both axes before the tween with target 1.0, 1.0 is set up on
        // the shared FeatureFlags.tweenManager.
        this.vip.setScale(1.8f, 1.8f);
        Tween.a(this.vip, 1,
                1f)
                .a(
                        1.0F, 1.0F)
                .a(FeatureFlags.tweenManager)
                .a(new TweenCallback() {

                    @Override
                    public void onEvent(int i, BaseTween baseTween) {
                    }
                });
        SoundPlayer.getSound(LauncherListener.EFF_PK_S);
        vipSuc.setTexture(new ParticleAnimation("particle", 12));
        // vipSuc is made valid only after its particle texture is set, so it turns on with the new
        // animation already in place.
        vipSuc.setValid(true);
        vipSuc.addParticleEventListener(
                16,
                new ActorEventListener() {
                    @Override
                    public boolean onRecvEvent(int event, ActorEvent e,
                                               Object... params) {

                        // Marks vipSuc invalid again when the listener registered for event 16 is
                        // called, so each trigger shows the particle effect only until that event.
                        vipSuc.setValid(false);
                        return false;
                    }
                });
    }
}
