/*
 * Resolves the app and channel identifiers and the app's version, and prepares local web pages.
 * The ids come from the asset cha.chg, read as Java properties, and are cached in static fields
 * after the first non-empty read. When its MM_channid entry is "1", the channel id comes instead
 * from SharedPreferences or a fixed default. In that case MmChannelFetcher, which shares
 * channelId, fetched and mmChannel with this class, looks up a mapped id in the background and
 * stores it. The page helpers unpack a zip asset into the directory given by WebPageUtils and
 * point at the page file there.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.telrelix.gamecenter.sdk.offline.account.WebPageStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class ChannelUtils
{
  private static final HashMap cache = new HashMap();
  /**
   * Set by MmChannelFetcher once its request returns. While it is false and the network is up,
   * resolveChannelId starts a fetch.
   */
  static boolean fetched = false;
  static String channelId = "";
  private static String gameId = "";
  private static String mmChannelId = "";
  static String mmChannel = "";  

  public static String getLocalPageUrl(Context context, String zipAsset, String pageName)
  {
    String pagePath = WebPageUtils.getWebPageDir(context) + pageName;
    if (new File(pagePath).exists());
    // Every call saves the web page store and unpacks zipAsset into the page directory before
    // returning the URL.
    new WebPageStore().saveWebPage(context);
    ConfigFiles.unpackPage(context, zipAsset, WebPageUtils.getWebPageDir(context));
    return "file://" + pagePath;
  }

  public static void loadLocalPage(Context context, WebView webView, String zipAsset, String pageName)
  {
    String pagePath = WebPageUtils.getWebPageDir(context) + pageName;
    File pageFile = new File(pagePath);
    try
    {
      FileUtils.checkFile(pageFile);
    }
    catch (IOException e)
    {
      Logger2.error(e);
    }
    // Unpacking happens only when the page file is missing, so an existing page is loaded as it
    // is.
    if (!pageFile.exists())
    {
      new WebPageStore().saveWebPage(context);
      ConfigFiles.unpackPage(context, zipAsset, WebPageUtils.getWebPageDir(context));
      Logger2.debug("debug", "unpkg " + zipAsset);
    }
    webView.loadUrl("file:///" + pagePath);
  }

  public static String getAppId(Context context)
  {
    String appId = null;
    try
    {
      Logger2.debug("debug", "start get app id ");
      // If cha.chg can't be read, the properties are null and the lookup throws, so this method
      // returns null.
      if (TextUtils.isEmpty(gameId))
        gameId = loadChannelProperties(context).getProperty("gameId");
      appId = gameId;
      Logger2.debug("debug", "appId is :" + appId + " -- ");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Logger2.warn("debug", "getAppId" + e.toString());
    }
    return appId;
  }

  public static String getChannelId(Context context)
  {
    return getChannelIdForTag(context, "unknown");
  }

  private static String getChannelIdForTag(Context context, String tag)
  {
    String channel = "";
    try
    {
      Logger2.debug("debug","start get channel id " + tag);
      channel = resolveChannelId(context);
      Logger2.debug("debug", "channelId is :" + channel + " -- " + tag);
      return channel;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Logger2.warn("debug", "getchannelId url:" + tag + e.toString());
    }
    return channel;
  }

  public static final String getAppVersionName(Context context)
  {
    PackageManager packageManager = context.getPackageManager();
    String versionName;
    try {
    	// Returns an empty string when the package info can't be read. getAppVersionCode returns
    	// -1 in the same case.
    	versionName = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
	} catch (Exception e) {
		 Logger2.error(e);
		 versionName="";
	}
    return versionName;
  }

  public static final int getAppVersionCode(Context context)
  {
    PackageManager packageManager = context.getPackageManager();
    int versionCode;
    try {
    	versionCode = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
	} catch (Exception e) {
		Logger2.error(e);
		versionCode=-1;
	}
    return versionCode;
  }

  // With MM_channid set to "1" the channel is taken from mmiap.xml and mapped by a background fetch.
  private static String resolveChannelId(Context context)
  {
    if (TextUtils.isEmpty(mmChannelId))
    {
      if (TextUtils.isEmpty(mmChannelId))
        mmChannelId = loadChannelProperties(context).getProperty("MM_channid");
      // A missing or empty MM_channid becomes "0". That keeps it from being read again and selects
      // the properties branch below.
      if ((mmChannelId == null) || ("".equals(mmChannelId)))
        mmChannelId = "0";
      String mmId = mmChannelId;
    }
    if ((mmChannelId != null) && (mmChannelId.equals("1")))
    {
      if (TextUtils.isEmpty(mmChannel))
      {
        try
        {
          try
          {
            InputStream in = ChannelUtils.class.getClassLoader().getResourceAsStream("mmiap.xml");
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            String xml = new String(bytes);
            // 9 is the length of "<channel>": for "<channel>abc</channel>", start is 9 and end is
            // 12, giving "abc". A missing tag or a missing resource throws and leaves mmChannel
            // empty.
            int start = 9 + xml.indexOf("<channel>");
            int end = xml.indexOf("</channel>");
            mmChannel = xml.substring(start, end);
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
        catch (Exception e)
        {
          mmChannel = "";
          e.printStackTrace();
        }
      }
      try
      {
        SharedPreferences prefs = context.getSharedPreferences("mmid_file", Context.MODE_PRIVATE);
        // A mapped id saved by an earlier fetch is used first. Otherwise the fixed default is
        // returned until a fetch stores an id.
        channelId = prefs.getString("mmid_key", "");
        if ("".equals(channelId))
          channelId = "0001582";
        if ((AppUtil.isNetworkAvailable(context)) && (!fetched))
          new MmChannelFetcher(prefs).start();
      }
      catch (Exception e)
      {
        channelId = "0001582";
        e.printStackTrace();
      }
    }
    else if (TextUtils.isEmpty(channelId))
    {
      // Read only while channelId is empty. If the properties are null here, the exception
      // propagates to getChannelIdForTag, which returns an empty string.
      channelId = loadChannelProperties(context).getProperty("channelId");
    }
    return channelId;
  }

  private static Properties loadChannelProperties(Context context)
  {
    try
    {
      InputStream in = context.getAssets().open("cha.chg");
      Properties properties = new Properties();
      properties.load(in);
      return properties;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
}
