package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

import java.util.HashMap;

/**
 * Short notices and pages popped up over the game.
 */
public class PopupManager
{
	private static PopupManager instance = null;
	private final Context context;

	private PopupManager(Context context)
	{
		this.context = context;
	}

	public static PopupManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new PopupManager(context);
		}
		return instance;
	}

	public void showMessage(String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public void showUrl(String url)
	{
		SingleAPI.showWebViewByDialog(url, new HashMap<String, String>());
	}
}
