package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrelix.gamecenter.sdk.offline.scroll.ScrollCallback;

/**
 * The check-icon confirmation: a confirm and a back button. Each closes the dialog half a second
 * after the tap, reports the choice (event 107: type 2 confirm, 1 back, 0 the back key) and tells
 * the callback true or false; showing it reports type 3.
 */
public class ConfirmDialog2 extends BaseDialog
{
	ScrollCallback callback;
	int eventValue;
	private DismissTimer closeTimer;

	public ConfirmDialog2(Context context, ScrollCallback callback)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.callback = callback;
		setCancelable(false);
	}

	@Override
	public void show()
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		ImageView confirm = new ImageView(context);
		confirm.setImageDrawable(sdk.getScaledDrawable("assets/checkIcon/check_confirm_btn.png", scale));
		confirm.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				new ConfirmDismissTimer(ConfirmDialog2.this).start();
			}
		});
		ImageView back = new ImageView(context);
		back.setImageDrawable(sdk.getScaledDrawable("assets/checkIcon/check_back_btn.png", scale));
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				new CancelDismissTimer(ConfirmDialog2.this).start();
			}
		});
		layout.addView(back);
		layout.addView(confirm);
		setContentView(layout);
		super.show();
		new ReportThreadType3(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (closeTimer == null)
			{
				closeTimer = new DismissTimer(this);
				closeTimer.start();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The back key's timer has run out: reports it, closes and tells the callback false.
	 */
	static void onDelayFinished(ConfirmDialog2 dialog)
	{
		new ReportTrigger(dialog.closeTimer).run();
		dialog.dismiss();
		if (dialog.callback != null)
		{
			dialog.callback.onScrollStateChanged(false);
		}
	}
}
