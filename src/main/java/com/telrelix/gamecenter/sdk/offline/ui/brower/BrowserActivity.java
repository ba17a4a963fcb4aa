package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.ShareItem;
import com.telrelix.gamecenter.sdk.offline.scroll.DismissListener;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WebViewContainer;

import java.util.ArrayList;

/**
 * The full-screen browser of the game centre: opens "home_page_url" with the parallel
 * "param_key"/"param_values" lists and the player's token as its query; "screen" = "full_screen"
 * hides the status bar.
 */
public class BrowserActivity extends Activity implements DismissListener
{
	private WebViewContainer webContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		if ("full_screen".equals(intent.getStringExtra("screen")))
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		String title = intent.getStringExtra("home_page_title");
		if (title != null)
		{
			setTitle(title);
		}
		webContainer = new WebViewContainer(this, this);
		setContentView(webContainer);
		String url = intent.getStringExtra("home_page_url");
		ArrayList<String> keys = intent.getStringArrayListExtra("param_key");
		ArrayList<String> values = intent.getStringArrayListExtra("param_values");
		if (url != null)
		{
			StringBuilder query = new StringBuilder(url);
			for (int i = 0; keys != null && values != null && i < keys.size() && i < values.size(); i++)
			{
				query.append(query.indexOf("?") < 0 ? '?' : '&').append(keys.get(i)).append('=').append(values.get(i));
			}
			Account account = AccountAPI.getCurrentAccount();
			query.append(query.indexOf("?") < 0 ? '?' : '&').append("token=").append(account != null ? account.token.value : "");
			webContainer.getWebView().loadUrl(query.toString());
		}
	}

	/**
	 * Shares the page's first share item (its title, content and link) through the apps that take
	 * text.
	 */
	public void showShare(String title, ArrayList<ShareItem> items)
	{
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (items != null && items.size() > 0)
		{
			ShareItem item = items.get(0);
			send.putExtra(Intent.EXTRA_SUBJECT, item.title);
			send.putExtra(Intent.EXTRA_TEXT, item.content + " " + item.url);
		}
		startActivity(Intent.createChooser(send, title));
	}

	public void onDismiss()
	{
		finish();
	}
}
