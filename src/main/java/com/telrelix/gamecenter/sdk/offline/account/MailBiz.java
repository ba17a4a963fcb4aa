/*
 * Keeps the mailbox list in memory and in shared preferences, merging server mail with the locally
 * stored copy. refresh rebuilds the list: server mails whose ids appear on the stored deletion
 * list are dropped, stored state is copied onto matching server mails, and stored mails the server
 * no longer returns are kept after them. sortByStatus reorders the list, countUnread counts it,
 * and saveMails and refresh write it back under the same key. The preferences come from
 * SdkState.appContext when the singleton is first created, so that context must be set before
 * getInstance.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.model.Mail;
import com.telrelix.gamecenter.sdk.offline.request.ServerApi;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邮件的一些业务方法
 */
public final class MailBiz {

	SharedPreferences prefs = SdkState.appContext.getSharedPreferences(
			"mail_file", 0);

	// 最近列表
	public ArrayList mails = null;

	public int unread = 0;

	private static MailBiz instance = null;

	public static MailBiz getInstance() {
		if (instance == null) {
			instance = new MailBiz();
		}
		return instance;
	}

	/**
	 * Writes only each mail's id, e.g. mails with ids 3 and 7 give [{"id":3},{"id":7}], the same
	 * shape refresh parses from delete_mail_id; null or empty input gives an empty string.
	 */
	public static String toJson(ArrayList mails) {
		String json = "";
		if (mails != null && mails.size() != 0) {
			try {
				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < mails.size(); i++) {
					Mail mail = (Mail) mails.get(i);
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("id", mail.id);
					jsonArray.put(jsonObject);
				}

				json = jsonArray.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	/**
	 * 刷新邮箱
	 */
	public final void refresh(String token) {

		// The list is replaced at once, so readers see an empty list until the merge finishes.
		mails = new ArrayList();

		// 先获取服务器返回的邮箱
		ArrayList mails_ = new ArrayList();

		// A malformed stored deletion list is printed and ignored, keeping only the ids parsed
		// before the error.
		String deleteItems = prefs.getString("delete_mail_id", "");

		ArrayList deletedIds = new ArrayList();
		if (!"".equals(deleteItems)) {
			try {
				JSONArray jsonArray = new JSONArray(deleteItems);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					deletedIds.add(jsonObject.getInt("id"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			ServerApi serverApi = new ServerApi(SdkState.appContext);
			JSONObject data = serverApi.fetchMailList(token);
			// Only status 1 counts as success; any other reply or a thrown error leaves mails_
			// empty, and then every stored mail is kept as local-only below.
			if (data != null && data.has("status")) {
				int ret = data.getInt("status");
				if (ret == 1) {
					JSONArray jsonArray = data.getJSONArray("data");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						Mail mail = new Mail(jsonObject);

						Iterator iterator = deletedIds.iterator();
						boolean b = false;
						while (iterator.hasNext()) {
							int id = (Integer) iterator.next();

							// 过滤被删除的邮件
							if (mail.id == id) {
								b = true;
								break;
							}
						}
						if (!b) {
							mails_.add(mail);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mails.addAll(mails_);

		// 读取本地邮箱

		ArrayList noncoreMails = new ArrayList();
		try {
			String oldmails = prefs.getString("mail", "");
			if (!"".equals(oldmails)) {
				JSONArray jsonArray = new JSONArray(oldmails);

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Mail mail = new Mail(jsonObject);

					boolean isNew = true;
					// The stored status and localFlag overwrite the server copy, so read state
					// survives a refresh.
					for (int j = 0; j < mails_.size(); j++) {
						if (mail.id == ((Mail) mails_.get(j)).id) {
							// 修改状态
							((Mail) mails_.get(j)).status = mail.status;
							((Mail) mails_.get(j)).localFlag = mail.localFlag;

							isNew = false;
						}
					}

					// Stored mails the server no longer returns are appended, and those with a
					// status other than 0 are also noted as removable.
					if (isNew) {
						if (mail.status != 0) {
							noncoreMails.add(mail);
						}
						mails.add(mail);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 邮件达到10封时去掉本地非未读邮件
		if (mails.size() >= 10) {
			Iterator iterator = noncoreMails.iterator();
			while (iterator.hasNext()) {
				Mail mail = (Mail) iterator.next();
				mails.remove(mail);
			}
		}

		// The merged list is written back, so the next refresh compares against it.
		SharedPreferences.Editor editor = prefs.edit();
		new Mail();
		editor.putString("mail", Mail.toJson(mails));
		editor.commit();
	}

	/**
	 * 邮件按是否已读显示
	 */
	public final void sortByStatus() {
		// Status 1 goes last and every other status, including 0, goes first, with each group
		// keeping its order.
		ArrayList mail1 = new ArrayList();
		ArrayList mail0 = new ArrayList();
		// When the in-memory list is empty, the stored copy is read instead, so the result
		// reflects the last save.
		if (mails == null || mails.size() == 0) {
			// 读取邮箱
			String mailJson = prefs.getString("mail", "");

			// 如果里面不空的话
			if (!"".equals(mailJson)) {
				try {
					JSONArray mails_ = new JSONArray(mailJson);
					for (int i = 0; i < mails_.length(); i++) {
						JSONObject jsonObject = mails_.getJSONObject(i);
						Mail mail = new Mail(jsonObject);

						if (mail.status == 0) {
							mail0.add(mail);
						} else if (mail.status == 1) {
							mail1.add(mail);
						} else {
							mail0.add(mail);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Iterator iterator = mails.iterator();
			while (iterator.hasNext()) {
				Mail mail = (Mail) iterator.next();

				if (mail.status == 0) {
					mail0.add(mail);
				} else if (mail.status == 1) {
					mail1.add(mail);
				} else {
					mail0.add(mail);
				}
			}
		}

		// 排序
		mails = new ArrayList();
		mails.addAll(mail0);
		mails.addAll(mail1);
	}

	/**
	 * 未读的邮件
	 * 
	 * @return
	 */
	public final int countUnread() {
		int count = 0;
		// Counts status 0 in the in-memory list only, so it returns 0 until refresh or
		// sortByStatus fills the list.
		if (mails != null && mails.size() != 0) {
			Iterator iterator = mails.iterator();
			while (iterator.hasNext()) {
				Mail mail = (Mail) iterator.next();
				if (mail.status == 0) {
					count += 1;
				}
			}
		}
		return count;
	}

	public final void saveMails() {
		new Mail();
		// The list is serialized before the prefs check, which guards only the write.
		String jsonString = Mail.toJson(mails);
		if(prefs != null)
{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("mail", jsonString);
		editor.commit();
}
	}
}
