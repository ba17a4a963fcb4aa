/*
 * Runs on its own thread to write the bitmap held by the JavaScriptInterface into a PNG in the
 * cache directory, upload it for the current account, and pass the two returned strings to the
 * callback. Success is reported only when the response status is positive, and any exception
 * reports failure with two nulls. Whatever happens, the bitmap is recycled and the file deleted at
 * the end, so the interface's bitmap cannot be used once this thread has run.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.graphics.Bitmap;

import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.model.Response;
import com.telrelix.gamecenter.sdk.offline.scroll.AvatarUploadCallback;
import com.telrelix.gamecenter.sdk.offline.util.BitmapUtil;
import com.telrelix.gamecenter.sdk.offline.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

final class AvatarUploadThread extends Thread {
	final JavaScriptInterface jsInterface;
	private final AvatarUploadCallback callback;
	
	AvatarUploadThread(JavaScriptInterface jsi, AvatarUploadCallback h1) {
		super();
		jsInterface = jsi;
		callback = h1;
	}

	@Override
	public final void run() {
		File file = null;
		try {
			// The current time in milliseconds names the file, so two uploads in the same
			// millisecond would share one path.
			file = new File(StorageUtil.cacheDir
					+ "/" + System.currentTimeMillis() + ".png");
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			// The scaled bitmap replaces the field, so the recycle calls below free the scaled
			// copy that was written.
			jsInterface.avatarBitmap = BitmapUtil.scale(jsInterface.avatarBitmap);
			jsInterface.avatarBitmap.compress(
					Bitmap.CompressFormat.PNG, 100, fos);
			Response response 
				= AccountAPI.uploadAvatarFromWeb(jsInterface.context,
					AccountAPI.getCurrentAccount().username, file);
			String avatarSmall = null;
			String avatarLarge = null;
			// The response data is read as a HashMap: "url" fills avatarSmall and "data" fills
			// avatarLarge, and a missing key leaves that string null.
			if (response != null && response.data != null) {
				if (((HashMap) response.data).containsKey("url")) {
					avatarSmall = (String) ((HashMap) response.data).get("url");
				}
				if (((HashMap) response.data).containsKey("data")) {
					avatarLarge = (String) ((HashMap) response.data).get("data");
				}
			}
			if (callback != null) {
				// A status of 0 or less still reaches onFailure with whatever strings were parsed,
				// so a failure can carry non-null values.
				if (response != null && response.result != null
						&& response.result.status > 0) {
					callback.onSuccess(avatarSmall, avatarLarge);
				} else {
					callback.onFailure(avatarSmall, avatarLarge);
				}
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onFailure(null, null);
			}
			if (jsInterface.avatarBitmap != null
					&& !jsInterface.avatarBitmap.isRecycled()) {
				jsInterface.avatarBitmap.recycle();
			}
			if (file != null) {
				file.delete();
			}
		} finally {
			// The catch block has already run on error, but the isRecycled check makes the second
			// recycle a no-op, and deleting a file that is gone just returns false.
			if (jsInterface.avatarBitmap != null
					&& !jsInterface.avatarBitmap.isRecycled()) {
				jsInterface.avatarBitmap.recycle();
			}
			if (file != null) {
				file.delete();
			}
		}
	}
}
