package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.api.MessageExtra;
import com.telrelix.gamecenter.sdk.offline.model.MessageRecord;
import com.telrelix.gamecenter.sdk.offline.scroll.UserMsgListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user messages that the SDK keeps (SdkAPI.getUserMsgList refreshes them), at most count of
 * them. Taking one marks it read and hands its gift to the listener; closing the dialog without
 * taking one tells the listener so (package 0, isSuccess false).
 */
public class UserMsgDialog extends BaseDialog
{
	private final int count;
	private final UserMsgListener listener;
	private boolean answered = false;

	public UserMsgDialog(Context context, int count, UserMsgListener listener)
	{
		super(context, android.R.style.Theme_Dialog);
		this.count = count;
		this.listener = listener;
	}

	@Override
	public void show()
	{
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setPadding(dp(16), dp(16), dp(16), dp(16));
		SharedPreferences prefs = context.getSharedPreferences("user_msg_file", Context.MODE_PRIVATE);
		try
		{
			String stored = prefs.getString("user_msg", "");
			JSONArray array = "".equals(stored) ? new JSONArray() : new JSONArray(stored);
			for (int i = 0; i < array.length() && i < count; i++)
			{
				final MessageRecord record = new MessageRecord(array.getJSONObject(i));
				TextView text = new TextView(context);
				text.setText(record.getJson().optString("title") + "\n" + record.getJson().optString("content"));
				list.addView(text);
				if (record.readFlag == 0)
				{
					Button take = new Button(context);
					take.setText(LocalizedStrings.loadLocalizedString(context, "lab_confirm"));
					take.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View view)
						{
							take(record);
						}
					});
					list.addView(take);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Button close = new Button(context);
		close.setText(LocalizedStrings.loadLocalizedString(context, "lab_cancel"));
		close.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				dismiss();
			}
		});
		list.addView(close);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(list);
		setContentView(scroll);
		super.show();
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
		if (!answered && listener != null)
		{
			answered = true;
			MessageExtra extra = new MessageExtra();
			extra.isSuccess = false;
			listener.handleMsg(extra);
		}
	}

	final void take(MessageRecord record)
	{
		MessageRecord.save(record.id);
		if (listener != null)
		{
			answered = true;
			JSONObject json = record.getJson();
			MessageExtra extra = new MessageExtra();
			extra.offlinePackageId = json.optInt("offlinePackageId");
			extra.isSuccess = true;
			extra.tipsType = json.optInt("tipsType");
			extra.subTipsType = json.optInt("subTipsType");
			extra.name = json.optString("name");
			extra.number = json.optInt("number");
			listener.handleMsg(extra);
		}
		dismiss();
	}
}
