/*
 * Fetches game information by posting the shared parameters to the game-info endpoint and wrapping
 * the JSON reply in a GameInfo. Returns null when the post or the wrapping throws.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.model.GameInfo;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class GameInfoRequest extends BaseRequest{

	public GameInfoRequest(Context context) {
		super(context);
	}
	
	public GameInfo getGameInfo() {
		
		List<BasicNameValuePair> params = newParams();
		// newParams already holds an app_id taken from SdkState, so the list carries two app_id
		// entries: that one first and this fixed one second.
		params.add(new BasicNameValuePair("app_id", String.valueOf(1100 )));
		GameInfo info = null;
		try {
			JSONObject result = HttpUtil.postJson(ApiConfig.URL_GAME_INFO, params);
			info = new GameInfo(result);
		} catch (Exception e) {
			Logger2.error(e);
		}
		return info;
	}

}
