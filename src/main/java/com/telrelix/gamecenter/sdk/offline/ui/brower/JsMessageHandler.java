/*
 * Handles numbered messages for a JavaScriptInterface on the looper it was built with, turning
 * each code into one action. The actions include forwarding a string to Unity, closing pages or
 * the activity, showing popups, running gold queries, sharing, updating the avatar, calling reward
 * or item callbacks, loading a local error page and downloading an APK. Most cases read a String
 * payload from msg.obj. Case 11 reads a File, and cases 28 and 29 read values stored on the
 * interface beforehand, so those fields must be set before the message is posted. Unknown codes
 * are ignored.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.account.UnityBridge;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.ShareItem;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.PopupManager;
import com.telrelix.gamecenter.sdk.offline.util.AppUtil;
import com.telrelix.gamecenter.sdk.offline.util.ChannelUtils;
import com.telrelix.gamecenter.sdk.offline.util.ReflectionConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsMessageHandler extends Handler {
	final JavaScriptInterface jsInterface;
	
	JsMessageHandler(JavaScriptInterface jsi, Looper l) {
		super(l);
		jsInterface = jsi;
	}

	@Override
	public final void handleMessage(Message msg) 
	{
		// Each code fixes the payload type. A sender that posts the wrong object type gets a
		// ClassCastException on this handler's thread.
		switch (msg.what) 
		{
		case 20:
			SingleAPI.sendMessageToUnity("StartChallenge", (String) msg.obj);
			break;
		case 22:
			SingleAPI.sendMessageToUnity("StartNormalLevel", (String) msg.obj);
			break;
		case 21:
			SingleAPI.sendMessageToUnity("StartCharge", (String) msg.obj);
			break;
		case 23:
			SingleAPI.sendMessageToUnity("StartPromotActivity", (String) msg.obj);
			break;
		case 24:
			SingleAPI.sendMessageToUnity("AddItem", (String) msg.obj);
			break;
		case 25:
			SingleAPI.sendMessageToUnity("AddDidmond", (String) msg.obj);
			break;
		case 5:
			SingleAPI.sendMessageToUnity("EditUserInfoCallback", (String) msg.obj);
			break;
		case 6:
			((Activity) jsInterface.context).finish();
			break;
		case 7:
			Toast.makeText(jsInterface.context, "hello", Toast.LENGTH_SHORT).show();
			break;
		case 8:
			String url = (String) msg.obj;
			PopupManager.getInstance(jsInterface.context).showUrl(url);
			
			break;

		case 3:
			String userName = (String) msg.obj;
			AccountBiz accountBiz = new AccountBiz(jsInterface.context);
			// The gold cases 3, 4 and 9 need SdkState.handler for the username (and uid in case
			// 9). While it is null, the request is dropped without notice.
			if(SdkState.handler != null){
				accountBiz.getMyGold(userName, SdkState.handler.username);
			}
			break;
		case 4:
			String gold = (String) msg.obj;
			AccountBiz accountBiz1 = new AccountBiz(jsInterface.context);
			if(SdkState.handler != null){
				accountBiz1.updateMyGold(gold, SdkState.handler.username);
			}
			break;
		case 9:
			String param = (String) msg.obj;
			AccountBiz accountBiz2 = new AccountBiz(jsInterface.context);
			if(SdkState.handler != null){
				accountBiz2.getMyGoldForUser(param, SdkState.handler.username, SdkState.handler.uid);
			}
			break;
		case 10:
			SdkAPI.showDialog((String) msg.obj);
			break;
		case 1:
			// Closing all pages is skipped when no page controller is attached.
			if (jsInterface.pageController != null) {
				jsInterface.pageController.closeAllPages();
			}
			break;
		case 2:
			String json = (String) msg.obj;
			try {
				// A missing "title" keeps the previous share title. "data", when present, replaces
				// the whole item list. A malformed item throws JSONException part way, leaving the
				// list partly filled, and the share panel is then not shown.
				JSONObject jsonData = new JSONObject(json);
				if(jsonData.has("title")){
					jsInterface.shareTitle = jsonData.getString("title");
				}
				if(jsonData.has("data")){
					JSONArray  barr = jsonData.getJSONArray("data");
					jsInterface.shareItems = new ArrayList<ShareItem>();
					for(int i=0;i<barr.length();i++){
						JSONObject j = barr.getJSONObject(i);
						ShareItem it = new ShareItem(j);
						jsInterface.shareItems.add(it);
					}
				}
				// The share panel needs a BrowserActivity context; if showing it fails, the
				// interface is closed.
				try {
					((BrowserActivity) jsInterface.context).showShare(jsInterface.shareTitle, jsInterface.shareItems);
				} catch (Exception e) {
					e.printStackTrace();
					jsInterface.close();
				}
			} catch (JSONException e) {
				Log.i("debug", e.toString());
				e.printStackTrace();
			}
			break;
		case 13:
			// Share results go back as codes: 1 for success, -3 when the share app is not
			// installed, and -1 for any other failure.
			SingleAPI.sendCommitResult(1, "success");
			jsInterface.closePage();
			jsInterface.showMsg(LocalizedStrings.loadLocalizedString(jsInterface.context, "lab_share_success"));
			break;
		case 14:
			if(AppUtil.isNotInstalled(SdkState.shareApp)){
				SingleAPI.sendCommitResult(-3, "failed");
			}else{
				SingleAPI.sendCommitResult(-1, "failed");
			}
			jsInterface.showMsg(LocalizedStrings.loadLocalizedString(jsInterface.context, "lab_share_failed"));
			break;
		case 15:
			String data = (String) msg.obj;
			SingleAPI.sendMessageToUnity("AddCoinAndCostTicket", data);
			break;
		case 11:
			// The payload here is a File, and the avatar update runs only while an account is
			// logged in.
			File file = (File)msg.obj;
			if(AccountAPI.getCurrentAccount() != null){
				String username = AccountAPI.getCurrentAccount().username;
				AccountAPI.updateCustomAvatart(jsInterface.context, username, file);
			}
			break;	
		case 12:
			jsInterface.showDefaultPage();
			break;
		case 16:
			String taskInfo = (String) msg.obj;
			// 任务完成领奖接口
			if (Constants.curDeveloperType == 0) {
				try {
					Class<?> c = Class.forName(ReflectionConfig.getInstance().getCallbackClassName());
					Method m = c.getDeclaredMethod(ReflectionConfig.getInstance().getRewardMethodName(), String.class);
					m.invoke(c.newInstance(), taskInfo);
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else if (Constants.curDeveloperType == 1) {
				SingleAPI.sendMessageToUnity("giveUserReward", taskInfo);
			}
			break;	
		case 18:
			SingleAPI.sendMessageToUnity("myGoodsT", "");
			break;
			
		case 17:
			// Follows the same developer-type split as case 16, but uses the reduce-items method
			// name and the "reduceUserItems" message.
			String taskitem = (String) msg.obj;
			if (Constants.curDeveloperType == 0) {
				try{
					Class<?> c = Class.forName(ReflectionConfig.getInstance().getCallbackClassName());
					Method m = c.getDeclaredMethod(ReflectionConfig.getInstance().getReduceItemsMethodName(), String.class);
					m.invoke(c.newInstance(), taskitem);
					
				}
				catch(Exception e){
					e.printStackTrace();
				}
			} else if (Constants.curDeveloperType == 1) {
				SingleAPI.sendMessageToUnity("reduceUserItems", taskitem);
			}
			break;	
		case 19:
			jsInterface.showMsg("\u8be5\u529f\u80fd\u5df2\u5173\u95ed");
			break;
		case 26:
			jsInterface.pageController.closeCurrentPage();
			break;
		case 27:
			String fileName = "error.zip";
			String htmlName = "error/error.html";
			// Loads the bundled error page into the interface's own web view, not a new page.
			ChannelUtils.loadLocalPage(jsInterface.context, jsInterface.webView, fileName, htmlName);
			break;
		case 28:
			// Unlike cases 16 and 17, any developer type other than 0 falls to the Unity message
			// path, using the method and parameter stored on the interface.
			if (Constants.curDeveloperType == 0) {
				UnityBridge.getInstance().invokeMethod(jsInterface.unityMethod, jsInterface.unityParam);
			} else {
				SingleAPI.sendMessageToUnity(jsInterface.unityMethod, jsInterface.unityParam);
			}
			break;
		case 29:
			// The APK URL, name and package are read from the interface fields, so they must be
			// set before code 29 is posted.
			SdkAPI.downLoadAndInstall(jsInterface.apkUrl, jsInterface.apkName, jsInterface.apkPackage);
			break;
		default:
			break;
		}
	}
}
