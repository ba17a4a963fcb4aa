package com.telrelix.gamecenter.sdk.offline.ui;

import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.latest;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.runFor;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.texts;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.views;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.SdkTestSupport;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.LotteryDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.RewardDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.RuleDialog;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lottery: its rules, GO taking the spin's cost from the Unity game, the three wheels turning
 * and stopping on their rolls one after another, and the reward popup handing the prize to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryDialogTest {
    @Test
    public void goSpinsTheThreeWheelsAndTheRewardIsGivenToTheGame() throws Exception {
        DialogViews.startSdk();
        SdkAPI.showLotteryPage(10000, 2000);
        Dialog lottery = latest();
        assertTrue(lottery instanceof LotteryDialog);
        // The first spin costs coins (type 2), as the lottery's config says.
        java.util.regex.Matcher cost = java.util.regex.Pattern.compile("消耗金币 x (\\d+)").matcher(texts(lottery));
        assertTrue(cost.find());
        List<WheelView> wheels = new ArrayList<WheelView>();
        for (View v : views(DialogViews.root(lottery))) {
            if (v instanceof WheelView) {
                wheels.add((WheelView) v);
            }
        }
        assertEquals(3, wheels.size());
        withListener(lottery, "SpinClickListener").performClick();
        Dialog rules = latest();
        assertTrue(rules instanceof RuleDialog);
        rules.dismiss();
        withListener(lottery, "GoClickListener").performClick();
        assertTrue(SdkTestSupport.unityMessages().contains("reduceUserItems(2_" + cost.group(1) + ")"));
        // The wheels stop after 3.5, 4.5 and 5.5 s; closing is refused while they turn.
        runFor(4000);
        lottery.dismiss();
        assertTrue(lottery.isShowing());
        runFor(2000);
        runFor(600);
        Dialog reward = latest();
        assertTrue(reward instanceof RewardDialog);
        withListener(reward, "RewardClaimListener").performClick();
        assertFalse(reward.isShowing());
        assertTrue(SdkTestSupport.unityMessages(), SdkTestSupport.unityMessages().contains("giveUserReward({\"status\":1,\"data\":["));
        SdkTestSupport.settle();
        lottery.dismiss();
        assertFalse(lottery.isShowing());
    }
}
