/*
 * Shows the popup for a sign-in grant. setReward stores the amounts in static fields before the
 * screen is created. FormLoad picks the main spine by whether DayIndex is odd and by which of
 * coins and diamonds are nonzero, fills the number labels and centres a lone label. It then
 * chooses the info spine and button texture and hides those parts. update reveals them in timed
 * stages, and the button click closes the SevenDayReward form.
 */
package com.velbeno.popstar.state;

import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.StagedSpineActor;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.script.ScriptLib;

public class SevenDayReward_Tip extends FormSimple {

    /**
     * Length of each reveal stage as compared with formTime().
     */
    private long interval = 1000;
    /**
     * Next stage to reveal; update stops once it reaches 3.
     */
    private int intervalIndex = 1;
    /**
     * These statics are shared by every instance and keep the last setReward values until the next
     * call.
     */
    private static int Coins = 0;
    private static int Diamonds = 0;
    private static int DayIndex = 1;
    private static boolean rewardactor;

    public SevenDayReward_Tip() {
        this(-1);
    }
    public static void setReward(int coins, int diamond, int dayindex, boolean reward_actor) {
        Coins = coins;
        Diamonds = diamond;
        DayIndex = dayindex;
        rewardactor = reward_actor;
    }

    public SevenDayReward_Tip(int center_device) {
        super(center_device);
    }

    @Override
    protected void FormLoad() {
        setExitBtn(1);
        StagedSpineActor spin = null;
        SplashSprite actor = null, effect = null;
        boolean debug = SevenDayReward.debug;
        // Odd slots use one set of spines and even (lucky) slots another. An odd slot with neither
        // coins nor diamonds is the actor grant, which adds the actor sprite plus an extra effect
        // when rewardactor is false.
        if (DayIndex % 2 == 1) {
            if (Coins > 0 && Diamonds > 0) {//金币和钻石
                spin = new StagedSpineActor("7", "04", "05");
            } else if (Diamonds > 0) {//钻石
                spin = new StagedSpineActor("7", "00", "01");
            } else if (Coins > 0) {
                spin = new StagedSpineActor("7", "02", "03");
            } else//actor
            {
                spin = new StagedSpineActor("7", "34", "35");
                if (!rewardactor) {
                    effect = new SplashSprite(null);
                    effect.setTexture(new StagedSpineActor("7", "36", "37"));
                }
                actor = new SplashSprite(null);
                actor.setTexture(new StagedSpineActor("10", "00"));
            }

        } else if (Coins > 0 && Diamonds > 0) {
            spin = new StagedSpineActor("7", "08", "05");
        } else if (Diamonds > 0) {
            spin = new StagedSpineActor("7", "06", "01");
        } else if (Coins > 0) {
            spin = new StagedSpineActor("7", "07", "03");
        }
        Comp("spine").setTexture(spin);
        if (actor != null) {
            Comp("spine").addDisplayable(actor);
        }
        if (effect != null)
            Comp("spine").addDisplayable(effect);
        if (Coins > 0) {
            Comp("label_num1").setTexture(new TextTexture(Coins + "",
                    "lianxudenglu", 12));
        }
        if (Diamonds > 0) {
            Comp("label_num2").setTexture(new TextTexture(Diamonds + "",
                    "lianxudenglu", 12));
        }
        // A single kind of reward is centred: with Diamonds 0, label1 moves right by 117 and
        // label2 is hidden; Coins 0 mirrors this.
        if (Diamonds == 0) {
            Comp("label1").x += 117.0f;
            Comp("label2").setValid(false);
        }
        if (Coins == 0) {
            Comp("label2").x -= 117.0f;
            Comp("label1").setValid(false);
        }
        spin = null;
        // Only slots 1, 3 and 5 set an info spine; otherwise spineInfo keeps whatever texture the
        // layout gives it, which update checks for null.
        if (DayIndex == 1) {
            spin = new StagedSpineActor("7", "09", "10");
        } else if (DayIndex == 3) {
            spin = new StagedSpineActor("7", "11", "12");
        } else if (DayIndex == 5) {
            spin = new StagedSpineActor("7", "13", "13_1");
        }
        if (spin != null) {
            Comp("spineInfo").setTexture(spin);
        }

        if (DayIndex != 7 && DayIndex % 2 == 1) {
            Comp("btn").setTexture(
                    new ParticleAnimation("lianxudenglu",
                            11));
        } else {
            Comp("btn").setTexture(
                    new ParticleAnimation("lianxudenglu",
                            10));
        }
        // These stay hidden until update reveals them.
        Comp("spineInfo").setValid(false);
        Comp("label1").setValid(false);
        Comp("label2").setValid(false);
        Comp("btn").setValid(false);
    }

    @Override
    public void click(int key_value) {
        if (key_value == 65) {
            // Closes the SevenDayReward form by its id and clears the flag on Main.
            ScreenStack.closeById(ScriptLib.sevenDayReward.id);
            Main.showingSevenDayReward = false;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (ScriptLib.sevenDayReward_Tip != null)
            ScriptLib.sevenDayReward_Tip = null;
    }

    @Override
    public boolean keyDown(int t) {
        return super.keyDown(-1);
    }

    @Override
    public void update() {
        // Stage 1 starts after one interval and shows the nonzero labels plus the info spine. If
        // there is no info texture, the index skips ahead so the button also appears in the same
        // call. Stage 2, after two intervals, shows the button. With an interval of 1000, the
        // labels come past 1000 and the button past 2000.
        if (intervalIndex < 3 && formTime() > interval * intervalIndex) {
            if (intervalIndex == 1) {
                Comp("label1").setValid(Coins != 0);
                Comp("label2").setValid(Diamonds != 0);
                if (Comp("spineInfo").texture == null) {
                    this.intervalIndex++;
                } else {
                    Comp("spineInfo").setValid(true);
                }
            }
            if (intervalIndex == 2) {
                Comp("btn").setValid(true);
            }
            intervalIndex++;
        }
    }

}
