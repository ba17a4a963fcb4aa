/*
 * Looks up a localized string by key through LocalizeManager. On first use it loads the table from
 * localize.xml on the classpath. Any exception is logged and the method returns null.
 */
package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.util.LocalizeManager;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.io.InputStream;

public class LocalizedStrings
{
  public static final String loadLocalizedString(Context context, String key)
  {
    try
    {
      // Load the localization table on first use
      if (LocalizeManager.getInstance(context) == null)
      {
        // The file is read through the class loader from an assets/ path, and the stream is closed
        // once LocalizeManager has been built from it.
        InputStream inputStream = LocalizedStrings.class.getClassLoader().getResourceAsStream("assets/localize.xml");
        LocalizeManager.getInstance(context, inputStream);
        inputStream.close();
      }
      String value = LocalizeManager.getInstance(context).getString(key);
      return value;
    }
    catch (Exception e)
    {
      Logger2.logException(e);
    }
    return null;
  }
}
