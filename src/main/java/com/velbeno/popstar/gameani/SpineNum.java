/*
 * Shows a floating score popup: a digit display with a spine clip beside it at the given point,
 * plus a horizontally centred label for the extra score with a word sprite after it. The label
 * runs its own chain of tween callbacks, started in the constructor: grow, settle, wait, fade. The
 * score part is driven every frame from paint through move2, a flag state machine that ends by
 * rising, fading and setting bemoveover, which SpineNumManager polls to drop the popup.
 */
package com.velbeno.popstar.gameani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.NumberDisplay;
import com.garrilio.lib.actor.NumberLabel;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.tween.TweenFactory;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.script.ScriptLib;

class SpineNum {

    /**
     * label_word is attached to label_num with addDisplayable, and only label_num is painted and
     * disposed here.
     */
    SplashSprite label_num;
    SplashSprite label_word;
    float x;
    float y;
    /**
     * Flags read by move2: appear makes the start run once, specialani waits for the digits,
     * fenani waits for the spine clip, bemove fires the rise once, and bemoveover is set by
     * ScoreFinished when the fade ends.
     */
    boolean specialani;
    boolean fenani;
    boolean bemove;
    boolean appear;
    public SplashSprite score;
    public SplashSprite score_fen;
    boolean bemoveover;
    public int _score;

    public SpineNum(int score_, int extra_score, float x_, float y_) {
        _score = score_;
        x = x_;
        y = y_;
        score = new SplashSprite(null);
        NumberDisplay number = new NumberDisplay("29", 80, 104);
        score.setTexture(number);
        number.setNumber(score_);
        score.setPosition(x_, y_);

        score_fen = new SplashSprite(null);
        score_fen.setTexture(new SpineActor("29"));
        score.addDisplayable(score_fen);
        float ww = number.getTotalWidth();
        // Places the spine clip right of the digits' centre: with digits 100 wide it sits at x =
        // 40 + 50 = 90, at half the score height.
        score_fen.setPosition(40 + ww / 2, score.height / 2);


        label_num = new SplashSprite(null);
        String white_num = "" + extra_score;
        NumberLabel num = new NumberLabel(ScriptLib.setTextrueNum("jd_dz", 28, "left"));
        label_num.setTexture(num);
        num.setText(white_num);
        label_num.setWidthHeight(32, 54);

        label_word = new SplashSprite(null);
        ParticleAnimation word = new ParticleAnimation("jd_dz", 27);
        label_word.setTexture(word);
        label_word.setWidthHeight(88, 50);

        label_num.addDisplayable(label_word);
        // Offset of the word after the digits: extra_score 150 gives "150", so 3 * 32 + 20 = 116
        // when label_num is 32 wide.
        float w44 = white_num.length() * label_num.width + 20;
        label_word.setPosition(w44, label_num.height - label_word.height);

        // Centres digits plus word on screen: with w44 = 116 and the word 88 wide, x = width / 2 -
        // 102, at 60 from score.y.
        label_num.setPosition(AppConfig.CONF_SCREEN_WIDTH / 2 - (w44 + label_word.width)
                / 2, score.y + 60);

        label_num.setScale(0.1f, 0.1f);
        label_word.setScale(0.1f, 0.1f);

        TweenHelper.tweenXYRelative(label_word, 1.2f, 1.2f, 0.5f);

        // LabelSettle is handed to the label_num tween and carries the label chain on from there.
        TweenHelper.tweenXYRelative(label_num, 1.2f, 1.2f,
                0.5f).a(new LabelSettle(this));
    }

