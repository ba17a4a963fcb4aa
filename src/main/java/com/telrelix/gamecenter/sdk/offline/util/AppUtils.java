/*
 * Small device helpers: a hex MD5 of a string, a check for mounted external storage, and opening
 * or detecting the Play Store app by its package name.
 */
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
  public static String md5(String text)
  {
    MessageDigest digest;
    try
    {
      digest = MessageDigest.getInstance("MD5");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return "";
    }
    // Each char keeps only its low 8 bits, so the digest matches the usual MD5 of the text's bytes
    // only for characters up to 255.
    char[] chars = text.toCharArray();
    byte[] bytes = new byte[chars.length];
    for (int i = 0; i < chars.length; i++)
      bytes[i] = (byte)chars[i];
    byte[] hash = digest.digest(bytes);
    StringBuffer hex = new StringBuffer();
    for (int j = 0; j < hash.length; j++)
    {
      int value = hash[j] & 0xFF;
      // Pads single-digit bytes so every byte gives two hex characters: 0x0A becomes 0a, and the
      // result is always 32 characters long.
      if (value < 16)
        hex.append("0");
      hex.append(Integer.toHexString(value));
    }
    String result = hex.toString();
    return result;
  }

  public static final boolean isSdCardMounted()
  {
    return "mounted".equals(Environment.getExternalStorageState());
  }

  public static boolean openMarket(Context context, String url)
  {
    boolean flag = false;
    try
    {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      intent.setPackage("com.android.vending");
      intent.addFlags(268435456);
      context.startActivity(intent);
      // True only when startActivity returned without throwing.
      flag = true;
      return flag;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return flag;
  }

  public static boolean isMarketInstalled()
  {
    PackageManager packageManager = SdkState.appContext.getPackageManager();
    boolean flag = false;
    try
    {
      // getPackageInfo throws for a package that isn't installed, which lands in the catch block
      // and yields false.
      if (packageManager.getPackageInfo("com.android.vending", 1) != null)
      {
        flag = true;
        return flag;
      }
    }
    catch (Exception e)
    {
    }
    return false;
  }
}
