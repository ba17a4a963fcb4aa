/*
 * Runs a daily sign-in form over a seven-day cycle. A day counter is kept in LocalDB under an
 * encoded key, and getDayIndex returns the stored value plus one. FormLoad maps that to a slot
 * from 1 to 7, marks the earlier days as claimed and highlights today. Clicking the button plays a
 * claim spine and sets canReceive. update then calls reward() every frame, which waits for the
 * spine to end, grants by day, opens the tip or lucky screen, stores today's date and advances the
 * counter. canReward compares the stored date with today so callers can offer the form once per
 * day.
 */
package com.velbeno.popstar.state;

import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SevenDayReward extends FormSimple {

    /**
     * When true, FormLoad preloads the two sounds; it is forced to false once the day index
     * reaches 15.
     */
    public static boolean debug = false;
    /**
     * Vertical offset for the claimed-day spine.
     */
    private final int DAY_OFF_Y = 30;
    private SplashSprite[] label;
    private SplashSprite[] day;
    private int index;
    private boolean canReceive = false;
    private SplashSprite label_actor;
    SplashSprite rewardget;
    /**
     * Slot number (2, 4 or 6) of a lucky day, which selects the grant in luckReward.
     */
    int luckRewardIndex = 2;
    public boolean luckySelectedFinish = false;

    @Override
    protected void FormLoad() {
        setExitBtn(1);
        // Example: stored 8 gives index 9, so first is false and 9 % 7 gives slot 2; index 14
        // gives 0, which becomes slot 7. first is true only for indexes 1 to 7.
        index = SevenDayReward.getDayIndex();
        if (index >= 15)
            SevenDayReward.debug = false;
        boolean first = index < 8;
        index %= 7;
        if (index == 0) {
            index = 7;
        }
        label = new SplashSprite[7];
        day = new SplashSprite[7];

        for (int i = 0; i < label.length; i++) {
            label[i] = findByName("label" + (i + 1));
            day[i] = findByName("day" + (i + 1));
        }

        label_actor = findByName("label_actor");

        init7Days(index, first);

        if (SevenDayReward.debug) {
            SoundPlayer.preloadSounds(new String[]{"award.mp3"});
            SoundPlayer.preloadSounds(new String[]{"qiandao.mp3"});
        }
    }


    /**
     * Earlier days get the claimed spine and half alpha. Today and later days, except day 7, get
     * frame i*2-1 if today and i*2-2 otherwise, so today on day 3 uses frame 5 and day 4 uses
     * frame 6. Today's label also gets a looping highlight, raised by 15 on day 7.
     */
    private void init7Days(int index, boolean first) {
        for (int i = 1; i <= 7; i++) {
            if (i < index) {
                SpineActor an = new SpineActor("7", "31", false);
                an.setPostion(0, DAY_OFF_Y);
                day[i - 1].setTexture(an);
                label[i - 1].setAlpha(0.5f, false);
            } else if (i != 7) {
                ParticleAnimation an = new ParticleAnimation("lianxudenglu", 8, (short) (i * 2 - (index == i ? 1 : 2)));
                day[i - 1].setTexture(an);
            }
            if (i == index) {
                SpineActor an = new SpineActor("7", i == 7 ? "33" : "32", true);
                SplashSprite effect = new SplashSprite(null);
                effect.setPosition(label[i - 1].width / 2, (i == 7 ? 15 : 0) + label[i - 1].height / 2);
                effect.setTexture(an);
                label[i - 1].addDisplayable(effect);
            }
        }

        ParticleAnimation an = new ParticleAnimation("lianxudenglu",
                7, (short) (first ? 0 : 1));
        label[6].setTexture(an);
        // label_actor is visible only after the first cycle.
        label_actor.setValid(first ? false : true);
    }

    @Override
    public void click(int key_value) {
        // Key 65 is the claim button; it is disabled at once so the claim can't start twice.
        if (key_value == 65) {
            Comp("btn").setClickable(false);
            SpineActor an = new SpineActor("7", "30", false);
            SoundPlayer.getSound("qiandao.mp3");
            rewardget = new SplashSprite(null);
            rewardget.setTexture(an);
            // The claim spine is placed relative to the form: horizontally at the label centre, or
            // 30 in from its right edge on day 7, and vertically at the label's bottom.
            float x = label[index - 1].globalx() - this.x;
            x += (index == 7) ? label[index - 1].width - 30
                    : label[index - 1].width / 2;
            float y = label[index - 1].globaly() - this.y
                    + label[index - 1].height;
            rewardget.setPosition(x, y);
            this.addDisplayable(rewardget);
            // Hiding the day icon and setting canReceive hands the grant over to reward(), which
            // update polls.
            day[index - 1].setValid(false);
            canReceive = true;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (ScriptLib.sevenDayReward != null)
            ScriptLib.sevenDayReward = null;
    }

    @Override
    public boolean keyDown(int t) {
        // Any key is passed on as -1.
        return super.keyDown(-1);
    }

    /**
     * Consumes the flag once it is set; slots 2 and 6 grant 15 cash, slot 4 grants 2500 coins and
     * 10 cash.
     */
    public void luckReward() {
        if (luckySelectedFinish) {
            luckySelectedFinish = false;
            if (luckRewardIndex == 2) {
                reward(0, 15, false);
            } else if (luckRewardIndex == 4) {
                reward(2500, 10, false);
            } else if (luckRewardIndex == 6) {
                reward(0, 15, false);
            }
        }
    }

    public void reward() {
        if (!canReceive) {
            return;
        }
        // Waits until the claim spine has finished before granting.
        if (rewardget != null && !((SpineActor) rewardget.texture).isAnimationDone()) {
            return;
        }
        canReceive = false;

        // The day number mod 7 picks the grant: 1, 3 and 5 are fixed; 0 gives the large grant
        // after the first cycle. On day 7 of the first cycle it gives the actor, marked as new
        // only when player property (1,1) is still 0, and then sets (1,1) and (1,2). The remaining
        // days open the lucky screen.
        int ip = getDayIndex();
        if (ip % 7 == 1) {
            reward(1000, 5, false);
        } else if (ip % 7 == 3) {
            reward(2000, 10, false);
        } else if (ip % 7 == 5) {
            reward(5000, 10, false);
        } else if (ip % 7 == 0 && ip > 7) {
            reward(10000, 20, false);
        } else if (ip % 7 == 0) {
            reward(0, 0, ScriptLib.myplayer.getPlayerPro(1, 1) == 0);
            ScriptLib.myplayer.setPlayerPro(1, 1, 1);
            ScriptLib.myplayer.setPlayerPro(1, 2, 1);
        } else {
            ScreenStack.createScreen("SevenDayReward_Lucky",
                    "sevenDayReward_Lucky");
            luckRewardIndex = ip % 7;
        }
        // Saving the date makes canReward false for the rest of the day, and saving getDayIndex()
        // advances the stored counter by one.
        saveDate();
        saveDayIndex();
        LocalDB.save();
    }

    /**
     * The tip screen reads its statics in FormLoad, so setReward must run before createScreen.
     */
    private void reward(int coin, int cash, boolean actor) {
        if (coin > 0) {
            rewordProcess(T.coin, coin);
        }

        if (cash > 0) {
            rewordProcess(T.diamond, cash);
        }
        SoundPlayer.getSound("award.mp3");
        SevenDayReward_Tip.setReward(coin, cash, index, actor);
        ScreenStack.createScreen("SevenDayReward_Tip", "sevenDayReward_Tip");
    }

    /**
     * Props use indices 0 to 3 in enum order; coins and diamonds go through their own update
     * calls.
     */
    private void rewordProcess(T t_p, int p_num) {
        if (t_p == T.hammer) {
            ScriptLib.myplayer.addPropNum(0, p_num);

        } else if (t_p == T.brash) {
            ScriptLib.myplayer.addPropNum(1, p_num);
        } else if (t_p == T.boomb) {
            ScriptLib.myplayer.addPropNum(2, p_num);
        } else if (t_p == T.rocket) {
            ScriptLib.myplayer.addPropNum(3, p_num);
        } else if (t_p == T.coin) {
            ScriptLib.myplayer.ModifyCoinsNumProcess((p_num));
        } else if (t_p == T.diamond) {
            PersonalData.updatePersonCrytal(p_num, null);
        }
    }

    public static boolean canReward() {
        // The stored date is run through Encryption with the negated argument and compared as text
        // with today's date.
        String encodeKey = DataEncryption.Encryption("SevenDayReward_PreDate", 53417);
        if (LocalDB.containsString(encodeKey)) {
            String string = LocalDB.getString(encodeKey);
            String result = DataEncryption.Encryption(string, -53417);
            if (result.equals(currentDate())) {
                return false;
            }
        }
        return true;
    }

    private static void saveDate() {
        String key = DataEncryption.Encryption("SevenDayReward_PreDate", 53417);
        LocalDB.putString(key,
                DataEncryption.Encryption(currentDate(), 53417));
        LocalDB.save();
    }

    private static void saveDayIndex() {
        String keyname = DataEncryption.Encryption("SevenDayReward_DayIndex", 53417);
        LocalDB.putInt(keyname, getDayIndex());
        LocalDB.save();
    }

    public enum T {
        hammer, brash, boomb, rocket, coin, diamond;
    }

    /**
     * A missing key counts as 0, so the first run is day 1.
     */
    private static int getDayIndex() {
        String keyname = DataEncryption.Encryption("SevenDayReward_DayIndex", 53417);
        int index = 0;
        if (LocalDB.containsInt(keyname)) {
            index = LocalDB.getInt(keyname);
        }
        index += 1;
        return index;
    }


    /**
     * Days change at local midnight, because only year, month and day are compared.
     */
    private static String currentDate() {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy/MM/dd");
        String date = "";
        date = format.format(new Date());
        return date;
    }


    /**
     * Both calls return at once unless their own flags are set.
     */
    @Override
    public void update() {
        reward();
        luckReward();

    }

}
