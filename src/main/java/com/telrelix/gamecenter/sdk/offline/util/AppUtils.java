package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.SdkState;

import java.security.MessageDigest;

public final class AppUtils
{
  public static String md5(String paramString)
  {
    MessageDigest localMessageDigest;
    try
    {
      localMessageDigest = MessageDigest.getInstance("MD5");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return "";
    }
    char[] arrayOfChar = paramString.toCharArray();
    byte[] arrayOfByte1 = new byte[arrayOfChar.length];
    for (int i = 0; i < arrayOfChar.length; i++)
      arrayOfByte1[i] = (byte)arrayOfChar[i];
    byte[] arrayOfByte2 = localMessageDigest.digest(arrayOfByte1);
    StringBuffer localStringBuffer = new StringBuffer();
    for (int j = 0; j < arrayOfByte2.length; j++)
    {
      int k = arrayOfByte2[j] & 0xFF;
      if (k < 16)
        localStringBuffer.append("0");
      localStringBuffer.append(Integer.toHexString(k));
    }
    String str = localStringBuffer.toString();
    return str;
  }

  public static final boolean isSdCardMounted()
  {
    return "mounted".equals(Environment.getExternalStorageState());
  }

  public static boolean openMarket(Context paramContext, String paramString)
  {
    boolean flag = false;
    try
    {
      Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
      localIntent.setPackage("com.android.vending");
      localIntent.addFlags(268435456);
      paramContext.startActivity(localIntent);
      flag = true;
      return flag;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return flag;
  }

  public static boolean isMarketInstalled()
  {
    PackageManager localPackageManager = SdkState.appContext.getPackageManager();
    boolean flag = false;
    try
    {
      if (localPackageManager.getPackageInfo("com.android.vending", 1) != null)
      {
        flag = true;
        return flag;
      }
    }
    catch (Exception localException)
    {
    }
    return false;
  }
}
