/*
 * Shows a diamond gift-bag purchase popup and decides when to open it. showGiftCrytal opens it
 * with style -1 at once, and for other styles when checkShowPayDialog("showcrytal") or
 * ScriptLib.libtest allows. The PK-fail and rank styles also need their play counters, which
 * initData loads and which are reset and saved when the popup opens. The offer comes from row
 * gamePaymentIndex of PaymentLib.buyCrytal, which initialize sets to 1. pointEvent queues an
 * action and starts the out-animation; paint then runs logic_pointEvent each frame to exit or to
 * start payment after a short delay.
 */
package com.velbeno.popstar.state;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.LabelTexture;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameSettle;

public class GiftBag_Crytals extends Scene {
    public static String FormName = "GiftBag_Crytals";
    public static String uiName = "giftbag_crytals";
    public static GiftBag_Crytals uiForm;
    /**
     * Style codes passed to showGiftCrytal and on to recvParams; showGiftCrytal also accepts -1,
     * which skips all checks.
     */
    public static final int GIFT_CRYTAL_LEVEL_OVER = 0;
    public static final int GIFT_CRYTAL_CLASSIC_FAIL = 1;  //经典失败
    public static final int GIFT_CRYTAL_FIGHT_FIRST = 2;
    public static final int GIFT_CRYTAL_PK_FAIL = 3;
    public static final int GIFT_CRYTAL_RANK_OVER = 4;  //排行榜结束
    public int giftGagIndex;
    /**
     * Style 3 opens only once this exceeds 2; it is reset to 0 and saved when the popup opens.
     */
    public static int PK_fail_play_time;
    /**
     * Style 4 opens only once this exceeds 3; it is reset and saved the same way.
     */
    public static int RANK_play_time;

    private SplashSprite btn_ok;
    private SplashSprite label_word;
    private SplashSprite label_actor;
    private SplashSprite label_line;
    private SplashSprite label_cha1;
    private SplashSprite label_cha2;
    private SplashSprite label_lastnum;
    private SplashSprite label_crytalnum;

    private MessageFormAni messageformani;

    private int pointCode = -1;

    private boolean couldPoint;
    public boolean buyOK;

    public GiftBag_Crytals(SplashSprite paramSplashSprite) {
        super(paramSplashSprite);
    }

    @Override
    protected void initialize() {
        // Must be set before initComp, which indexes PaymentLib.buyCrytal with it.
        PaymentLib.gamePaymentIndex = 1;
        PaymentLib.buyCrytalStyle = 1;
        initComp();
        initAni();
        init();
    }

    /**
     * Only stored keys are loaded; a missing key leaves the counter at its current value.
     */
    public static void initData() {
        if (LocalDB.containsInt("PK_fail_play_time")) {
            PK_fail_play_time = LocalDB.getInt("PK_fail_play_time");
        }
        if (LocalDB.containsInt("RANK_play_time")) {
            RANK_play_time = LocalDB.getInt("RANK_play_time");
        }
    }

    @Override
    public void recvParams(Object... params) {
        if (params.length > 0) {
            giftGagIndex = Integer.parseInt(String.valueOf(params[0]));
        }
    }

