/*
 * Represents one coloured tile of the star grid, drawn through a ParticleAnimation frame chosen by
 * actionId. Each draw call first advances the tile: moved slides it toward a target set by setmove
 * or setPoint, and logic_clear counts down a clear timer set by setClear. Near the end of that
 * countdown it spawns a spine burst, and at zero it plays a sound and a particle effect. The drawn
 * position adds the scalecomp and shakebox offsets, which the squash and shake tweens move, to the
 * parent label's global position. The centre recorded during drawing places the effects and the
 * remind highlight.
 */
package com.velbeno.popstar.obj;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.a.i;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.animation.Bounds;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.tween.TweenFactory;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.SpineManagerAni;
import com.velbeno.popstar.state.classic_model.GameRun;

public class Box extends SplashSprite {
    /**
     * Added to move_speed on every frame of a slide in moved, so a positive value makes the slide
     * speed up.
     */
    float move_aspeed;
    public boolean clear;
    Box box;// 方块
    public int group;// 消除的组号
    /**
     * x holds the row and y the column: setPoint maps them to pixel y and pixel x respectively.
     */
    public Point point;// 状态点
    public Point drawpoint;
    public boolean ismove = false;
    public float move_speed = 0;
    public float centerX, centerY;
    boolean beremind;
    private boolean bescale;
    public int actionId = 0;
    public boolean clearover, gameover;
    private boolean special;
    private SplashSprite remind;
    public boolean clearani, clearaniover;// 消除动画
    /**
     * Frames left before the tile is cleared; decremented once per draw while clear is set.
     */
    public int clearTime = 0;
    /**
     * Target pixel position, remaining distance and heading of the current slide, all set by
     * setmove.
     */
    float move_endx, move_endy, end_dis, end_angle;
    private int desIndex = 1;
    /**
     * Indexed by actionId, like spinename's columns, so actionId must be 0 to 4.
     */
    String[] particlename = new String[]{"particlered", "particlegreen",
            "particlepur", "particleyel", "particleblue",};
    /**
     * Row 0 is the normal clear burst; row 1 is used when the clear happens at game over or the
     * tile is special.
     */
    String[][] spinename = new String[][]{{"06red", "07gre", "08pur",
            "09yel", "10blu"}, {"11red_js", "12gre_js", "13pur_js",
            "14yel_js", "15blu_js"}};
    SplashSprite label_boxlist;
    GameRun gamerun;
    public Bounds spriteArea;

    public Box(SplashSprite label_boxlist, float x, float y, int actionId,
               String name, GameRun gamerun) {
        super(null);
        this.label_boxlist = label_boxlist;
        this.gamerun = gamerun;
        this.box = this;
        this.x = x;
        this.y = y;
        this.actionId = actionId;
        // The tile shows frame actionId of the "box" animation; its size comes from the bounds
        // read with index 0.
        setTexture(new ParticleAnimation("box", actionId + 0));
        try {
            this.spriteArea = ((ParticleAnimation) texture).animation.getBounds(0,
                    false);
            setWidthHeight(this.spriteArea.width(), this.spriteArea.height());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addParticle() {
        float x = centerX;
        float y = centerY;
        EffectManager.play(
                particlename[actionId], x, y);
    }

    /**
     * Offset holders whose x and y are added to the tile's position in draw, so tweening them
     * moves the drawn tile without touching the x and y used by the grid slide.
     */
    SplashSprite scalecomp = new SplashSprite(null);
    SplashSprite shakebox = new SplashSprite(null);

    private void scale() {
        // The offset goes +5, -10, +5, ending where it began, while the box scale goes 1.05/0.95,
        // then 0.95/1.05, then back to 1; each step starts from the previous step's callback.
        TweenFactory.createTween(scalecomp, scalecomp.x, scalecomp.y + 5, 0.05f, i.a);
        TweenHelper.tweenXYRelative(box, 1.05f, 0.95f, 0.05f)
                .a(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween source) {
                        TweenFactory.createTween(scalecomp, scalecomp.x,
                                scalecomp.y - 10, 0.1f, i.a);
                        TweenHelper.tweenXYRelative(box, 0.95f, 1.05f,
                                0.1f).a(new TweenCallback() {

                            @Override
                            public void onEvent(int type, BaseTween source) {
                                TweenFactory.createTween(scalecomp, scalecomp.x,
                                        scalecomp.y + 5, 0.05f, i.a);
                                TweenHelper.tweenXYRelative(box, 1f, 1f, 0.05f);
                            }
                        });
                    }
                });
    }