    /**
     * Called on each paint while the popup is alive, so every check here is a poll rather than a
     * wait.
     */
    private void move2() {
        if (!appear) {
            appear = true;
            specialani = true;
            fenani = true;
            ((NumberDisplay) score.texture).setDigitState(0, false);
            ((SpineActor) score_fen.texture).setAnimation("10", false);
            SoundPlayer.getSound("classic_ten.mp3");
        }
        // Once every digit reports done, the rise is armed and the digits get state 1.
        if (specialani) {
            if (((NumberDisplay) score.texture).isAllDone()) {
                bemove = true;
                specialani = false;
                ((NumberDisplay) score.texture).setDigitState(1, true);

            }
        }

        // Swaps to the follow-up clip once the first one finishes; clearing fenani stops it
        // swapping again.
        if (fenani) {
            if (((SpineActor) score_fen.texture).isAnimationDone()) {
                fenani = false;
                ((SpineActor) score_fen.texture).setAnimation("10-copy", false);
            }
        }

        // bemove is cleared at once so the rise and its timer start only once.
        if (bemove) {
            bemove = false;
            TweenFactory.createTween(score, x, y - 100, 0.8f,
                    aurelienribon.tweenengine.a.e.b);
            // The new sprite only serves as a 0.7 timer; ScoreFadeOut then starts the fade.
            TweenHelper.tweenXY(new SplashSprite(null), 0,
                    0, 0.7f).a(new ScoreFadeOut(this));
        }
    }

    public boolean beMoveOver() {
        return bemoveover;
    }

    /**
     * Nulling score makes paint draw nothing more, and nulling label_num lets LabelFadeOut skip
     * its fade if it fires later.
     */
    public void dispose() {
        if (score != null) {
            score.dispose();
        }
        score = null;

        if (label_num != null) {
            label_num.dispose();
        }
        label_num = null;
    }

    public void paint(t batch) {
        if (score != null) {
            if (!bemoveover) {
                move2();
                score.paint(batch);
                label_num.paint(batch);
            }
        }

    }

    private static class LabelSettle implements TweenCallback {
        final SpineNum outer;

        LabelSettle(SpineNum outer) {
            this.outer = outer;
        }

        @Override
        public void onEvent(int type, BaseTween source) {
            TweenHelper.tweenXYRelative(this.outer.label_word, 1.0F, 1.0F, 0.1F);
            TweenHelper.tweenXYRelative(
                    this.outer.label_num, 1.0F, 1.0F, 0.1F).a(new LabelFadeDelay(this));
        }
    }

    private static class LabelFadeDelay implements TweenCallback {
        final LabelSettle outer;

        LabelFadeDelay(LabelSettle outer) {
            this.outer = outer;
        }

        @Override
        public void onEvent(int type, BaseTween source) {
            // Tweens a throwaway sprite, so this step only delays LabelFadeOut.
            TweenHelper.tweenValue(new SplashSprite(null),
                    0.0F, 0.8F).a(new LabelFadeOut(this));
        }
    }

    private static class LabelFadeOut implements TweenCallback {
        final LabelFadeDelay outer;

        LabelFadeOut(LabelFadeDelay outer) {
            this.outer = outer;
        }

        @Override
        public void onEvent(int type, BaseTween source) {
            // Guards against the popup having been disposed before this delayed step runs.
            if ((this.outer.outer.outer.label_num != null)
                    && (this.outer.outer.outer.label_num.texture != null))
                TweenHelper.tweenValue(this.outer.outer.outer.label_num, 0.0F,
                        0.8F);
        }
    }

    private static class ScoreFadeOut implements TweenCallback {
        final SpineNum outer;

        ScoreFadeOut(SpineNum outer) {
            this.outer = outer;
        }

        @Override
        public void onEvent(int type, BaseTween source) {
            TweenHelper.tweenValue(this.outer.score, 0.0F, 1.2F)
                    .a(new ScoreFinished(this));
        }
    }

    private static class ScoreFinished implements TweenCallback {
        final ScoreFadeOut outer;

        ScoreFinished(ScoreFadeOut outer) {
            this.outer = outer;
        }

        @Override
        public void onEvent(int type, BaseTween source) {
            // Last step of the score chain; the manager disposes and removes the popup on its next
            // paint.
            this.outer.outer.bemoveover = true;
        }
    }
}
