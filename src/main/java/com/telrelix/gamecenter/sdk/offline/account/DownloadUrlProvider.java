/*
 * Reads a download URL from the JSON that ConfigRequest.getDeviceUuid returns, building a fresh
 * ConfigRequest on every call.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.request.ConfigRequest;

import org.json.JSONObject;

public final class DownloadUrlProvider {
	private Context context = null;
	private static DownloadUrlProvider instance = null;

	public DownloadUrlProvider(Context context) {
		this.context = context;
	}

	/**
	 * Returns data.download only when status is 1 and every nested key exists. Every other case,
	 * exceptions included, returns an empty string and never null.
	 */
	public final String getDownloadUrl() {
		String url = "";
		try {
			final ConfigRequest facade = new ConfigRequest(context);
			final JSONObject jObj = facade.getDeviceUuid();
			if (jObj != null) {
				if (jObj.has("status")) {
					if (jObj.getInt("status") == 1) {
						if (jObj.has("data")) {
							final JSONObject jobj = jObj.getJSONObject("data");
							if (jobj != null) {
								if (jobj.has("download")) {
									url = jobj.getString("download");
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			url = "";
		}
		return url;
	}
}
