package com.telrelix.gamecenter.sdk.offline.callback;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

/**
 * Hands rewards and item changes to a Java game, through the Callback that it registered with
 * SingleAPI.registerCallback. Also the default class that the SDK calls by reflection.
 */
public class CallbackManager {
    private static CallbackManager instance = null;

    public static CallbackManager getInstance() {
        if (instance == null) {
            instance = new CallbackManager();
        }
        return instance;
    }

    public void giveUserReward(String reward) {
        send("giveUserReward", reward);
    }

    public void buyLavaBag(String reward) {
        send("BuyLavaBag", reward);
    }

    public void reduceUserItems(String items) {
        send("reduceUserItems", items);
    }

    private void send(String method, String data) {
        Logger2.log("CallbackManager", method + " " + data);
        if (SdkState.listener != null) {
            SdkState.listener.onCallback(method, data);
        }
    }
}
