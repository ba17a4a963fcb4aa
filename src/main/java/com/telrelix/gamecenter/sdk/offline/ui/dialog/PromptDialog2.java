package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;

/**
 * A plain prompt of the game centre: its title, the confirm-info text and a button that closes it.
 */
public class PromptDialog2 extends BaseDialog
{
	public PromptDialog2(Context context)
	{
		super(context, android.R.style.Theme_Dialog);
	}

	@Override
	public void show()
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(dp(20), dp(20), dp(20), dp(20));
		TextView title = new TextView(context);
		title.setText("提  示");
		title.setTextSize(20);
		layout.addView(title);
		TextView message = new TextView(context);
		message.setText(LocalizedStrings.loadLocalizedString(context, "lab_confirm_info"));
		layout.addView(message);
		Button close = new Button(context);
		close.setText(LocalizedStrings.loadLocalizedString(context, "lab_confirm"));
		close.setOnClickListener(new ParentDismissListener(this));
		layout.addView(close);
		setContentView(layout);
		super.show();
	}
}
