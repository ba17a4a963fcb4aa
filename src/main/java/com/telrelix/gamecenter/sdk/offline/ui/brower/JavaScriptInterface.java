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

	/**
	 * Calls a method of the game's Unity (or Java) side with one parameter. The fields are set on
	 * the main thread just before the handler reads them, so a second call can't overwrite them.
	 */
	@JavascriptInterface
	public void callUnity(final String method, final String param)
	{
		handler.post(new Runnable() {
			public void run() {
				unityMethod = method;
				unityParam = param;
				handler.handleMessage(handler.obtainMessage(28));
			}
		});
	}

	/** Downloads an app and installs it; the fields are handed over as callUnity's are. */
	@JavascriptInterface
	public void downloadApk(final String url, final String name, final String packageName)
	{
		handler.post(new Runnable() {
			public void run() {
				apkUrl = url;
				apkName = name;
				apkPackage = packageName;
				handler.handleMessage(handler.obtainMessage(29));
			}
		});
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
