package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.telrelix.gamecenter.sdk.offline.scroll.DismissListener;
import com.telrelix.gamecenter.sdk.offline.ui.brower.JavaScriptInterface;

/**
 * Holds the web view of a browser dialog or activity, with JavaScript on and the page bridge
 * JavaScriptInterface under the name "gamecenter"; links open inside it. The listener is the
 * owner's way to close when the pages are done.
 */
public class WebViewContainer extends FrameLayout
{
	private final WebView webView;
	final DismissListener listener;

	public WebViewContainer(Context context, DismissListener listener)
	{
		super(context);
		this.listener = listener;
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new JavaScriptInterface(context, webView, this), "gamecenter");
		addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public WebView getWebView()
	{
		return webView;
	}

	/** Closes the owner. */
	public void closeAllPages()
	{
		if (listener != null)
		{
			listener.onDismiss();
		}
	}

	/** Goes back a page, or closes the owner on the first page. */
	public void closeCurrentPage()
	{
		if (webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			closeAllPages();
		}
	}
}
