/** Stand-in for the fxlib JSON reader (FAJson): a JSON asset, looked up by dotted paths such as "charges.chargePoint_1". */
package com.fxlib.util.android;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class FAJson {
	private JSONObject mJson;

	/** An asset that can't be read or parsed gives an empty object. */
	public FAJson(Context context, String assetPath) {
		mJson = new JSONObject();
		try {
			InputStream in = context.getAssets().open(assetPath);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				mJson = new JSONObject(out.toString("UTF-8"));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			FALog.e("FAJson " + assetPath + ": " + e);
		}
	}

	/** The object holding the last name of the path, or null when a step is missing. */
	private JSONObject parent(String path) {
		JSONObject json = mJson;
		String[] names = path.split("\\.");
		for (int i = 0; i < names.length - 1 && json != null; i++) {
			json = json.optJSONObject(names[i]);
		}
		return json;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	public JSONObject optJSONObject(String path) {
		JSONObject json = parent(path);
		return json != null ? json.optJSONObject(last(path)) : null;
	}

	/** "" when the path is missing. */
	public String optString(String path) {
		JSONObject json = parent(path);
		return json != null ? json.optString(last(path)) : "";
	}
}
