package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;

/**
 * The user messages that a Unity game opens: the user message dialog with its usual six entries
 * and no Java listener.
 */
public class TipDialog extends UserMsgDialog
{
	public TipDialog(Context context)
	{
		super(context, 6, null);
	}
}
