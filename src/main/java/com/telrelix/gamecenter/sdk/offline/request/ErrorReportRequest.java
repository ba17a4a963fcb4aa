/*
 * Sends an error report made of the shared device parameters plus the caller's app id, channel id,
 * version code and error text under e-prefixed names. Returns the raw JSON reply, or null if the
 * post throws.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class ErrorReportRequest extends BaseRequest{

	public ErrorReportRequest(Context context) {
		super(context);
	}
	
	/**
	 * The e-prefixed fields sit beside the shared app_id and channel_id from newParams, so both
	 * sets reach the server.
	 */
	public JSONObject reportError(String appid, String channelid,String versionCode, String errorStr) {
		
		JSONObject response = null;
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("eappid", appid));
			params.add(new BasicNameValuePair("eversionCode", versionCode));
			params.add(new BasicNameValuePair("echannelid", channelid));
			params.add(new BasicNameValuePair("error", errorStr));
			response = HttpUtil.postJson(ApiConfig.URL_ERROR_REPORT, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
