package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.model.ShareItem;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WebViewContainer;
import com.telrelix.gamecenter.sdk.offline.util.ChannelUtils;

import java.util.ArrayList;

/**
 * The bridge that the game centre's web pages call (window.gamecenter): each call becomes a
 * message of JsMessageHandler on the main thread, which runs it (Unity messages, closing pages,
 * sharing, rewards, downloads).
 */
public class JavaScriptInterface
{
	Context context;
	WebView webView;
	WebViewContainer pageController;
	String shareTitle;
	ArrayList<ShareItem> shareItems;
	String unityMethod;
	String unityParam;
	String apkUrl;
	String apkName;
	String apkPackage;
	Bitmap avatarBitmap;
	private final JsMessageHandler handler;

	public JavaScriptInterface(Context context, WebView webView, WebViewContainer pageController)
	{
		this.context = context;
		this.webView = webView;
		this.pageController = pageController;
		handler = new JsMessageHandler(this, Looper.getMainLooper());
	}

	/** Hands message what (a JsMessageHandler case) with its text to the handler. */
	@JavascriptInterface
	public void sendMessage(int what, String data)
	{
		handler.obtainMessage(what, data).sendToTarget();
	}

	/** Calls a method of the game's Unity (or Java) side with one parameter. */
	@JavascriptInterface
	public void callUnity(String method, String param)
	{
		unityMethod = method;
		unityParam = param;
		handler.sendEmptyMessage(28);
	}

	/** Downloads an app and installs it. */
	@JavascriptInterface
	public void downloadApk(String url, String name, String packageName)
	{
		apkUrl = url;
		apkName = name;
		apkPackage = packageName;
		handler.sendEmptyMessage(29);
	}

	/** Closes the browser. */
	void close()
	{
		pageController.closeAllPages();
	}

	/** Closes the page shown. */
	void closePage()
	{
		pageController.closeCurrentPage();
	}

	/** Shows the local default page (award/shiwu.html of the asset award.zip). */
	void showDefaultPage()
	{
		webView.loadUrl(ChannelUtils.getLocalPageUrl(context, "award.zip", "award/shiwu.html"));
	}

	void showMsg(String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
