package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrelix.gamecenter.sdk.offline.scroll.ScrollCallback;

/**
 * The confirmation of an SMS-code charge: its confirm button tells the callback true; closing it
 * any other way tells false.
 */
public class ScrollDialog extends BaseDialog
{
	private final ScrollCallback callback;
	private boolean confirmed = false;

	public ScrollDialog(Context context, ScrollCallback callback)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.callback = callback;
	}

	@Override
	public void show()
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		ImageView confirm = new ImageView(context);
		confirm.setImageDrawable(sdk.getScaledDrawable("assets/code/draw_code_confirm_button.png", scale));
		confirm.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				confirmed = true;
				dismiss();
			}
		});
		layout.addView(confirm);
		setContentView(layout);
		super.show();
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
		if (callback != null)
		{
			callback.onScrollStateChanged(confirmed);
		}
	}
}
