package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.account.MailBiz;
import com.telrelix.gamecenter.sdk.offline.model.Mail;
import com.telrelix.gamecenter.sdk.offline.scroll.VoidCallback;

import java.util.ArrayList;

/**
 * The mail box: the mails of MailBiz, unread first, each with its title and content. Showing the
 * box marks its mails read; closing it tells the callback.
 */
public class MailDialog extends BaseDialog implements View.OnClickListener
{
	private final VoidCallback callback;

	public MailDialog(Context context, VoidCallback callback)
	{
		super(context, android.R.style.Theme_Dialog);
		this.callback = callback;
	}

	@Override
	public void show()
	{
		MailBiz mailBiz = MailBiz.getInstance();
		mailBiz.sortByStatus();
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setPadding(dp(16), dp(16), dp(16), dp(16));
		ArrayList mails = mailBiz.mails;
		for (int i = 0; i < mails.size(); i++)
		{
			Mail mail = (Mail) mails.get(i);
			TextView item = new TextView(context);
			item.setText(mail.title + "\n" + mail.content);
			item.setPadding(0, dp(8), 0, dp(8));
			list.addView(item);
			mail.status = 1;
		}
		mailBiz.saveMails();
		Button close = new Button(context);
		close.setText(LocalizedStrings.loadLocalizedString(context, "lab_confirm"));
		close.setOnClickListener(this);
		list.addView(close);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(list);
		setContentView(scroll);
		super.show();
	}

	@Override
	public void onClick(View view)
	{
		dismiss();
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
		if (callback != null)
		{
			callback.onComplete();
		}
	}
}
