/*
 * Fetches one page of transaction records and converts each JSON entry into a Record. The
 * singleton keeps the context from its first getInstance call and passes it to PagedListRequest on
 * every fetch.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.model.Record;
import com.telrelix.gamecenter.sdk.offline.request.PagedListRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 流水记录的一些业务方法
 */
public final class RecordBiz {

	private static RecordBiz instance = null;

	private Context context = null;

	public static RecordBiz getInstance(Context context) {
		if (instance == null) {
			instance = new RecordBiz(context);
		}
		return instance;
	}

	private RecordBiz(Context context) {
		this.context = context;
	}

	/**
	 * 获取流水记录
	 * 
	 * @param userId
	 * @param token
	 * @param page
	 * @return
	 */
	public final ArrayList fetchRecords(String userId, String token, String page) {
		// Returns null, not an empty list, whenever the reply is missing, has a status other than
		// 1, lacks data, holds an empty data array or any step throws, so callers must check for
		// null.
		try {
			PagedListRequest request = PagedListRequest.getInstance(context);
			JSONObject data = request.fetchPagedList(userId, token, page);
			if (data != null && data.has("status")) {
				int ret = data.getInt("status");
				if (ret == 1) {

					if (data.has("data")) {
						JSONArray details = data.getJSONArray("data");

						if (details != null && details.length() > 0) {
							int length = details.length();

							// The list is sized to the array, and records keep the server's order.
							ArrayList records = new ArrayList(length);
							for (int i = 0; i < length; i++) {
								JSONObject jsonObject = details
										.getJSONObject(i);
								Record record = new Record(jsonObject);
								records.add(record);
							}

							return records;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
