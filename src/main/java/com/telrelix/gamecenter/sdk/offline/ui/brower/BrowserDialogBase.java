/*
 * A dialog with the same dismiss and back-key history handling as BrowserDialog. Its static
 * showingHome and currentDialog fields are its own and separate from BrowserDialog's. dismiss
 * null-checks both the container and its web view before stopping the load, then clears the static
 * dialog reference.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.BaseDialog;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WebViewContainer;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

public final class BrowserDialogBase extends BaseDialog
{
	public static boolean showingHome = true;
	public static Dialog currentDialog = null;
	private WebViewContainer webContainer;

	protected BrowserDialogBase()
	{
		super(null, 0);
	}

	@Override
	public void dismiss()
	{
		if (webContainer != null && webContainer.getWebView() != null)
		{
			webContainer.getWebView().stopLoading();
		}
		currentDialog = null;
		super.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 显示网页进行回退操作
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			WebBackForwardList mWebBackForwardList = webContainer.getWebView().copyBackForwardList();
			int i = mWebBackForwardList.getCurrentIndex();
			// The history walk runs only when the list is non-empty and the current URL is known;
			// otherwise the default back handling at the end runs.
			if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0 && mWebBackForwardList.getCurrentItem() != null && mWebBackForwardList.getCurrentItem().getUrl() != null)
			{

				try
				{
					int step = -1;

					// On a file page with more than two history entries, it steps back two entries
					// at a time while those entries are file pages. With two or fewer entries it
					// goes straight to default handling.
					if (mWebBackForwardList.getCurrentItem().getUrl().contains("file:///"))
					{
						if (mWebBackForwardList.getSize() > 2)
						{
							WebBackForwardList mlist = webContainer.getWebView().copyBackForwardList();
							int ii = mlist.getCurrentIndex();
							step = 0;
							while (ii >= 0)
							{
								if (mlist.getItemAtIndex(ii).getUrl().contains("file:///"))
								{
									ii -= 2;
									step -= 2;
								}
								else
								{
									break;
								}
							}
						}
						else
						{
							return super.onKeyDown(keyCode, event);
						}
					}
					else
					{
						// A web page whose previous entry is a file page steps back two, skipping
						// that file entry; any other web page steps back one.
						if (i > 0 && mWebBackForwardList.getItemAtIndex(i - 1).getUrl().contains("file:///"))
						{
							step = -2;
						}
					}

					if (step < 0)
					{
						// If the web view cannot move by the computed step, it does not try a
						// smaller step; the press falls through to super.
						if (webContainer.getWebView().canGoBack() && webContainer.getWebView().canGoBackOrForward(step))
						{
							webContainer.getWebView().goBackOrForward(step);
							return true;
						}
					}
					else
					{
						if (webContainer.getWebView().canGoBack())
						{
							webContainer.getWebView().goBack();
							return true;
						}
					}
				}
				catch (Exception e)
				{
					Logger2.logException(e);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
