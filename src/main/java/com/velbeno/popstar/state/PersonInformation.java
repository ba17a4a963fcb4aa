/*
 * Shows the player's profile (head, name, ID, VIP badge and experience bar) and routes taps to
 * close, rename, grade and head-selection actions. initialize makes sure a UID is present, fills
 * the labels, then starts the intro animation. pointEvent either acts at once (rename, open
 * PersonHead) or stores a close code, which logic_pointEvent carries out from paint once the exit
 * animation ends. When opened with a true parameter, a Teach hint points at the head label until
 * the head picker is opened. PersonHead refreshes label_player_head through
 * ScriptLib.personinformation when a new head is saved.
 */
package com.velbeno.popstar.state;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;

public class PersonInformation extends Scene {
    public static String FormName = "PersonInformation";
    public static String uiName = "personinformation";
    /**
     * True while the rename dialog is open; pointEvent ignores every code until the dialog's
     * callback clears it.
     */
    boolean changename;
    private boolean couldPoint;
    public SplashSprite label_player_head;
    private SplashSprite label_player_id;
    SplashSprite label_player_name;
    public SplashSprite label_player_vip;
    private MessageFormAni messageformani;
    private SplashSprite person_head_text;
    private PlayerExpLabel playerexplabel;
    private int pointCode = -1;
    private Teach teach;
    /**
     * Set from recvParams; when true, a Teach hint is shown and the flag is forwarded to
     * PersonHead.
     */
    private boolean teachHead;

    public PersonInformation(SplashSprite father) {
        super(father);
    }

    /**
     * Called each frame from paint, it acts only after the exit animation has finished. Codes 1
     * and 2 close the form and, in pattern mode 1 with the select scene's lock animation present,
     * report the head tutorial as over; code 64 replaces this form with PersonGrade.
     */
    private void logic_pointEvent() {
        if (this.pointCode != -1 && this.couldPoint && this.messageformani.outAniOver()) {
            switch (this.pointCode) {
                case 1:
                case 2:
                    ScreenStack.closeById(this.id);
                    if (ScriptLib.gamePatten == 1 && ScriptLib.gameselect != null && ScriptLib.gameselect.gamePattenLockAni != null) {
                        ScriptLib.gameselect.gamePattenLockAni.setHeadTeachOver();
                    }
                    break;
                case 64:
                    ScreenStack.closeById(this.id);
                    ScreenStack.createScreen(PersonGrade.FormName, PersonGrade.uiName);
                    break;
            }
            this.pointCode = -1;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (this.playerexplabel != null) {
            this.playerexplabel.dispose();
        }
        this.playerexplabel = null;
        if (this.teach != null) {
            this.teach.dispose();
            this.teach = null;
        }
        // Clears the global reference, so PersonHead stops updating this scene's head sprite once
        // it is gone.
        if (ScriptLib.personinformation != null) {
            ScriptLib.personinformation = null;
        }
    }

    public void init() {
        ((ParticleAnimation) this.label_player_head.texture).setMode((byte) 4, (short) PersonalData.headAction);
        this.label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 32, 0, 0, "left", "#ffce7750")));
        this.label_player_id.setTexture(new TextTexture(ScriptLib.setString("ID号：" + PersonalData.UID, 0, 32, 0, 0, "left", "#ffce7750")));
        ScriptLib.setVip(PersonalData.person_VIP, this.label_player_vip);
    }

    public void initAni() {
        this.couldPoint = true;
        this.messageformani = new MessageFormAni();
        this.messageformani.initAni(this, 1);
    }

    public void initComp() {
        this.label_player_head = findByName("label_player_head");
        this.label_player_vip = findByName("label_player_vip");
        this.label_player_name = findByName("label_player_name");
        this.label_player_id = findByName("label_player_id");
        this.playerexplabel = new PlayerExpLabel(this, 0);
        this.person_head_text = findByName("person_head_text");
        this.person_head_text.setTexture(new TextTexture(ScriptLib.setString("更换头像", 0, 28, 0, 0, "center", "#ff804000")));
        // Without VIP, the caption is moved up by 20 units.
        if (PersonalData.person_VIP == 0) {
            this.person_head_text.setPosition(this.person_head_text.x, this.person_head_text.y - 20.0f);
        }
    }

    @Override
    protected void initialize() {
        // A UID that is null or shorter than six characters is fetched again before init builds
        // the ID label.
        if (PersonalData.UID == null || PersonalData.UID.length() < 6) {
            PersonalData.getUserNameUID();
        }
        // Unlike in PersonHead, init runs before initAni here; both depend on the sprites found by
        // initComp.
        initComp();
        init();
        initAni();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Android's back key (4) is handled like the close button.
        if (keycode == 4) {
            pointEvent(1);
        }
        return false;
    }

    @Override
    public void paint(t batch, float x, float y) {
        logic_pointEvent();
        super.paint(batch, x, y);
        if (this.playerexplabel != null) {
            this.playerexplabel.paintExpProgress(batch);
        }
        // The hint is drawn only while this scene is on top, so it is hidden while PersonHead is
        // pushed above it.
        if (this.teach != null && ScreenStack.currentScreen() == this) {
            this.teach.Paint(batch);
        }
    }

    public void pointEvent(int code) {
        // The same guards as in PersonHead, plus the rename flag; the select sound plays for every
        // accepted code, including codes that do nothing.
        if (this.pointCode == -1 && this.couldPoint && this.messageformani.inAniOver() && !this.changename) {
            SoundPlayer.getSound(LauncherListener.EFF_SELECT);
            switch (code) {
                case 1:
                case 2:
                case 64:
                    this.pointCode = code;
                    this.messageformani.outAni(0);
                    return;
                case 3:
                    // The returned value marks the dialog as open; the callback clears the flag
                    // for every event type.
                    this.changename = ScriptLib.changeNameText(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween source) {
                            switch (type) {
                                case 1:
                                    // Only callback type 1 submits the name, and the local name
                                    // and save file change only if the server update reports
                                    // success.
                                    boolean success = SeiverData.updateNickName(ScriptLib.nickname);
                                    if (success) {
                                        PersonalData.personName = ScriptLib.nickname;
                                        PersonalData.savePlayerDataOnFile();
                                        label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 30, 0, 0, "left", "#ffce7750")));
                                        break;
                                    }
                                    break;
                            }
                            changename = false;
                        }
                    });
                    return;
                case 7:
                    // Opening the head picker ends the head hint first, then PersonHead is pushed
                    // over this scene with the teachHead flag.
                    if (this.teach != null) {
                        this.teach.setUnCompelTeach(false, false, null);
                    }
                    ScreenStack.push(PersonHead.FormName, PersonHead.uiName, new Object[]{Boolean.valueOf(this.teachHead)});
                    return;
                default:
                    this.pointCode = -1;
                    return;
            }
        }
    }

    @Override
    public void recvParams(Object... params) {
        // String.valueOf followed by parseBoolean makes a Boolean true, or the text "true" in any
        // letter case, count as true; null or anything else gives false. Without params, the
        // previous value is kept.
        if (params.length > 0) {
            this.teachHead = Boolean.parseBoolean(String.valueOf(params[0]));
        }
        if (this.teachHead) {
            // The Teach object is created once and reused if params arrive again.
            if (this.teach == null) {
                this.teach = new Teach();
            }
            this.teach.setUnCompelTeach(true, false, this.label_player_head);
        }
    }
}
