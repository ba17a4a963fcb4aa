/*
 * Builds a full-screen dialog that shows a web page, loading either the intent's home URL or a
 * bundled local page that carries the home URL in its query. Device, app and account parameters
 * are added to the URL either way. Two static fields record the live dialog and whether the home
 * page is showing, so other code can read them without a reference. The back key walks the web
 * history and skips local file entries, and dismiss stops loading and clears the static dialog
 * reference.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.widget.RelativeLayout;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.BaseDialog;
import com.telrelix.gamecenter.sdk.offline.util.ChannelUtils;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WebViewContainer;

import java.util.ArrayList;
import java.util.Locale;

public final class BrowserDialog extends BaseDialog {

	/**
	 * Static, so it is shared by every instance; the constructor only ever sets it false, when a
	 * default page URL is supplied.
	 */
	public static boolean showingHome = true;
	/**
	 * Set near the end of the constructor and cleared in dismiss, so it is non-null only while a
	 * dialog built here has not been dismissed.
	 */
	public static Dialog currentDialog = null;
	private Context context;
	private Intent intent;
	private WebViewContainer webContainer = null;
	private ImageCache resourceLoader = null;
	private String homeUrl = null;
	private CookieManager cookieManager = null;
	private boolean showDefault = false;
	private String defaultPageUrl = null;
	private boolean keepAlive = false;

	public BrowserDialog(Context context, Intent intent, boolean keepAlive) {
		super(context, android.R.style.Theme_Panel);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.context = context;
		this.intent = intent;
		this.keepAlive = keepAlive;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		resourceLoader = ImageCache.getInstance(this.context);
		// "home_page_url" must be present, because both the flag step and buildUrl call contains
		// on homeUrl and a null would throw.
		homeUrl = this.intent.getStringExtra("home_page_url");

		RelativeLayout body = new RelativeLayout(this.context);
		body.setPadding(0, 0, 0, 0);
		body.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));

		RelativeLayout frame = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// The 40dp inset on each side is why buildUrl reports the screen size minus dpToPx(80): if
		// dpToPx(80) is 240, a 1080-pixel-wide screen is sent as width 840.
		layoutParams.setMargins(dpToPx(40), dpToPx(40), dpToPx(40), dpToPx(40));
		frame.setLayoutParams(layoutParams);

		RelativeLayout contentContainer = new RelativeLayout(this.context);
		contentContainer.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		contentContainer.setBackgroundDrawable(resourceLoader.getScaledDrawable(
				"assets/adImg/draw_browser_bg.png", scale));

		if (webContainer != null) {
			webContainer.getWebView().stopLoading();
			webContainer = null;
		}

		webContainer = new WebViewContainer(this.context,
				new BrowserDismissListener(this));
		webContainer.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		frame.addView(webContainer);
		body.addView(frame);
		// contentContainer is added after the frame, so it is drawn above the web view.
		body.addView(contentContainer);
		setContentView(body);

		Window dialogWindow = getWindow();
		DisplayMetrics d = this.context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = d.widthPixels; // 宽度为屏幕
		lp.height = d.heightPixels; // 高度
		currentDialog = this;

		resourceLoader = ImageCache.getInstance(this.context);
		CookieSyncManager.createInstance(this.context);
		cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		Bundle bundle = this.intent.getExtras();
		// Both keys must be present. A null default URL turns showDefault off even if the flag is
		// true, and a non-null URL turns it on whatever the boolean says and marks showingHome
		// false.
		if (null != bundle && bundle.containsKey("is_show_default")
				&& bundle.containsKey("default_page_url")) {
			showDefault = bundle.getBoolean("is_show_default");
			defaultPageUrl = bundle.getString("default_page_url");
			if (null == defaultPageUrl) {
				showDefault = false;
			} else {
				showingHome = false;
				showDefault = true;
			}
		}

		if (showDefault) {
			// 加载初始页
			String fileName = "award.zip";
			String htmlName = "award/shiwu.html";
			String path = ChannelUtils.getLocalPageUrl(this.context, fileName, htmlName);
			// flag=1 is joined with "?" or "&" to match the existing query. For example, a home
			// URL H with no query becomes H?flag=1, buildUrl then adds "&appid=...", and the whole
			// result follows the local page path after a "?".
			if (!homeUrl.contains("?")) {
				homeUrl += "?flag=" + 1;
			} else {
				homeUrl += "&flag=" + 1;
			}
			String pageUrl = path + "?" + buildUrl(homeUrl, bundle);
			webContainer.getWebView().loadUrl(pageUrl);
		} else {
			webContainer.getWebView().loadUrl(buildUrl(homeUrl, bundle));
		}
	}

	/**
	 * Makes sure the URL has a "?", appends the caller's key/value lists, then adds fixed app,
	 * locale, channel, version, screen and token parameters, in that order. Keys and values are
	 * paired by index, and entries in the longer list are dropped: three keys with two values give
	 * two pairs.
	 */
	private String buildUrl(String url, Bundle bundle) {
		String _url = url;
		if (!_url.contains("?")) {
			_url += "?";
		}
		if (null != bundle && bundle.containsKey("param_key")
				&& bundle.containsKey("param_values")) {
			ArrayList<String> keys = bundle.getStringArrayList("param_key");
			ArrayList<String> values = bundle.getStringArrayList("param_values");
			int max = keys.size() > values.size() ? values.size() : keys.size();
			for (int i = 0; i < max; i++) {
				_url = appendParam(_url, keys.get(i), values.get(i));
			}
		}
		_url = appendParam(_url, "appid", SdkState.payState+"");

		_url = appendParam(_url, "api", String.valueOf(Constants.api));
		_url = appendParam(_url, "language", Locale.getDefault().getLanguage());
		_url = appendParam(_url, "country", Locale.getDefault().getCountry());
		_url = appendParam(_url, "channel_id", ChannelUtils.getChannelId(context));
		_url = appendParam(_url, "version",
				ChannelUtils.getAppVersionName(context));
		_url = appendParam(_url, "versionCode",
				String.valueOf(ChannelUtils.getAppVersionCode(context)));

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		_url = appendParam(_url, "width", String.valueOf(displayMetrics.widthPixels - dpToPx(80)));
		_url = appendParam(_url, "height", String.valueOf(displayMetrics.heightPixels - dpToPx(80)));
		_url = appendParam(_url, "densityDpi", String.valueOf(displayMetrics.densityDpi));
		_url = appendParam(_url, "density", String.valueOf(displayMetrics.density));

		// The token comes from the current account, then from the last login record, and is
		// otherwise empty. With no current account, a background fast login also starts, but this
		// URL keeps the older token.
		Account account = AccountAPI.getCurrentAccount();
		String token = "";
		if (null != account) {
			token = account.token.value;
		} else {
			if (AccountAPI.getLastLoginRecord(context) == null) {
				token = "";
			} else {
				token = AccountAPI.getLastLoginRecord(context).token.value;
			}
			new FastLoginThread(this).start();
		}
		_url = appendParam(_url, "token", token);


		return _url;
	}

	/**
	 * Adds "&" only when the string does not already end in "&" or "?". So "p?" plus a=1 gives
	 * "p?a=1", and then b=2 gives "p?a=1&b=2".
	 */
	private static String appendParam(String src, String key, String value) {
		String dest = src;
		if (!dest.endsWith("&") && !dest.endsWith("?")) {
			dest += "&";
		}
		dest += key + "=" + value;
		return dest;
	}

	@Override
	public void dismiss() {
		// webContainer is always set by the constructor, so only the web view is null-checked.
		if (webContainer.getWebView() != null) {
			webContainer.getWebView().stopLoading();
		}
		currentDialog = null;
		super.dismiss();
	}

	/**
	 * Handles a back-key press by moving through web history. If the current entry is a local file
	 * page and the history has more than two entries, it walks back two entries at a time while
	 * they are file pages. If the current page is not a file page but the one before it is, it
	 * steps back two. Otherwise it steps back one. If the web view cannot move that far, or
	 * anything throws, the dialog's default back handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			WebBackForwardList mWebBackForwardList = webContainer.getWebView()
					.copyBackForwardList();
			int i = mWebBackForwardList.getCurrentIndex();
			if (mWebBackForwardList == null
					|| mWebBackForwardList.getSize() == 0
					|| mWebBackForwardList.getCurrentItem() == null
					|| mWebBackForwardList.getCurrentItem().getUrl() == null) {
				return super.onKeyDown(keyCode, event);
			}
			
			try {
				int step = -1;

				if (mWebBackForwardList.getCurrentItem().getUrl()
						.contains("file:///")) {
					if (mWebBackForwardList.getSize() > 2) {
						WebBackForwardList mlist = webContainer.getWebView()
								.copyBackForwardList();
						int ii = mlist.getCurrentIndex();
						step = 0;
						// Example: the current index is 4 and entries 4 and 2 are file pages but
						// entry 0 is not. ii goes 4 to 2 to 0 and step ends at -4, which lands on
						// entry 0.
						while (ii >= 0) {
							if (mlist.getItemAtIndex(ii).getUrl()
									.contains("file:///")) {
								ii -= 2;
								step -= 2;
							} else {
								break;
							}
						}
					} else {
						return super.onKeyDown(keyCode, event);
					}
				} else {
					if (i > 0) {
						if (mWebBackForwardList.getItemAtIndex(i - 1).getUrl()
								.contains("file:///")) {
							step = -2;
						}
					}
				}

				if (step < 0) {
					// canGoBackOrForward(step) stops a jump past the start of the history, such as
					// -4 when only three entries lie behind; the press then falls through to
					// default handling.
					if (webContainer.getWebView().canGoBack()
							&& webContainer.getWebView().canGoBackOrForward(step)) {
						webContainer.getWebView().goBackOrForward(step);
						return true;
					}
				} else {
					if (webContainer.getWebView().canGoBack()) {
						webContainer.getWebView().goBack();
						return true;
					}
				}
			} catch (Exception e) {
				Logger2.logException(e);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
