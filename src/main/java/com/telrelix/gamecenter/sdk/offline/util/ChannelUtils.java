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
  static boolean fetched = false;
  static String channelId = "";
  private static String gameId = "";
  private static String mmChannelId = "";
  static String mmChannel = "";  

  public static String getLocalPageUrl(Context paramContext, String paramString1, String paramString2)
  {
    String str = WebPageUtils.getWebPageDir(paramContext) + paramString2;
    if (new File(str).exists());
    new WebPageStore().saveWebPage(paramContext);
    ConfigFiles.unpackPage(paramContext, paramString1, WebPageUtils.getWebPageDir(paramContext));
    return "file://" + str;
  }

  public static void loadLocalPage(Context paramContext, WebView paramWebView, String paramString1, String paramString2)
  {
    String str = WebPageUtils.getWebPageDir(paramContext) + paramString2;
    File localFile = new File(str);
    try
    {
      FileUtils.checkFile(localFile);
    }
    catch (IOException localIOException)
    {
      Logger2.error(localIOException);
    }
    if (!localFile.exists())
    {
      new WebPageStore().saveWebPage(paramContext);
      ConfigFiles.unpackPage(paramContext, paramString1, WebPageUtils.getWebPageDir(paramContext));
      Logger2.debug("debug", "unpkg " + paramString1);
    }
    paramWebView.loadUrl("file:///" + str);
  }

  public static String getAppId(Context paramContext)
  {
    String str1 = null;
    try
    {
      Logger2.debug("debug", "start get app id ");
      if (TextUtils.isEmpty(gameId))
        gameId = loadChannelProperties(paramContext).getProperty("gameId");
      str1 = gameId;
      Logger2.debug("debug", "appId is :" + str1 + " -- ");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      Logger2.warn("debug", "getAppId" + localException.toString());
    }
    return str1;
  }

  public static String getChannelId(Context paramContext)
  {
    return getChannelIdForTag(paramContext, "unknown");
  }

  private static String getChannelIdForTag(Context paramContext, String paramString)
  {
    String str = "";
    try
    {
      Logger2.debug("debug","start get channel id " + paramString);
      str = resolveChannelId(paramContext);
      Logger2.debug("debug", "channelId is :" + str + " -- " + paramString);
      return str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      Logger2.warn("debug", "getchannelId url:" + paramString + localException.toString());
    }
    return str;
  }

  public static final String getAppVersionName(Context context)
  {
    PackageManager packageManager = context.getPackageManager();
    String versionName;
    try {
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
  private static String resolveChannelId(Context paramContext)
  {
    if (TextUtils.isEmpty(mmChannelId))
    {
      if (TextUtils.isEmpty(mmChannelId))
        mmChannelId = loadChannelProperties(paramContext).getProperty("MM_channid");
      if ((mmChannelId == null) || ("".equals(mmChannelId)))
        mmChannelId = "0";
      String str = mmChannelId;
    }
    if ((mmChannelId != null) && (mmChannelId.equals("1")))
    {
      if (TextUtils.isEmpty(mmChannel))
      {
        try
        {
          try
          {
            InputStream localInputStream = ChannelUtils.class.getClassLoader().getResourceAsStream("mmiap.xml");
            byte[] arrayOfByte = new byte[localInputStream.available()];
            localInputStream.read(arrayOfByte);
            String str2 = new String(arrayOfByte);
            int i = 9 + str2.indexOf("<channel>");
            int j = str2.indexOf("</channel>");
            mmChannel = str2.substring(i, j);
          }
          catch (IOException localIOException)
          {
            localIOException.printStackTrace();
          }
        }
        catch (Exception localException2)
        {
          mmChannel = "";
          localException2.printStackTrace();
        }
      }
      try
      {
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("mmid_file", 0);
        channelId = localSharedPreferences.getString("mmid_key", "");
        if ("".equals(channelId))
          channelId = "0001582";
        if ((AppUtil.isNetworkAvailable(paramContext)) && (!fetched))
          new MmChannelFetcher(localSharedPreferences).start();
      }
      catch (Exception localException1)
      {
        channelId = "0001582";
        localException1.printStackTrace();
      }
    }
    else if (TextUtils.isEmpty(channelId))
    {
      channelId = loadChannelProperties(paramContext).getProperty("channelId");
    }
    return channelId;
  }

  private static Properties loadChannelProperties(Context paramContext)
  {
    try
    {
      InputStream localInputStream = paramContext.getAssets().open("cha.chg");
      Properties localProperties = new Properties();
      localProperties.load(localInputStream);
      return localProperties;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
}
