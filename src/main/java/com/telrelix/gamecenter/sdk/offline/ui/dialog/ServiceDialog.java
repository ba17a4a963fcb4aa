package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.webkit.WebView;

import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;

/**
 * The store page of the game centre, in a dialog.
 */
public class ServiceDialog extends BaseDialog
{
	public ServiceDialog(Context context)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	@Override
	public void show()
	{
		WebView webView = new WebView(context);
		webView.loadUrl(ApiConfig.centerUrl);
		setContentView(webView);
		super.show();
	}
}
