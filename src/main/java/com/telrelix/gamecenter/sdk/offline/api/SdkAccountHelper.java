/*
 * Static helpers around login. authenticateAccount logs in through AccountManager and, only when
 * an account comes back, refreshes activity ads, mail and activity icons. storeAccountValue hands
 * a value to AccountManager keyed by the current account's token, which getCurrentAccountId reads
 * from AccountAPI.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.account.AccountManager;
import com.telrelix.gamecenter.sdk.offline.account.ActivityAdManager;
import com.telrelix.gamecenter.sdk.offline.account.ActivityIconLoader;
import com.telrelix.gamecenter.sdk.offline.account.MailBiz;
import com.telrelix.gamecenter.sdk.offline.model.Account;

import java.util.HashMap;

public final class SdkAccountHelper {
    private static final HashMap cache = new HashMap();

    public static Account authenticateAccount(String userName, String password) {
        Account account = AccountManager.getInstance(SdkState.appContext).login(userName, password);
        if (account != null) {
            // Ads and mail are keyed by the token of AccountAPI's current account, not by the
            // returned account object.
            ActivityAdManager.getInstance(SdkState.appContext).saveActivityAds(getCurrentAccountId());
            MailBiz.getInstance().refresh(getCurrentAccountId());
            ActivityIconLoader iconLoader = ActivityIconLoader.getInstance(SdkState.appContext);
            // The icon loader prefers the account in SdkState.handler and falls back to
            // AccountBiz's last logged-in account; with neither, an empty uid is passed.
            Account lastAccount = SdkState.handler;
            if (lastAccount == null) {
                lastAccount = new AccountBiz(SdkState.appContext).getLastLoginAccount();
            }
            iconLoader.loadActivityIcon(lastAccount != null ? String.valueOf(lastAccount.uid) : "");
        }
        return account;
    }

    private static String getCurrentAccountId() {
        Account cAccount = AccountAPI.getCurrentAccount();
        return null != cAccount ? cAccount.token.value : "";
    }

    public static void storeAccountValue(String value) {
        AccountManager.getInstance(SdkState.appContext).getLoginResponse(getCurrentAccountId(), value);
    }
}
