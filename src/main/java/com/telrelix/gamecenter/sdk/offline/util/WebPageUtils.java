/*
 * Chooses the web page directory: Constants.PATH_WEB_PAGE under external storage when a card is
 * mounted, otherwise under /data/data/<package>/.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

public final class WebPageUtils
{
  public static String getWebPageDir(Context context)
  {
    String pageDir = Constants.PATH_WEB_PAGE;
    if (AppUtils.isSdCardMounted())
      return Environment.getExternalStorageDirectory().getPath() + "/" + pageDir;
    return "/data/data/" + context.getPackageName() + "/" + pageDir;
  }
}
