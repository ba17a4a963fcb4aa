/*
 * Checks the app's signing signature against a whitelist of MD5 hashes, skipping the check when
 * the channel id is on a channel whitelist. The stored JSON arrays in the "check_apk_file"
 * preferences replace the built-in defaults when present. A mismatch posts SignDialogTask to the
 * UI thread. The class is a lazily created singleton; its constructor captures the raw signature
 * and the context, which must be an Activity.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.request.BaseRequest;
import com.telrelix.gamecenter.sdk.offline.util.ChannelUtils;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;

import org.json.JSONArray;

public final class SignVerifier {

	private static SignVerifier instance;
	String localSign = null;
	Context context = null;
	
	//原始的签名 
	private String[]  signWhitelist = { 
			"f017ac0159f9cde970809f2faf0ea79d",
			"cc7f33e3822f0e18228de9b8830d1e6c",
			"c0fbb535263a23b42be253117f2a0554",
			"cbae58b5e78b804d7a3f5db1b139239b",
			"4af9915e3f066beba3a5cbc9267da056",
			"0684e5200b51227a9e734b5eecff2b78",
			"4c13b2625cdbe5d0bdb8df7597679ca9",
			"728f150d1bf601da83fdb0ae7a117fba"
						};
	
	private String[] channelWhitelist = {"9999999","0002391"};
	private SignVerifier(Context context) {
		this.context = context;
		this.localSign = BaseRequest.getSignature(context);
	}
	
	public static SignVerifier getInstance(Context context) {
		if(instance == null) {
			instance = new SignVerifier(context);
		}
		return instance;
	}
	
	/**
	 * The steps run in a fixed order: apply any stored lists, return early for a whitelisted
	 * channel, then hash and compare the signature.
	 */
	public final void checkSign() {
		//如果sp保存了签名验证的数据，直接使用sp验证,否则本地验证
		SharedPreferences sharedPrefrences = SdkState.appContext.getSharedPreferences("check_apk_file", Context.MODE_PRIVATE);
		String checkSignKey = sharedPrefrences.getString("check_sign_key", "");
		String checkChannelKey = sharedPrefrences.getString("check_channel_key", "");
		if(!"".equals(checkSignKey)) {
			try {
				JSONArray checkwhitelist = new JSONArray(checkSignKey);
				if(checkwhitelist.length() > 0) {
					// A stored array replaces the defaults only when it is non-empty; a parse
					// failure restores the built-in hashes.
					signWhitelist = new String[checkwhitelist.length()];
					for(int i=0;i<checkwhitelist.length();i++) {
						signWhitelist[i] = checkwhitelist.getString(i);
					}
				}
			} catch(Exception ex) {
				ex.printStackTrace();
				signWhitelist = new String[]{
				        "f017ac0159f9cde970809f2faf0ea79d",
						"cc7f33e3822f0e18228de9b8830d1e6c",
						"c0fbb535263a23b42be253117f2a0554",
						"cbae58b5e78b804d7a3f5db1b139239b",
						"4af9915e3f066beba3a5cbc9267da056",
						"0684e5200b51227a9e734b5eecff2b78",
						"4c13b2625cdbe5d0bdb8df7597679ca9",
						"728f150d1bf601da83fdb0ae7a117fba"
				};
			}
		}
		if(!"".equals(checkChannelKey)) {
			try {
				JSONArray channels = new JSONArray(checkChannelKey);
				if(channels.length() > 0) {
					//拿到渠道
					if(checkChannelKey.contains("9999999")) {
						channelWhitelist = new String[channels.length()];
					} else {
						channelWhitelist = new String[channels.length()+1];
					}
					for(int j=0;j<channels.length();j++) {
						channelWhitelist[j] = channels.getString(j);
					}
					if(!checkChannelKey.contains("9999999")) {
						channelWhitelist[channels.length()] ="9999999";
					}
				}
			} catch(Exception ex) {
				ex.printStackTrace();
				channelWhitelist = new String[]{
						"9999999",
				        "0002391"
				};
			}
		}
		try {
			for(String channel:channelWhitelist) {
				if(channel.equals(ChannelUtils.getChannelId(context))) {
					return;
				}
			}
			// localSign is overwritten with its hash, so it holds the hashed form from here on.
			this.localSign = AppUtils.md5(localSign);
			//验证签名
			boolean signVerify = false;
			for(int i = 0 ;i< signWhitelist.length;i++) {
				if(signWhitelist[i].equals(this.localSign)){
					signVerify = true;
					break;
				}
			}
			
			if(!signVerify) {
				// The context must be an Activity so that the dialog can be posted with
				// runOnUiThread.
				Activity activity = (Activity)context;
				// 对话框需要在 UI 线程中显示
				activity.runOnUiThread(new SignDialogTask(this));
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

}
