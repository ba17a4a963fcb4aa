/*
 * Handles a tap on the ad area of an AdDialog. It first reports the click on a separate thread,
 * then acts on the current item according to its type. Depending on the type, it opens an activity
 * page, opens a URL with the user id attached, forwards the item content to the game, opens an app
 * market page or starts a share. Some types advance the dialog to its next item first. Each action
 * runs in its own try block, so an exception from one is printed rather than thrown out of the
 * click.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.account.UnityBridge;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.AdItem;
import com.telrelix.gamecenter.sdk.offline.util.AppUtil;
import com.telrelix.wxsdk.api.WXApi;

final class ActionClickListener implements View.OnClickListener {
	final AdDialog dialog;

	ActionClickListener(AdDialog dialog){
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		int position = dialog.itemIndex;
		AdItem item = (AdItem) dialog.items.get(position);
		Log.i("debug", "click() + itemIndex = " + position);
		// The report thread starts before the null check; ItemClickReportThread itself skips a
		// null item.
		Thread reportThread = new ItemClickReportThread(dialog,item);
		reportThread.start();
		if (item == null) {
			return;
		}
		switch (item.getType()) {
		// Type 1 and unknown types do nothing beyond the click report.
		case 1:
			break;
		case 2:
			try {
				SdkAPI.activityPage(SdkState.channelName, item.getContent());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				String adUrl = item.getContent();
				// The uid is always appended with '&'. For uid 42, content 'page' becomes
				// 'page?&uid=42' and 'page?a=1' becomes 'page?a=1&uid=42'.
				if (!adUrl.contains("?")) {
					adUrl = adUrl + "?";
				}
				
				adUrl = adUrl + "&uid=" + SdkAPI.getUid();
				AppUtil.openUrl(dialog.context, adUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 8:
			try {
				// Advancing first means the dialog shows the next item, or finishes after the
				// last, whatever the message to the game then does.
				dialog.showNextItem();
				if (Constants.curDeveloperType == 1) {
					SingleAPI.sendMessageToUnity("GoLuckyPanel", "");
				}
				break;
				
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		case 4:
			try {
				dialog.showNextItem();

				// With curDeveloperType 0 the content goes through UnityBridge, and with 1 through
				// SingleAPI; any other value sends nothing.
				if (Constants.curDeveloperType == 0) {
					String content = item.getContent();
					UnityBridge.getInstance().sendMessage(content);
				} else if(Constants.curDeveloperType == 1) {
					SingleAPI.sendMessageToUnity("JumpIntoGameType", item.getContent());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			try {
				// 获取包名
				String pkgName = item.getContent();
				// Both the market package and the target package name must be non-empty, and the
				// market package must be installed, before the market link is opened. Otherwise a
				// toast explains the failure.
				if ("".equals(item.getMarketPackage()) || "".equals(pkgName)) {
					Toast.makeText(
							dialog.context,
							LocalizedStrings.loadLocalizedString(SdkState.appContext,
									"exit_game_market_failed"),
							Toast.LENGTH_SHORT).show();
					break;
				}
				// 判断内部是否存在该应用
				boolean bhas = AppUtil.isAppInstalled(dialog.context, item.getMarketPackage());
				if (!bhas) {
					Toast.makeText(
							dialog.context,
							LocalizedStrings.loadLocalizedString(SdkState.appContext,
									"exit_game_download_failed"),
							Toast.LENGTH_SHORT).show();
					break;

				} else {
					String market_url = "market://details?id=" + pkgName;
					Uri uri = Uri.parse(market_url);

					AppUtil.openMarketUri(dialog.context, uri, item.getMarketPackage());
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(
						dialog.context,
						LocalizedStrings.loadLocalizedString(SdkState.appContext,
								"exit_game_market_failed"),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 6:
			try {
				dialog.showNextItem();

				if (Constants.curDeveloperType == 0) {
					String content = item.getContent();
					UnityBridge.getInstance().notifyLogin(content);
				} else if(Constants.curDeveloperType == 1) {
					SingleAPI.sendMessageToUnity("discount", item.getContent());
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			break;
		case 7:
			try {
				WXApi.shareWeiXin(dialog.context, 0);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}


}