    public void PaintRemind(t spriteBatch) {
        if (beremind && remind != null && remind.texture != null) {
            remind.paint(spriteBatch,
                    centerX,
                    centerY);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The remind sprite belongs to this tile, so it is freed here and nulled so it cannot be
        // freed twice.
        if (remind != null) {
            remind.dispose();
            remind = null;
        }
    }

    public void draw(t spriteBatch) {
        // Movement and clearing advance once per draw call, so their speed is tied to the frame
        // rate.
        logic();

        float l_x;
        float l_y;
        l_x = x + scalecomp.x + shakebox.x
                + label_boxlist.globalx();
        l_y = y + scalecomp.y + shakebox.y
                + label_boxlist.globaly();
        super.paint(spriteBatch, l_x, l_y);
        // The effect centre is 34 px right of and below the drawn corner; particles, spine bursts
        // and the remind all use it, and it is updated only here.
        centerX = l_x + 34;
        centerY = l_y + 34;
    }

    public int getDesIndex() {
        return desIndex;
    }

    public void initPoint(int p, int q) {
        point = new Point(p, q);
    }

    public void logic() {
        moved();
        logic_clear();
    }

    public void logic_clear() {
        if (clear) {
            clearTime--;
            // clearani makes the burst spawn only once. It fires when fewer than 3 frames remain,
            // so setClear(10, ...) spawns it on the eighth draw, when clearTime reaches 2.
            if (clearTime < 3 && !clearani) {
                clearani = true;
                SplashSprite spineA = new SplashSprite(null);
                spineA.setTexture(new SpineActor("5",
                        spinename[(gameover || special) ? 1 : 0][actionId],
                        false));
                spineA.setPosition(centerX, centerY);
                SpineManagerAni.addSpine(spineA);
            }
            if (clearTime <= 0) {
                clearover = true;
                // A game-over clear uses pop_star_s.mp3 instead of the normal clear sound; either
                // plays only if setClear asked for sound.
                if (clear_sound) {
                    SoundPlayer.getSound(gameover ? "pop_star_s.mp3"
                            : LauncherListener.EFF_CLEAR);
                }
                addParticle();
            }

        }
    }

    public void moved() {
        if (ismove) {
            // The remaining distance shrinks by the current speed, then the speed grows by
            // move_aspeed; once the remaining distance is no more than one step, the tile snaps to
            // the target and stops, so it never overshoots.
            end_dis -= move_speed;
            move_speed += move_aspeed;
            if (end_dis > move_speed) {
                // end_angle comes from atan2(dx, dy), so sin gives the x share of each step and
                // cos gives the y share.
                float x_ = (float) (move_speed * Math.sin(end_angle));
                float y_ = (float) (move_speed * Math.cos(end_angle));
                x += x_;
                y += y_;
            } else {
                x = move_endx;
                y = move_endy;
                ismove = false;
            }
        }
    }

    public void setClear(int cleartime, boolean clear_s, int index,
                         boolean gameover) {
        this.clearTime = cleartime;
        this.clear = true;
        this.clear_sound = clear_s;
        this.desIndex = index;
        this.gameover = gameover;
    }

    boolean clear_sound, shake;

    public void setMoveSpeed(float speed) {
        move_speed = speed;
    }

    public void setPoint(int p, int q) {
        if (point.x == p && point.y != q) {
            bescale = false;
            move_speed = 7;
        } else {
            bescale = true;
            move_speed = 13;
        }
        point.x = p;
        point.y = q;
        // Cells are 69 px: row p, column q lands at x = q*69, y = p*69, so (2, 3) goes to (207,
        // 138); setmove then replaces the speed chosen above with a tenth of the distance.
        setmove(q * 69, p * 69);
    }

    public void setRemind(boolean bvalue) {
        this.beremind = bvalue;
        // Any previous highlight is freed first, so switching it on twice never keeps two spines.
        if (remind != null) {
            remind.dispose();
            remind = null;
        }
        if (bvalue) {
            remind = new SplashSprite(null);
            remind.setTexture(new SpineActor("3"));
            ((SpineActor) remind.texture).setAnimation(0, true);
        }
    }

    public void setShake(boolean bvalue) {
        // A moving tile ignores shake changes, and asking an already shaking tile to shake does
        // nothing.
        if (ismove)
            return;
        if (bvalue && shake) {
            return;
        }
        shake = bvalue;
        if (!bvalue) {
            if (movetween != null) {
                movetween.d();
                movetween = null;
            }
            shakebox.setPosition(0, 0);
        } else {
            // Starts a 0.15 s tween on the tile itself toward 0.95 and 1.05, whose end callback
            // tweens scalecomp; the sideways shake is the separate tween below.
            Tween.a(
                    this.box, 1, 0.15f).a(i.a)
                    .a(1).a(0.95f, 1.05f)
                    .a(FeatureFlags.tweenManager)
                    .a(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween source) {
                            TweenFactory.createTween(scalecomp, 5, 0.08f, i.a);
                        }
                    });
            // Only one shake tween runs at a time: the old one is stopped before the new one
            // replaces it, and the callback clears movetween when the tween finishes.
            if (movetween != null) {
                movetween.d();
                movetween = null;
            }
            movetween = Tween.a(shakebox,
                    0, 0.04f).a(i.a).a(1)
                    .a(shakebox.x + 10, shakebox.y)
                    .a(FeatureFlags.tweenManager)
                    .a(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween source) {
                            movetween = null;
                        }
                    });
        }
    }

    Tween movetween;

    public void setSpecial() {
        this.special = true;
    }

    public void setType(int drawtype) {
        this.actionId = drawtype;
        setTexture(new ParticleAnimation("box", drawtype + 0));
    }

    /**
     * Flies the box from where it is to x, y in time seconds, growing to full size on the way
     * (a new board coming in); it is not a move of the grid, so ismove stays as it is.
     */
    public void setTweenMove(float time, int x, int y) {
        TweenFactory.createTween(this, x, y, time, i.a);
        TweenHelper.tweenXYRelative(this, 1f, 1f, time);
    }

    public void setmove(int x, int y) {
        this.move_endx = x;
        this.move_endy = y;
        this.ismove = true;
        float x_ = (x - this.x);
        float y_ = (y - this.y);
        end_dis = (float) Math.sqrt(x_ * x_ + y_ * y_);
        // With the arguments in the order (dx, dy), the angle is measured from the y axis,
        // matching moved's use of sin for x.
        end_angle = (float) Math.atan2(x_, y_);
        setRemind(false);
        // The starting speed is a tenth of the distance: a 138 px slide starts at 13.8 px per
        // frame, leaving 124.2 px after the first step.
        move_speed = end_dis / 10;// 方块增速
    }
}
