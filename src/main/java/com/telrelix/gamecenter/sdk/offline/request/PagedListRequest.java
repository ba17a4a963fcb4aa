/*
 * Keeps one shared instance, built on the first getInstance call with that call's Context; later
 * Contexts are ignored. fetchPagedList posts a token, offset and limit to the user-records
 * endpoint and returns the raw JSON, or null if the post throws.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class PagedListRequest extends BaseRequest {
	private static PagedListRequest instance = null;

	public static PagedListRequest getInstance(Context context) {
		if (instance == null) {
			instance = new PagedListRequest(context);
		}
		return instance;
	}

	private PagedListRequest(Context context) {
		super(context);
	}

	/**
	 * offset and limit are sent exactly as the caller passes them, as strings, with no parsing or
	 * range check here.
	 */
	public final JSONObject fetchPagedList(String token, String offset, String limit) {
		JSONObject result = null;
		try {
			final List params = newParams();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("offset", offset));
			params.add(new BasicNameValuePair("limit", limit));
			result = HttpUtil.postJson(ApiConfig.URL_USER_RECORDS, params);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
