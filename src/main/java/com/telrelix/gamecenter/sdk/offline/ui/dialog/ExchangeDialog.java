package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;

/**
 * The mail page that a Unity game or the game's menu opens: the mail box without a callback.
 */
public class ExchangeDialog extends MailDialog
{
	public ExchangeDialog(Context context)
	{
		super(context, null);
	}
}
