/*
 * Holds two device-level calls. One returns the device endpoint's reply as text, and the other
 * uploads a data string with the current account's token and reports whether the server's status
 * was positive. Failures become null or false.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class DataRequest extends BaseRequest {
	public DataRequest(Context context) {
		super(context);
	}

	/**
	 * Returns the whole reply as a string, not one field. A null reply ends in the catch, so id
	 * stays null.
	 */
	public final String getDeviceUuid() {
		String id = null;
		final List params = newParams();
		try {
			final JSONObject result = HttpUtil.postJson(ApiConfig.URL_CONFIG_DEVICE, params);
			if (result != null && result.has("status")) {

			}
			id = result.toString();

		} catch (final Exception e) {
			Logger2.logException(e);
		}

		return id;
	}

	public final boolean submitData(final String data) {
		boolean ret = false;

		final List params = newParams();
		try {
			params.add(new BasicNameValuePair("data", data));
			final Account account = AccountAPI.getCurrentAccount();
			// An empty token is sent when no account is current or its token can't be read, so the
			// upload still goes out.
			String token = "";
			if (account != null) {
				try {
					token = account.token.value;

				} catch (final Exception e) {
				}
			}
			params.add(new BasicNameValuePair("token", token));
			final JSONObject jo = HttpUtil.postJson(ApiConfig.URL_LOG_DATA, params);
			int status = 0;
			if (jo != null && jo.has("status")) {
				status = jo.getInt("status");
			}
			// A missing reply or status key leaves status at 0, so only a status of 1 or more
			// counts as success.
			ret = status > 0;

		} catch (final Exception e) {
			Logger2.logException(e);
		}

		return ret;
	}
}
