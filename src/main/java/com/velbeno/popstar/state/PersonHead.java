/*
 * Lets the player pick one of 14 head images from a vertically scrollable list and commit the
 * choice. initialize finds the sprites, reads the current choice from PersonalData.headAction and
 * starts the intro animation. Drags move label_background, and every head follows by its stored
 * offset. Taps arrive as pointEvent codes: 50 to 63 mark a head, 1 closes without saving, and 2
 * saves and pushes the new head into any other open scenes that show it. A close only records
 * pointCode and starts the exit animation; paint calls logic_pointEvent each frame, and it closes
 * the scene once that animation has finished.
 */
package com.velbeno.popstar.state;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.i;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class PersonHead extends Scene {
    /**
     * Matches the lengths of head_change, headPos and headchangename; pointEvent codes 50 to 63
     * map to indexes 0 to 13.
     */
    public static final int PLAYER_HEAD_NUM = 14;
    public static String FormName = "PersonHead";
    public static String uiName = "personhead";
    private boolean couldPoint;
    private boolean formmove;
    /**
     * Index of the head currently marked in this form; it is written to PersonalData.headAction
     * only when code 2 is handled.
     */
    private int head_actionID = 0;
    private SplashSprite[] head_change = new SplashSprite[14];
    private SplashSprite head_check;
    /**
     * Each head's x and y offset from label_background, captured once in initComp, so scrolling
     * only has to move label_background and re-place the heads from these offsets.
     */
    private float[][] headPos = new float[14][2];
    private SplashSprite head_gou;
    private SplashSprite label_background;
    private MessageFormAni messageformani;
    String[] headchangename;
    /**
     * Only index 1 of FORM_TOP and FORM_BOTTOM is read: touchDragged accepts a new
     * label_background y only between -245 and 153.
     */
    private float[] FORM_TOP;
    private float[] FORM_BOTTOM;
    private SplashSprite person_exit;
    private SplashSprite person_ok;
    /**
     * -1 means no pending close; any other value is an action waiting for the exit animation to
     * end.
     */
    private int pointCode = -1;
    private i rect_background;
    /**
     * Last scaled touch point, used by touchDragged to compute the vertical distance between drag
     * events.
     */
    private Point obestXY;

    public PersonHead(SplashSprite father) {
        super(father);
        this.headchangename = new String[]{"head_change1", "head_change2", "head_change3", "head_change4", "head_change5",
                "head_change6", "head_change7", "head_change8", "head_change9", "head_change10", "head_change11",
                "head_change12", "head_change13", "head_change14"};
        this.FORM_TOP = new float[]{37.0f, 153.0f};
        this.FORM_BOTTOM = new float[]{10.0f, -245.0f};
        this.obestXY = new Point();
    }

    /**
     * It acts only after pointEvent has stored a code and the exit animation reports done, so the
     * form is not removed mid-animation. Both codes close the form and clear the shared
     * ScriptLib.personhead reference, and the code is then reset to -1.
     */
    private void logic_pointEvent() {
        if (this.pointCode != -1 && this.couldPoint && this.messageformani.outAniOver()) {
            switch (this.pointCode) {
                case 1:
                case 2:
                    ScreenStack.closeById(this.id);
                    if (ScriptLib.personhead != null) {
                        ScriptLib.personhead = null;
                        break;
                    }
                    break;
            }
            this.pointCode = -1;
        }
    }

    /**
     * The markers are re-derived from head_actionID each frame, so they follow the selected head
     * as it scrolls. Drawing is clipped to the list band: head_check is drawn before the child
     * sprites and so sits behind the heads, while head_gou is drawn after them and so sits on top.
     */
    private void paintHeadImg(t batch, float x, float y) {
        if (this.rect_background != null) {
            this.head_check.setPosition(this.head_change[this.head_actionID].x + this.head_change[this.head_actionID].width / 2, this.head_change[this.head_actionID].y + this.head_change[this.head_actionID].height / 2);
            // head_gou sits 20 units in from the selected head's far corner; for example, a head
            // at (100, 200) of size 80 gives (160, 260).
            this.head_gou.setPosition((this.head_change[this.head_actionID].x + this.head_change[this.head_actionID].width) - 20.0f, (this.head_change[this.head_actionID].y + this.head_change[this.head_actionID].height) - 20.0f);
            FeatureFlags.clipRect(batch, this.rect_background.c, this.rect_background.d, AppConfig.CONF_SCREEN_WIDTH, this.label_background.height);
            if (this.head_check != null) {
                this.head_check.paint(batch, this.head_check.x + x, this.head_check.y + y);
            }
            _paint_sons(batch, x, y);
            if (this.head_gou != null) {
                this.head_gou.paint(batch, this.head_gou.x + x, this.head_gou.y + y);
            }
            FeatureFlags.resetClipState(batch);
        }
    }

    @Override
    public void dispose() {
        // The two marker sprites are built in initComp with a null parent rather than found by
        // name; they are released here after the base cleanup.
        super.dispose();
        if (this.head_check != null) {
            this.head_check.dispose();
            this.head_check = null;
        }
        if (this.head_gou != null) {
            this.head_gou.dispose();
        }
        this.head_gou = null;
    }

    public void init() {
    }

    /**
     * pointEvent, touchDown and logic_pointEvent all dereference messageformani, so this must run
     * before any input or paint reaches the scene.
     */
    public void initAni() {
        this.couldPoint = true;
        this.messageformani = new MessageFormAni();
        this.messageformani.initAni(this, 1);
    }

    public void initComp() {
        this.person_ok = findByName("person_ok");
        this.person_exit = findByName("exit");
        this.label_background = findByName("label_background");
        // Built once from label_background's global y, the screen width and the label height,
        // before any scrolling. paintHeadImg clips with it, and setHeadAction and touchDragged
        // hit-test against it.
        this.rect_background = new i(0.0f, this.label_background.globaly(), AppConfig.CONF_SCREEN_WIDTH, this.label_background.height);
        this.head_actionID = PersonalData.headAction;
        for (int i = 0; i < this.head_change.length; i++) {
            this.head_change[i] = findByName(this.headchangename[i]);
            ((ParticleAnimation) this.head_change[i].texture).setMode((byte) 4, (short) i);
            // Offsets use local x and y, matching how touchDragged re-places the heads relative to
            // label_background.x and y.
            this.headPos[i][0] = this.head_change[i].x - this.label_background.x;
            this.headPos[i][1] = this.head_change[i].y - this.label_background.y;
        }
        this.head_check = new SplashSprite(null);
        this.head_check.setTexture(new ParticleAnimation("touxiangxiugai", 2));
        // head_check is centered on the saved head: a head at (100, 200) sized 80 puts it at (140,
        // 240).
        this.head_check.setPosition(this.head_change[PersonalData.headAction].x + this.head_change[PersonalData.headAction].width / 2, this.head_change[PersonalData.headAction].y + this.head_change[PersonalData.headAction].height / 2);
        this.head_gou = new SplashSprite(null);
        this.head_gou.setTexture(new ParticleAnimation("touxiangxiugai", 7));
        this.head_gou.setPosition((this.head_change[PersonalData.headAction].x + this.head_change[PersonalData.headAction].width) - 20.0f, (this.head_change[PersonalData.headAction].y + this.head_change[PersonalData.headAction].height) - 20.0f);
    }

    @Override // com.garrilio.lib.screen.Scene
    protected void initialize() {
        setClickable(true);
        // initComp builds the sprites and rect_background that initAni and every input handler
        // rely on, so it comes first.
        initComp();
        initAni();
        init();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Keycode 4 is Android's back key; it takes the cancel path, so the marked head is
        // discarded.
        if (keycode == 4) {
            pointEvent(1);
        }
        return false;
    }

    @Override
    public void paint(t batch, float x, float y) {
        // Pending closes are processed before anything is drawn, so a finished exit animation
        // closes the form at once.
        logic_pointEvent();
        super.paint(batch, x, y, false);
        paintHeadImg(batch, x, y);
        // The exit and ok buttons are drawn after the clip is reset, so they stay on top and are
        // never cut off by the list band.
        this.person_exit.paint(batch);
        this.person_ok.paint(batch);
    }

    public void pointEvent(int code) {
        // Input is ignored while a close is pending or the intro animation is still playing.
        if (this.pointCode == -1 && this.couldPoint && this.messageformani.inAniOver()) {
            switch (code) {
                case 1:
                    SoundPlayer.getSound(LauncherListener.EFF_SELECT);
                    this.pointCode = code;
                    this.messageformani.outAni(0);
                    return;
                case 2:
                    SoundPlayer.getSound(LauncherListener.EFF_SELECT);
                    this.pointCode = code;
                    // Commit step: the marked head is copied into PersonalData and saved to file
                    // before the exit animation starts.
                    PersonalData.headAction = this.head_actionID;
                    PersonalData.savePlayerDataOnFile();
                    this.messageformani.outAni(0);
                    // Each scene is updated only when the scene, its head sprite and that sprite's
                    // texture are all non-null, so absent scenes are skipped.
                    if (!(ScriptLib.gameperson == null || ScriptLib.gameperson.personHead == null || ScriptLib.gameperson.personHead.texture == null)) {
                        ((ParticleAnimation) ScriptLib.gameperson.personHead.texture).setMode((byte) 4, (short) PersonalData.headAction);
                    }
                    if (!(ScriptLib.gamefight == null || ScriptLib.gamefight.label_player_head == null || ScriptLib.gamefight.label_player_head.texture == null)) {
                        ((ParticleAnimation) ScriptLib.gamefight.label_player_head.texture).setMode((byte) 4, (short) PersonalData.headAction);
                    }
                    if (!(ScriptLib.gamecenter == null || ScriptLib.gamecenter.center_person_head == null || ScriptLib.gamecenter.center_person_head.texture == null)) {
                        ((ParticleAnimation) ScriptLib.gamecenter.center_person_head.texture).setMode((byte) 4, (short) PersonalData.headAction);
                    }
                    if (!(ScriptLib.personinformation == null || ScriptLib.personinformation.label_player_head == null || ScriptLib.personinformation.label_player_head.texture == null)) {
                        ((ParticleAnimation) ScriptLib.personinformation.label_player_head.texture).setMode((byte) 4, (short) PersonalData.headAction);
                    }
                    if (ScriptLib.gameselect != null && ScriptLib.gameselect.gamePattenLockAni != null) {
                        ScriptLib.gameselect.gamePattenLockAni.setHead(PersonalData.headAction);
                        return;
                    }
                    return;
                default:
                    // Codes 50 to 63 mark heads 0 to 13; for example, 57 marks head 7. The mark is
                    // not saved until code 2 arrives, and any other code is ignored.
                    if (code < 50 || code > 63) {
                        this.pointCode = -1;
                        return;
                    } else {
                        setHeadAction(code - 50);
                        return;
                    }
            }
        }
    }

    @Override // com.garrilio.lib.screen.Scene
    public void recvParams(Object... params) {
    }

    public void setHeadAction(int type) {
        // A tap counts only when the head's center lies inside the list band, so heads scrolled
        // out of view cannot be chosen.
        if (ResourceReader.pointInRect(this.head_change[type].globalx() + this.head_change[type].width / 2, this.head_change[type].globaly() + this.head_change[type].height / 2, this.rect_background)) {
            SoundPlayer.getSound(LauncherListener.EFF_SELECT);
            // Heads 0 and 1 are free; choosing any higher index without VIP opens the HeadVip
            // screen with that index instead of marking it.
            if (type > 1 && PersonalData.person_VIP == 0) {
                ScreenStack.push(HeadVip.FormName, HeadVip.uiName, new Object[]{Integer.valueOf(type)});
            } else if (this.head_change[type].globaly() + this.head_change[type].height / 2 >= this.rect_background.c && this.head_change[type].globaly() + this.head_change[type].height / 2 <= this.rect_background.d + this.rect_background.f) {
                this.head_actionID = type;
                this.head_check.setPosition(this.head_change[this.head_actionID].x + this.head_change[this.head_actionID].width / 2, this.head_change[this.head_actionID].y + this.head_change[this.head_actionID].height / 2);
            }
        }
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // The drag anchor is recorded only once the intro animation is over; both branches pass
        // the touch on to the base scene.
        if (this.messageformani.inAniOver()) {
            // Raw coordinates are multiplied by the viewport factors; touchDragged applies the
            // same scaling, so its deltas are measured in the same units.
            int _eventX = (int) (((float) x) * FeatureFlags.viewportWidth);
            int _eventY = (int) (((float) y) * FeatureFlags.viewportHeight);
            this.obestXY.set(_eventX, _eventY);
            return super.touchDown(x, y, pointer, button);
        }
        return super.touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        int _eventX = (int) (((float) x) * FeatureFlags.viewportWidth);
        int _eventY = (int) (((float) y) * FeatureFlags.viewportHeight);
        // Vertical movement since the last event. The anchor is updated even outside the list
        // band, so re-entering it does not cause a jump.
        float y_move = (float) (_eventY - this.obestXY.y);
        this.obestXY.set(_eventX, _eventY);
        if (ResourceReader.pointInRect(_eventX, _eventY, this.rect_background)) {
            this.obestXY.set(_eventX, _eventY);
            // scroll the head list vertically, kept within the form bounds
            float nextPostionY = this.label_background.y + y_move;
            // A step that would leave the range is dropped, not clamped: at y 120, a drag of +40
            // gives 160, which is above 153, so the list stays put.
            if (nextPostionY <= this.FORM_TOP[1] && nextPostionY >= this.FORM_BOTTOM[1]) {
                this.label_background.setPosition(this.label_background.x, this.label_background.y + y_move);
            }
            // Heads are re-placed even when the step was rejected; their stored offsets keep them
            // aligned with label_background.
            for (int i = 0; i < this.head_change.length; i++) {
                this.head_change[i].setPosition(this.label_background.x + this.headPos[i][0], this.label_background.y + this.headPos[i][1]);
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return super.touchUp(x, y, pointer, button);
    }
}
