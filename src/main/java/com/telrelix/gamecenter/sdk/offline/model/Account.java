package com.telrelix.gamecenter.sdk.offline.model;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * A game-centre account as the server sends it and as it is kept on the device. Accounts sort by
 * registration time, oldest first.
 */
public class Account implements Comparable {
    public int uid;
    public int serverId;
    public String username;
    public String nickname;
    public String password;
    public String email;
    public String avatar;
    public String appName;
    public String autograph;
    public int userType;
    public int systemAvatar;
    public int gender;
    public int type;
    public int score;
    public int city;
    public long coin;
    public long joycoin;
    public long regTime;
    public long time;
    public boolean online;
    public boolean gameBox;
    public boolean autoLogin;
    public boolean rememberPassword;
    public boolean usernameInZiliao;
    public boolean dirty;
    public ArrayList<String> ziliao;
    public ArrayList<String> modifiedFields = new ArrayList<String>();
    public SparseArray<String> appList;
    public Token token;

    @Override
    public int compareTo(Object another) {
        long other = ((Account) another).regTime;
        return regTime < other ? -1 : (regTime == other ? 0 : 1);
    }
}
