package com.telrelix.gamecenter.sdk.offline.api;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.Response;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.io.File;

import org.json.JSONObject;

/**
 * Static account entry points: the logged-in account, the one kept from the last login, quick
 * registration of a device account, login, and the avatar uploads.
 */
public final class AccountAPI {

    /**
     * The account of this session, or null before a login.
     */
    public static Account getCurrentAccount() {
        return SdkState.handler;
    }

    public static String getCurrentAccountJson() {
        Account account = getCurrentAccount();
        if (account == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("uid", account.uid);
            json.put("username", account.username);
            json.put("nickname", account.nickname);
            json.put("token", account.token != null ? account.token.value : "");
            json.put("avatar", account.avatar);
            json.put("system_avatar", account.systemAvatar);
            json.put("gender", account.gender);
            json.put("coin", account.coin);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return json.toString();
    }

    /**
     * The account of the last login on this device, or null when there is none.
     */
    public static Account getLastLoginRecord(Context context) {
        return new AccountBiz(context).getLastLoginAccount();
    }

    /**
     * Has the server make an account for this device, then logs in with it.
     */
    public static Response quickReg(Context context) {
        return new AccountBiz(context).autoLogin();
    }

    public static Response login(Context context, String username, String password, boolean autoLogin, boolean rememberPassword) {
        return new AccountBiz(context).loginAccount(username, password, autoLogin, rememberPassword);
    }

    public static Response updateCustomAvatart(Context context, String username, File file) {
        return new AccountBiz(context).uploadAvatarFile(username, file);
    }

    /**
     * The data of the response is a map with the picture's "url" and "data".
     */
    public static Response uploadAvatarFromWeb(Context context, String username, File file) {
        return new AccountBiz(context).syncAvatar(username, file);
    }
}
