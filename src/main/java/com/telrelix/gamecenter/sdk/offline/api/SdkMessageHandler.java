/*
 * Runs SDK user-interface work on the looper's thread, choosing the action from the message's what
 * code: showing toasts, opening dialogs, showing ads, loading the plugin or passing a result to a
 * callback. Each case reads what it needs from msg.obj and from static fields in SdkState and
 * SdkAPI. Those fields must be set before the message is posted. Codes without a case, such as 5
 * or 19, are ignored.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.ActivityAdManager;
import com.telrelix.gamecenter.sdk.offline.account.ActivityIconLoader;
import com.telrelix.gamecenter.sdk.offline.account.InitAdManager;
import com.telrelix.gamecenter.sdk.offline.scroll.CDKeyListener;
import com.telrelix.gamecenter.sdk.offline.scroll.ScrollCallback;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.ActivityIconInfo;
import com.telrelix.gamecenter.sdk.offline.plugin.PluginLoader;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog2;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExchangeDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitGameDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.GalleryDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.LotteryDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.NoticeDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.PayMethodDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ScrollDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ServiceDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.TipDialog;

import java.util.ArrayList;

final class SdkMessageHandler extends Handler {

    /**
     * Every message is handled on this looper's thread, so dialogs built here are created there
     * rather than on the sender's thread.
     */
    SdkMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 1:
                SdkAPI.showToast("分享成功");
                break;
            case 2:
                SdkAPI.showToast("分享失败");
                break;
            case 3:
                SdkAPI.showToast("网络异常");
                break;
            case 4:
                SdkAPI.showToast("Token异常，请重新登录授权");
                break;
            case 6:
                // Any object is accepted here because toString is used, but a null obj throws a
                // NullPointerException.
                SdkAPI.showToast(msg.obj.toString());
                break;
            case 7:
                new TipDialog(SdkState.appContext).show();
                break;
            case 8:
                InitAdManager.getInstance(SdkState.appContext);
                InitAdManager.showInitAds();
                break;
            case 9:
                // The obj must be a String or null; any other type throws a ClassCastException on
                // the cast.
                SdkAPI.showToast((String) msg.obj);
                break;
            case 10:
                new ServiceDialog(SdkState.appContext).show();
                break;
            case 11:
                new ExitGameDialog(SdkState.appContext, SdkAPI.exitCallback).show();
                break;
            case 12:
                new ExchangeDialog(SdkState.appContext).show();
                break;
            case 13:
                // Exceptions from loading the plugin are printed and dropped, so a failed load
                // does not escape handleMessage.
                try {
                    PluginLoader.getInstance().load(SdkState.appContext.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                try {
                    // The obj is cast to String and passed on; exceptions from the cast or the
                    // dialog call are printed and dropped.
                    SdkAPI.showCDKeyDialog((String) msg.obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                // Constants.curPosition is read when the message is handled, not when it is
                // posted.
                ActivityAdManager.getInstance(SdkState.appContext).showActivityAd(Constants.curPosition);
                break;
            case 16:
                // Cases 16, 17, 21 and 23 each expect a ScrollCallback in obj, which is passed to
                // the dialog they open.
                ScrollCallback scb0 = (ScrollCallback) msg.obj;
                new ScrollDialog(SdkState.appContext, scb0).show();
                break;
            case 17:
                ScrollCallback scb1 = (ScrollCallback) msg.obj;
                // The code and text come from SdkAPI static fields as they stand when this message
                // runs.
                new NoticeDialog(SdkState.appContext, SdkAPI.messageCode, SdkAPI.messageText, scb1).show();
                break;
            case 18:
                String responseStr = (String) msg.obj;
                // The response is delivered only if both the callback and the string are non-null;
                // otherwise it is dropped with no report.
                if (SdkAPI.cdKeyCallback != null && responseStr != null) {
                    CDKeyListener cdkeyCallback = SdkAPI.cdKeyCallback;
                    cdkeyCallback.onResult(responseStr);
                }
                break;
            case 20:
                ArrayList<ActivityIconInfo> lst = ActivityIconLoader.getInstance(SdkState.appContext).activityList;
                // For example, a list with one entry opens that entry's page URL directly, a list
                // with three entries opens the gallery, and a null or empty list does nothing.
                if (lst != null && lst.size() > 0) {
                    if (lst.size() == 1) {
                        SdkAPI.activityPage(SdkState.channelName, lst.get(0).getPageUrl());
                    } else {
                        new GalleryDialog(SdkState.appContext, lst).show();
                    }
                }
                break;
            case 21:
                ScrollCallback scb2 = (ScrollCallback) msg.obj;
                new ConfirmDialog2(SdkState.appContext, scb2).show();
                break;
            case 22:
                // The lottery id and count are read from SdkAPI static fields when the message is
                // handled.
                new LotteryDialog(SdkState.appContext, SdkAPI.lotteryId, SdkAPI.lotteryCount).show();
                break;
            case 23:
                ScrollCallback cb3 = (ScrollCallback) msg.obj;
                new PayMethodDialog(SdkState.appContext, cb3).show();
                break;
        }
    }
}
