/*
 * Stores login times in the "configs" preferences: last_time on every call, and first_time and
 * is_first_login only when no positive first_time exists yet. For example, a first call with 1000
 * sets both times to 1000, and a later call only moves last_time.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginTimeRecorder
{
  public static void recordLoginTime(Context context, long time)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("configs", Context.MODE_PRIVATE).edit();
    editor.putLong("last_time", time);
    long firstTime = context.getSharedPreferences("configs", Context.MODE_PRIVATE).getLong("first_time", -1L);
    if (firstTime <= 0L)
    {
      editor.putBoolean("is_first_login", true);
      SharedPreferences.Editor firstEditor = context.getSharedPreferences("configs", Context.MODE_PRIVATE).edit();
      firstEditor.putLong("first_time", time);
      firstEditor.commit();
    }
    editor.commit();
  }
}
