/*
 * Shows a coin gift-bag purchase popup and decides when to open it. The static methods hold the
 * trigger state. showGiftCoins checks a style against flags and PaymentLib.checkShowPayDialog (or
 * ScriptLib.libtest), stores the charge form and level in ScriptLib, and pushes this scene with
 * the style, which recvParams keeps in coinsStyle. updateFormTime pushes the time-based popup
 * after 60 seconds on a watched screen, and setPointForm pushes the point-based one once a form
 * gathers 10 points; SaveData and initData persist their counters through LocalDB. On the open
 * popup, pointEvent queues a close, and paint runs logic_pointEvent each frame to finish it after
 * the out-animation.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.LabelTexture;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.state.level_model.GameStart;

public class GiftBag_Coins extends Scene {
    public static String FormName = "GiftBag_Coins";
    public static String uiName = "giftbag_coins";
    public static GiftBag_Coins uiForm;
    /**
     * Style codes passed to showGiftCoins and on to recvParams; showGiftCoins also accepts -1,
     * which opens the popup with no checks.
     */
    public static final int GIFT_COINS_ONLINE_FIRST = 0;
    public static final int GIFT_COINS_TREATUREBOX_GET = 1;
    public static final int GIFT_COINS_SHOW_CON_TIME = 2;
    public static final int GIFT_COINS_SHOW_CON_POINT = 3;
    public int coinsStyle;
    /**
     * When true, style 2 is refused and updateFormTime does nothing; initData(false) resets it,
     * initData(true) restores it from LocalDB.
     */
    public static boolean showCoinsForm_Time;
    public static boolean showCoinsForm_Point;
    public static boolean treatureBoxGet;
    /**
     * updateFormTime does nothing unless this is true.
     */
    public static boolean beInformtime;
    // each row: {form id, times shown, accumulated points}
    public static int[][] showCoinsForm_time = {{39, 0, 0}, {1, 0, 0}, {2, 0, 0}, {3, 0, 0}};
    /**
     * One counter per screen index 0 to 4 used by updateFormTime; a screen triggers the time popup
     * only while its counter is 0 or less, and it is incremented on each trigger.
     */
    public static int[] showForm_time = new int[5];
    /**
     * Millisecond timestamp where the 60 second wait in updateFormTime starts.
     */
    public static long untouchtime;
    /**
     * Set while an unwatched screen is on top, so the wait restarts when a watched screen returns.
     */
    static boolean changeform;

    private SplashSprite btn_ok;
    private SplashSprite label_word;
    private SplashSprite label_actor;
    private SplashSprite label_line;
    private SplashSprite label_cha1;
    private SplashSprite label_cha2;
    private SplashSprite label_lastnum;
    private SplashSprite label_coinsnum;

    private MessageFormAni messageformani;

    /**
     * -1 means no action is pending; pointEvent sets it and logic_pointEvent clears it after the
     * out-animation ends.
     */
    private int pointCode = -1;

    /**
     * Set in initAni; pointEvent and logic_pointEvent both do nothing while it is false.
     */
    private boolean couldPoint;
    /**
     * Set by gameCoinsAlert_1; when true, closing the popup skips the PaymentPrompt screen.
     */
    public boolean buyOK;

    public GiftBag_Coins(SplashSprite paramSplashSprite) {
        super(paramSplashSprite);
    }

    @Override
    protected void initialize() {
        // initAni must run before any pointEvent, since pointEvent dereferences messageformani.
        PaymentLib.buyCoinsStyle = 1;
        initComp();
        initAni();
        init();
    }

    /**
     * Writes both flags and both tables; the defaults serialise as "39,0,0;1,0,0;2,0,0;3,0,0" and
     * "0,0,0,0,0", the format initData parses back.
     */
    public static void SaveData() {
        LocalDB.putBoolean("treatureBoxGet", treatureBoxGet);

        LocalDB.putBoolean("showCoinsForm_Time", showCoinsForm_Time);
        LocalDB.putBoolean("showCoinsForm_Point", showCoinsForm_Point);

        String tempStri = "";
        for (int i = 0; i < showCoinsForm_time.length; i++) {
            for (int j = 0; j < showCoinsForm_time[i].length; j++) {
                tempStri += showCoinsForm_time[i][j];
                if (j != showCoinsForm_time[i].length - 1)
                    tempStri += ",";
            }
            if (i != showCoinsForm_time.length - 1)
                tempStri += ";";
        }
        LocalDB.putString("showCoinsForm_time", tempStri);

        String tempStri1 = "";
        for (int i = 0; i < showForm_time.length; i++) {
            tempStri1 += showForm_time[i];
            if (i != showForm_time.length - 1)
                tempStri1 += ",";
        }
        LocalDB.putString("showForm_time", tempStri1);

        // Flushes all the puts above in one save.
        LocalDB.save();
    }

    /**
     * Zeroes only the accumulated-points column of each row, leaving form ids and shown counts as
     * they are.
     */
    public static void changeForm() {
        for (int i = 0; i < showCoinsForm_time.length; i++) {
            showCoinsForm_time[i][2] = 0;
        }
    }

    /**
     * With false, both shown flags are reset and saved at once, overwriting the stored values;
     * with true, only keys that exist are loaded. treatureBoxGet is loaded in both cases.
     */
    public static void initData(boolean paramBoolean) {
        if (!paramBoolean) {
            showCoinsForm_Point = false;
            showCoinsForm_Time = false;
            SaveData();
        } else {
            if (LocalDB.containsBoolean("showCoinsForm_Time"))
                showCoinsForm_Time = LocalDB.getBoolean("showCoinsForm_Time");
            if (LocalDB.containsBoolean("showCoinsForm_Point"))
                showCoinsForm_Point = LocalDB.getBoolean("showCoinsForm_Point");
            if (LocalDB.containsString("showCoinsForm_time")) {
                // Rows and entries beyond the array bounds are ignored and missing ones keep their
                // current values, so "39,0,4;1,1,0" updates rows 0 and 1 only; a non-numeric entry
                // makes Integer.parseInt throw.
                String[] tempStri = LocalDB.getString("showCoinsForm_time").split(";");
                for (int i = 0; i < tempStri.length; i++) {
                    String[] tempStri1 = tempStri[i].split(",");
                    if (i < showCoinsForm_time.length)
                        for (int j = 0; j < tempStri1.length; j++) {
                            if (j < showCoinsForm_time[i].length)
                                showCoinsForm_time[i][j] = Integer.parseInt(tempStri1[j]);
                        }
                }
            }
            if (LocalDB.containsString("showForm_time")) {
                String[] tempStri = LocalDB.getString("showForm_time").split(",");
                for (int i = 0; i < tempStri.length; i++) {
                    if (i < showForm_time.length)
                        showForm_time[i] = Integer.parseInt(tempStri[i]);
                }
            }
        }

        if (LocalDB.containsBoolean("treatureBoxGet"))
            treatureBoxGet = LocalDB.getBoolean("treatureBoxGet");
    }

    /**
     * String.valueOf lets an Integer or a String parameter be parsed; with no parameters
     * coinsStyle keeps its previous value.
     */
    @Override
    public void recvParams(Object... params) {
        if (params.length > 0) {
            coinsStyle = Integer.parseInt(String.valueOf(params[0]));
        }
    }

    public void initComp() {
        setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_COINS, true));

        btn_ok = (SplashSprite) findByName("btn_ok");
        btn_ok.setTexture(new SpineActor(_Constant.SPINE_GIFT_BAG, _Constant.SPINE_GIFT_BUY, true));

        label_word = (SplashSprite) findByName("label_word");
        // The offer text takes its price from element 2 and its coin count from element 0 of
        // BuyCoins.buyCoins[1].
        label_word.setTexture(new LabelTexture(ScriptLib.setString("多多金币助你通关哦！仅需信息费"
                        + BuyCoins.buyCoins[1][2] + "元，内含"
                        + BuyCoins.buyCoins[1][0] + "金币哦！\n", 0, 24,
                0, 0, "center", "#ffc49039")));

        label_line = (SplashSprite) findByName("label_line");
        label_cha1 = (SplashSprite) findByName("label_cha1");
        label_cha2 = (SplashSprite) findByName("label_cha2");
        label_lastnum = (SplashSprite) findByName("label_lastnum");
        label_coinsnum = (SplashSprite) findByName("label_coinsnum");
        label_lastnum.setTexture(new LabelTexture(ScriptLib.setTextrueNum("guoguan_libao", 2, "left")));
        label_coinsnum.setTexture(new LabelTexture(ScriptLib.setTextrueNum("guoguan_libao", 2, "left")));
        ((LabelTexture) label_lastnum.texture).setText("70000");
        ((LabelTexture) label_coinsnum.texture).setText(BuyCoins.buyCoins[1][0] + "");

        // The figures, the line and both label_cha sprites all get the same 15 degree rotation so
        // they stay aligned.
        label_cha1.setRotate(15);
        label_cha2.setRotate(15);
        label_lastnum.setRotate(15);
        label_coinsnum.setRotate(15);
        label_line.setRotate(15);

        // This sprite is built in code, not taken from the layout, and placed 10 left of the
        // horizontal centre at y 80.
        label_actor = new SplashSprite(null);
        label_actor.setTexture(new SpineActor("16", "05", true));
        label_actor.setPosition(width / 2 - 10, 80);
        addDisplayable_bottom(label_actor);
    }

    public void initAni() {
        couldPoint = true;
        messageformani = new MessageFormAni();
        messageformani.initAni(this, 1);
    }

    public void init() {
    }

    /**
     * Input is ignored while an action is pending, while couldPoint is false, or before the
     * in-animation ends. Code 1 records a close and starts the out-animation; code 2 only calls
     * setPaymentID(3) and leaves the popup open.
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
                PaymentLib.setPaymentID(3);
                break;
            default:
                pointCode = -1;
                break;
        }
    }

    /**
     * Runs every frame from paint and acts only once the out-animation has finished. Code 1 closes
     * this screen and pushes PaymentPrompt with mode 1 and ScriptLib.ChargeLevelID, unless nothing
     * is to be prompted or buyOK is set.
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
                ScreenStack.closeById(id);
                if (PaymentPrompt.showPaymentPrompt() && !buyOK) {
                    ScreenStack.push(PaymentPrompt.FormName, PaymentPrompt.uiName, 1, ScriptLib.ChargeLevelID);
                }
                break;
            default:
                break;
        }
        // Clearing the code lets the next pointEvent be accepted.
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
        // Pending actions are resolved once per frame, before the scene draws.
        logic_pointEvent();
        super.paint(spriteBatch, x, y);
    }

    @Override
    public void dispose() {
        super.dispose();
        if (uiForm != null)
            uiForm = null;
    }

    public void doExit() {
    }

    /**
     * For example, style 1 with treatureBoxGet true returns false without pushing, and style 2
     * with showCoinsForm_Time false and "showgift" allowed pushes the popup. Any style other than
     * -1 to 3 returns false.
     */
    public static boolean showGiftCoins(int style, int formID, int levelID) {
        byte tempInt = 0;
        if (style == -1
                || (style == 0 && (PaymentLib.checkShowPayDialog("showcoins") || ScriptLib.libtest))
                || (style == 1 && !treatureBoxGet && (PaymentLib.checkShowPayDialog("showcoins") || ScriptLib.libtest))
                || (style == 2 && !showCoinsForm_Time && (PaymentLib.checkShowPayDialog("showgift") || ScriptLib.libtest))
                || (style == 3 && !showCoinsForm_Point && (PaymentLib.checkShowPayDialog("showgift") || ScriptLib.libtest)))
            tempInt = 1;
        if (tempInt == 1) {
            // Set before the push, so the popup and the later PaymentPrompt read the current form
            // and level.
            ScriptLib.ChargeFormID = formID;
            ScriptLib.ChargeLevelID = levelID;
            ScreenStack.push(GiftBag_Coins.FormName, GiftBag_Coins.uiName, style);
            return true;
        }
        return false;
    }

    /**
     * Coins came in through the game centre's message dialog: an open coin gift bag closes as
     * bought.
     */
    public static void gameCoinsAlert_1() {
        if (uiForm != null) {
            // buyOK is set before the close so logic_pointEvent skips PaymentPrompt; pointEvent
            // ignores the call if the in-animation is still running or an action is pending.
            uiForm.buyOK = true;
            uiForm.pointEvent(1);
        }
    }

    /** A prize was bought through the game centre's message dialog: as gameCoinsAlert_1. */
    public static void buyCoinsReminder() {
        gameCoinsAlert_1();
    }

    /**
     * Restarts the 60 second wait used by updateFormTime.
     */
    public static void startFormTime() {
        untouchtime = System.currentTimeMillis();
    }

    public static void updateFormTime() {
        if (beInformtime && !showCoinsForm_Time) {
            int tempInt2 = 0;
            int tempInt3 = 0;
            String scrname = ((SplashSprite) ScreenStack.currentScreen()).name;
            // On any screen outside the five watched ones, the timer is left running and only
            // changeform is marked.
            if (!scrname.equals(Main.uiName) && !scrname.equals(GameSelect.uiName) &&
                    !scrname.equals(GameStart.uiName) && !scrname.equals(GamePlay.uiName) &&
                    !scrname.equals(GameForm.uiName)) {
                changeform = true;
                return;
            } else {
                // The first call back on a watched screen restarts the wait, so time spent
                // elsewhere does not count.
                if (changeform) {
                    untouchtime = System.currentTimeMillis();
                    changeform = false;
                }
                // Maps the screen to its showForm_time index and the form id passed on; Main gets
                // index 0 and id 39, matching the first row of showCoinsForm_time.
                if (scrname.equals(Main.uiName)) {
                    tempInt2 = 0;
                    tempInt3 = 39;
                } else if (scrname.equals(GameSelect.uiName)) {
                    tempInt2 = 1;
                    tempInt3 = 1;
                } else if (scrname.equals(GameStart.uiName)) {
                    tempInt2 = 2;
                    tempInt3 = 2;
                } else if (scrname.equals(GamePlay.uiName)) {
                    tempInt2 = 3;
                    tempInt3 = 3;
                } else if (scrname.equals(GameForm.uiName)) {
                    tempInt2 = 4;
                    tempInt3 = 4;
                }
                long tempLong = System.currentTimeMillis();
                // Whole seconds elapsed, e.g. untouchtime 10000 ms and now 71500 ms give 61, which
                // is enough to trigger.
                int gaptime = (int) ((tempLong - untouchtime) / 1000);
                if (gaptime >= 60 && showForm_time[tempInt2] <= 0) {
                    // The counter is raised and saved before showGiftCoins, so this screen does
                    // not retry even if the popup is refused.
                    showForm_time[tempInt2]++;
                    SaveData();
                    GiftBag_Coins.showGiftCoins(GIFT_COINS_SHOW_CON_TIME, tempInt3, -9999);
                    // The wait restarts after each trigger.
                    untouchtime = System.currentTimeMillis();
                }
            }
        }
    }


    /**
     * Adds reportPoint to every row whose form id matches and whose shown count is 0 or less; a
     * report of 0 clears the points. Reports of 4, 4 and 3 give 4, 8 and then 11, so the popup is
     * requested on the third. The method returns true once a row reaches 10, even if showGiftCoins
     * refuses the popup.
     */
    public static boolean setPointForm(int formid, int levelid, int reportPoint) {
        if (!showCoinsForm_Point) {
            for (int i = 0; i < showCoinsForm_time.length; i++) {
                if (formid == showCoinsForm_time[i][0] && showCoinsForm_time[i][1] <= 0) {
                    if (reportPoint == 0) {
                        showCoinsForm_time[i][2] = 0;
                    } else
                        showCoinsForm_time[i][2] += reportPoint;
                    if (showCoinsForm_time[i][2] >= 10) {
                        GiftBag_Coins.showGiftCoins(GiftBag_Coins.GIFT_COINS_SHOW_CON_POINT, formid, levelid);
                        showCoinsForm_time[i][2] = 0;
                        showCoinsForm_time[i][1] += 1;
                        SaveData();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
