/*
 * Posts a token with the shared device parameters to the URL_ACTIVITY_ADS endpoint and returns the
 * raw JSON reply, or null when the request throws. No parsing is done here.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The token request.
 * 
 */
public final class TokenRequest extends BaseRequest {

	public JSONObject fetchExtra(String token) {
		JSONObject rs = null;
		try {
			ArrayList<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("token", token));
			rs = HttpUtil.postJson(ApiConfig.URL_ACTIVITY_ADS, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	public TokenRequest(Context context) {
		super(context);
	}


}