    public void initComp() {
        btn_ok = (SplashSprite) findByName("btn_ok");
        label_word = (SplashSprite) findByName("label_word");

        setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_CRYTAL, true));
        btn_ok.setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_BUY, true));
        // The offered amount is the sum of elements 0 and 1 of the row, e.g. 100 and 20 show 120;
        // element 2 is the price in the text.
        int crytalNum = PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][0]
                + PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][1];
        label_word.setTexture(new LabelTexture(ScriptLib.setString("海量钻石等你来拿！仅需信息费"
                        + PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][2] + "元，内含" + crytalNum + "个钻石哦！\n", 0, 24,
                0, 0, "center", "#ffc49039")));

        label_line = (SplashSprite) findByName("label_line");
        label_cha1 = (SplashSprite) findByName("label_cha1");
        label_cha2 = (SplashSprite) findByName("label_cha2");
        label_lastnum = (SplashSprite) findByName("label_lastnum");
        label_crytalnum = (SplashSprite) findByName("label_crytalnum");
        label_lastnum.setTexture(new LabelTexture(ScriptLib.setTextrueNum("guoguan_libao", 0, "left")));
        label_crytalnum.setTexture(new LabelTexture(ScriptLib.setTextrueNum("guoguan_libao", 0, "left")));
        ((LabelTexture) label_lastnum.texture).setText("100");
        ((LabelTexture) label_crytalnum.texture).setText(crytalNum + "");

        label_cha1.setRotate(15);
        label_cha2.setRotate(15);
        label_lastnum.setRotate(15);
        label_crytalnum.setRotate(15);
        label_line.setRotate(15);

        label_actor = new SplashSprite(null);
        label_actor.setTexture(new SpineActor("16", "05", true));
        label_actor.setPosition(width / 2 - 10, 80);
        addDisplayable_bottom(label_actor);
    }

    public void initAni() {
        couldPoint = true;
        messageformani = new MessageFormAni();
        messageformani.initAni(this, 1);

        // Applies PublicAni's breathing effect to the buy button.
        PublicAni.comp_Breath(btn_ok);
    }

    public void init() {
    }

    /**
     * Same gating as the close path. Code 2 either closes first and pays later in logic_pointEvent
     * (when payment_SMS_Index is 3 or paymentDialogDisappeat is set, also setting showCrytal) or
     * calls setPaymentID at once with the popup left open.
     */
    public void pointEvent(int paramInt) {
        if (pointCode != -1)
            return;
        if (!couldPoint)
            return;
        if (!messageformani.inAniOver())
            return;
        SoundPlayer.getSound(LauncherListener.EFF_SELECT);
        switch (paramInt) {
            case 1:
                pointCode = paramInt;
                messageformani.outAni(0);
                break;
            case 2:
                if (PaymentLib.payment_SMS_Index == 3 || PaymentLib.paymentDialogDisappeat) {
                    pointCode = paramInt;
                    PaymentLib.showCrytal = true;
                    messageformani.outAni(0);
                } else
                    PaymentLib.setPaymentID(PaymentLib.gamePaymentIndex);
                break;
            default:
                pointCode = -1;
                break;
        }
    }

    /**
     * Acts only after the out-animation ends. Code 1 exits through doExit; code 2 closes this
     * screen, sets isPayment, and defers setPaymentID to a tween callback on a throwaway sprite.
     */
    private void logic_pointEvent() {
        if (pointCode == -1)
            return;
        if (!couldPoint)
            return;
        if (!messageformani.outAniOver())
            return;
        switch (pointCode) {
            case 1:
                doExit();
                break;
            case 2:
                ScreenStack.closeById(id);
                PaymentLib.isPayment = true;
                // short delay before starting the payment
                TweenHelper.tweenValue(new SplashSprite(null), 1f, 0.2f).setCallback(
                        new TweenCallback() {

                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                // gamePaymentIndex is read when the callback fires, not when it is
                                // scheduled.
                                PaymentLib.setPaymentID(PaymentLib.gamePaymentIndex);
                            }

                        });
                break;
            default:
                break;
        }
        // Cleared so that later presses are accepted again.
        pointCode = -1;
    }

    @Override
    public boolean keyDown(int keycode) {
        // 4 is the back key
        if (keycode == 4) {
            pointEvent(1);
        }
        return false;
    }

    @Override
    public void paint(t spriteBatch, float x, float y) {
        logic_pointEvent();
        super.paint(spriteBatch, x, y);
    }

    @Override
    public void dispose() {
        super.dispose();
        if (uiForm != null)
            uiForm = null;
    }

    /**
     * After a classic failure the settlement screen follows; every other style pushes
     * PaymentPrompt with mode 0 and ScriptLib.ChargeLevelID, unless nothing is to be prompted or
     * buyOK is set.
     */
    public void doExit() {
        ScreenStack.closeById(id);
        switch (giftGagIndex) {
            case GIFT_CRYTAL_CLASSIC_FAIL:
                ScreenStack.push(GameSettle.FormName, GameSettle.uiName);
                break;
            default:
                if (PaymentPrompt.showPaymentPrompt() && !buyOK) {
                    ScreenStack.push(PaymentPrompt.FormName, PaymentPrompt.uiName, 0, ScriptLib.ChargeLevelID);
                }
                break;
        }
    }

    /**
     * For example, with "showcrytal" allowed and PK_fail_play_time at 3, the counter is reset to 0
     * and saved and the popup opens; at 2 it returns false. Unknown styles return false.
     */
    public static boolean showGiftCrytal(int style, int formID, int levelID) {
        byte tempInt = 0;
        if (style == -1) {
            {
                tempInt = 1;
            }
        } else {
            if (PaymentLib.checkShowPayDialog("showcrytal") || ScriptLib.libtest) {
                if (style == GIFT_CRYTAL_LEVEL_OVER) {
                    tempInt = 1;
                } else if (style == GIFT_CRYTAL_CLASSIC_FAIL) {
                    tempInt = 1;
                } else if (style == GIFT_CRYTAL_FIGHT_FIRST) {
                    tempInt = 1;
                } else if (style == GIFT_CRYTAL_PK_FAIL) {
                    if (PK_fail_play_time > 2) {
                        PK_fail_play_time = 0;
                        LocalDB.putInt("PK_fail_play_time", PK_fail_play_time);
                        LocalDB.save();
                        tempInt = 1;
                    }
                } else if (style == GIFT_CRYTAL_RANK_OVER) {
                    if (RANK_play_time > 3) {
                        RANK_play_time = 0;
                        LocalDB.putInt("RANK_play_time", RANK_play_time);
                        LocalDB.save();
                        tempInt = 1;
                    }
                }
            }
        }
        if (tempInt == 1) {
            // Stored before the push, so that doExit can pass ChargeLevelID to PaymentPrompt.
            ScriptLib.ChargeFormID = formID;
            ScriptLib.ChargeLevelID = levelID;
            ScreenStack.push(GiftBag_Crytals.FormName, GiftBag_Crytals.uiName, style);
            return true;
        }
        return false;
    }
}
