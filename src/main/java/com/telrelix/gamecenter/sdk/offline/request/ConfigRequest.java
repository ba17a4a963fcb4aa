/*
 * Posts type "1" to the config-update endpoint and returns the raw JSON reply, or null when the
 * post throws; no field of the reply is read here.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class ConfigRequest extends BaseRequest {
	public ConfigRequest(Context context) {
		super(context);
	}

	public final JSONObject getDeviceUuid() {
		JSONObject result = null;
		try {
			final List params = newParams();
			params.add(new BasicNameValuePair("type", "1"));
			result = HttpUtil.postJson(ApiConfig.URL_CONFIG_UPDATE, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
