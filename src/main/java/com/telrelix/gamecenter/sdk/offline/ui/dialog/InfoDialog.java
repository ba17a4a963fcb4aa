package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;

/**
 * A short notice with one button that closes it.
 */
public class InfoDialog extends BaseDialog implements View.OnClickListener
{
	private final String text;

	public InfoDialog(Context context, String text)
	{
		super(context, android.R.style.Theme_Dialog);
		this.text = text;
	}

	@Override
	public void show()
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(dp(20), dp(20), dp(20), dp(20));
		TextView textView = new TextView(context);
		textView.setText(text);
		layout.addView(textView);
		Button button = new Button(context);
		button.setText(LocalizedStrings.loadLocalizedString(context, "lab_confirm"));
		button.setOnClickListener(this);
		layout.addView(button);
		setContentView(layout);
		super.show();
	}

	@Override
	public void onClick(View view)
	{
		dismiss();
	}
}
