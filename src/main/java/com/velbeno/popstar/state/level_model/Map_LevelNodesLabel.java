/*
 * Draws the level map's nodes and runs a short per-frame sequence of reveal animations over them.
 * paintLevelNodesLabel first advances a step counter through logic, then paints every node with
 * its icon, number, stars and perfect badge; the paint methods move the counter on when an
 * animation finishes. The steps run in order: a short wait, the star reveal for the first level
 * flagged in SaveData.levelstarsani, the badge for the first level flagged in
 * SaveData.levelPerfect, then step 3. At step 3 paintHead draws the arrow and may slide it to the
 * next node and start the unlock effect. Finished reveals are written back through SaveData.setDB
 * and LocalDB.save so they play only once.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.PointF;
import android.graphics.Rect;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.EffectActor;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.animation.Bounds;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class Map_LevelNodesLabel extends SplashSprite {

    /**
     * True while the unlock animation created by setShakeCurLevelComp stands in for the icon of
     * node maxlv + 1; paintLevelLock clears it once that animation reports done.
     */
    private boolean levelLockAni;
    /**
     * Unlock particle effect; paintLevelNodesLabel paints it each frame until it reports finished,
     * then disposes it and sets it back to null.
     */
    private SplashSprite levelLockParticle;
    private SplashSprite levelLockComponent;
    //当前关卡图标
    private SplashSprite curLevelComponent;
    private SplashSprite pressedComponent;
    private SplashSprite lockedLevelComponent;
    //评价 星星
    private String[] star1 = {"x_right1" , "x_mid1" , "x_left1"};
    /**
     * Earned-star sprites, one per slot; slot i plays the animation named at star1[i], and slot
     * order matches the three offsets in paintStar.
     */
    private SplashSprite[] starComponent = new SplashSprite[3];

    /**
     * Animation names for the empty-slot sprites held in _starComponent.
     */
    private String[] star2 = {"z_zright" , "z_zmid" , "z_zleft"};
    private SplashSprite[] _starComponent = new SplashSprite[3];

    //炫酷动画显示一遍
    String[] star3 = {"x_right0" , "x_mid0" , "x_left0"};
    /**
     * One-shot reveal sprites; when a reveal ends, paintStar switches the slot to its looping
     * star1 animation, so the same sprite keeps showing the earned star while the level is still
     * flagged.
     */
    SplashSprite[] _starComponentAni = new SplashSprite[3];

    //主界面  箭头类
    private SplashSprite signComponent;
    //数字
    private SplashSprite numberComponent;
    /**
     * Stays true from construction until paintHead draws the arrow at rest in step 3.
     */
    public boolean levelNodesAni;
    /**
     * Star reveal state: index 0 holds the level being revealed, and indexes 1 to 3 hold each slot
     * as 0 (waiting for its delay), 1 (reveal playing) or 2 (done, or nothing to reveal).
     */
    int[] startshowstarani = new int[4];
    /**
     * Sequence step: 0 waits, 1 star reveal, 2 perfect badge, 3 arrow handled by paintHead.
     */
    private int levelNodesAniStep = 0;
    /**
     * Counted down once per logic call; starting at 10 it reaches -1 and leaves step 0 on the 11th
     * call.
     */
    private int checkShowAniDelay = 10;
    private boolean showstarani;
    //完美过关
    private boolean levelperfectani;
    private SplashSprite levelPerfectComp;
    private SplashSprite levelPerfectCompani;
    /**
     * Frame counter for the arrow slide in paintHead, running from 0 to 50.
     */
    int curTimer = 0;
    private SplashSprite parent;
    /**
     * Per-node rectangles; paintNode adds the parent's position and the scroll offset to them.
     */
    private Rect[] levelRect;
    /**
     * When true, paintHead slides the arrow one node further and unlocks that node once, then
     * clears this flag.
     */
    private boolean openNextAni;
    private boolean startshowstar;
    private boolean startlevelperfectani;
    /**
     * A single NumberTexture serves every node, so its text is reset on each call; it is painted
     * only when ResourceReader.isInArea places the anchor point inside the screen rectangle.
     */
    private void drawNumber(t batch , int number , float x , float y) {
        ((NumberTexture) numberComponent.texture).setText(number + "");
        if (ResourceReader.isInArea(x , y , 0 , 0 , AppConfig.CONF_SCREEN_WIDTH ,
                                    AppConfig.CONF_SCREEN_HEIGHT)) {
            numberComponent.paint(batch , x , y);
        }
    }

    /**
     * Builds one sprite per visual state, each with its own SpineActor from the same skeleton, so
     * changing one star slot's animation leaves the other slots and states alone.
     */
    private void initLevelNode() {
        curLevelComponent = new SplashSprite(null);
        curLevelComponent.setTexture(new SpineActor("6"));
        ((SpineActor) curLevelComponent.texture).setIndex(15 , true);

        pressedComponent = new SplashSprite(null);
        pressedComponent.setTexture(new SpineActor("6"));
        ((SpineActor) pressedComponent.texture).setIndex(14 , true);

        lockedLevelComponent = new SplashSprite(null);
        lockedLevelComponent.setTexture(new SpineActor("6"));
        ((SpineActor) lockedLevelComponent.texture).setIndex(13 , true);

        for (int i = 0 ; i < 3 ; i++) {
            starComponent[i] = new SplashSprite(null);
            starComponent[i].setTexture(new SpineActor("6"));
            ((SpineActor) starComponent[i].texture).setAnimation(star1[i] , true);

            _starComponent[i] = new SplashSprite(null);
            _starComponent[i].setTexture(new SpineActor("6"));
            ((SpineActor) _starComponent[i].texture).setAnimation(star2[i] , true);

            _starComponentAni[i] = new SplashSprite(null);
            _starComponentAni[i].setTexture(new SpineActor("6"));
            ((SpineActor) _starComponentAni[i].texture).setAnimation(star3[i] , true);
        }

        signComponent = new SplashSprite(null);
        signComponent.setTexture(new SpineActor("6"));
        ((SpineActor) signComponent.texture).setIndex(12 , true);

        numberComponent = new SplashSprite(null);
        numberComponent.setTexture(new NumberTexture(ScriptLib.setTextrueNum("map_ditu" , 0 , "left")));

        levelPerfectComp = new SplashSprite(null);
        levelPerfectComp.setTexture(new SpineActor("6" , 26 , true));

        levelPerfectCompani = new SplashSprite(null);
        levelPerfectCompani.setTexture(new SpineActor("6" , 25 , false));
    }


    /**
     * Advances the sequence by one frame. Steps 1 and 2 only start an animation, and paintStar or
     * paintPerfect move the step on when it finishes; paintLevelNodesLabel calls this before
     * painting.
     */
    private void logic() {
        switch (levelNodesAniStep) {
            case 0:
                checkShowAniDelay--;
                if (checkShowAniDelay < 0) {
                    levelNodesAniStep = 1;
                }
                break;
            case 1:
                logic_checkShowStarAni();
                break;
            case 2:

                logic_checkShowPerfect();
                break;
        }
    }

    /**
     * Picks the first level whose perfect flag is 1, restarts the one-shot badge animation and
     * leaves the step at 2 for paintPerfect to finish. With no flagged level it goes straight to
     * step 3. The levelperfectani latch stops the search from running again while the badge plays.
     */
    private void logic_checkShowPerfect() {
        if (!levelperfectani) {
            for (int i = 0 ; i < SaveData.levelPerfect.length ; i++) {
                if (SaveData.levelPerfect[i] == 1) {
                    levelperfectani = true;
                    startlevelperfectani = true;
                    levelPerfectCompani.setTexture(new SpineActor("6" , 25 , false));
                    return;
                }
            }
            levelNodesAniStep = 3;
        }
    }

    /**
     * Picks the first level flagged for a star reveal and schedules one reveal for each earned
     * star. time_delay grows for every slot, earned or not: with 2 stars, slots 1 and 2 get delays
     * 0 and 0.3 and state 0, and slot 3 is set to 2 at once. With no flagged level the sequence
     * moves straight to step 2.
     */
    private void logic_checkShowStarAni() {
        if (!showstarani) {
            for (int i = 0 ; i < SaveData.levelstarsani.length ; i++) {
                if (SaveData.levelstarsani[i] == 1) {
                    showstarani = true;
                    startshowstar = true;
                    startshowstarani[0] = i;
                    int star_num = SaveData.levelstars[i];
                    float time_delay = 0f;
                    for (int j = 0 ; j < 3 ; j++) {
                        final int k = j + 1;
                        if (star_num >= k) {
                            startshowstarani[k] = 0;
                            // The callback returns early if dispose has already nulled the reveal
                            // sprites; otherwise it plays the slot's reveal once and marks the
                            // slot 1.
                            TweenHelper.tweenValue(new SplashSprite(null) , 0f , time_delay).setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type , BaseTween<?> source) {
                                    if (_starComponentAni == null) {
                                        return;
                                    }
                                    ((SpineActor) _starComponentAni[k - 1].texture).setAnimation(
                                            star3[k - 1] , false);
                                    startshowstarani[k] = 1;
                                }
                            });
                        } else {
                            // Unearned slots count as finished so that the all-done check in
                            // paintStar can pass.
                            startshowstarani[k] = 2;
                        }
                        time_delay += 0.3f;
                    }
                    return;
                }
            }
            levelNodesAniStep = 2;
        }
    }

    //关卡锁的标签
    private void paintLevelLock(t batch) {
        levelLockComponent.paint(batch , levelLockComponent.x , levelLockComponent.y);
        if (((SpineActor) levelLockComponent.texture).isAnimationDone()) {
            levelLockAni = false;
        }
    }

    /**
     * Picks each icon by comparing the index with maxlv. Node maxlv + 1 gets the current-level
     * icon. Nodes that are pressed, flagged successful or lock-opened, or at most maxlv, get the
     * pressed icon, and the rest get the locked icon. Example: with maxlv 4, nodes 0 to 4 are
     * pressed, node 5 is current and node 6 is locked unless SaveData flags it. SaveData's
     * per-level arrays need at least levelRect.length entries.
     */
    private void paintNode(t batch , int maxlv , int pressedLevel , float offsetX ,
                           float offsetY) {
        for (int i = 0 ; i < levelRect.length ; i++) {
            SplashSprite comp = null;

            //解锁后的等级
            if (i == maxlv + 1) {
                comp = curLevelComponent;
            } else if (pressedLevel == i || SaveData.levelSuccess[i] == 1
                    || SaveData.levelLock[i] == 1) {
                comp = pressedComponent;//通关了
            } else if (i <= maxlv) {
                comp = pressedComponent;
            } else {
                comp = lockedLevelComponent;//未解锁
            }

            // width()/2 is integer division, so a rectangle 81 wide puts the centre 40 from its
            // left edge.
            float sx = parent.x + levelRect[i].left + levelRect[i].width() / 2 + offsetX;
            float sy = parent.y + levelRect[i].top + levelRect[i].height() / 2 + offsetY;

            // While the unlock animation plays, it is drawn in place of the node icon, not on top
            // of it.
            if (i == (maxlv + 1) && levelLockComponent != null && levelLockAni) {
                paintLevelLock(batch); //画 标签动画
            } else {
                if (checkInScreen(sx , sy , comp)) {
                    comp.paint(batch , sx , sy);
                }
            }


            // Nodes beyond maxlv + 1 shift their number 30 to the right, all others 40.
            float off = i > maxlv + 1 ? 30 : 40;
            drawNumber(batch , (i + 1) , sx + off , sy + 20);

            // Stars and the badge are drawn up to node maxlv + 1, and beyond it only for levels
            // marked successful.
            if (i > (maxlv + 1) && SaveData.levelSuccess[i] != 1) {
                continue;
            }
            //通过该关卡才显示星星
            int[] levelScore = SaveData.levelScore;
            int star_num = SaveData.levelstars[i];
            paintStar(batch , maxlv , i , star_num , sx , sy);
            paintPerfect(batch , i , sx , sy);
        }
    }

    //完美过关
    private void paintPerfect(t batch , int lvnow , float sx , float sy) {
        float by = sy - (levelRect[lvnow].height()) / 2 + (-5);
        float bx = sx + 0;
        if (ResourceReader.isInArea(bx , by , 0 , 0 , AppConfig.CONF_SCREEN_WIDTH ,
                                    AppConfig.CONF_SCREEN_HEIGHT)) {
            if (SaveData.levelPerfect[lvnow] == 2) {
                levelPerfectComp.paint(batch , bx , by);
            } else if (SaveData.levelPerfect[lvnow] == 1 && startlevelperfectani) {
                levelPerfectCompani.paint(batch , bx , by);
                if (((SpineActor) levelPerfectCompani.texture).isAnimationDone()) {
                    SaveData.levelPerfect[lvnow] = 2;
                    SaveData.setDB("levelperfect");
                    LocalDB.save();
                    levelNodesAniStep = 3;
                }
            }

        }
    }

    //当前关卡 pos 关卡索引 星星
    private void paintStar(t batch , int maxlv , int lvnow , int star_num , float sx , float sy) {
        PointF[] points = new PointF[]{new PointF(-23 , -1) , new PointF(0 , 5) , new PointF(23 , -1)};
        if (maxlv + 2 == lvnow + 1 && star_num == 0) {
            return;
        }
        for (int i = 0 ; i < 3 ; i++) {
            PointF pos = points[i];
            float star_sx = pos.x + sx;
            float star_sy = (levelRect[lvnow].height()) / 2 + sy + pos.y;
            if (checkInScreen(star_sx , star_sy , starComponent[i])) {
                if (i >= star_num || SaveData.levelstarsani[lvnow] != 0) {
                    _starComponent[i].paint(batch , star_sx , star_sy);
                    //当前关卡展示
                    if (SaveData.levelstarsani[lvnow] == 1 && startshowstarani[0] == lvnow) {
                        //有星星
                        if (startshowstarani[(i + 1)] == 1 || (startshowstarani[(i + 1)] == 2 && i < star_num)) {
                            _starComponentAni[i].paint(batch , star_sx , star_sy);
                        }

                        // When a reveal ends, the slot switches to the looping earned animation
                        // and is marked done.
                        if (startshowstarani[(i + 1)] == 1 && ((SpineActor) _starComponentAni[i].texture)
                                .isAnimationDone()) {
                            ((SpineActor) _starComponentAni[i].texture).setAnimation(star1[i] , true);
                            startshowstarani[(i + 1)] = 2;
                        }
                    }
                } else {
                    starComponent[i].paint(batch , star_sx , star_sy);
                }
            }
        }

        //星星全部展示完毕 标记星星显示 已经展示完毕
        if (startshowstarani[0] == lvnow && SaveData.levelstarsani[lvnow] == 1) {
            boolean gotostate_doPerfect = true;
            for (int j = 0 ; j < 3 ; j++) {
                if (startshowstarani[(j + 1)] != 2) {
                    gotostate_doPerfect = false;
                    break;
                }
            }
            if (gotostate_doPerfect) {
                SaveData.levelstarsani[lvnow] = 0;
                SaveData.setDB("levelstarsani");
                LocalDB.save();
                startshowstar = false;
                levelNodesAniStep = 2;
            }
        }
    }

    //解锁
    private void setShakeCurLevelComp(int maxlv , float offsetX , float offsetY) {
        levelLockAni = true;

        levelLockComponent = new SplashSprite(null);
        levelLockComponent.setTexture(new SpineActor("6"));
        ((SpineActor) levelLockComponent.texture).setIndex(16 , false);

        int width = levelRect[maxlv + 1].width();
        int height = levelRect[maxlv + 1].height();
        float sx = parent.x + levelRect[maxlv + 1].left + width / 2 + offsetX;
        float sy = parent.y + levelRect[maxlv + 1].top + height / 2 + offsetY;
        levelLockComponent.setPosition(sx , sy);


        levelLockParticle = new SplashSprite(null);
        levelLockParticle.setPosition(sx , sy);
        levelLockParticle.setTexture(new EffectActor("jiesuo" , sx , sy , false));

        if (maxlv + 2 != 3)
            SoundPlayer.getSound(LauncherListener.EFF_LE_LOCK);
    }

    /**
     * Bounds come from a ParticleAnimation texture; when that cast fails for a SpineActor, a 20 by
     * 20 box is used instead. The component counts as visible unless its box lies wholly past a
     * screen edge: x = -15 with width 20 gives right = -5 and returns false. Any other failure is
     * printed, and the result stays true.
     */
    public boolean checkInScreen(float x , float y , SplashSprite component) {
        boolean inScreen = true;
        try {
            Bounds bounds = null;
            try {
                bounds = ((ParticleAnimation) component.texture).animation.getBounds(0 , false);
            } catch (Exception e) {
                if (component.texture instanceof SpineActor) {
                    bounds = new Bounds();
                    bounds.minX = 0;
                    bounds.minY = 0;
                    bounds.maxX = 20;
                    bounds.maxY = 20;
                }
            }
            float left = x - bounds.width() / 2;
            float top = y - bounds.height() / 2;
            float right = x + bounds.width() / 2;
            float bottom = y + bounds.height() / 2;
            inScreen = !(left > AppConfig.CONF_SCREEN_WIDTH) && !(top > AppConfig.CONF_SCREEN_HEIGHT) &&
                    !(right < 0) && !(bottom < 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inScreen;
    }

    /**
     * Copies every LoadData.levelRect entry except the last into new Rect objects, so changes to
     * LoadData's rectangles do not move the nodes. paintHead casts parent to GameSelect, so the
     * parent must be one.
     */
    public Map_LevelNodesLabel(SplashSprite parent , boolean openNextAni) {
        super(null);
        this.parent = parent;
        this.openNextAni = openNextAni;
        levelRect = new Rect[LoadData.levelRect.length - 1];

        for (int j = 0 ; j < LoadData.levelRect.length - 1 ; j++) {
            levelRect[j] = new Rect();
            levelRect[j].left = LoadData.levelRect[j].left;
            levelRect[j].top = LoadData.levelRect[j].top;
            levelRect[j].right = LoadData.levelRect[j].right;
            levelRect[j].bottom = LoadData.levelRect[j].bottom;
        }
        levelNodesAni = true;
        initLevelNode();
        levelNodesAniStep = 0;
    }


    /**
     * Disposes each child sprite and nulls the reference; the delayed star-reveal callback checks
     * _starComponentAni for null before using it.
     */
    @Override
    public void dispose() {
        super.dispose();
        parent = null;
        if (curLevelComponent != null) {
            curLevelComponent.dispose();
        }
        curLevelComponent = null;
        if (pressedComponent != null) {
            pressedComponent.dispose();
        }
        pressedComponent = null;
        if (lockedLevelComponent != null) {
            lockedLevelComponent.dispose();
        }
        lockedLevelComponent = null;
        if (starComponent != null) {
            for (int i = 0 ; i < starComponent.length ; i++) {
                if (starComponent[i] != null) {
                    starComponent[i].dispose();
                }
                starComponent[i] = null;
            }
            starComponent = null;
        }
        if (_starComponent != null) {
            for (int i = 0 ; i < _starComponent.length ; i++) {
                if (_starComponent[i] != null) {
                    _starComponent[i].dispose();
                }
                _starComponent[i] = null;
            }
            _starComponent = null;
        }
        if (_starComponentAni != null) {
            for (int i = 0 ; i < _starComponentAni.length ; i++) {
                if (_starComponentAni[i] != null) {
                    _starComponentAni[i].dispose();
                }
                _starComponentAni[i] = null;
            }
            _starComponentAni = null;
        }
        if (signComponent != null) {
            signComponent.dispose();
        }
        signComponent = null;
        if (numberComponent != null) {
            numberComponent.dispose();
        }
        numberComponent = null;
        if (levelPerfectComp != null) {
            levelPerfectComp.dispose();
        }
        levelPerfectComp = null;
        if (levelPerfectCompani != null) {
            levelPerfectCompani.dispose();
        }
        levelPerfectCompani = null;
        if (levelLockParticle != null) {
            levelLockParticle.dispose();
        }
        levelLockParticle = null;
        if (levelLockComponent != null) {
            levelLockComponent.dispose();
        }
        levelLockComponent = null;
    }

    /**
     * Acts only at step 3. With openNextAni set, the arrow slides over 50 calls from 60 above node
     * currentlevel + 1 to 60 above node currentlevel + 2; curTimer 25 puts it halfway. The
     * following call parks the arrow, advances the parent's openLockLevelIndex, sets the levelLock
     * flag just past the new index, saves, and starts the unlock effect on node currentlevel + 2.
     * Without openNextAni the arrow rests above node currentlevel + 1 and levelNodesAni turns
     * false. Unlike paintNode, these positions do not add the parent's position.
     */
    public void paintHead(t batch,int currentlevel,float offsetX,float offsetY){
        if(levelNodesAniStep==3){
            if(openNextAni){
                PointF head = new PointF(levelRect[currentlevel+1].left+levelRect[currentlevel+1].width()/2,
                        levelRect[currentlevel+1].top+levelRect[currentlevel+1].height()/2-60);
                PointF star = new PointF(levelRect[currentlevel+2].left+levelRect[currentlevel+2].width()/2,
                        levelRect[currentlevel+2].top+levelRect[currentlevel+2].height()/2-60);
                if(curTimer<50) {
                    curTimer++;
                    float tempX = head.x + (star.x - head.x) * curTimer / 50f + offsetX;
                    float tempY = head.y;
                    float tempY2 = tempY + (star.y - head.y) * curTimer / 50f + offsetY;
                    signComponent.paint(batch,tempX,tempY2);
                }else {
                    signComponent.paint(batch, star.x + offsetX, star.y + offsetY);
                    curTimer = 0;
                    openNextAni = false;
                    ((GameSelect) parent).openLockLevelIndex++;
                    SaveData.levelLock[((GameSelect) parent).openLockLevelIndex+1]=1;
                    SaveData.setDB("levellock");
                    LocalDB.save();
                    setShakeCurLevelComp(currentlevel+1,offsetX,offsetY);
                }
            }else{
                signComponent.paint(batch,levelRect[currentlevel+1].left+offsetX+levelRect[currentlevel+1].width()/2,
                        levelRect[currentlevel+1].top+levelRect[currentlevel+1].height()/2+offsetY-60);
                levelNodesAni = false;
            }
        }
    }

    /**
     * 参数：当前关卡  当前点击的索引
     *
     * @param batch
     * @param currentLevel
     * @param pressedLevel
     * @param offsetX
     * @param offsetY
     */
    public void paintLevelNodesLabel(t batch,int currentLevel , int pressedLevel , float offsetX , float offsetY) {
        // Each frame runs the step logic first, then paints every node, then draws the unlock
        // particle until it finishes and frees it.
        logic();
        paintNode(batch , currentLevel , pressedLevel , offsetX , offsetY);
        if (levelLockParticle != null) {
            levelLockParticle.paint(batch);
            if (((EffectActor) levelLockParticle.texture).isFinished()) {
                levelLockParticle.dispose();
                levelLockParticle = null;
            }
        }
    }
}
